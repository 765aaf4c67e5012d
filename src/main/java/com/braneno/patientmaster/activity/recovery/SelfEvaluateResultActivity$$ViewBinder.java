/*
 * Sets the activity's header field from the layout by id on bind and clears it on unbind; the
 * other views are looked up by the activity itself.
 */
package com.braneno.patientmaster.activity.recovery;

import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;

public class SelfEvaluateResultActivity$$ViewBinder<T extends SelfEvaluateResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
  }
}
