/*
 * Opens the home tab and waits for each section's text from the stub server: banners, department,
 * diseases, self-evaluations, services and tools. It then taps a disease tile and checks the
 * articles intent. The second test edits the server's evaluation list before the tab opens, so the
 * department is left with a single self-evaluation.
 */
package com.braneno.patientmaster.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.article.IllnessArticleActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;

public class HomePageFragmentTest extends ServerCase {

    /** J9: banners, the last department, followed diseases, self-evaluations, services and self-test tools come from the server; a disease tile opens its articles. */
    @Test
    public void homeTabShowsTheServersSectionsAndADiseaseTileOpensItsArticles() throws Exception {
        MainActivity activity = openTab(PHONE, R.id.main_activity_tab_home_page);
        View home = activity.findViewById(R.id.main_activity_content);
        awaitText(home, "高血压的居家管理");
        // The banner recycler is expected to hold exactly two items.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.home_page_frag_recycler)).getAdapter().getItemCount());
        awaitText(home, "延续护理部");
        awaitText(home, "糖尿病");
        awaitText(home, context.getString(R.string.all));
        awaitText(home, context.getString(R.string.health_ask));
        awaitText(home, "血压风险评估");
        awaitText(home, "胸痛评估");
        awaitText(home, "PICC维护");
        // The service price is formatted through price_xxx with "199.9", so the expected text
        // follows the string resource.
        awaitText(home, context.getString(R.string.price_xxx, "199.9"));
        awaitText(home, "抑郁自评");

        tapText(home, "高血压");
        Intent articles = awaitStarted(activity, IllnessArticleActivity.class);
        // The 高血压 tile passes disease id 1.
        assertEquals(1, articles.getIntExtra("DISEASE_ID", -1));
    }

    /** J9: a followed department that offers one self-evaluation still gets its row. */
    @Test
    public void aDepartmentWithOneSelfEvaluationGetsItsRow() throws Exception {
        // server.list gives the stub server's live list, so removing evaluation 104 here changes
        // what the tab receives.
        JsonArray evaluations = server.list("evaluations");
        for (JsonElement evaluation : evaluations) {
            if ("104".equals(evaluation.getAsJsonObject().get("evaluationId").getAsString())) {
                evaluations.remove(evaluation);
                // Leaving the loop right after the removal avoids continuing the JsonArray's
                // iterator over a list it no longer matches, which would throw
                // ConcurrentModificationException.
                break;
            }
        }
        MainActivity activity = openTab(PHONE, R.id.main_activity_tab_home_page);
        awaitText(activity.findViewById(R.id.main_activity_content), "心功能自测");
    }
}
