/*
 * Builds a divided list row from simple_list_item_view and exposes its two text-based icon slots,
 * its label and its divider so callers can fill or hide them. Only the right slot gets a font from
 * AppContext at construction time.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;

/**
 * 带有图文信息以及分割线的条目形式view
 */
public class SimpleListItemView extends LinearLayout{

    /**
     * Both image slots are TextViews, so their content is text drawn in the view's typeface.
     */
    private TextView leftImg;
    private TextView rightImg;
    private TextView leftText;
    private View divider;

    public SimpleListItemView(Context context) {
        this(context, null);
    }

    public SimpleListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simple_list_item_view, this);

        leftImg = findViewById(R.id.simple_list_item_view_left_img);
        rightImg = findViewById(R.id.simple_list_item_view_right_img);
        leftText = findViewById(R.id.simple_list_item_view_left_text);
        divider = findViewById(R.id.simple_list_item_view_divider);

        // Only rightImg receives the LOCAL typeface; leftImg and leftText keep the fonts the
        // layout sets.
        rightImg.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
    }

    public TextView getLeftImg() {
        return leftImg;
    }

    public TextView getRightImg() {
        return rightImg;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public View getDivider() {
        return divider;
    }
}
