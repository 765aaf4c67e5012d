/*
 * Inflates an order rating form into this LinearLayout and exposes its rating widget, text box,
 * and confirm and cancel buttons as public fields for callers to read and wire up.
 */
package com.braneno.patientmaster.yhj.widget.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.PentagramEvaluationView;

public class OrderEvaluateView extends LinearLayout {
    public PentagramEvaluationView evaluationView;
    public EditText editText;
    public TextView confirmBtn;
    public TextView cancelBtn;

    public OrderEvaluateView(Context context) {
        this(context, null);
    }

    public OrderEvaluateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.order_evaluate_view, this);
        evaluationView = findViewById(R.id.order_evaluate_view_evaluate);
        editText = findViewById(R.id.order_evaluate_view_edit);
        confirmBtn = findViewById(R.id.order_evaluate_view_confirm);
        cancelBtn = findViewById(R.id.order_evaluate_view_cancel);

        // Turning touch on lets the user change the rating; the rating id must be in the layout,
        // or findViewById returns null and this call throws.
        evaluationView.setCanTouch(true);


    }
}
