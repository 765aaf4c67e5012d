/*
 * Wires FillInformationActivity's views to its fields and routes their clicks. bind looks up each
 * view by id in the source and casts it into the matching field on the target. Clicks on the sex,
 * birth, next and left image views all go to the target's single onClick. unbind clears the fields
 * again, while the listeners set here stay attached to the views.
 */
package com.braneno.patientmaster.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;

public class FillInformationActivity$$ViewBinder<T extends FillInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and the description string goes
    // into its error message, so every view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.header, "field 'mHeaderView'");
    view = finder.findRequiredView(source, R.id.activity_fill_information_name, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.activity_fill_information_name, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.activity_fill_information_sex, "field 'mSexView' and method 'onClick'");
    target.mSexView = finder.castView(view, R.id.activity_fill_information_sex, "field 'mSexView'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // one view triggers one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_information_birth, "field 'mBirthView' and method 'onClick'");
    target.mBirthView = finder.castView(view, R.id.activity_fill_information_birth, "field 'mBirthView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_fill_information_next, "field 'mNextView' and method 'onClick'");
    target.mNextView = finder.castView(view, R.id.activity_fill_information_next, "field 'mNextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left image gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeaderView = null;
    target.mNameEdit = null;
    target.mSexView = null;
    target.mBirthView = null;
    target.mNextView = null;
  }
}
