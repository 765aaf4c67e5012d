/*
 * Opens the followed-diseases screen and waits for its list. It checks that tapping a disease
 * starts its article list with that disease id, and that edit hands the followed diseases to the
 * editor as a serializable list.
 */
package com.braneno.patientmaster.activity.illness;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.article.IllnessArticleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CareIllnessActivityTest extends ServerCase {

    /** J20: the followed diseases are listed; a row opens its articles, edit opens the editor with them. */
    @Test
    public void followedDiseasesAreListedAndOpenTheirArticlesOrTheEditor() throws Exception {
        logIn(PHONE);
        CareIllnessActivity activity = Robolectric.buildActivity(CareIllnessActivity.class).setup().get();
        View list = activity.findViewById(R.id.activity_care_illness_recycler);
        awaitText(list, "高血压");

        tapText(list, "糖尿病");
        Intent articles = awaitStarted(activity, IllnessArticleActivity.class);
        // Disease 3 is the same id the article-list test opens with.
        assertEquals(3, articles.getIntExtra("DISEASE_ID", -1));
        tap(activity.findViewById(R.id.activity_care_illness_edit));
        Intent edit = awaitStarted(activity, IllnessManageActivity.class);
        // The extra is read back as a list of any element type; only its size, the two followed
        // diseases, is checked.
        assertEquals(2, ((List<?>) edit.getSerializableExtra("CARE_ILLNESSES")).size());
    }
}
