package com.braneno.patientmaster.activity.recovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;

public class RecoveryRecordActivity$$ViewBinder<T extends RecoveryRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = (HeaderView) finder.castView(view, R.id.header, "field 'mHeader'");
    view = (View) finder.findRequiredView(source, R.id.record_list, "field 'mRecordList'");
    target.mRecordList = (RecyclerView) finder.castView(view, R.id.record_list, "field 'mRecordList'");
    view = (View) finder.findRequiredView(source, R.id.no_recovery_record, "field 'mNoRecovery'");
    target.mNoRecovery = (NoDataView) finder.castView(view, R.id.no_recovery_record, "field 'mNoRecovery'");
  }

  /**
   * Clears the bound views so the activity's fields do not keep references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mRecordList = null;
    target.mNoRecovery = null;
  }
}
