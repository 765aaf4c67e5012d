/*
 * Drives the disease-article screen in Robolectric, with the server set up by ServerCase. One test
 * logs in, opens the screen for disease 3, waits for its list and taps a row to check which
 * article id is handed on. The other opens the screen with no id and checks that no request for
 * disease -1 is made.
 */
package com.braneno.patientmaster.activity.article;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;


public class IllnessArticleActivityTest extends ServerCase {

    /** J15: the disease's articles are listed; a row opens the article. */
    @Test
    public void diseaseArticlesAreListedAndARowOpensTheArticle() throws Exception {
        logIn(PHONE);
        Intent intent = new Intent(context, IllnessArticleActivity.class).putExtra("DISEASE_ID", 3);
        IllnessArticleActivity activity = Robolectric.buildActivity(IllnessArticleActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.activity_illness_article_recycler);
        awaitText(list, "糖尿病饮食指南");

        tapText(list, "胰岛素注射要点");
        Intent article = awaitStarted(activity, ArticleDetailActivity.class);
        // -1 is the value getIntExtra falls back to when the extra is absent, so a missing
        // ARTICLE_ID fails against the expected 4 instead of passing by chance.
        assertEquals(4, article.getIntExtra("ARTICLE_ID", -1));
    }

    /** J15: without a disease id the screen says so and asks nothing. */
    @Test
    public void missingDiseaseIdIsToasted() throws Exception {
        openWithoutId(IllnessArticleActivity.class, R.string.disease_id_error);
        // This is the path the screen would ask for with the -1 default id, so zero hits shows the
        // request was skipped.
        assertEquals(0, server.hits("GET", "/api/shooter/v1/articles/diseases/-1"));
    }
}
