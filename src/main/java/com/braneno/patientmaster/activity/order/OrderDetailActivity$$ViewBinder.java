/*
 * Connects the order detail screen to its layout. bind looks up the header and the pull-to-refresh
 * order view by id, stores them in the activity's fields, and sends clicks on the left image to
 * the activity's onClick. unbind clears both fields.
 */
package com.braneno.patientmaster.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.order.detail.PullToRefreshOrderDetailView;

public class OrderDetailActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.<HeaderView>castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_order_detail_content, "field 'mOrderView'");
    target.mOrderView = finder.<PullToRefreshOrderDetailView>castView(view, R.id.activity_order_detail_content, "field 'mOrderView'");
    // findRequiredView fails when no view has this id. The debouncing wrapper ignores a click that
    // follows another too closely, so it never reaches target.onClick.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mOrderView = null;
  }
}
