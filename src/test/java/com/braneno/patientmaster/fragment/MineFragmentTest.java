/*
 * Opens the Mine tab after logging in and waits for the user's info to arrive before checking the
 * header. The first test then taps each entry in turn from the same main screen and checks which
 * screen each one starts. The second test waits for the IM login and the header, then taps logout.
 * It checks the server call, the IM user, the stored session values and that login opens.
 */
package com.braneno.patientmaster.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.article.AlreadyReadArticleActivity;
import com.braneno.patientmaster.activity.article.MineCollectionsActivity;
import com.braneno.patientmaster.activity.illness.CareIllnessActivity;
import com.braneno.patientmaster.activity.login.LoginActivity;
import com.braneno.patientmaster.activity.order.MineOrdersActivity;
import com.braneno.patientmaster.activity.recovery.RecoveryRecordActivity;
import com.braneno.patientmaster.tool.SpService;
import com.tencent.TIMManager;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.List;

public class MineFragmentTest extends ServerCase {

    /** J11: the header shows the user from users/info; each entry opens its screen (the monitor's is J41's). */
    @Test
    public void headerShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        MainActivity activity = openTab(PHONE, R.id.main_activity_tab_mine);
        TextView name = activity.findViewById(R.id.frag_mine_head_name);
        // The name arrives asynchronously from users/info, so the test polls for it instead of
        // asserting at once.
        idleUntil("the user's name", () -> "王芳".equals(name.getText().toString()));
        // The age is computed from 1980-01-01 the same way as in the monitor test, so the expected
        // value stays right as the current date moves; for example, a date on or after 1 January
        // 2024 gives 44 until the next 1 January.
        int age = Period.between(LocalDate.of(1980, 1, 1), LocalDate.now()).getYears();
        assertEquals(age + " " + context.getString(R.string.year_of_age), ((TextView) activity.findViewById(R.id.frag_mine_head_age)).getText().toString());
        // The sex is shown as an icon-font glyph, so the expected text is the iconfont_female
        // string resource.
        assertEquals(context.getString(R.string.iconfont_female), ((TextView) activity.findViewById(R.id.frag_mine_head_sex_img)).getText().toString());

        // entries and screens are parallel lists: the entry at index i must start the screen at
        // index i, so a new entry needs its class at the same position.
        int[] entries = {R.id.frag_mine_my_orders, R.id.frag_mine_recovery_record, R.id.frag_mine_my_care_illness,
                R.id.frag_mine_my_collect, R.id.frag_mine_read_article};
        List<Class<? extends Activity>> screens = Arrays.asList(MineOrdersActivity.class, RecoveryRecordActivity.class, CareIllnessActivity.class,
                MineCollectionsActivity.class, AlreadyReadArticleActivity.class);
        for (int i = 0; i < entries.length; i++) {
            tap(activity.findViewById(entries[i]));
            awaitStarted(activity, screens.get(i));
        }
    }

    /** J8: once the user's info is shown, logout ends the session on the server and in IM, clears it here and opens login. */
    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        MainActivity activity = openTab(PHONE, R.id.main_activity_tab_mine);
        // Waiting for the IM login to u1001 first means the empty login user checked after logout
        // proves the logout ended an existing IM session.
        idleUntil("the IM login", () -> "u1001".equals(TIMManager.getInstance().getLoginUser()));
        TextView name = activity.findViewById(R.id.frag_mine_head_name);
        idleUntil("the user's name", () -> "王芳".equals(name.getText().toString()));

        tap(activity.findViewById(R.id.frag_mine_logout));
        awaitStarted(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
        // Exactly one logout POST reached the server.
        assertEquals(1, server.hits("POST", "/api/yolar/v3/logout"));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        // Both the token and the IM account must be cleared from local storage, read back as null.
        assertNull(SpService.getTokenValue());
        assertNull(SpService.getIMAccountValue());
    }
}
