/*
 * Shows a single-choice question whose shared answer list holds one entry, the text of the chosen
 * option. getChoicePosition finds the saved choice, and initSelect draws all options, marks that
 * one and overwrites the answer list with its text, so a question with no saved answer defaults to
 * the first option. Taps go to the OnClickChange handler, which must be set before any tap; the
 * highlight moves only if that handler calls initSelect again.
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
import com.braneno.request.mode.center.CenterSelfEvaluationContentResult;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;

import java.util.ArrayList;

public class SingleChoiceView extends LinearLayout implements SubjectView {

    private TextView questionTitle;
    private LinearLayout questionOptions;
    private Context context;
    private OnClickChange onClickChange;
    /**
     * The index shown as selected; it is set by initSelect and updated by a tap.
     */
    private int currentChoice;
    private CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer;

    public SingleChoiceView(Context context) {
        this(context, null);
    }

    public SingleChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChoiceView(Context context, AttributeSet attrs, int defStyle) {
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
        String partTwo = "（单选）";
        String all = partOne + partTwo;
        SpannableStringBuilder style = new SpannableStringBuilder(all);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, partOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), partOne.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        questionTitle.setText(style);

        final ArrayList<CenterSelfEvaluationContentResult.OptionsChoice> choices = question.singleChoice;
        int choicePosition = getChoicePosition(choices,commitAnswer);
        initSelect(choices, choicePosition);
    }

    private int getChoicePosition(ArrayList<CenterSelfEvaluationContentResult.OptionsChoice> choices,CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer) {
        // Defaults to 0 when nothing is saved or the saved text matches no option. With options
        // "yes" and "no", saved ["no"] gives 1 and saved ["maybe"] gives 0.
        int position = 0;
        if(commitAnswer.content.size()>0){
            for (int i = 0; i < choices.size(); i++) {
                CenterSelfEvaluationContentResult.OptionsChoice choiceI = choices.get(i);
                // Only the first saved entry is compared.
                if (choiceI.choice.equals(commitAnswer.content.get(0))) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    public void setOnClickChange(OnClickChange onClickChange){
        this.onClickChange = onClickChange;
    }

    public void initSelect(final ArrayList<CenterSelfEvaluationContentResult.OptionsChoice> choices, int choicePosition) {
        currentChoice = choicePosition;
        questionOptions.removeAllViews();
        for (int i = 0; i < choices.size(); i++) {
            final CenterSelfEvaluationContentResult.OptionsChoice choiceI = choices.get(i);
            OptionView optionView = new OptionView(context);
            if (i == choicePosition) {
                optionView.init(true, choiceI.choice);
            } else {
                optionView.init(false, choiceI.choice);
            }
            questionOptions.addView(optionView);
            final int finalI = i;

            // The selected option gets no click listener, so tapping it again does nothing.
            if(i!=currentChoice){
                optionView.getContent().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the handler calls initSelect, the answer is rewritten there first;
                        // the clear and add below then set the same text again, leaving one entry
                        // either way.
                        onClickChange.change(choices,finalI);
                        currentChoice = finalI;

                        commitAnswer.content.clear();
                        commitAnswer.content.add(choiceI.choice);

                    }
                });
            }
        }

        // Runs on every draw, so the answer list ends up as the single text of the drawn
        // selection. choices must be non-empty and choicePosition in range for get to succeed.
        commitAnswer.content.clear();
        commitAnswer.content.add(choices.get(choicePosition).choice);
    }

    public interface OnClickChange{
        void change(ArrayList<CenterSelfEvaluationContentResult.OptionsChoice> choices,int choicePosition);
    }
}
