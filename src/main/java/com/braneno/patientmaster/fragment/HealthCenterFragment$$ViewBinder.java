/*
 * Connects HealthCenterFragment's view fields to views in the layout, and clears those fields
 * again when the fragment's views go away. bind looks up each id in the source and stores the cast
 * result on the target, and unbind sets the same eight fields back to null. The fields are
 * package-private, so this binder must stay in the fragment's package.
 */
package com.braneno.patientmaster.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;

public class HealthCenterFragment$$ViewBinder<T extends HealthCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, so a layout without any of
    // these ids fails at bind time. The quoted field name only feeds that error message.
    view = finder.findRequiredView(source, R.id.health_center_list, "field 'mHealthCenterList'");
    // castView returns the view as the field's declared type, such as RecyclerView or ViewPager.
    target.mHealthCenterList = finder.castView(view, R.id.health_center_list, "field 'mHealthCenterList'");
    view = finder.findRequiredView(source, R.id.departments_zone_layout, "field 'mFocueDepartmentLayout'");
    target.mFocueDepartmentLayout = finder.castView(view, R.id.departments_zone_layout, "field 'mFocueDepartmentLayout'");
    view = finder.findRequiredView(source, R.id.no_department_zone_layout, "field 'mNoFocueDepartmentLayout'");
    target.mNoFocueDepartmentLayout = finder.castView(view, R.id.no_department_zone_layout, "field 'mNoFocueDepartmentLayout'");
    view = finder.findRequiredView(source, R.id.self_test_tool_zone, "field 'mSelfTestToolZone'");
    target.mSelfTestToolZone = finder.castView(view, R.id.self_test_tool_zone, "field 'mSelfTestToolZone'");
    view = finder.findRequiredView(source, R.id.self_test_tool_title, "field 'mYhjSelfTestTools'");
    target.mYhjSelfTestTools = finder.castView(view, R.id.self_test_tool_title, "field 'mYhjSelfTestTools'");
    view = finder.findRequiredView(source, R.id.test_tools1, "field 'mTestTools1'");
    target.mTestTools1 = finder.castView(view, R.id.test_tools1, "field 'mTestTools1'");
    view = finder.findRequiredView(source, R.id.test_tools2, "field 'mTestTools2'");
    target.mTestTools2 = finder.castView(view, R.id.test_tools2, "field 'mTestTools2'");
    view = finder.findRequiredView(source, R.id.self_test_tools_dots, "field 'mSelfTestToolsDots'");
    target.mSelfTestToolsDots = finder.castView(view, R.id.self_test_tools_dots, "field 'mSelfTestToolsDots'");
  }

  @Override
  public void unbind(T target) {
    // Releases every view bound above so the fragment keeps no views after unbinding.
    target.mHealthCenterList = null;
    target.mFocueDepartmentLayout = null;
    target.mNoFocueDepartmentLayout = null;
    target.mSelfTestToolZone = null;
    target.mYhjSelfTestTools = null;
    target.mTestTools1 = null;
    target.mTestTools2 = null;
    target.mSelfTestToolsDots = null;
  }
}
