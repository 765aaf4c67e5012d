/*
 * Binds the follow-up detail screen's views to the activity's fields and sends taps on the left
 * header image to the activity's onClick. bind needs the activity's layout to be in place, because
 * every lookup here is required. unbind then drops the field references.
 */
package com.braneno.patientmaster.activity.followup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

// Generated code from Butter Knife. Do not modify!
public class FollowupDetailActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.followup.FollowupDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id and then casts it to the field's declared type. If the
   * id is absent, the lookup fails and names the quoted field in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_followup_detail_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.activity_followup_detail_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.activity_followup_detail_purpose, "field 'mPurposeView'");
    target.mPurposeView = finder.castView(view, R.id.activity_followup_detail_purpose, "field 'mPurposeView'");
    view = finder.findRequiredView(source, R.id.activity_followup_detail_date, "field 'mDateView'");
    target.mDateView = finder.castView(view, R.id.activity_followup_detail_date, "field 'mDateView'");
    view = finder.findRequiredView(source, R.id.activity_followup_detail_status, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.activity_followup_detail_status, "field 'mStatusView'");
    view = finder.findRequiredView(source, R.id.activity_followup_detail_items, "field 'mItemsView'");
    target.mItemsView = finder.castView(view, R.id.activity_followup_detail_items, "field 'mItemsView'");
    view = finder.findRequiredView(source, R.id.activity_followup_detail_nurses, "field 'mNursesView'");
    target.mNursesView = finder.castView(view, R.id.activity_followup_detail_nurses, "field 'mNursesView'");
    // The left image is not stored in a field. It only gets a debouncing listener, which ignores
    // taps that arrive in quick succession and passes each accepted tap to target.onClick.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the seven view fields set in bind, so the activity stops referencing those views. The
   * click listener stays attached to the left image.
   */
  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mTitleView = null;
    target.mPurposeView = null;
    target.mDateView = null;
    target.mStatusView = null;
    target.mItemsView = null;
    target.mNursesView = null;
  }
}
