/*
 * Binds the service-booking screen's views to the activity's fields and routes their taps to its
 * single `onClick`. `bind` looks up each required id in `source` through ButterKnife's `Finder`,
 * casts the view and stores it in `target`. Five of the ids get a debouncing listener that
 * forwards to `target.onClick`. `bind` must run before the activity touches any of these fields.
 * `unbind` later clears all eleven fields.
 */
package com.braneno.patientmaster.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class ServeSubscribeActivity$$ViewBinder<T extends ServeSubscribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with an error if the id is not in `source`; the quoted description
    // names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_top_msg, "field 'mTopOrderMsgView'");
    target.mTopOrderMsgView = finder.castView(view, R.id.activity_serve_subscribe_top_msg, "field 'mTopOrderMsgView'");
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_choose_patient, "field 'mChoosePatientView' and method 'onClick'");
    target.mChoosePatientView = finder.castView(view, R.id.activity_serve_subscribe_choose_patient, "field 'mChoosePatientView'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap reaches `onClick` only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both the patient row and its add button forward to the same `onClick`, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_choose_patient_add, "field 'mChoosePatientAddView' and method 'onClick'");
    target.mChoosePatientAddView = finder.castView(view, R.id.activity_serve_subscribe_choose_patient_add, "field 'mChoosePatientAddView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_choose_patient_content, "field 'mChoosePatientContentView'");
    target.mChoosePatientContentView = finder.castView(view, R.id.activity_serve_subscribe_choose_patient_content, "field 'mChoosePatientContentView'");
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_choose_patient_main, "field 'mChoosePatientMainView'");
    target.mChoosePatientMainView = finder.castView(view, R.id.activity_serve_subscribe_choose_patient_main, "field 'mChoosePatientMainView'");
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_choose_time, "field 'mChooseTimeView' and method 'onClick'");
    target.mChooseTimeView = finder.castView(view, R.id.activity_serve_subscribe_choose_time, "field 'mChooseTimeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_fill_remark, "field 'mFillRecordView'");
    target.mFillRecordView = finder.castView(view, R.id.activity_serve_subscribe_fill_remark, "field 'mFillRecordView'");
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_fill_remark_edit, "field 'mFillRemarkEdit'");
    target.mFillRemarkEdit = finder.castView(view, R.id.activity_serve_subscribe_fill_remark_edit, "field 'mFillRemarkEdit'");
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_protocol, "field 'mProtocolTextView'");
    target.mProtocolTextView = finder.castView(view, R.id.activity_serve_subscribe_protocol, "field 'mProtocolTextView'");
    view = finder.findRequiredView(source, R.id.activity_serve_subscribe_submit, "field 'mSubmitView'");
    target.mSubmitView = finder.castView(view, R.id.activity_serve_subscribe_submit, "field 'mSubmitView'");
    // The back image and the submit button have no field in `target`; only their clicks are
    // routed, so `unbind` has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_submit_view_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets the eleven bound fields to null so the activity stops holding the views; the listeners
   * set in `bind` stay on the views and still refer to `target`.
   */
  @Override
  public void unbind(T target) {
    target.mHeader = null;
    target.mTopOrderMsgView = null;
    target.mChoosePatientView = null;
    target.mChoosePatientAddView = null;
    target.mChoosePatientContentView = null;
    target.mChoosePatientMainView = null;
    target.mChooseTimeView = null;
    target.mFillRecordView = null;
    target.mFillRemarkEdit = null;
    target.mProtocolTextView = null;
    target.mSubmitView = null;
  }
}
