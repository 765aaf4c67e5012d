/*
 * Inflates a compact order row (image, title, subtitle, status, detail text and right arrow) into
 * this LinearLayout and hands each child out through a getter. The view sets no content itself, so
 * callers fill the children and show or hide them.
 */
package com.braneno.patientmaster.yhj.widget.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class SimpleOrderView extends LinearLayout {

    private ImageView imgView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView statusView;
    private TextView detailText;
    private ImageView rightArrow;

    public SimpleOrderView(Context context) {
        this(context, null);
    }

    public SimpleOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The lookups below find these views only after this inflate has attached the layout's
        // children here; a layout without one of these ids leaves the matching getter returning
        // null.
        LayoutInflater.from(context).inflate(R.layout.simple_order_view, this);
        imgView = findViewById(R.id.simple_order_view_img);
        titleView = findViewById(R.id.simple_order_view_title);
        subTitleView = findViewById(R.id.simple_order_view_sub_title);
        statusView = findViewById(R.id.simple_order_view_status);
        detailText = findViewById(R.id.simple_order_view_detail);
        rightArrow = findViewById(R.id.simple_order_view_right_img);
    }

    public ImageView getImgView() {
        return imgView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    public TextView getStatusView() {
        return statusView;
    }

    public TextView getDetailText() {
        return detailText;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }
}
