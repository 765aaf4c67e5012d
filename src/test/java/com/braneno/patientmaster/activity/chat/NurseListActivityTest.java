/*
 * Opens the nurse list for department 211, waits for the nurses to load and taps one. It checks
 * that a C2C chat starts with the peer the server names, and that exactly one request for that
 * chat was made.
 */
package com.braneno.patientmaster.activity.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NurseListActivityTest extends ServerCase {

    /** J28: the department's nurses are listed; a tap asks the server for the chat and opens it with that nurse. */
    @Test
    public void tappingANurseOpensTheChatTheServerNames() throws Exception {
        logIn(PHONE);
        Intent intent = new Intent(context, NurseListActivity.class).putExtra("department", 211);
        NurseListActivity activity = Robolectric.buildActivity(NurseListActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.nurse_list);
        awaitText(list, "陈静");

        tapText(list, "刘芳");
        Intent chat = awaitStarted(activity, ChatActivity.class);
        assertEquals("n802", chat.getStringExtra("conversation_peer"));
        assertEquals(1, chat.getIntExtra("conversation_type", -1));
        // The path joins the logged-in user 1001 and nurse 802, and the expected peer n802 above
        // is the one this request leads to.
        assertEquals(1, server.hits("GET", "/api/shooter/v1/users/im/1001/to-nurse/802"));
    }
}
