/*
 * Drives the booking screen for service 302 of department D211. The first test chooses a patient,
 * picks a date and a slot in the picker popup, adds a remark and submits. It then reads the placed
 * order straight from the server through DataProvider to check what was saved. Other tests check
 * that a user with no patient is refused before any place-order request, and that each agreement
 * link in the protocol text opens a popup whose web view holds the server's text. The static open
 * helper is shared with other tests and returns once the service title shows.
 */
package com.braneno.patientmaster.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.request.Reply;
import com.braneno.request.mode.order.OrderDescResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.OrderDataProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

public class ServeSubscribeActivityTest extends ServerCase {

    /** The booking screen as the service detail opens it, once its patients and times have come. */
    static ServeSubscribeActivity open() throws InterruptedException {
        // open is static, so it cannot use the instance context and takes the Robolectric
        // application instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServeSubscribeActivity.class)
                .putExtra("DEPATR_ID", "D211").putExtra("SERVICE_ID", 302);
        ServeSubscribeActivity activity = Robolectric.buildActivity(ServeSubscribeActivity.class, intent).setup().get();
        awaitText(activity.findViewById(R.id.activity_serve_subscribe_top_msg), "PICC维护");
        return activity;
    }

    /** J32: another patient, tomorrow's first slot from the time window and a remark make an unpaid order, and its payment opens. */
    @Test
    public void chosenPatientAndSlotMakeAnOrderAndItsPaymentOpens() throws Exception {
        logIn(PHONE);
        ServeSubscribeActivity activity = open();
        // The patient choices appear in this view once the chooser is tapped. A first patient is
        // already filled in before that.
        View patients = activity.findViewById(R.id.activity_serve_subscribe_choose_patient_content);
        awaitText(activity.findViewById(R.id.activity_serve_subscribe_choose_patient), "王芳 13800138000");
        tap(activity.findViewById(R.id.activity_serve_subscribe_choose_patient));
        tapText(patients, "王建国 13900001111");
        tap(activity.findViewById(R.id.activity_serve_subscribe_choose_time));
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        GridView dates = window.getContentView().findViewById(R.id.serve_date_picker_date_grid);
        // Date position 1 is tomorrow and time position 0 is its first slot. The server check
        // below expects 09:00 local time on that day.
        dates.performItemClick(dates.getAdapter().getView(1, null, dates), 1, 1);
        GridView times = window.getContentView().findViewById(R.id.serve_date_picker_time_grid);
        times.performItemClick(times.getAdapter().getView(0, null, times), 0, 0);
        // Picking a slot must close the picker by itself, without a confirm tap.
        assertFalse(window.isShowing());
        ((EditText) activity.findViewById(R.id.activity_serve_subscribe_fill_remark_edit)).setText("请带上换药包");
        tap(activity.findViewById(R.id.account_submit_view_submit));

        // The pay screen's intent carries the id of the new order, and that id is looked up on the
        // server instead of trusting what the screen shows.
        Intent pay = awaitStarted(activity, OrderPayActivity.class);
        assertEquals("D211", pay.getStringExtra("DEPATR_ID"));
        // Reply is adapted to the order-description callback. MUST_NET is passed so the answer
        // read through net() comes from the network and not from a cache.
        Reply order = new Reply();
        DataProvider.getInstance().getOrderDesc(context, SpService.getTokenValue(), pay.getIntExtra("ORDER_ID", -1), CacheType.MUST_NET,
                order.as(OrderDataProvider.IOrderDescResponse.class));
        OrderDescResult placed = order.await().net();
        assertEquals("王建国", placed.patient.name);
        assertEquals("待支付", placed.status.statusDisplayMsg);
        // servingTime is in epoch milliseconds. The expected value is tomorrow at 09:00 in the
        // system zone, so a wrong day or slot gives a different number.
        assertEquals(LocalDate.now().plusDays(1).atTime(LocalTime.of(9, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), placed.servingTime);
    }

    /** J32: with no patient to choose the order is refused before anything is sent. */
    @Test
    public void submittingWithoutAPatientIsRefused() throws Exception {
        // This second account has no patient, so the chooser has nothing to offer.
        logIn("13800138001");
        ServeSubscribeActivity activity = open();
        tap(activity.findViewById(R.id.account_submit_view_submit));
        assertEquals(context.getString(R.string.please_choose_patient), ShadowToast.getTextOfLatestToast());
        // Zero place-order hits show that the patient check runs on the device before any request
        // is sent.
        assertEquals(0, server.hits("POST", "/api/shooter/v1/users/orders/place-order"));
    }

    /** J34: each agreement link opens the popup with its title and the server's text; finish closes it. */
    @Test
    public void agreementLinksShowTheServersText() throws Exception {
        logIn(PHONE);
        ServeSubscribeActivity activity = open();
        TextView links = activity.findViewById(R.id.protocol_view_text);
        // The protocol text carries clickable spans in order, and the first two are the user and
        // service agreements. Each span's onClick is called directly with the text view as its
        // widget.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        String[][] agreements = {{"用户协议", "用户协议：您在本应用填写的资料仅用于提供护理服务。"}, {"服务协议", "服务协议：服务开始前可申请退款"}};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            // The popup only appears once the agreement text has come back, so the test waits for
            // a popup that is showing rather than one that merely exists.
            idleUntil("the agreement", () -> shadowOf(activity.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
            PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
            awaitText(window.getContentView(), agreements[i][0]);
            // The agreement is loaded into a WebView that is the first child of the content frame,
            // and the HTML it was given is searched for the expected text.
            WebView web = (WebView) ((ViewGroup) window.getContentView().findViewById(R.id.protocol_show_view_content)).getChildAt(0);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(agreements[i][1]));
            tap(window.getContentView().findViewById(R.id.protocol_show_view_finish));
            assertFalse(window.isShowing());
        }
    }
}
