/*
 * Runs the login screen through its input checks, then a new phone that goes on to registration,
 * then a known phone that goes straight into the app. open() replaces the activity field for the
 * second half, and the type and tap helpers act on whichever instance is current. Captchas come
 * from the test server, through captchaFor for the new phone and the captcha helper for PHONE.
 */
package com.braneno.patientmaster.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.request.mode.common.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerCase {

    private LoginActivity activity;

    /** J2: the phone checks, a captcha by SMS; a wrong captcha is refused, a new phone goes on to register, a known one into the app. */
    @Test
    public void captchaThenRegisterForNewPhoneOrMainForKnownOne() throws Exception {
        open();
        tap(R.id.get_captcha);
        assertEquals(context.getString(R.string.please_input_your_phone), ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of a full phone number, are refused as a wrong phone, not as a
        // missing one.
        type(R.id.edit_phone_num, "1390013900");
        tap(R.id.get_captcha);
        assertEquals(context.getString(R.string.please_input_right_phone), ShadowToast.getTextOfLatestToast());
        // Logging in with no captcha is refused with its own toast.
        tap(R.id.login);
        assertEquals(context.getString(R.string.please_input_captcha), ShadowToast.getTextOfLatestToast());

        String newPhone = "13900139000";
        type(R.id.edit_phone_num, newPhone);
        tap(R.id.get_captcha);
        TextView getCaptcha = activity.findViewById(R.id.get_captcha);
        // The countdown label shows that the captcha request went through before its code is
        // typed.
        idleUntil("the countdown", () -> getCaptcha.getText().toString().startsWith("重新获取("));
        type(R.id.edit_captcha, server.captchaFor(newPhone));
        tap(R.id.login);
        Intent register = awaitStarted(activity, FillInformationActivity.class);
        assertEquals(newPhone, ((User) register.getSerializableExtra("REGISTER_USER")).phone);
        assertTrue(activity.isFinishing());
        // A new phone is finished off to registration with no token stored yet.
        assertNull(SpService.getTokenValue());

        open();
        type(R.id.edit_phone_num, PHONE);
        String code = captcha(PHONE);
        // Chooses a code that cannot match the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(R.id.edit_captcha, code.equals("000000") ? "111111" : "000000");
        tap(R.id.login);
        idleUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no screen has been started.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        type(R.id.edit_captcha, code);
        tap(R.id.login);
        awaitStarted(activity, MainActivity.class);
        assertEquals(1001, SpService.getUserValue().userId);
        assertEquals("u1001", SpService.getIMAccountValue().identifier);
        // The IM account is asked for exactly once per successful login.
        assertEquals(1, server.hits("GET", "/api/shooter/v1/users/im/me"));
    }

    /**
     * setup() takes the activity through create, start and resume, giving a fresh screen with
     * empty fields.
     */
    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }
}
