/*
 * Binds the login screen's phone and captcha inputs and its two buttons to LoginActivity's fields.
 * Taps on the get-captcha and login views go through a debouncing listener to the target's
 * onClick. unbind sets the four fields back to null, and LoginActivity's captcha timer checks for
 * that before touching the get-captcha view.
 */
package com.braneno.patientmaster.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.edit_phone_num, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.edit_captcha, "field 'mCaptcha'");
    target.mCaptcha = finder.castView(view, R.id.edit_captcha, "field 'mCaptcha'");
    view = finder.findRequiredView(source, R.id.get_captcha, "field 'mGetCaptcha' and method 'onClick'");
    target.mGetCaptcha = finder.castView(view, R.id.get_captcha, "field 'mGetCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which the target no longer
   * references.
   */
  @Override public void unbind(T target) {
    target.mPhoneEdit = null;
    target.mCaptcha = null;
    target.mGetCaptcha = null;
    target.mLogin = null;
  }
}
