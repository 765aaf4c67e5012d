/*
 * Binds MainActivity's tab group, its three tab buttons and its header from the layout onto the
 * activity's fields, and clears those fields again on unbind. Every lookup uses findRequiredView,
 * so a missing id stops binding at that point. The cast for each field uses the same id and
 * description string as its lookup.
 */
package com.braneno.patientmaster.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;

public class MainActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_activity_tab_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.main_activity_tab_group, "field 'mRadioGroup'");
    // The home-page tab is the only view here that gets a listener. Its DebouncingOnClickListener
    // passes the click to the activity's onClick.
    view = finder.findRequiredView(source, R.id.main_activity_tab_home_page, "field 'mRadioButtonHomePage' and method 'onClick'");
    target.mRadioButtonHomePage = finder.castView(view, R.id.main_activity_tab_home_page, "field 'mRadioButtonHomePage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_activity_tab_health_center, "field 'mRadioButtonHealthCenter'");
    target.mRadioButtonHealthCenter = finder.castView(view, R.id.main_activity_tab_health_center, "field 'mRadioButtonHealthCenter'");
    view = finder.findRequiredView(source, R.id.main_activity_tab_mine, "field 'mRadioButtonMine'");
    target.mRadioButtonMine = finder.castView(view, R.id.main_activity_tab_mine, "field 'mRadioButtonMine'");
    view = finder.findRequiredView(source, R.id.header, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.header, "field 'mHeadView'");
  }

  /**
   * Unbind nulls the five view fields so the activity no longer holds the views. The click
   * listener set in bind stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.mRadioGroup = null;
    target.mRadioButtonHomePage = null;
    target.mRadioButtonHealthCenter = null;
    target.mRadioButtonMine = null;
    target.mHeadView = null;
  }
}
