/*
 * Binds the care-illness screen's four view fields from its layout and sends clicks on the edit
 * text and on left_img to the activity's onClick. bind has to run after the activity's layout is
 * set: findRequiredView fails if an id is missing. unbind clears only the four fields and leaves
 * both click listeners attached.
 */
package com.braneno.patientmaster.activity.illness;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class CareIllnessActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.illness.CareIllnessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_care_illness_no_data, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.activity_care_illness_no_data, "field 'mNodata'");
    // The description names both the field and the click method, so a missing-view error reports
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.activity_care_illness_edit, "field 'mEditView' and method 'onClick'");
    target.mEditView = finder.castView(view, R.id.activity_care_illness_edit, "field 'mEditView'");
    // DebouncingOnClickListener drops taps that arrive too close together, so a double tap opens
    // the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_care_illness_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_care_illness_recycler, "field 'mRecyclerView'");
    // left_img gets no field; it is looked up only so a listener can be attached.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mNodata = null;
    target.mEditView = null;
    target.mRecyclerView = null;
  }
}
