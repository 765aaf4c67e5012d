/*
 * Checks the favourites screen on two visits. On the first, with nothing favoured, the empty view
 * shows. An article is then favoured on its detail screen, and a new favourites screen lists it
 * and opens it by id. The two screens share state only through the server, so the second must be
 * built after the favourite is confirmed.
 */
package com.braneno.patientmaster.activity.article;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineCollectionsActivityTest extends ServerCase {

    /** J18: with nothing favoured the empty view shows; an article favoured on its screen is then listed and opens. */
    @Test
    public void articlesFavouredOnTheirScreenAreListed() throws Exception {
        logIn(PHONE);
        MineCollectionsActivity empty = Robolectric.buildActivity(MineCollectionsActivity.class).setup().get();
        awaitText(empty.findViewById(R.id.activity_already_read_article_no_data), "暂无文章");

        ArticleDetailActivity article = ArticleDetailActivityTest.open(3, "糖尿病饮食指南");
        tap(article.findViewById(R.id.activity_article_detail_collect));
        TextView collectImg = article.findViewById(R.id.activity_article_detail_collect_img);
        // The tap's result is read from the icon's text colour. Waiting for opaque red
        // (0xFFFF0000) keeps the second favourites screen from loading before the favourite is
        // recorded.
        idleUntil("the favourite", () -> collectImg.getCurrentTextColor() == 0xFFFF0000);

        // A new instance is built because the first one loaded its list while nothing was
        // favoured.
        MineCollectionsActivity activity = Robolectric.buildActivity(MineCollectionsActivity.class).setup().get();
        View list = activity.findViewById(R.id.activity_already_read_article_content);
        tapText(list, "糖尿病饮食指南");
        // 3 is the id the article was opened with above.
        assertEquals(3, awaitStarted(activity).getIntExtra("ARTICLE_ID", -1));
    }
}
