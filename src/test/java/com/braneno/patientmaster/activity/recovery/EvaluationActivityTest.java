/*
 * Walks the whole evaluation flow from a follow-up: after logging in it opens follow-up 501, taps
 * its tool row and builds the evaluation screen from the intent that row started. It then answers
 * four questions of different kinds with the next button and submits. Finally it reads the saved
 * record back through DataProvider to check the stored answers. The follow-up screen stays alive
 * the whole time, so its list can show the tool as done after the submit.
 */
package com.braneno.patientmaster.activity.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.followup.FollowupDetailActivity;
import com.braneno.patientmaster.activity.followup.FollowupDetailActivityTest;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.request.Reply;
import com.braneno.request.mode.user.UserSelfEvaluationResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EvaluationActivityTest extends ServerCase {

    /** J22: every question kind answered on its views, an empty blank refused, the submission kept as a record that marks the follow-up tool done, and the result opened. */
    @Test
    public void answersAreSubmittedAsARecordAndTheResultOpens() throws Exception {
        logIn(PHONE);
        // Kept in a variable because its item list is checked again after the evaluation is
        // submitted.
        FollowupDetailActivity followup = FollowupDetailActivityTest.open(501);
        tapText(followup.findViewById(R.id.activity_followup_detail_items), "血压风险评估");
        // awaitStarted(followup) gives the intent the tool row started, so the evaluation screen
        // is built with whatever extras that row put on it.
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, awaitStarted(followup)).setup().get();
        ViewGroup question = activity.findViewById(R.id.questions_content);
        View next = activity.findViewById(R.id.next_question);

        // Question one is single choice and question two is multiple choice; each answer is a tap
        // on its option text followed by next.
        tapText(question, "已戒烟");
        tap(next);
        tapText(question, "胸闷");
        tap(next);
        // Question three has blanks; tapping next while they are empty must raise the
        // complete_completion toast and keep the same question on screen.
        awaitText(question, "舒张压mmHg");
        tap(next);
        assertEquals(context.getString(R.string.complete_completion), ShadowToast.getTextOfLatestToast());
        // The first child of the question container is the current question, and its option list
        // holds one edit field per blank; the second field's "80" is what completion.get(1) is
        // later expected to hold.
        ViewGroup blanks = question.getChildAt(0).findViewById(R.id.question_options);
        ((EditText) blanks.getChildAt(0).findViewById(R.id.edit_message)).setText("120");
        ((EditText) blanks.getChildAt(1).findViewById(R.id.edit_message)).setText("80");
        tap(next);
        // Matrix question: each row has its own choices, so selecting choice_01 in the last row
        // must leave choice_01 in the row above unselected.
        ViewGroup rows = question.getChildAt(0).findViewById(R.id.question_options);
        tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.choice_01));
        assertFalse(rows.getChildAt(rows.getChildCount() - 2).findViewById(R.id.choice_01).isSelected());
        tap(activity.findViewById(R.id.commit));

        // The result screen's RECORD_ID is the id of the record just saved, and it is used to read
        // that record back.
        Intent result = awaitStarted(activity, SelfEvaluateResultActivity.class);
        awaitText(followup.findViewById(R.id.activity_followup_detail_items), "已完成");
        // Reply adapts the provider's callback interface and await() blocks until the answer
        // arrives; the read uses CacheType.MUST_NET.
        Reply record = new Reply();
        DataProvider.getInstance().getUserSelfEvaluation(context, SpService.getTokenValue(), result.getIntExtra("RECORD_ID", -1),
                CacheType.MUST_NET, record.as(UserDataProvider.IUserSelfEvaluationResponse.class));
        UserSelfEvaluationResult.UserSelfEvaluation evaluation = record.await().<UserSelfEvaluationResult>net().data.evaluation;
        assertEquals("风险中等：请按时服药，每周测量血压", evaluation.conclusion);
        // The answer list follows question order 0 to 3, matching the single, multiple, blank and
        // matrix taps above.
        assertEquals("已戒烟", evaluation.answer.get(0).singleChoice.get(0).choice);
        assertEquals("胸闷", evaluation.answer.get(1).multiChoice.get(1).choice);
        assertEquals("80", evaluation.answer.get(2).completion.get(1).content);
        assertEquals("偶尔", evaluation.answer.get(3).singleChoiceMatrix.get(1).optionContent.choice.get(0));
    }
}
