/*
 * Labelled section view that inflates illness_manage_label_view into itself and keeps its title,
 * label container and divider in private fields. Callers reach them only through the getters,
 * which let them change the views but give no way to swap them for others.
 */
package com.braneno.patientmaster.yhj.widget.illnesstag;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HomePageItemNameView;
import com.braneno.patientmaster.yhj.widget.YHJLabelLayout;

public class IllnessManageLabelView extends LinearLayout {

    private HomePageItemNameView titleView;

    private YHJLabelLayout contentView;

    private View divider;

    public IllnessManageLabelView(Context context) {
        this(context, null);
    }

    public IllnessManageLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Children are inflated into this LinearLayout itself. The lookups assume the layout
        // declares these exact widget types under these ids.
        LayoutInflater.from(context).inflate(R.layout.illness_manage_label_view, this);
        titleView = findViewById(R.id.illness_manage_label_view_title);
        contentView = findViewById(R.id.illness_manage_label_view_content);
        divider = findViewById(R.id.illness_manage_label_view_divider);
    }

    /**
     * Each getter returns the instance found at construction, or null if the layout lacks the
     * matching id.
     */
    public HomePageItemNameView getTitleView() {
        return titleView;
    }

    public YHJLabelLayout getContentView() {
        return contentView;
    }

    public View getDivider() {
        return divider;
    }

}
