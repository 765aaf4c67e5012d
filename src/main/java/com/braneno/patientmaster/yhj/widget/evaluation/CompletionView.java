/*
 * Builds a fill-in question: a numbered title with a grey type suffix, then one CompletionItemView
 * per blank. The blanks come from splitting the first completion entry on a full-width semicolon
 * followed by a newline. On first use the shared answer list is sized to one entry per blank, and
 * each item writes its text into its own index. isComplete asks every item, so it reflects the
 * views built by the latest init.
 */
package com.braneno.patientmaster.yhj.widget.evaluation;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.request.mode.center.CenterSelfEvaluationContentResult;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;

import java.util.ArrayList;

public class CompletionView extends LinearLayout implements SubjectView {

    private TextView questionTitle;
    private LinearLayout questionOptions;
    private Context context;

    public CompletionView(Context context) {
        this(context, null);
    }

    public CompletionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_single_choice, this);
        questionTitle = findViewById(R.id.question_title);
        questionOptions = findViewById(R.id.question_options);
    }

    private ArrayList<CompletionItemView> child = new ArrayList<CompletionItemView>();

    @Override
    public void init(int position, CenterSelfEvaluationContentResult.CenterSelfEvaluationContentQuestion question, CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer) {

        // Numeric addition runs before string concatenation, so position 0 gives "1、" followed by
        // the question text.
        String partOne = position + 1 + "、" + question.questionContent;
        String partTwo = "（填空）";
        String all = partOne + partTwo;
        SpannableStringBuilder style = new SpannableStringBuilder(all);
        // The question part is drawn dark grey and the suffix lighter grey; partOne.length() is
        // the boundary between the two spans.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, partOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), partOne.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        questionTitle.setText(style);

        ArrayList<CenterSelfEvaluationContentResult.ContentData> completion = question.completion;

        // With an empty completion list nothing is built, and the items from any earlier call stay
        // in child.
        if(completion.size()>0){
            CenterSelfEvaluationContentResult.ContentData contentData = completion.get(0);
            String[] contents = contentData.content.split("；\n");

            // Existing answers are kept so saved text reappears. Only a null or empty list is
            // filled with one empty string per blank, e.g. three blanks give ["", "", ""].
            if(commitAnswer.content == null || commitAnswer.content.size() == 0){
                if (commitAnswer.content == null) {
                    commitAnswer.content = new ArrayList<>();
                }
                for (int i = 0; i < contents.length; i++) {
                    commitAnswer.content.add("");
                }
            }
            int i = 0;
            // Clearing keeps a repeated init from showing or checking items built by an earlier call.
            child.clear();
            questionOptions.removeAllViews();
            for (final String contentI:contents){
                final CompletionItemView itemView = new CompletionItemView(context);

                itemView.init(contentI,i,commitAnswer);
                questionOptions.addView(itemView);

                child.add(itemView);
                i++;
            }

        }

    }

    public boolean isComplete(){
        boolean complete = true;
        // Stops at the first empty blank; with no items the loop never runs and the result is
        // true.
        for (int i = 0; i < child.size(); i++) {
            if (!child.get(i).isComplete()){
                complete = false;
                break;
            }
        }
        return complete;
    }
}
