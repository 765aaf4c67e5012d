/*
 * Connects OrderPayActivity to its layout through ButterKnife. bind looks up six views by resource
 * ID, casts each one to the type of its matching field and stores it on the target. It also routes
 * clicks on left_img to target.onClick through a debouncing listener. unbind clears the same six
 * fields, so the activity no longer holds those views.
 */
package com.braneno.patientmaster.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class OrderPayActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.order.OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the ID is absent from
    // source, so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.activity_order_pay_header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.activity_order_pay_header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_order_pay_countdown_img, "field 'mCountdownImg'");
    target.mCountdownImg = finder.castView(view, R.id.activity_order_pay_countdown_img, "field 'mCountdownImg'");
    view = finder.findRequiredView(source, R.id.activity_order_pay_countdown_time, "field 'mCountdownView'");
    target.mCountdownView = finder.castView(view, R.id.activity_order_pay_countdown_time, "field 'mCountdownView'");
    view = finder.findRequiredView(source, R.id.activity_order_pay_detail, "field 'mDetailView'");
    target.mDetailView = finder.castView(view, R.id.activity_order_pay_detail, "field 'mDetailView'");
    view = finder.findRequiredView(source, R.id.activity_order_pay_wechat, "field 'mWechatView'");
    target.mWechatView = finder.castView(view, R.id.activity_order_pay_wechat, "field 'mWechatView'");
    view = finder.findRequiredView(source, R.id.activity_order_pay_submit, "field 'mSubmitView'");
    target.mSubmitView = finder.castView(view, R.id.activity_order_pay_submit, "field 'mSubmitView'");
    // left_img only gets a click listener and is not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mHeader = null;
    target.mCountdownImg = null;
    target.mCountdownView = null;
    target.mDetailView = null;
    target.mWechatView = null;
    target.mSubmitView = null;
  }
}
