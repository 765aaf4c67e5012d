/*
 * Runs the three-page welcome pager twice, first without and then with a stored token. Each time
 * the helper taps every page in turn and checks that only the last tap finishes the screen and
 * starts another. It returns that screen's class name, which tells login from main.
 */
package com.braneno.patientmaster.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.login.LoginActivity;
import com.braneno.patientmaster.tool.SpService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActivityTest extends ServerCase {

    /** J1: only the last of the three pages enters the app: login without a token, main with one. */
    @Test
    public void lastPageOpensLoginWithoutTokenAndMainWithOne() {
        assertEquals(LoginActivity.class.getName(), tapEachPage());
        // The token is stored between the two runs, so only the second freshly built welcome
        // screen sees it.
        SpService.putTokenValue("a-stored-token");
        assertEquals(MainActivity.class.getName(), tapEachPage());
    }

    private String tapEachPage() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        RecyclerView pages = activity.findViewById(R.id.activity_wellcome_content);
        assertEquals(3, pages.getAdapter().getItemCount());
        // scrollToPosition followed by an idle main looper lets the page's view holder be laid
        // out; without the idle findViewHolderForAdapterPosition could return null.
        for (int page = 0; page < 3; page++) {
            pages.scrollToPosition(page);
            shadowOf(Looper.getMainLooper()).idle();
            // Checked before every click, so the clicks on pages 0 and 1 are proven to neither
            // finish the screen nor start anything; peek leaves the queue untouched, while
            // getNextStartedActivity at the end takes the intent.
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).peekNextStartedActivity());
            pages.findViewHolderForAdapterPosition(page).itemView.performClick();
        }
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
