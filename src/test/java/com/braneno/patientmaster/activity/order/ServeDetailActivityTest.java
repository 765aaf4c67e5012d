/*
 * Opens the detail of service 302 in department D211 and checks its title, price, duration,
 * description and steps. The detail text unfolds and folds again on the same toggle, and the
 * toggle's label switches between its two strings. Subscribing starts the booking screen with the
 * same two extras.
 */
package com.braneno.patientmaster.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServeDetailActivityTest extends ServerCase {

    /** J31: title, price in yuan, duration, description and steps; the detail opens and folds; subscribe opens the booking. */
    @Test
    public void serviceShowsItsDetailAndOpensTheBooking() throws Exception {
        logIn(PHONE);
        // The department id is a String extra and the service id an int, and the booking intent
        // must carry both in the same types.
        Intent intent = new Intent(context, ServeDetailActivity.class).putExtra("DEPATR_ID", "D211").putExtra("SERVICE_ID", 302);
        ServeDetailActivity activity = Robolectric.buildActivity(ServeDetailActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        awaitText(page, "PICC维护");
        awaitText(page, "￥199.9");
        // The duration text is built from a format resource with 60 minutes, so the expected text
        // follows whatever that string reads.
        awaitText(page, context.getString(R.string.iconfont_clock_consume_xxx_minute, 60));
        awaitText(page, "导管冲洗与敷料更换");
        awaitText(page, "预约确认");
        awaitText(page, "效果自评");

        TextView detail = activity.findViewById(R.id.activity_serve_detail_activity_detail_msg);
        // Each tap on the same toggle flips the detail message between shown and hidden. The label
        // reads pack-up while the message is open and check-detail while it is folded.
        tap(activity.findViewById(R.id.activity_serve_detail_activity_click));
        assertTrue(detail.isShown());
        assertTrue(detail.getText().toString().contains("PICC导管每周维护一次"));
        awaitText(page, context.getString(R.string.pack_up));
        tap(activity.findViewById(R.id.activity_serve_detail_activity_click));
        assertFalse(detail.isShown());
        awaitText(page, context.getString(R.string.check_serve_detail_msg));

        tap(activity.findViewById(R.id.activity_serve_detail_activity_subscribe));
        Intent booking = awaitStarted(activity, ServeSubscribeActivity.class);
        assertEquals("D211", booking.getStringExtra("DEPATR_ID"));
        assertEquals(302, booking.getIntExtra("SERVICE_ID", -1));
    }
}
