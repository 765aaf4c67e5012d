/*
 * Tests the patient form opened from the booking screen, for adding, editing and deleting a
 * patient. Each test opens the booking screen through ServeSubscribeActivityTest.open and taps the
 * control that starts the form. The form is then built from the started intent, while the booking
 * screen stays alive to show the result. The helpers share the activity field: input types into an
 * ItemEditInputView, choose taps a bar and picks a row in the popup it opens, and edit climbs from
 * a row's text to its ServePatientMsgItemView to tap the edit icon.
 */
package com.braneno.patientmaster.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.yhj.widget.ItemEditInputView;
import com.braneno.patientmaster.yhj.widget.order.ServePatientMsgItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FillPatientMsgActivityTest extends ServerCase {

    private FillPatientMsgActivity activity;

    /** J33: a patient filled in with the popups' sex, birthday, region and the server's relations is saved and becomes the booking's chosen one. */
    @Test
    public void addedPatientBecomesTheBookingsChoice() throws Exception {
        logIn(PHONE);
        ServeSubscribeActivity booking = ServeSubscribeActivityTest.open();
        tap(booking.findViewById(R.id.activity_serve_subscribe_choose_patient_add));
        // The form is built from the intent the booking screen started, so it gets that intent's
        // extras and the saved patient is shown on the booking screen.
        activity = Robolectric.buildActivity(FillPatientMsgActivity.class, awaitStarted(booking, FillPatientMsgActivity.class)).setup().get();

        input(R.id.activity_fill_patient_msg_name, "李小明");
        choose(R.id.activity_fill_patient_msg_gender, 0);
        tap(activity.findViewById(R.id.activity_fill_patient_msg_birthday));
        tap(popup().getContentView().findViewById(R.id.yhj_date_picker_confirm));
        input(R.id.activity_fill_patient_msg_phone, "13700001234");
        tap(activity.findViewById(R.id.activity_fill_patient_msg_city));
        // Tapping city before province is refused with a toast, so the region bars must be chosen
        // in the order province, city, area.
        assertEquals(context.getString(R.string.please_choose_province_first), ShadowToast.getTextOfLatestToast());
        choose(R.id.activity_fill_patient_msg_province, 0);
        choose(R.id.activity_fill_patient_msg_city, 0);
        // Row 1 is taken here, not row 0, so the check for 西城区 shows that the chosen index reaches
        // the area list.
        choose(R.id.activity_fill_patient_msg_area, 1);
        awaitText(activity.findViewById(R.id.activity_fill_patient_msg_area), "西城区");
        input(R.id.activity_fill_patient_msg_address, "复兴门外大街2号");
        choose(R.id.activity_fill_patient_msg_relationship, 3);
        // The relations come from the server, so the test waits until row 3's 孩子 shows before
        // saving.
        awaitText(activity.findViewById(R.id.activity_fill_patient_msg_relationship), "孩子");
        tap(activity.findViewById(R.id.activity_fill_patient_msg_new_save));

        // The booking screen's chosen patient is shown as name and phone separated by a space.
        awaitText(booking.findViewById(R.id.activity_serve_subscribe_choose_patient), "李小明 13700001234");
        assertTrue(activity.isFinishing());
    }

    /** J33: an edited patient shows under its new name in the booking list, and a deleted one leaves it. */
    @Test
    public void editedAndDeletedPatientsFollowInTheBookingList() throws Exception {
        logIn(PHONE);
        ServeSubscribeActivity booking = ServeSubscribeActivityTest.open();
        tap(booking.findViewById(R.id.activity_serve_subscribe_choose_patient));
        View patients = booking.findViewById(R.id.activity_serve_subscribe_choose_patient_content);

        // awaitText returns the row's text view, which edit climbs from to find the row.
        edit(booking, awaitText(patients, "王建国 13900001111"));
        // The edit form is filled from the saved patient, relation included.
        awaitText(activity.findViewById(R.id.activity_fill_patient_msg_relationship), "爸爸");
        input(R.id.activity_fill_patient_msg_name, "王建华");
        tap(activity.findViewById(R.id.activity_fill_patient_msg_edit_save));
        edit(booking, awaitText(patients, "王建华 13900001111"));
        tap(activity.findViewById(R.id.activity_fill_patient_msg_edit_delete));
        // The deleted row must be gone while another patient still shows, so the list was reloaded
        // and not just cleared.
        idleUntil("the patient gone", () -> withText(patients, "王建华 13900001111").isEmpty() && !withText(patients, "王芳 13800138000").isEmpty());
    }

    /** Opens the patient form from the row's edit icon, as the booking screen does. */
    private void edit(ServeSubscribeActivity booking, View rowText) throws InterruptedException {
        // Climbs parents until it reaches the row type; a text that is not inside such a row would
        // reach the root and fail the cast.
        while (!(rowText instanceof ServePatientMsgItemView)) {
            rowText = (View) rowText.getParent();
        }
        tap(((ServePatientMsgItemView) rowText).getRightImg());
        activity = Robolectric.buildActivity(FillPatientMsgActivity.class, awaitStarted(booking, FillPatientMsgActivity.class)).setup().get();
    }

    private void input(int id, String text) {
        ((ItemEditInputView) activity.findViewById(id)).getInputEdit().setText(text);
    }

    /** Taps the bar and picks a row in the ChooseItemWindow it opens. */
    private void choose(int bar, int row) throws InterruptedException {
        tap(activity.findViewById(bar));
        // The choices may only appear after a load, so this waits until a popup exists and is
        // showing.
        idleUntil("the choices", () -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null
                && shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        ListView rows = popup().getContentView().findViewById(R.id.choose_item_window_content);
        // The row view is built by the list's own adapter, so the click listener receives a view
        // of the kind it expects.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }
}
