package com.braneno.patientmaster.activity.article;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.request.mode.common.Department;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ArticleGroupActivityTest extends ServerCase {

    /** The group screen as department 211's component 11 opens it, for user PHONE. */
    private ArticleGroupActivity open(int groupId) throws InterruptedException {
        logIn(PHONE);
        Department department = new Department();
        department.departmentId = 211;
        Intent intent = new Intent(context, ArticleGroupActivity.class)
                .putExtra("ARTICLE_GROUP_ID", groupId).putExtra("department", department).putExtra("COMPONENT_ID", 11);
        return Robolectric.buildActivity(ArticleGroupActivity.class, intent).setup().get();
    }

    /** J14: the group's articles are listed under its name; a row opens the article. */
    @Test
    public void groupArticlesAreListedAndARowOpensTheArticle() throws Exception {
        ArticleGroupActivity activity = open(1);
        View list = activity.findViewById(R.id.article_group_list);
        awaitText(activity.findViewById(R.id.header), "血压管理");
        awaitText(list, "高血压的居家管理");

        tapText(list, "降压药怎么吃");
        Intent article = awaitStarted(activity, ArticleDetailActivity.class);
        assertEquals(2, article.getIntExtra("ARTICLE_ID", -1));
    }

    /** J14: a group the department doesn't have is refused, and the screen says so and shows it empty. */
    @Test
    public void refusedGroupIsToastedAndShownEmpty() throws Exception {
        ArticleGroupActivity activity = open(99);
        idleUntil("the refusal", () -> "文章组不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_article_group_no_data).getVisibility());
    }
}
