package com.braneno.patientmaster.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.followup.FollowupDetailActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ArticleDetailActivityTest extends ServerCase {

    /** The article screen as the lists open it, once its title has come. */
    static ArticleDetailActivity open(int articleId, String title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("ARTICLE_ID", articleId);
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        awaitText(activity.findViewById(R.id.activity_article_detail_title), title);
        return activity;
    }

    /** Opens the article as the intent asks, waits for its recommendations and closes it as back does. */
    public static void readAndClose(Intent article, String recommended) throws InterruptedException {
        ActivityController<ArticleDetailActivity> reading = Robolectric.buildActivity(ArticleDetailActivity.class, article).setup();
        awaitText(reading.get().findViewById(R.id.activity_article_detail_recommend_content), recommended);
        reading.get().finish();
        reading.pause().stop().destroy();
    }

    /** J16: the title, the body in the WebView, the useful count and the recommended list; a recommended row opens that article. */
    @Test
    public void articleShowsItsBodyAndARecommendedRowOpensThatArticle() throws Exception {
        logIn(PHONE);
        ArticleDetailActivity activity = open(1, "高血压的居家管理");
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.activity_article_detail_web)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>每天早晚各测一次血压，并记录下来。</p>"));
        assertEquals(context.getString(R.string.xxx_think_useful, 12), text(activity, R.id.activity_article_detail_useful_msg));
        View recommended = activity.findViewById(R.id.activity_article_detail_recommend_content);
        awaitText(recommended, "糖尿病饮食指南");

        tapText(recommended, "降压药怎么吃");
        Intent next = awaitStarted(activity, ArticleDetailActivity.class);
        assertEquals(2, next.getIntExtra("ARTICLE_ID", -1));
    }

    /** J16: a recommended article opened on the same screen is asked for with its own event id; one without an id is toasted, not the old one reloaded. */
    @Test
    public void reusedScreenReadsTheNewIntent() throws Exception {
        logIn(PHONE);
        ActivityController<ArticleDetailActivity> screen = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(context, ArticleDetailActivity.class).putExtra("ARTICLE_ID", 1)).setup();
        View title = screen.get().findViewById(R.id.activity_article_detail_title);
        awaitText(title, "高血压的居家管理");
        screen.newIntent(new Intent(context, ArticleDetailActivity.class).putExtra("ARTICLE_ID", 2).putExtra("EVENT_ID", 501));
        awaitText(title, "降压药怎么吃");
        awaitText(FollowupDetailActivityTest.open(501).findViewById(R.id.activity_followup_detail_items), "已读");

        screen.newIntent(new Intent(context, ArticleDetailActivity.class));
        assertEquals(context.getString(R.string.article_id_error), ShadowToast.getTextOfLatestToast());
        idleFor(100);
        assertEquals(1, server.hits("GET", "/api/shooter/v1/articles/1"));
    }

    /** J16: without an article id the screen says so and asks nothing. */
    @Test
    public void missingArticleIdIsToasted() throws Exception {
        openWithoutId(ArticleDetailActivity.class, R.string.article_id_error);
        assertEquals(0, server.hits("GET", "/api/shooter/v1/articles/-1"));
    }

    /** J17: useful and favourite each toggle on the server, and the icon colour and count follow the reply. */
    @Test
    public void usefulAndFavouriteToggleOnTheServer() throws Exception {
        logIn(PHONE);
        ArticleDetailActivity activity = open(2, "降压药怎么吃");
        TextView usefulImg = activity.findViewById(R.id.activity_article_detail_useful_img);
        TextView collectImg = activity.findViewById(R.id.activity_article_detail_collect_img);

        tap(activity.findViewById(R.id.activity_article_detail_useful));
        awaitText(activity.findViewById(R.id.activity_article_detail_useful_msg), context.getString(R.string.xxx_think_useful, 6));
        assertEquals(0xFF0083FF, usefulImg.getCurrentTextColor());
        tap(activity.findViewById(R.id.activity_article_detail_useful));
        awaitText(activity.findViewById(R.id.activity_article_detail_useful_msg), context.getString(R.string.xxx_think_useful, 5));
        assertEquals(0xFF666666, usefulImg.getCurrentTextColor());

        tap(activity.findViewById(R.id.activity_article_detail_collect));
        idleUntil("the favourite", () -> collectImg.getCurrentTextColor() == 0xFFFF0000);
        tap(activity.findViewById(R.id.activity_article_detail_collect));
        idleUntil("the favourite undone", () -> collectImg.getCurrentTextColor() == 0xFF666666);
        assertEquals(4, server.hits("PATCH", "/api/shooter/v1/articles/favor-or-like/2"));
    }

    private static String text(ArticleDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
