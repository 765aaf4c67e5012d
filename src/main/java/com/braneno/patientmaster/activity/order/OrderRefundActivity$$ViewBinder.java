/*
 * Connects the refund screen's layout to its activity. bind looks up each view by resource id in
 * the source and casts it into the matching field of the target. It also routes clicks on the
 * reason row, the submit button and the header's left image to the target's single onClick. unbind
 * clears the same seven view fields that bind filled, after which the activity must not use them.
 */
package com.braneno.patientmaster.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class OrderRefundActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.order.OrderRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so binding fails at once if the layout lacks any of these ids. The
   * quoted text names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_order_refund_choose_reason, "field 'mChooseReasonView' and method 'onClick'");
    target.mChooseReasonView = finder.castView(view, R.id.activity_order_refund_choose_reason, "field 'mChooseReasonView'");
    // The debouncing wrapper ignores rapid repeat taps, so a quick double tap on the reason row
    // does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_order_refund_reason_text, "field 'mReasonShowView'");
    target.mReasonShowView = finder.castView(view, R.id.activity_order_refund_reason_text, "field 'mReasonShowView'");
    view = finder.findRequiredView(source, R.id.activity_order_refund_amount_text, "field 'mTotalAmountView'");
    target.mTotalAmountView = finder.castView(view, R.id.activity_order_refund_amount_text, "field 'mTotalAmountView'");
    view = finder.findRequiredView(source, R.id.activity_order_refund_amount, "field 'mAmountEdit'");
    target.mAmountEdit = finder.castView(view, R.id.activity_order_refund_amount, "field 'mAmountEdit'");
    view = finder.findRequiredView(source, R.id.activity_order_refund_explain, "field 'mExplainEdit'");
    target.mExplainEdit = finder.castView(view, R.id.activity_order_refund_explain, "field 'mExplainEdit'");
    view = finder.findRequiredView(source, R.id.activity_order_refund_submit, "field 'mSubmitView' and method 'onClick'");
    target.mSubmitView = finder.castView(view, R.id.activity_order_refund_submit, "field 'mSubmitView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is wired only to onClick and is stored in no field, which is why unbind has
    // no entry for it.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mChooseReasonView = null;
    target.mReasonShowView = null;
    target.mTotalAmountView = null;
    target.mAmountEdit = null;
    target.mExplainEdit = null;
    target.mSubmitView = null;
  }
}
