/*
 * Follows a change to the followed diseases from the editor back to two screens that stay open:
 * the home tab of MainActivity and the followed list. The editor is built from the intent the
 * followed screen started, so it gets the same extras the app passes. Each grid label's parent
 * view carries its Disease as a tag, which the disease helper reads to check the chosen flags.
 */
package com.braneno.patientmaster.activity.illness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.request.mode.common.Disease;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IllnessManageActivityTest extends ServerCase {

    /** J21: the server's diseases with the followed ones chosen; search narrows them, and an over-long search is cleared and lists them all; the saved choice reaches the followed list and the home tab. */
    @Test
    public void savedChoiceReachesTheFollowedListAndTheHomeTab() throws Exception {
        MainActivity main = openTab(PHONE, R.id.main_activity_tab_home_page);
        View home = main.findViewById(R.id.main_activity_content);
        awaitText(home, "糖尿病");
        CareIllnessActivity care = Robolectric.buildActivity(CareIllnessActivity.class).setup().get();
        View followed = care.findViewById(R.id.activity_care_illness_recycler);
        awaitText(followed, "高血压");
        tap(care.findViewById(R.id.activity_care_illness_edit));
        // awaitStarted(care) returns the intent holding the current choices, and the editor is
        // built from it.
        IllnessManageActivity activity = Robolectric.buildActivity(IllnessManageActivity.class, awaitStarted(care)).setup().get();
        View groups = activity.findViewById(R.id.activity_illness_manager_recycler);
        awaitText(groups, "冠心病");
        // 糖尿病 shows in two rows, and the second is expected to carry the followed flag.
        assertEquals(2, withText(groups, "糖尿病").size());
        assertTrue(disease(withText(groups, "糖尿病").get(1)).choosed);
        assertFalse(disease(withText(groups, "冠心病").get(0)).choosed);

        // Tapping the followed 高血压 unchooses it; the end of the test checks that it is gone.
        tapText(groups, "高血压");
        EditText search = activity.findViewById(R.id.activity_illness_manager_search_edit);
        // 21 characters, one over the limit of 20 that the toast states. The search is then
        // cleared and every disease is listed again.
        search.setText("胃炎胃炎胃炎胃炎胃炎胃炎胃炎胃炎胃炎胃炎胃");
        assertEquals("最大长度为20", ShadowToast.getTextOfLatestToast());
        // The short idle lets the clearing and relisting finish before 冠心病 is counted.
        idleFor(100);
        assertEquals(1, withText(groups, "冠心病").size());
        search.setText("胃");
        tapText(groups, "慢性胃炎");
        // Searching for 胃 narrows the list to matching diseases, so 冠心病 drops out.
        assertTrue(withText(groups, "冠心病").isEmpty());
        tap(activity.findViewById(R.id.activity_illness_manager_save));
        idleUntil("the saved toast", () -> context.getString(R.string.foucus_illness_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // Both screens that stayed open refresh on their own: the new disease appears and the
        // unchosen one is gone.
        awaitText(followed, "慢性胃炎");
        assertTrue(withText(followed, "高血压").isEmpty());
        awaitText(home, "慢性胃炎");
        assertTrue(withText(home, "高血压").isEmpty());
    }

    /**
     * Assumes the label's direct parent is the row view that holds the tag; any other layout
     * breaks the cast or returns null.
     */
    private static Disease disease(TextView label) {
        return (Disease) ((View) label.getParent()).getTag();
    }
}
