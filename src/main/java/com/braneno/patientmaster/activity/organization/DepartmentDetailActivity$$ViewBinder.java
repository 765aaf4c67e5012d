package com.braneno.patientmaster.activity.organization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.ItemDepartmentView;

public class DepartmentDetailActivity$$ViewBinder<T extends DepartmentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header, "field 'mHeadView'");
    target.mHeadView = (HeaderView) finder.castView(view, R.id.header, "field 'mHeadView'");
    view = (View) finder.findRequiredView(source, R.id.department_info, "field 'mDepartmentView'");
    target.mDepartmentView = (ItemDepartmentView) finder.castView(view, R.id.department_info, "field 'mDepartmentView'");
    view = (View) finder.findRequiredView(source, R.id.chat_icon, "field 'mHealthAsk'");
    target.mHealthAsk = (TextView) finder.castView(view, R.id.chat_icon, "field 'mHealthAsk'");
    view = (View) finder.findRequiredView(source, R.id.department_content, "field 'mDepartmentContent'");
    target.mDepartmentContent = (LinearLayout) finder.castView(view, R.id.department_content, "field 'mDepartmentContent'");
    view = (View) finder.findRequiredView(source, R.id.to_chat, "field 'mToChat'");
    target.mToChat = (RelativeLayout) finder.castView(view, R.id.to_chat, "field 'mToChat'");
  }

  /**
   * Nulls the same fields, so no view field may be used after unbind.
   */
  @Override public void unbind(T target) {
    target.mHeadView = null;
    target.mDepartmentView = null;
    target.mHealthAsk = null;
    target.mDepartmentContent = null;
    target.mToChat = null;
  }
}
