/*
 * Connects DepartmentDetailActivity's five @Bind view fields to the views with matching ids when
 * binding, and clears them again on unbind.
 */
package com.braneno.patientmaster.activity.organization;

import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;

public class DepartmentDetailActivity$$ViewBinder<T extends DepartmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is first looked up with findRequiredView and then cast to the field's declared type
   * with castView. The quoted field name is only the description ButterKnife reports if the id is
   * absent or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.header, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.department_info, "field 'mDepartmentView'");
    target.mDepartmentView = finder.castView(view, R.id.department_info, "field 'mDepartmentView'");
    view = finder.findRequiredView(source, R.id.chat_icon, "field 'mHealthAsk'");
    target.mHealthAsk = finder.castView(view, R.id.chat_icon, "field 'mHealthAsk'");
    view = finder.findRequiredView(source, R.id.department_content, "field 'mDepartmentContent'");
    target.mDepartmentContent = finder.castView(view, R.id.department_content, "field 'mDepartmentContent'");
    view = finder.findRequiredView(source, R.id.to_chat, "field 'mToChat'");
    target.mToChat = finder.castView(view, R.id.to_chat, "field 'mToChat'");
  }

  /**
   * Nulls every field set in bind, so the activity no longer holds references to its old views.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mDepartmentView = null;
    target.mHealthAsk = null;
    target.mDepartmentContent = null;
    target.mToChat = null;
  }
}
