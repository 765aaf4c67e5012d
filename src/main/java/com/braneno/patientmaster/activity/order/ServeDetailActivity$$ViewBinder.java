/*
 * Connects the service detail layout to its activity. bind finds each view by id in the source and
 * casts it into the target's field. It also sends clicks on the expand toggle, the subscribe
 * button and the header's left image to the target's onClick. unbind clears the ten fields that
 * bind filled, after which the activity must not touch them.
 */
package com.braneno.patientmaster.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class ServeDetailActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.order.ServeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so binding fails at once if the layout is missing one of these
    // ids. The quoted text names the field or method in that error.
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.activity_serve_detail_activity_header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_img, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.activity_serve_detail_activity_img, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.activity_serve_detail_activity_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_consume_time, "field 'mConsumeView'");
    target.mConsumeView = finder.castView(view, R.id.activity_serve_detail_activity_consume_time, "field 'mConsumeView'");
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_price, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.activity_serve_detail_activity_price, "field 'mPriceView'");
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_detail, "field 'mDetailView'");
    target.mDetailView = finder.castView(view, R.id.activity_serve_detail_activity_detail, "field 'mDetailView'");
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_detail_msg, "field 'mDetailMsgView'");
    target.mDetailMsgView = finder.castView(view, R.id.activity_serve_detail_activity_detail_msg, "field 'mDetailMsgView'");
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_click, "field 'mClickView' and method 'onClick'");
    target.mClickView = finder.castView(view, R.id.activity_serve_detail_activity_click, "field 'mClickView'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap flips the detail
    // toggle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_serve_step_content, "field 'mServeStepContentView'");
    target.mServeStepContentView = finder.castView(view, R.id.activity_serve_detail_activity_serve_step_content, "field 'mServeStepContentView'");
    view = finder.findRequiredView(source, R.id.activity_serve_detail_activity_subscribe, "field 'mSubscribeView' and method 'onClick'");
    target.mSubscribeView = finder.castView(view, R.id.activity_serve_detail_activity_subscribe, "field 'mSubscribeView'");
    // The same wrapper on the subscribe button keeps a double tap from opening
    // ServeSubscribeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left image gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mHeadImg = null;
    target.mTitleView = null;
    target.mConsumeView = null;
    target.mPriceView = null;
    target.mDetailView = null;
    target.mDetailMsgView = null;
    target.mClickView = null;
    target.mServeStepContentView = null;
    target.mSubscribeView = null;
  }
}
