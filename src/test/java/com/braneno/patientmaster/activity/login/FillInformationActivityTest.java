/*
 * Walks a new phone through the registration profile form. Each required field is checked in turn
 * by tapping next and reading the toast, and sex and birthday are chosen in popup windows. The
 * activity field is shared with the popup and text helpers. Once the form is complete the main
 * screen starts, and the stored user, token and IM account are checked.
 */
package com.braneno.patientmaster.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.request.mode.common.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FillInformationActivityTest extends ServerCase {

    private FillInformationActivity activity;

    /** J3: name, then sex and birthday from their popups; the completed user is stored and the app opens. */
    @Test
    public void completedProfileIsStoredAndMainOpens() throws Exception {
        String phone = "13900139000";
        // Logging in with an unknown phone gives the pending user that the login screen hands to
        // this form.
        User pending = logIn(phone).data.user;
        Intent intent = new Intent(context, FillInformationActivity.class)
                .putExtra("REGISTER_USER", pending).putExtra("REGISTER_CAPTCHA", "123456");
        activity = Robolectric.buildActivity(FillInformationActivity.class, intent).setup().get();

        // Fields are checked in the order name, sex, birth date, and each tap of next reports only
        // the first one still missing.
        tap(activity.findViewById(R.id.activity_fill_information_next));
        assertEquals(context.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.activity_fill_information_name)).setText("李雷");
        tap(activity.findViewById(R.id.activity_fill_information_next));
        assertEquals(context.getString(R.string.please_choose_your_sex), ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.activity_fill_information_sex));
        ListView sexes = popup().getContentView().findViewById(R.id.choose_item_window_content);
        // Row 0 of the sex choices is male, which is stored below as gender 1.
        sexes.performItemClick(sexes.getAdapter().getView(0, null, sexes), 0, 0);
        assertEquals(context.getString(R.string.male), text(R.id.activity_fill_information_sex));
        tap(activity.findViewById(R.id.activity_fill_information_next));
        assertEquals(context.getString(R.string.please_choose_your_birth_date), ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.activity_fill_information_birth));
        PopupWindow birthday = popup();
        // Confirming without turning the picker accepts its default date, so only the
        // year-month-day shape is checked, not the value.
        tap(birthday.getContentView().findViewById(R.id.yhj_date_picker_confirm));
        assertFalse(birthday.isShowing());
        assertTrue(text(R.id.activity_fill_information_birth).matches("\\d{4}-\\d{1,2}-\\d{1,2}"));

        tap(activity.findViewById(R.id.activity_fill_information_next));
        awaitStarted(activity, MainActivity.class);
        User stored = SpService.getUserValue();
        assertEquals(pending.userId, stored.userId);
        assertEquals("李雷", stored.name);
        assertEquals(1, stored.gender);
        // The token kept with the user must equal the separately stored token.
        assertEquals(stored.token, SpService.getTokenValue());
        // The IM identifier is "u" plus the user id, just as 1001 gives u1001 in the login test.
        assertEquals("u" + pending.userId, SpService.getIMAccountValue().identifier);
    }

    private PopupWindow popup() {
        // Takes the most recently shown popup, so it must be called right after the tap that opens
        // it, and it fails if that popup is closed.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
