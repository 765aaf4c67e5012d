/*
 * Shows one blank of a fill-in question: a label taken from the question line with its ${...}
 * placeholder cut out, and an edit box. init fills the box from the shared answer list at the
 * given index, then writes every later edit back to that same index, so the list must already hold
 * an entry there. isComplete reports whether the box is non-empty.
 */
package com.braneno.patientmaster.yhj.widget.evaluation;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;

public class CompletionItemView extends LinearLayout{

    private TextView questionText;
    private EditText editText;
    private String mContent;
    private EditTextChangeListener listener;


    public CompletionItemView(Context context) {
        this(context,null);
    }

    public CompletionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_completion, this);
        questionText = findViewById(R.id.question_text);
        editText = findViewById(R.id.edit_message);

    }

    public void init(String content,final int position, final CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer){
        mContent = content;
        // strip the ${...} placeholder from the question text
        String regex = "\\$\\{.+\\}";
        // The greedy pattern spans from the first ${ to the last } on a line, so one line gives at
        // most two pieces. For example, "Height: ${h}cm" gives "Height: " and "cm", shown as
        // "Height:cm" after trimming.
        String[] titleData = content.split(regex);
        if(titleData.length>1){
            questionText.setText(titleData[0].trim() + titleData[1].trim());
        }else {
            questionText.setText(titleData[0]);
        }
        // The text is set before the watcher is attached, so loading a saved answer does not write
        // it back.
        editText.setText(commitAnswer.content.get(position));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing and then inserting at the same index replaces the entry in place; this
                // runs on every keystroke, so the entry tracks the current text.
                commitAnswer.content.remove(position);
                commitAnswer.content.add(position,s.toString());
            }
        });
    }

    public void setEditTextChangeListener(EditTextChangeListener listener){
        this.listener=listener;
    }

    private String getContent(){
        if (!TextUtils.isEmpty(editText.getText().toString())) {

        }
        return null;
    }

    public boolean isComplete(){
        if (!TextUtils.isEmpty(editText.getText().toString())){
            return true;
        }
        return false;
    }

    public interface EditTextChangeListener{
        void textChange(String content,boolean complete);
    }
}
