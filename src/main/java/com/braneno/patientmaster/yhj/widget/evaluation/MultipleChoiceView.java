/*
 * Shows a multiple-choice question whose shared answer list holds the texts of the selected
 * options. getChoicesPosition turns that list into option indices and forces at least one
 * selection, and initSelect rebuilds the option views from those indices. A tap toggles the tapped
 * text in the answer list and hands the new indices to the OnClickChange handler. The view is
 * redrawn only if that handler calls initSelect again, so the handler must be set before any
 * option is tapped.
 */
package com.braneno.patientmaster.yhj.widget.evaluation;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.utils.ToastUtils;
import com.braneno.request.mode.center.CenterSelfEvaluationContentResult;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;

import java.util.ArrayList;

public class MultipleChoiceView extends LinearLayout implements SubjectView{

    private TextView questionTitle;
    private LinearLayout questionOptions;
    private Context context;
    /**
     * Kept from init because the click listeners read and edit it, so init must run before any
     * tap.
     */
    private CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer;
    private OnClickChange clickChange;
    private ArrayList<Integer> choices;

    public MultipleChoiceView(Context context) {
        this(context, null);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_single_choice, this);
        questionTitle = findViewById(R.id.question_title);
        questionOptions = findViewById(R.id.question_options);
    }

    @Override
    public void init(int position, CenterSelfEvaluationContentResult.CenterSelfEvaluationContentQuestion question, CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer) {

        this.commitAnswer = commitAnswer;
        String partOne = position+1 + "、" + question.questionContent;
        String partTwo = "（多选）";
        String all = partOne + partTwo;
        SpannableStringBuilder style = new SpannableStringBuilder(all);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, partOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), partOne.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        questionTitle.setText(style);

        final ArrayList<CenterSelfEvaluationContentResult.OptionsChoice> multiChoice = question.multiChoice;

        // An answer list with no known option is reset here to just the first option, so the
        // question never shows with nothing selected.
        ArrayList<Integer> choices = getChoicesPosition(multiChoice,commitAnswer);

        initSelect(multiChoice,choices);
    }

    public void initSelect(final ArrayList<CenterSelfEvaluationContentResult.OptionsChoice> multiChoice, ArrayList<Integer> choices) {

        this.choices = choices;

        // Removing the old views first lets initSelect be called again after each tap without
        // duplicating options.
        questionOptions.removeAllViews();
        for (int i = 0; i < multiChoice.size(); i++) {
            final CenterSelfEvaluationContentResult.OptionsChoice choiceI = multiChoice.get(i);
            OptionView optionView = new OptionView(context);
            // contains compares with equals, so the boxed index matches the Integer values in
            // choices.
            if (choices.contains(i)) {
                optionView.init(true, choiceI.choice);
            } else {
                optionView.init(false, choiceI.choice);
            }

            questionOptions.addView(optionView);
            optionView.getContent().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the last selected option cannot be deselected
                    if(commitAnswer.content.contains(choiceI.choice) && commitAnswer.content.size()<2){
                        ToastUtils.showToast(context,"请至少选中一个选项");
                        return;
                    }

                    // Because choice is a String, remove matches by equals and drops the first
                    // equal entry rather than an index.
                    if(commitAnswer.content.contains(choiceI.choice)){
                        commitAnswer.content.remove(choiceI.choice);
                    }else {
                        commitAnswer.content.add(choiceI.choice);
                    }
                    // Indices are recomputed from the edited list in option order; e.g. answers
                    // [C, A] over options A, B, C give [0, 2].
                    ArrayList<Integer> choicePositions = getChoicesPosition(multiChoice, commitAnswer);
                    clickChange.change(multiChoice, choicePositions);
                }
            });

        }
    }

    private ArrayList<Integer> getChoicesPosition(ArrayList<CenterSelfEvaluationContentResult.OptionsChoice> multiChoice,CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer) {
        ArrayList<Integer> choicePositions = new ArrayList<Integer>();
        ArrayList<String> content = commitAnswer.content;
        // Scans the options rather than the answers, so the result is in option order and answer
        // texts matching no option are ignored.
        for (int i = 0; i < multiChoice.size(); i++) {
            String choiceI = multiChoice.get(i).choice;
            if(content.contains(choiceI)){
                choicePositions.add(i);
            }
        }

        // This fallback needs at least one option. It replaces the whole answer list with the
        // first option's text, so stale entries are dropped.
        if(choicePositions.size()<1){
            choicePositions.add(0);
            commitAnswer.content.clear();
            commitAnswer.content.add(multiChoice.get(0).choice);
        }
        return choicePositions;
    }

    public void setOnClickChange(OnClickChange onClickChange){
        this.clickChange = onClickChange;
    }

    public interface OnClickChange{
        /**
         * choices lists the selected option indices in option order, as built by
         * getChoicesPosition.
         */
        void change(ArrayList<CenterSelfEvaluationContentResult.OptionsChoice> multiChoice, ArrayList<Integer> choices);
    }
}
