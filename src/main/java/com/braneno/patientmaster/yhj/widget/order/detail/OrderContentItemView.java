/*
 * Inflates an expandable order content section: a top bar with label image, title, description,
 * percent text and right image, a center divider, and a LinearLayout that callers fill with child
 * rows. All parts come out through getters, and the public open flag is never read here, so
 * expanding the content and flipping open are left to callers. Constructors chain from one to
 * three arguments, and only the three-argument one inflates.
 */
package com.braneno.patientmaster.yhj.widget.order.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class OrderContentItemView extends LinearLayout {

    private RelativeLayout top;
    private ImageView imgLabel;
    private TextView title;
    private TextView describe;
    private TextView percent;
    private ImageView rightImg;
    private View centerDivider;
    private LinearLayout content;
    /**
     * Expanded state kept for callers; it starts false and nothing in this class changes it
     * afterwards.
     */
    public boolean open;

    public OrderContentItemView(Context context) {
        this(context, null);
    }

    public OrderContentItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Runs after the three-argument constructor has inflated; false is also the field's
        // default, so the one-argument path ends in the same state.
        open = false;
    }

    public OrderContentItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.order_content_item_view, this);
        top = findViewById(R.id.order_content_item_view_top);
        imgLabel = findViewById(R.id.order_content_item_view_img);
        title = findViewById(R.id.order_content_item_view_title);
        describe = findViewById(R.id.order_content_item_view_describe);
        percent = findViewById(R.id.order_content_item_view_percent);
        rightImg = findViewById(R.id.order_content_item_view_right_img);
        centerDivider = findViewById(R.id.order_content_item_view_center_divider);
        content = findViewById(R.id.order_content_item_view_content);
    }

    public View getCenterDivider() {
        return centerDivider;
    }

    public RelativeLayout getTopView() {
        return top;
    }

    public ImageView getImgLabel() {
        return imgLabel;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescribe() {
        return describe;
    }

    public TextView getPercent() {
        return percent;
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    /**
     * Container for the section's child rows; this class adds none, so it holds whatever callers
     * put there.
     */
    public LinearLayout getContent() {
        return content;
    }
}
