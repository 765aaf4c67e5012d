package com.braneno.patientmaster.activity.article;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AlreadyReadArticleActivityTest extends ServerCase {

    /** J19: an article opened on its screen heads the read list, before the one read earlier; a row opens its article. */
    @Test
    public void openedArticlesAreListedNewestFirst() throws Exception {
        logIn(PHONE);
        ArticleDetailActivityTest.open(4, "胰岛素注射要点");

        AlreadyReadArticleActivity activity = Robolectric.buildActivity(AlreadyReadArticleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_already_read_article_content);
        idleUntil("two read articles", () -> list.getChildCount() == 2);
        awaitText(list.getChildAt(0), "胰岛素注射要点");
        awaitText(list.getChildAt(1), "高血压的居家管理");
        tapText(list, "高血压的居家管理");
        assertEquals(1, awaitStarted(activity).getIntExtra("ARTICLE_ID", -1));
    }
}
