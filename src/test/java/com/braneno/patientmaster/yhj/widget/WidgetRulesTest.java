/*
 * Builds the app's custom widgets directly against the Robolectric context and checks how they lay
 * out, and how they fill or correct the answer objects they are given. Evaluation tiles, the
 * no-data image, completion blanks, single-choice matrices and an illness label's width each get
 * one test, with inputs built in code or parsed from JSON by Gson.
 */
package com.braneno.patientmaster.yhj.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.adapters.EvaluationAdapter;
import com.braneno.patientmaster.utils.UrlUtil;
import com.braneno.patientmaster.yhj.widget.evaluation.CompletionView;
import com.braneno.patientmaster.yhj.widget.evaluation.MatrixView;
import com.braneno.patientmaster.yhj.widget.illnesstag.YHJLabelTextView;
import com.braneno.request.mode.center.CenterSelfEvaluationContentResult.CenterSelfEvaluationContentQuestion;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel.CommitAnswer;
import com.braneno.request.mode.common.Evaluation;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/** The layout and answer rules of the widgets that the home, evaluation and illness screens build on. */
public class WidgetRulesTest extends ServerCase {

    @Test
    public void sevenEvaluationsShowTheFirstSixTiles() {
        ArrayList<Evaluation> evaluations = new ArrayList<>();
        // Seven items, one more than the six tiles up to evaluation5; only the first and the sixth
        // tile are checked.
        for (int i = 0; i < 7; i++) {
            Evaluation evaluation = new Evaluation();
            evaluation.evaluationName = "自测" + i;
            evaluations.add(evaluation);
        }
        View view = new EvaluationAdapter(context).init(evaluations);
        TileView first = view.findViewById(R.id.evaluation0);
        assertEquals(View.VISIBLE, first.getVisibility());
        // The tile's getText() is itself an element with text, so the name is read one level down.
        assertEquals("自测0", first.getText().getText().toString());
        assertEquals(View.VISIBLE, ((View) view.findViewById(R.id.evaluation5)).getVisibility());
    }

    @Test
    public void aSecureAddressIsKept() {
        assertEquals("https://cdn.example/dept.png", UrlUtil.getUrl("https://cdn.example/dept.png"));
    }

    @Test
    public void noDataImageTakesADrawableReference() {
        // The attribute is passed as a resource reference string. The shadow below tells which
        // resource id the drawable was created from, so this proves the reference was resolved to
        // R.mipmap.icon.
        NoDataView view = new NoDataView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.ndv_image, "@mipmap/icon").build());
        ImageView img = view.findViewById(R.id.no_data_view_img);
        assertEquals(R.mipmap.icon, shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void blanksGetAnAnswerListWhenTheyHaveNone() {
        // One completion entry whose content holds two blanks, ${sbp} and ${dbp}.
        CenterSelfEvaluationContentQuestion question = new Gson().fromJson(
                "{\"questionContent\":\"最近一次测量的血压\",\"completion\":[{\"content\":\"收缩压${sbp}mmHg；\\n舒张压${dbp}mmHg\"}]}",
                CenterSelfEvaluationContentQuestion.class);
        CommitAnswer answer = new CommitAnswer();
        // The fresh CommitAnswer has no list set here; init is expected to add one empty string
        // per blank, two in this case.
        new CompletionView(context).init(2, question, answer);
        assertEquals(Arrays.asList("", ""), answer.content);
    }

    @Test
    public void aMatrixAnswerMatchingNoChoiceFallsBackToTheFirst() {
        CenterSelfEvaluationContentQuestion question = new Gson().fromJson("{\"questionContent\":\"过去一周的情况\",\"singleChoiceMatrix\":["
                + "{\"optionContent\":{\"content\":\"按时服药\",\"choice\":[\"每天\",\"偶尔\",\"从不\"]}},"
                + "{\"optionContent\":{\"content\":\"测量血压\",\"choice\":[\"每天\",\"偶尔\",\"从不\"]}}]}", CenterSelfEvaluationContentQuestion.class);
        CommitAnswer answer = new CommitAnswer();
        // The first row's answer is one of its choices and is kept. The second matches none of the
        // three choices and is expected to become the row's first choice, 每天.
        answer.content = new ArrayList<>(Arrays.asList("偶尔", "不记得"));
        new MatrixView(context).init(3, question, answer);
        assertEquals(Arrays.asList("偶尔", "每天"), answer.content);
    }

    @Test
    public void aLabelAlmostAsWideAsItsRowStaysInside() {
        YHJLabelTextView label = new YHJLabelTextView(context);
        label.setText("慢性阻塞性肺疾病");
        int padding = 2;
        label.setBackPaddingSize(padding);
        // A first measure with a very wide limit gives the label's natural width. The row is then
        // made padding pixels narrower, so the label must shrink or wrap to fit within it.
        label.measure(View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        int row = label.getMeasuredWidth() - padding;
        label.measure(View.MeasureSpec.makeMeasureSpec(row, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        assertTrue(label.getMeasuredWidth() + " in " + row, label.getMeasuredWidth() <= row);
    }
}
