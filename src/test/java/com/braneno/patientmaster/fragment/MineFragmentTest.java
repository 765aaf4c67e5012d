package com.braneno.patientmaster.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.login.LoginActivity;
import com.braneno.patientmaster.tool.SpService;
import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFragmentTest extends ServerCase {

    /** J8: once the user's info is shown, logout ends the session on the server and in IM, clears it here and opens login. */
    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        logIn(PHONE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil("the IM login", () -> "u1001".equals(TIMManager.getInstance().getLoginUser()));
        tap(activity.findViewById(R.id.main_activity_tab_mine));
        TextView name = activity.findViewById(R.id.frag_mine_head_name);
        idleUntil("the user's name", () -> "王芳".equals(name.getText().toString()));

        tap(activity.findViewById(R.id.frag_mine_logout));
        assertEquals(LoginActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1, server.hits("POST", "/api/yolar/v3/logout"));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertNull(SpService.getTokenValue());
        assertNull(SpService.getIMAccountValue());
    }
}
