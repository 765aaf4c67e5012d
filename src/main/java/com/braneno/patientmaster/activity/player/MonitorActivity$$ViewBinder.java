/*
 * Connects the nine annotated view fields of MonitorActivity to views found in a layout source.
 * bind looks up each id through the finder, casts the view to the field's declared type and stores
 * it on the target; unbind clears the same fields so the activity stops holding the views. Both
 * methods must list the same fields.
 */
package com.braneno.patientmaster.activity.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ezvizuikit.open.EZUIPlayer;
import com.braneno.patientmaster.R;

/**
 * The fields are assigned directly, so MonitorActivity must keep them non-private for this class
 * in the same package to reach them.
 */
public class MonitorActivity$$ViewBinder<T extends MonitorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here
   * rather than leaving a null field. The quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player_ui, "field 'mPlayer'");
    // castView takes its target type from the assignment, here EZUIPlayer. A view of another type
    // in the layout fails at this cast.
    target.mPlayer = finder.castView(view, R.id.player_ui, "field 'mPlayer'");
    view = finder.findRequiredView(source, R.id.monitor_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.monitor_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.monitor_full_screen, "field 'mFullScreen'");
    target.mFullScreen = finder.castView(view, R.id.monitor_full_screen, "field 'mFullScreen'");
    view = finder.findRequiredView(source, R.id.activity_monitor_not_open, "field 'mNotOpenContent'");
    target.mNotOpenContent = finder.castView(view, R.id.activity_monitor_not_open, "field 'mNotOpenContent'");
    view = finder.findRequiredView(source, R.id.activity_monitor_not_open_up_text, "field 'mNotOpenUpText'");
    target.mNotOpenUpText = finder.castView(view, R.id.activity_monitor_not_open_up_text, "field 'mNotOpenUpText'");
    view = finder.findRequiredView(source, R.id.activity_monitor_not_open_down_text, "field 'mNotOpenDownText'");
    target.mNotOpenDownText = finder.castView(view, R.id.activity_monitor_not_open_down_text, "field 'mNotOpenDownText'");
    view = finder.findRequiredView(source, R.id.activity_monitor_bed_num, "field 'mBedText'");
    target.mBedText = finder.castView(view, R.id.activity_monitor_bed_num, "field 'mBedText'");
    view = finder.findRequiredView(source, R.id.activity_monitor_patient_msg, "field 'mPatientText'");
    target.mPatientText = finder.castView(view, R.id.activity_monitor_patient_msg, "field 'mPatientText'");
    view = finder.findRequiredView(source, R.id.activity_monitor_open_time_content, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.activity_monitor_open_time_content, "field 'mContentText'");
  }

  /**
   * Clears exactly the fields that bind sets. A field added to bind also needs a line here, or the
   * activity keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPlayer = null;
    target.mBack = null;
    target.mFullScreen = null;
    target.mNotOpenContent = null;
    target.mNotOpenUpText = null;
    target.mNotOpenDownText = null;
    target.mBedText = null;
    target.mPatientText = null;
    target.mContentText = null;
  }
}
