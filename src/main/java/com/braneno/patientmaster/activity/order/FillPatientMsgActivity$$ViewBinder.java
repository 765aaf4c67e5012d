/*
 * Connects FillPatientMsgActivity's view fields to the views of its layout and routes clicks on
 * ten of those views to the activity's single onClick method. bind looks up each id in the source,
 * casts the view to the field's type and stores it on the target. For clickable ids it also
 * installs a debouncing listener. unbind clears the fourteen fields again, so the fields are only
 * usable between bind and unbind.
 */
package com.braneno.patientmaster.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

/**
 * The type parameter lets one binder serve the activity or any subclass, since it only touches
 * fields and the onClick method declared on FillPatientMsgActivity.
 */
public class FillPatientMsgActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.order.FillPatientMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here with a
   * message built from the description string naming the field or method. The shared view variable
   * is overwritten by each lookup and only matters until the next one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_name, "field 'mNameInput'");
    target.mNameInput = finder.castView(view, R.id.activity_fill_patient_msg_name, "field 'mNameInput'");
    // The gender row is both stored and clickable, so the same view is cast into the field and
    // then given a listener; the description names both uses so an error for a missing id reports
    // both.
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_gender, "field 'mGenderView' and method 'onClick'");
    target.mGenderView = finder.castView(view, R.id.activity_fill_patient_msg_gender, "field 'mGenderView'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, so a fast double tap reaches onClick once. Every clickable row below is wired the
    // same way, and all of them share the activity's one onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_birthday, "field 'mBirthView' and method 'onClick'");
    target.mBirthView = finder.castView(view, R.id.activity_fill_patient_msg_birthday, "field 'mBirthView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_phone, "field 'mPhoneInput'");
    target.mPhoneInput = finder.castView(view, R.id.activity_fill_patient_msg_phone, "field 'mPhoneInput'");
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_province, "field 'mProvinceView' and method 'onClick'");
    target.mProvinceView = finder.castView(view, R.id.activity_fill_patient_msg_province, "field 'mProvinceView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_city, "field 'mCityView' and method 'onClick'");
    target.mCityView = finder.castView(view, R.id.activity_fill_patient_msg_city, "field 'mCityView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_area, "field 'mAreaView' and method 'onClick'");
    target.mAreaView = finder.castView(view, R.id.activity_fill_patient_msg_area, "field 'mAreaView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_address, "field 'mAddressInput'");
    target.mAddressInput = finder.castView(view, R.id.activity_fill_patient_msg_address, "field 'mAddressInput'");
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_relationship, "field 'mRelationshipView' and method 'onClick'");
    target.mRelationshipView = finder.castView(view, R.id.activity_fill_patient_msg_relationship, "field 'mRelationshipView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The new-save button, and the edit delete and edit save buttons below, also go through this
    // debounced path, so a quick double tap on them calls onClick once.
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_new_save, "field 'mSaveView' and method 'onClick'");
    target.mSaveView = finder.castView(view, R.id.activity_fill_patient_msg_new_save, "field 'mSaveView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_edit_layout, "field 'mEditLayout'");
    target.mEditLayout = finder.castView(view, R.id.activity_fill_patient_msg_edit_layout, "field 'mEditLayout'");
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_edit_delete, "field 'mEditDelView' and method 'onClick'");
    target.mEditDelView = finder.castView(view, R.id.activity_fill_patient_msg_edit_delete, "field 'mEditDelView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_patient_msg_edit_save, "field 'mEditSaveView' and method 'onClick'");
    target.mEditSaveView = finder.castView(view, R.id.activity_fill_patient_msg_edit_save, "field 'mEditSaveView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // left_img has no field on the activity, only a click handler, so it is looked up and given a
    // listener without a castView.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set so the activity stops referring to the views; left_img has no
   * field and is not listed. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mHeader = null;
    target.mNameInput = null;
    target.mGenderView = null;
    target.mBirthView = null;
    target.mPhoneInput = null;
    target.mProvinceView = null;
    target.mCityView = null;
    target.mAreaView = null;
    target.mAddressInput = null;
    target.mRelationshipView = null;
    target.mSaveView = null;
    target.mEditLayout = null;
    target.mEditDelView = null;
    target.mEditSaveView = null;
  }
}
