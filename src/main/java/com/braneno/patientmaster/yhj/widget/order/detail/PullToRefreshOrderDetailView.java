/*
 * Wraps an OrderDetailView in the pull-to-refresh base class with a vertical pull:
 * createRefreshableView builds the detail view and keeps it in a field, and the two readiness
 * checks allow a pull from the top only.
 */
package com.braneno.patientmaster.yhj.widget.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.braneno.patientmaster.yhj.widget.pulltorefresh.PullToRefreshBase;

public class PullToRefreshOrderDetailView extends PullToRefreshBase<OrderDetailView> {

    public OrderDetailView orderDetailView;

    public PullToRefreshOrderDetailView(Context context) {
        this(context, null);
    }

    public PullToRefreshOrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected OrderDetailView createRefreshableView(Context context, AttributeSet attrs) {
        orderDetailView = new OrderDetailView(context);
        return orderDetailView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Pulling from the end is never allowed.
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Until createRefreshableView has stored the view, no pull may start; after that a pull
        // starts only when the inner scroll view's scrollY is 0, so a view scrolled 120 px down
        // returns false.
        if (orderDetailView != null) {
            ScrollView scrollView = orderDetailView.scrollView;
            int scrollY = scrollView.getScrollY();
            return scrollY == 0;
        }
        return false;
    }
}
