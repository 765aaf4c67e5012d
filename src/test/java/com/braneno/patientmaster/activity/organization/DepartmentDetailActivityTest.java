/*
 * Opens the department screen from the health-centre tab of the main screen and walks each kind of
 * component the server sends for it. These are an article group, a self-test, a service with its
 * price, articles with read and unread marks, and the chat entry. Each tap is judged by the screen
 * it starts and the ids that screen receives.
 */
package com.braneno.patientmaster.activity.organization;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.activity.article.ArticleGroupActivity;
import com.braneno.patientmaster.activity.chat.ConversationListActivity;
import com.braneno.patientmaster.activity.order.ServeDetailActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DepartmentDetailActivityTest extends ServerCase {

    /** J13: each component the server names shows its data, and its rows open their screens with their ids. */
    @Test
    public void everyComponentShowsItsDataAndItsRowsOpenTheirScreens() throws Exception {
        // openTab is given the phone and the tab id, and the returned main screen's health-centre
        // list holds the department row.
        MainActivity main = openTab(PHONE, R.id.main_activity_tab_health_center);
        tapText(main.findViewById(R.id.health_center_list), "延续护理部");
        // The department screen is built from the intent the row started, because under
        // Robolectric that start is only recorded.
        DepartmentDetailActivity activity = Robolectric.buildActivity(DepartmentDetailActivity.class, awaitStarted(main)).setup().get();
        View page = activity.findViewById(R.id.department_content);

        tapText(page, "血糖管理");
        Intent group = awaitStarted(activity, ArticleGroupActivity.class);
        // The group intent carries both the group id and the id of the component the group is
        // listed under.
        assertEquals(2, group.getIntExtra("ARTICLE_GROUP_ID", -1));
        assertEquals(11, group.getIntExtra("COMPONENT_ID", -1));
        tapText(page, "出院后自测");
        assertEquals("102", awaitStarted(activity, EvaluationActivity.class).getStringExtra("SELF_EVALUATE_ID"));
        // Here the price is shown with two decimals and a yuan suffix, 199.90, while the service
        // detail shows ￥199.9.
        awaitText(page, "199.90元");
        tapText(page, "PICC维护");
        Intent service = awaitStarted(activity, ServeDetailActivity.class);
        assertEquals("D211", service.getStringExtra("DEPATR_ID"));
        assertEquals(302, service.getIntExtra("SERVICE_ID", -1));
        // Both a read and an unread mark must appear, so the article list is expected to hold at
        // least one of each.
        awaitText(page, context.getString(R.string.read));
        awaitText(page, context.getString(R.string.unread));
        tapText(page, "降压药怎么吃");
        assertEquals(2, awaitStarted(activity, ArticleDetailActivity.class).getIntExtra("ARTICLE_ID", -1));
        tapText(page, "胰岛素注射要点");
        assertEquals(4, awaitStarted(activity, ArticleDetailActivity.class).getIntExtra("ARTICLE_ID", -1));
        tap(activity.findViewById(R.id.to_chat));
        // The chat entry passes the department as the int 211, while the service row passed it as
        // the String D211.
        assertEquals(211, awaitStarted(activity, ConversationListActivity.class).getIntExtra("department", -1));
    }
}
