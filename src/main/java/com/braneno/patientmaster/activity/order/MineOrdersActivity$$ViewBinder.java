/*
 * Binds the order screen's views into the activity and wires its back image. bind finds each
 * required view by id in the source, casts it to the field's type and stores it in the target. The
 * last lookup sets a click listener on left_img that forwards to target.onClick. unbind sets the
 * five view fields back to null.
 */
package com.braneno.patientmaster.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.patientmaster.yhj.widget.order.OrderTopSelector;
import com.braneno.patientmaster.yhj.widget.pulltorefresh.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class MineOrdersActivity$$ViewBinder<T extends MineOrdersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, using the quoted description, when an id is missing from the source,
   * so the layout must contain all six ids looked up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_mine_orders_warning_text, "field 'mWarningView'");
    target.mWarningView = finder.castView(view, R.id.activity_mine_orders_warning_text, "field 'mWarningView'");
    view = finder.findRequiredView(source, R.id.activity_mine_orders_selector, "field 'mTopSelector'");
    target.mTopSelector = finder.castView(view, R.id.activity_mine_orders_selector, "field 'mTopSelector'");
    view = finder.findRequiredView(source, R.id.activity_mine_orders_no_data, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.activity_mine_orders_no_data, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.activity_mine_orders_pull, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.activity_mine_orders_pull, "field 'mContentView'");
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    // The debouncing listener ignores clicks that follow one still being handled, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mWarningView = null;
    target.mTopSelector = null;
    target.mNoData = null;
    target.mContentView = null;
  }
}
