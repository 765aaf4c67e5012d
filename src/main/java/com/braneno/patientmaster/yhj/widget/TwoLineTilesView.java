/*
 * Stacks two rows from two_line_titles_view and exposes each as a OneLineTilesView, so callers
 * reach single tiles through getView1 or getView2 and then that row's tile getters.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.braneno.patientmaster.R;

/**
 * 包含两行单元view
 */
public class TwoLineTilesView extends LinearLayout {

    private OneLineTilesView view1;
    private OneLineTilesView view2;

    public TwoLineTilesView(Context context) {
        this(context, null);
    }

    public TwoLineTilesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.two_line_titles_view, this);

        // The casts throw ClassCastException if the layout's elements are not OneLineTilesView; if
        // they are, each row has already inflated its four tiles.
        view1 = findViewById(R.id.two_line_titles_view_1);
        view2 = findViewById(R.id.two_line_titles_view_2);
    }

    public OneLineTilesView getView1() {
        return view1;
    }

    public OneLineTilesView getView2() {
        return view2;
    }
}
