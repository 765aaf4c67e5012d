/*
 * Builds a list row from right_img_list_item_view, holding an image, a title, a subtitle and a
 * mark view, and hands these children to callers through getters. An XML attribute decides only
 * whether the mark starts visible.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

/**
 * 右图以及标题、副标题文本的复合view
 */
public class RightImgListItemView extends LinearLayout {

    private ImageView rightImg;
    private TextView mark;
    private TextView title;
    private TextView subTitle;

    public RightImgListItemView(Context context) {
        this(context, null);
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public TextView getMark() {
        return mark;
    }

    public RightImgListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.right_img_list_item_view, this);

        rightImg = findViewById(R.id.right_img_list_item_view_img);
        title = findViewById(R.id.right_img_list_item_view_title);
        subTitle = findViewById(R.id.right_img_list_item_view_sub_title);
        mark = findViewById(R.id.right_img_list_item_view_read_mark);


        // A view built in code with no attributes keeps the mark's visibility as the layout
        // defines it.
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RightImgListItemView);
            // rilv_showMark is the only attribute of the RightImgListItemView styleable.
            boolean show = array.getBoolean(R.styleable.RightImgListItemView_rilv_showMark, false);

            // A missing rilv_showMark attribute reads as false and hides the mark; INVISIBLE keeps
            // its space, so the other children keep their positions.
            mark.setVisibility(show? View.VISIBLE : View.INVISIBLE);
            // The TypedArray is returned to the system once the single value is read.
            array.recycle();
        }

    }
}
