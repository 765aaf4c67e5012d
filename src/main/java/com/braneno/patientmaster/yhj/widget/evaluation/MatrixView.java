/*
 * Shows a matrix scale question: a header listing the lettered choices, then one MatrixChoiceView
 * per row. Every row offers the same choices, taken from the first row's data. The answer list
 * holds one entry per row, each the text of the chosen option. getChoicePosition aligns that list
 * with the rows before they are drawn, so each row starts with a selection, and a tap on a row
 * updates that row's highlight and replaces its answer entry.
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

public class MatrixView extends LinearLayout implements SubjectView {

    private TextView questionTitle;
    private LinearLayout questionOptions;
    private Context context;

    public MatrixView(Context context) {
        this(context, null);
    }

    public MatrixView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The one-argument constructor also passes through here, so both get the inflated layout
        // and the context field.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_single_choice, this);
        questionTitle = findViewById(R.id.question_title);
        questionOptions = findViewById(R.id.question_options);
    }

    public MatrixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void init(int position, CenterSelfEvaluationContentResult.CenterSelfEvaluationContentQuestion question, CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer) {
        String partOne = position + 1 + "、" + question.questionContent;
        String partTwo = "（矩阵量表）";
        String all = partOne + partTwo;
        SpannableStringBuilder style = new SpannableStringBuilder(all);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, partOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), partOne.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        questionTitle.setText(style);

        final ArrayList<CenterSelfEvaluationContentResult.OptionContentData> singleChoiceMatrix = question.singleChoiceMatrix;
        // Only the first row's choice list is read; its size sets how many choices every row
        // shows.
        final ArrayList<String> choiceStrs = singleChoiceMatrix.get(0).optionContent.choice;

        for (int i = 0; i < choiceStrs.size(); i++) {
            OptionView optionView = new OptionView(context);
            // Header entries read like "A.text" and "B.text", with their divider hidden.
            optionView.getContent().setText(turnNumberToCapital(i) + "." + choiceStrs.get(i));
            optionView.getContent().setBackgroundColor(context.getResources().getColor(R.color.window_background));
            optionView.getOptionDivider().setVisibility(View.GONE);
            questionOptions.addView(optionView);
        }

        ArrayList<Integer> choicePosition = getChoicePosition(singleChoiceMatrix.size(),commitAnswer,choiceStrs);

        for (int i = 0; i < singleChoiceMatrix.size(); i++) {

            String questionContent = singleChoiceMatrix.get(i).optionContent.content;

            final MatrixChoiceView matrixChoiceView = new MatrixChoiceView(context);
            // Row titles combine question and row number; e.g. question position 2, row 0 gives
            // "3.1、" before the row text.
            matrixChoiceView.init((position+1)+"."+(i+1)+"、"+questionContent, choiceStrs.size(), choicePosition.get(i));
            questionOptions.addView(matrixChoiceView);

            final int finalI = i;
            matrixChoiceView.setChoiceChangeListener(new MatrixChoiceView.ChoiceChangeListener() {
                @Override
                public void onClickChange(int count, int position) {
                    matrixChoiceView.initSelect(count, position);
                    // Replacing at finalI keeps entry i tied to row i. After getChoicePosition the
                    // list has one entry per row, so the index is in range.
                    commitAnswer.content.remove(finalI);
                    commitAnswer.content.add(finalI,choiceStrs.get(position));
                }
            });
        }

    }

    private ArrayList<Integer> getChoicePosition(int size,CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer,ArrayList<String> choiceStrs) {

        ArrayList<Integer> choicePositions = new ArrayList<Integer>();

        int commitSize = commitAnswer.content.size();

        // When the saved list already has one entry per row, each entry is mapped back to the
        // index of the choice text it equals.
        if(size==commitSize){
            for (int i = 0; i < size; i++) {
                String contentI = commitAnswer.content.get(i);
                for (int j = 0; j < choiceStrs.size(); j++) {   //choiceStrs 选项内容
                    if (contentI.equals(choiceStrs.get(j))){
                        choicePositions.add(j);
                    }
                }
                // An answer that matches no choice falls back to the first one, as missing answers do.
                if (choicePositions.size() == i) {
                    choicePositions.add(0);
                    commitAnswer.content.set(i, choiceStrs.get(0));
                }
            }
        }else {
            // Any size mismatch, including an empty list on first show, discards saved answers and
            // defaults every row to the first choice: three rows give positions [0, 0, 0] and
            // three copies of the first choice text.
            commitAnswer.content.clear();
            for (int i = 0; i < size; i++){
                choicePositions.add(0);
                commitAnswer.content.add(choiceStrs.get(0));
            }
        }




        return choicePositions;
    }

    private String turnNumberToCapital(int number) {
        // 65 is 'A' in ASCII, so index 1 is labelled "B".
        char charNum = (char) (number + 65);
        return String.valueOf(charNum);
    }

}
