/*
 * Fills the three view fields of the full-screen monitor activity by finding each id in the given
 * source and casting it to the field's type, and clears them again on unbind.
 */
package com.braneno.patientmaster.activity.player;

import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;

public class MonitorFullActivity$$ViewBinder<T extends MonitorFullActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name is passed along so a missing or mistyped view can be reported against the
    // field it was meant for.
    view = finder.findRequiredView(source, R.id.player_ui_full, "field 'mPlayer'");
    target.mPlayer = finder.castView(view, R.id.player_ui_full, "field 'mPlayer'");
    view = finder.findRequiredView(source, R.id.monitor_back_full, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.monitor_back_full, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.monitor_full_screen_full, "field 'mFullScreen'");
    target.mFullScreen = finder.castView(view, R.id.monitor_full_screen_full, "field 'mFullScreen'");
  }

  @Override
  public void unbind(T target) {
    target.mPlayer = null;
    target.mBack = null;
    target.mFullScreen = null;
  }
}
