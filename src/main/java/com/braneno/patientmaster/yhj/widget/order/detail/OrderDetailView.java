/*
 * Inflates the full order detail screen and binds every child to a public field, so callers read
 * and write views directly instead of through getters. The fields fall into a header (image,
 * titles, status), order facts (number, name, phone, time, address, consumption), a center button
 * area with a submit label, a served-content block whose items container callers fill, a nurse
 * block holding a ServeNurseView, a refund block and a closed-order block. The class has no logic
 * of its own; which blocks show and what they say is up to the caller.
 * PullToRefreshOrderDetailView builds it and reads scrollView to decide when a pull may start.
 */
package com.braneno.patientmaster.yhj.widget.order.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HomePageItemNameView;
import com.braneno.patientmaster.yhj.widget.illnesstag.YHJLabelTextView;

public class OrderDetailView extends LinearLayout {

    /**
     * Read by PullToRefreshOrderDetailView: a scroll offset of 0 on this view is what lets a
     * pull-to-refresh begin, so it must be the view that actually scrolls.
     */
    public ScrollView scrollView;
    public TextView bottomBtn;
    public ImageView imgView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView statusView;
    public TextView subStatusView;
    public TextView detailMsgView;
    public TextView numberView;
    public TextView nameView;
    public TextView phoneView;
    public TextView timeView;
    public TextView addressView;
    public TextView consumeView;
    public RelativeLayout centerBtnContentView;
    public YHJLabelTextView submitView;
    public LinearLayout serveContentView;
    public HomePageItemNameView serveContentTitleView;
    /**
     * Callers add the per-item rows to this container; this class adds none.
     */
    public LinearLayout serveContentItemsView;
    public LinearLayout nurseContentView;
    /**
     * Typed as ServeNurseView, so the view at this id in the layout must be that class or the
     * assignment's cast fails.
     */
    public ServeNurseView nurseView;
    public LinearLayout refundContentView;
    public TextView refundReasonView;
    public TextView refundAmountView;
    public TextView refundInstructionView;
    public LinearLayout shutdownContentView;
    public TextView shutdownTextView;

    public OrderDetailView(Context context) {
        this(context, null);
    }

    public OrderDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every lookup below depends on this inflate. A layout whose ids or view types do not
        // match makes the lookups fail while the view is being built.
        LayoutInflater.from(context).inflate(R.layout.order_detail_view, this);
        scrollView = findViewById(R.id.order_detail_view_scroll);
        bottomBtn = findViewById(R.id.order_detail_view_bottom_btn);
        imgView = findViewById(R.id.order_detail_view_img);
        titleView = findViewById(R.id.order_detail_view_title);
        subTitleView = findViewById(R.id.order_detail_view_sub_title);
        statusView = findViewById(R.id.order_detail_view_status);
        subStatusView = findViewById(R.id.order_detail_view_sub_status);
        detailMsgView = findViewById(R.id.order_detail_view_detail_msg);
        numberView = findViewById(R.id.order_detail_view_number);
        nameView = findViewById(R.id.order_detail_view_name);
        phoneView = findViewById(R.id.order_detail_view_phone);
        timeView = findViewById(R.id.order_detail_view_time);
        addressView = findViewById(R.id.order_detail_view_address);
        consumeView = findViewById(R.id.order_detail_view_consume);
        centerBtnContentView = findViewById(R.id
                .order_detail_view_center_btn_content);
        submitView = findViewById(R.id.order_detail_view_submit);
        serveContentView = findViewById(R.id.order_detail_view_serve_content);
        serveContentTitleView = findViewById(R.id
                .order_detail_view_serve_title);
        serveContentItemsView = findViewById(R.id.order_detail_view_content_items);
        nurseContentView = findViewById(R.id.order_detail_view_nurse_content);
        nurseView = findViewById(R.id.order_detail_view_serve_nurse);
        refundContentView = findViewById(R.id.order_detail_view_refund);
        refundReasonView = findViewById(R.id.order_detail_view_refund_reason);
        refundAmountView = findViewById(R.id.order_detail_view_refund_amount);
        refundInstructionView = findViewById(R.id.order_detail_view_refund_instruction);
        shutdownContentView = findViewById(R.id.order_detail_view_order_shutdown_content);
        shutdownTextView = findViewById(R.id.order_detail_view_order_shutdown_text);
    }
}
