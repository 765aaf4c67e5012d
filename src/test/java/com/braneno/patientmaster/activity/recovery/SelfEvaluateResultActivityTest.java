/*
 * Opens the result screen directly with RECORD_ID 601 after logging in. It then waits for each
 * expected text to appear anywhere under the content root, one question kind after another.
 */
package com.braneno.patientmaster.activity.recovery;

import android.content.Intent;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SelfEvaluateResultActivityTest extends ServerCase {

    /** J23: the record's evaluation, the conclusion its score reaches, and one row per answer in each question kind's form. */
    @Test
    public void recordShowsItsConclusionAndEachAnswer() throws Exception {
        logIn(PHONE);
        Intent intent = new Intent(context, SelfEvaluateResultActivity.class).putExtra("RECORD_ID", 601);
        SelfEvaluateResultActivity activity = Robolectric.buildActivity(SelfEvaluateResultActivity.class, intent).setup().get();
        // The content root is searched so each text is found whichever child view holds it.
        View page = activity.findViewById(android.R.id.content);
        awaitText(page, "血压风险评估");
        awaitText(page, "风险较高：请尽快到门诊复查");
        awaitText(page, "一题：您是否吸烟？(单选)");
        awaitText(page, "答案：每天吸烟");
        awaitText(page, "答案：胸闷 心悸");
        // A blank answer joins each blank's label, value and unit with no separators.
        awaitText(page, "答案：收缩压150mmHg舒张压95mmHg");
        awaitText(page, "4-2.测量血压");
        awaitText(page, "答案：从不");
    }
}
