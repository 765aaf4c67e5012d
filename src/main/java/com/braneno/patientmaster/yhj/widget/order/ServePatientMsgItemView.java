/*
 * Inflates a row layout into this LinearLayout and exposes its top and bottom texts, the
 * right-hand TextView and the corner mark through getters, so callers fill the row themselves. The
 * constructor also sets the typefaces on two of these views.
 */
package com.braneno.patientmaster.yhj.widget.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.CornerMarkView;

public class ServePatientMsgItemView extends LinearLayout{

    private TextView topText;
    private TextView bottomText;
    private TextView rightImg;
    private CornerMarkView markView;

    public TextView getTopText() {
        return topText;
    }

    public TextView getBottomText() {
        return bottomText;
    }

    public TextView getRightImg() {
        return rightImg;
    }

    public CornerMarkView getMarkView() {
        return markView;
    }

    public ServePatientMsgItemView(Context context) {
        this(context, null);
    }

    public ServePatientMsgItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.serve_patient_msg_item_view, this);

        topText = findViewById(R.id.serve_patient_msg_item_view_top_text);
        bottomText = findViewById(R.id.serve_patient_msg_item_view_bottom_text);
        rightImg = findViewById(R.id.serve_patient_msg_item_view_right_img);
        markView = findViewById(R.id.serve_patient_msg_item_view_mark);
        // rightImg is a TextView, so what it shows is text drawn in the typeface AppContext
        // returns for LOCAL; markView gets the PROJECT typeface. Both are set once here, after the
        // lookups that they depend on.
        rightImg.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
        markView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
    }
}
