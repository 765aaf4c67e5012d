/*
 * Checks the follow-up event screen for event 501: its header fields, its task rows with read and
 * done marks, and the intents its tool, nurse and article rows start. The static open helper
 * builds the screen and waits until the task list holds the tool row, so other tests can reuse it.
 * An article is read through ArticleDetailActivityTest.readAndClose, after which this screen's own
 * list must show it as read. That ties the two screens together through the server.
 */
package com.braneno.patientmaster.activity.followup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.activity.article.ArticleDetailActivityTest;
import com.braneno.patientmaster.activity.chat.ChatActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.utils.TimestampUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FollowupDetailActivityTest extends ServerCase {

    /** The follow-up screen as the records list opens it, once its tasks have come. */
    public static FollowupDetailActivity open(int followupId) throws InterruptedException {
        // A static method cannot reach the test's context field, so the application comes from
        // RuntimeEnvironment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowupDetailActivity.class).putExtra("FOLLOWUP_ID", followupId);
        FollowupDetailActivity activity = Robolectric.buildActivity(FollowupDetailActivity.class, intent).setup().get();
        // Waiting for the tool's title means the task list has loaded before callers use it.
        awaitText(activity.findViewById(R.id.activity_followup_detail_items), "血压风险评估");
        return activity;
    }

    /** J26: the event's title, purpose, date, status, articles, tools and nurses; an article, a tool and a nurse open their screens, and a read article is marked. */
    @Test
    public void eventShowsItsTasksAndNursesAndTheyOpenTheirScreens() throws Exception {
        logIn(PHONE);
        FollowupDetailActivity activity = open(501);
        View items = activity.findViewById(R.id.activity_followup_detail_items);
        awaitText(activity.findViewById(R.id.activity_followup_detail_title), "出院后第一次随访");
        awaitText(activity.findViewById(R.id.activity_followup_detail_purpose), "随访目的：了解出院后的血压控制情况");
        // The expected date is formatted by the app's own TimestampUtils, so the check follows its
        // pattern and time zone instead of a fixed string.
        awaitText(activity.findViewById(R.id.activity_followup_detail_date), "随访日期：" + TimestampUtils.Millisecond2String2(1766448000000L));
        // awaitText returns the matched view, so its colour can be checked: an unfinished status
        // is shown in red.
        assertEquals(Color.RED, awaitText(activity.findViewById(R.id.activity_followup_detail_status), "未完成").getCurrentTextColor());
        // Two article rows start unread; after one is read, the count below must fall from 2 to 1.
        assertEquals(2, withText(items, "未读").size());
        awaitText(items, "未完成");

        tapText(items, "血压风险评估");
        Intent tool = awaitStarted(activity, EvaluationActivity.class);
        assertEquals("101", tool.getStringExtra("SELF_EVALUATE_ID"));
        assertEquals(501, tool.getIntExtra("EVENT_ID", -1));
        tapText(activity.findViewById(R.id.activity_followup_detail_nurses), "陈静");
        Intent chat = awaitStarted(activity, ChatActivity.class);
        assertEquals("n801", chat.getStringExtra("conversation_peer"));
        assertEquals(1, chat.getIntExtra("conversation_type", -1));

        tapText(items, "降压药怎么吃");
        Intent article = awaitStarted(activity, ArticleDetailActivity.class);
        assertEquals(2, article.getIntExtra("ARTICLE_ID", -1));
        assertEquals(501, article.getIntExtra("EVENT_ID", -1));
        // The article is read and closed, and the follow-up screen, without being rebuilt, must
        // then mark it as read.
        ArticleDetailActivityTest.readAndClose(article, "高血压的居家管理");
        awaitText(items, "已读");
        assertEquals(1, withText(items, "未读").size());
    }
}
