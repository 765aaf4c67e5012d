/*
 * Draws one row of a matrix question as up to ten lettered choices in two rows of five, with the
 * second row in its own container. init shows the first count choices and hides the rest. Each
 * click only reports the clicked index to the ChoiceChangeListener, and the highlight changes only
 * when the owner calls initSelect, so the listener must be set before any choice is clicked.
 */
package com.braneno.patientmaster.yhj.widget.evaluation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

import java.util.ArrayList;

public class MatrixChoiceView extends LinearLayout{

    private TextView titleTv;
    private LinearLayout secondZone;
    private TextView choice00;
    private TextView choice01;
    private TextView choice02;
    private TextView choice03;
    private TextView choice04;
    private TextView choice10;
    private TextView choice11;
    private TextView choice12;
    private TextView choice13;
    private TextView choice14;
    /**
     * The order matches the on-screen grid, so list index i is the i-th choice: 0-4 are the first
     * row and 5-9 the second.
     */
    private ArrayList<TextView> choices = new ArrayList<TextView>();
    private ChoiceChangeListener choiceChangeListener;


    public MatrixChoiceView(Context context) {
        this(context, null);
    }

    public MatrixChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MatrixChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_matrix_choice, this);

        titleTv = findViewById(R.id.matrix_title);
        secondZone = findViewById(R.id.second_zone);
        choice00 = findViewById(R.id.choice_00);
        choice01 = findViewById(R.id.choice_01);
        choice02 = findViewById(R.id.choice_02);
        choice03 = findViewById(R.id.choice_03);
        choice04 = findViewById(R.id.choice_04);
        choice10 = findViewById(R.id.choice_10);
        choice11 = findViewById(R.id.choice_11);
        choice12 = findViewById(R.id.choice_12);
        choice13 = findViewById(R.id.choice_13);
        choice14 = findViewById(R.id.choice_14);
        choices.add(choice00);
        choices.add(choice01);
        choices.add(choice02);
        choices.add(choice03);
        choices.add(choice04);
        choices.add(choice10);
        choices.add(choice11);
        choices.add(choice12);
        choices.add(choice13);
        choices.add(choice14);
    }

    public void setChoiceChangeListener(ChoiceChangeListener choiceChangeListener){
        this.choiceChangeListener = choiceChangeListener;
    }

    public void init(String title,final int count,int selectPosition){

        titleTv.setText(title);

        for (int i = 0; i < choices.size(); i++) {
            // Above five choices the second row is in use, so unused slots stay INVISIBLE and keep
            // their space; with five or fewer the second row is removed entirely. For count 7,
            // indices 7-9 are invisible; for count 3, indices 3-9 are gone along with the second
            // zone.
            if (i>=count){
                if (count>5){
                    choices.get(i).setVisibility(INVISIBLE);
                }else {
                    choices.get(i).setVisibility(GONE);
                    secondZone.setVisibility(GONE);
                }
            }else {
                choices.get(i).setVisibility(VISIBLE);
                choices.get(i).setText(turnNumberToCapital(i));
                initSelect(count, selectPosition);
                final int finalI = i;
                choices.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // count and finalI are captured per choice, so the listener learns which
                        // letter was tapped and how many are shown.
                        choiceChangeListener.onClickChange(count, finalI);
                    }
                });
            }
        }
    }

    public void initSelect(int count,int choicePosition){
        // Only the first count choices are touched; a choicePosition outside 0..count-1 leaves
        // none selected.
        for (int i = 0; i < count; i++) {
            if (i == choicePosition){
                choices.get(i).setSelected(true);
            }else {
                choices.get(i).setSelected(false);
            }
        }
    }

    public interface ChoiceChangeListener{
        void onClickChange(int count,int position);
    }

    private String turnNumberToCapital(int number) {
        // 65 is 'A' in ASCII, so 0 gives "A" and 4 gives "E".
        char charNum = (char) (number + 65);
        return String.valueOf(charNum);
    }
}
