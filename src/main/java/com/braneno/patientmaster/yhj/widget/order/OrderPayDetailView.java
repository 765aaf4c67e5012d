/*
 * Inflates an order payment detail layout into this LinearLayout and caches references to its
 * image, several text lines and a labelled submit view. It sets no content and registers no
 * listeners; callers fill and wire the views through the getters after construction, and each
 * getter returns the view found once in the constructor.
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
import com.braneno.patientmaster.yhj.widget.illnesstag.YHJLabelTextView;

public class OrderPayDetailView extends LinearLayout {

    private ImageView img;
    private TextView title;
    private TextView subTitle;
    private TextView detailMsg;
    private TextView status;
    private TextView numTextView;
    private TextView messageTextView;
    /**
     * Found under the order_pay_detail_view_msg_order_time id, so getPhoneTextView returns the
     * view with that id.
     */
    private TextView phoneTextView;
    private TextView serveTimeTextView;
    private TextView addressTextView;

    private TextView consumeTimeView;
    /**
     * The only field typed as a project class, YHJLabelTextView; getSubmitView returns it with
     * that type so callers need no cast.
     */
    private YHJLabelTextView submitView;

    public TextView getPhoneTextView() {
        return phoneTextView;
    }

    public TextView getAddressTextView() {
        return addressTextView;
    }

    /**
     * Passes null attributes to the two-argument constructor, so creation from code and from XML
     * run the same inflation and lookups.
     */
    public OrderPayDetailView(Context context) {
        this(context, null);
    }

    public OrderPayDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root puts the layout's views under this view, so the lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.order_pay_detail_view, this);

        img = findViewById(R.id.order_pay_detail_view_img);
        title = findViewById(R.id.order_pay_detail_view_title);
        subTitle = findViewById(R.id.order_pay_detail_view_sub_title);
        detailMsg = findViewById(R.id.order_pay_detail_view_detail_msg);
        status = findViewById(R.id.order_pay_detail_view_status);
        numTextView = findViewById(R.id.order_pay_detail_view_msg_number);
        messageTextView = findViewById(R.id.order_pay_detail_view_msg_message);
        phoneTextView = findViewById(R.id.order_pay_detail_view_msg_order_time);
        serveTimeTextView = findViewById(R.id.order_pay_detail_view_msg_serve_time);
        addressTextView = findViewById(R.id.order_pay_detail_view_msg_address);
        // The layout must hold every id used here with the matching view type, or the lookup throws
        // and a missing id leaves its getter returning null.
        consumeTimeView = findViewById(R.id.order_pay_detail_view_consume_time);

        // The submit view must be a YHJLabelTextView in the layout, or this lookup throws.
        submitView = findViewById(R.id.order_pay_detail_view_submit);
    }

    public ImageView getImg() {
        return img;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public TextView getStatus() {
        return status;
    }

    public TextView getDetailMsg() {
        return detailMsg;
    }

    public TextView getNumTextView() {
        return numTextView;
    }

    public TextView getMessageTextView() {
        return messageTextView;
    }

    public TextView getServeTimeTextView() {
        return serveTimeTextView;
    }

    public TextView getConsumeTimeView() {
        return consumeTimeView;
    }

    public YHJLabelTextView getSubmitView() {
        return submitView;
    }
}
