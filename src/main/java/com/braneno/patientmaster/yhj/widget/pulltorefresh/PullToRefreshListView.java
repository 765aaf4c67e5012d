/*
 * Plugs a plain ListView, built in code, into the pull-to-refresh base and forwards the adapter
 * and item-click listener to it. A pull is allowed only from the top of the list.
 */
package com.braneno.patientmaster.yhj.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is not passed on, so XML attributes apply to the outer layout, not to the list.
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return false;
    }

    /**
     * 列表为空或已滚到最顶部
     */
    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty adapter, or a list with no rows laid out yet, counts as ready, so an empty list
        // can still be pulled.
        if (listView.getCount() == 0 || listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // Position 0 alone is not enough, because the first row may be partly scrolled off. If its
        // top is at -30 px, this returns false.
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
