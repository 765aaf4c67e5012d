/*
 * Fills the three view fields of RecoveryRecordActivity from the layout by resource id and nulls
 * them again on unbind, so the activity never keeps views after unbinding.
 */
package com.braneno.patientmaster.activity.recovery;

import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;

public class RecoveryRecordActivity$$ViewBinder<T extends RecoveryRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.record_list, "field 'mRecordList'");
    target.mRecordList = finder.castView(view, R.id.record_list, "field 'mRecordList'");
    view = finder.findRequiredView(source, R.id.no_recovery_record, "field 'mNoRecovery'");
    target.mNoRecovery = finder.castView(view, R.id.no_recovery_record, "field 'mNoRecovery'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mRecordList = null;
    target.mNoRecovery = null;
  }
}
