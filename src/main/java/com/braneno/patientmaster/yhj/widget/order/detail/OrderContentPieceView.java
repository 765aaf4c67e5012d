/*
 * Inflates one numbered entry (number, title, status, right image and a divider) and exposes each
 * child through a getter for callers to fill. The one- and two-argument constructors chain to the
 * three-argument one, which passes defStyleAttr to LinearLayout and does the inflate, so every
 * path builds the same views.
 */
package com.braneno.patientmaster.yhj.widget.order.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class OrderContentPieceView extends LinearLayout {

    private TextView numView;
    private TextView title;
    private TextView status;
    private ImageView rightImg;
    private View divider;

    public OrderContentPieceView(Context context) {
        this(context, null);
    }

    public OrderContentPieceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderContentPieceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children here, which the lookups
        // after it need.
        LayoutInflater.from(context).inflate(R.layout.order_content_piece_view, this);
        numView = findViewById(R.id.order_content_piece_view_num);
        title = findViewById(R.id.order_content_piece_view_title);
        status = findViewById(R.id.order_content_piece_view_status);
        rightImg = findViewById(R.id.order_content_piece_view_right_img);
        divider = findViewById(R.id.order_content_piece_view_divider);
    }

    public View getDivider() {
        return divider;
    }

    public TextView getNumView() {
        return numView;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getStatus() {
        return status;
    }

    public ImageView getRightImg() {
        return rightImg;
    }
}
