/*
 * Inflates a nurse card holding a photo, name, content text and a PentagramEvaluationView, and
 * exposes each through a getter; OrderDetailView holds one in its nurseView field. The class sets
 * no data, so callers fill all four children.
 */
package com.braneno.patientmaster.yhj.widget.order.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.PentagramEvaluationView;

public class ServeNurseView extends LinearLayout {

    private ImageView imgView;
    private TextView nameView;
    private TextView contentView;
    private PentagramEvaluationView evaluationView;

    public ServeNurseView(Context context) {
        this(context, null);
    }

    public ServeNurseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.serve_nurse_view, this);
        imgView = findViewById(R.id.serve_nurse_view_img);
        nameView = findViewById(R.id.serve_nurse_view_name);
        contentView = findViewById(R.id.serve_nurse_view_content);
        // The view at this id in the layout must be a PentagramEvaluationView, since the
        // assignment casts to that type.
        evaluationView = findViewById(R.id.serve_nurse_view_evaluate);
    }

    public ImageView getImgView() {
        return imgView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public PentagramEvaluationView getEvaluationView() {
        return evaluationView;
    }
}
