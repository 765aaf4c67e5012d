/*
 * Robolectric tests of the main screen. Each test logs PHONE in on the server replacement and then
 * builds MainActivity. The tests cover tab switching with its title and right header image, the
 * two-second double-back exit driven by the shadow clock, the IM login on resume, the one-time
 * report of the push client id, and the handling of a rejected token.
 */
package com.braneno.patientmaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.login.LoginActivity;
import com.braneno.patientmaster.fragment.HealthCenterFragment;
import com.braneno.patientmaster.fragment.HomePageFragment;
import com.braneno.patientmaster.fragment.MineFragment;
import com.braneno.patientmaster.tool.SpService;
import com.igexin.sdk.PushManager;
import com.tencent.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends ServerCase {

    /** J4: each tab shows its fragment under its title; back exits only when pressed again within 2 s. */
    @Test
    public void tabsShowTheirFragmentAndBackTwiceWithinTwoSecondsExits() throws Exception {
        logIn(PHONE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page and health center tabs show the right header image; the mine tab hides it
        // as GONE.
        assertTab(activity, HomePageFragment.class, R.string.home_page, View.VISIBLE);
        tap(activity.findViewById(R.id.main_activity_tab_mine));
        assertTab(activity, MineFragment.class, R.string.mine, View.GONE);
        tap(activity.findViewById(R.id.main_activity_tab_health_center));
        assertTab(activity, HealthCenterFragment.class, R.string.health_center, View.VISIBLE);
        tap(activity.findViewById(R.id.main_activity_tab_home_page));
        assertTab(activity, HomePageFragment.class, R.string.home_page, View.VISIBLE);

        // Clears earlier toasts so that shownToastCount counts only the back-press hints.
        ShadowToast.reset();
        pressBack(activity);
        assertEquals(context.getString(R.string.out_click_again), ShadowToast.getTextOfLatestToast());
        // 2500 ms is past the 2 s window, so the next press counts as a first press again: it
        // shows a second hint and does not finish.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        pressBack(activity);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // 1500 ms after the second press is inside the window, so the third press finishes the
        // activity.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /** J5: on resume the stored chat account is logged in to IM. */
    @Test
    public void resumeLogsTheStoredChatAccountIn() throws Exception {
        logIn(PHONE);
        // Before MainActivity exists there is no IM user, which shows that logIn itself does not
        // log in to IM.
        assertEquals("", TIMManager.getInstance().getLoginUser());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The IM login completes asynchronously, so the test idles the looper until it lands
        // instead of asserting right after setup.
        idleUntil("the IM login", () -> "u1001".equals(TIMManager.getInstance().getLoginUser()));
    }

    /** J6: the push client id is reported once and kept as USER_CID; a later resume sends nothing. */
    @Test
    public void pushClientIdIsReportedOnce() throws Exception {
        logIn(PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String cid = PushManager.getInstance().getClientid(context);
        idleUntil("the saved client id", () -> cid.equals(SpService.getValue(SpService.USER_CID)));
        // A second resume happens after USER_CID already holds the client id. idleFor gives any
        // stray request time to arrive before the hits are counted.
        main.pause().resume();
        idleFor(1000);
        assertEquals(1, server.hits("POST", "/api/shooter/v1/users/client-infos"));
    }

    /** J7: a 401 answer clears the stored session and the disk cache and opens the login screen. */
    @Test
    public void expiredSessionClearsStoredDataAndOpensLogin() throws Exception {
        logIn(PHONE);
        // Replaces the valid token after login so the next request is sent with a token the server
        // rejects.
        SpService.putTokenValue("an-expired-token");
        // Puts in a cache entry so that the clearing of the disk cache can be observed.
        DiskLruCacheHelper.getInstance(context).putString("cached", "answer");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the mine tab sends a request with the replaced token, which draws the 401.
        tap(activity.findViewById(R.id.main_activity_tab_mine));
        awaitStarted(activity, LoginActivity.class);
        assertNull(SpService.getTokenValue());
        assertNull(SpService.getUserValue());
        assertNull(DiskLruCacheHelper.getInstance(context).getAsString(context, "cached"));
    }

    private void assertTab(MainActivity activity, Class<?> fragment, int title, int scanButton) {
        // Compares the exact class of the fragment in the content container, not a supertype.
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_content).getClass());
        assertEquals(context.getString(title), ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals(scanButton, activity.findViewById(R.id.right_image_view).getVisibility());
    }

    private static void pressBack(MainActivity activity) {
        // Only ACTION_DOWN is dispatched; the assertions rely on the down event alone triggering
        // the activity's back handling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
