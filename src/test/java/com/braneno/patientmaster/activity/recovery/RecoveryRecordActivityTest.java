/*
 * Opens the recovery record list after logging in and waits for its three rows. It checks their
 * order and that each status text has its own colour. It then taps two rows and checks that the
 * started intents carry the record's id (601) or the follow-up's id (501).
 */
package com.braneno.patientmaster.activity.recovery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.followup.FollowupDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecoveryRecordActivityTest extends ServerCase {

    /** J25: follow-ups and evaluation records newest first, done grey and others red; each opens its detail. */
    @Test
    public void recordsAreListedNewestFirstAndOpenTheirDetail() throws Exception {
        logIn(PHONE);
        RecoveryRecordActivity activity = Robolectric.buildActivity(RecoveryRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.record_list);
        // Rows are indexed by position below, so the list must hold exactly three children first.
        idleUntil("three records", () -> list.getChildCount() == 3);
        awaitText(list.getChildAt(0), "出院后第一次随访");
        awaitText(list.getChildAt(1), "血压风险评估");
        awaitText(list.getChildAt(2), "出院宣教");
        // awaitText returns the matching TextView, so its colour can be compared: 未完成 in
        // text_color_fc4c4c on the first row, 已完成 in text_color_999 on the last.
        assertEquals(context.getColor(R.color.text_color_fc4c4c), awaitText(list.getChildAt(0), "未完成").getCurrentTextColor());
        assertEquals(context.getColor(R.color.text_color_999), awaitText(list.getChildAt(2), "已完成").getCurrentTextColor());

        tapText(list, "血压风险评估");
        Intent result = awaitStarted(activity, SelfEvaluateResultActivity.class);
        assertEquals(601, result.getIntExtra("RECORD_ID", -1));
        tapText(list, "出院后第一次随访");
        Intent followup = awaitStarted(activity, FollowupDetailActivity.class);
        assertEquals(501, followup.getIntExtra("FOLLOWUP_ID", -1));
    }
}
