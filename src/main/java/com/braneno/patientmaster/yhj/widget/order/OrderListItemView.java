/*
 * Inflates one order row into this LinearLayout and keeps references to its nine child views,
 * found once in the constructor. It sets no content and registers no listeners; callers fill and
 * wire the row through the getters, which return the same view objects on every call.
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
import com.braneno.patientmaster.yhj.widget.HomePageItemNameView;

public class OrderListItemView extends LinearLayout {

    private HomePageItemNameView topView;
    private ImageView imgView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView statusView;
    private TextView numTextView;
    private TextView messageTextView;
    private TextView orderTimeTextView;
    private TextView serveTimeTextView;


    /**
     * Passes null attributes to the two-argument constructor, so creation from code and from XML
     * share one setup.
     */
    public OrderListItemView(Context context) {
        this(context, null);
    }

    /**
     * The layout must hold all nine ids with the types of these fields. A missing id leaves
     * its getter returning null, and a different type throws ClassCastException.
     */
    public OrderListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's views under this view, which is
        // why the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.order_list_item_view, this);
        topView = findViewById(R.id.order_list_item_view_top);
        imgView = findViewById(R.id.order_list_item_view_img);
        titleView = findViewById(R.id.order_list_item_view_title);
        subTitleView = findViewById(R.id.order_list_item_view_sub_title);
        statusView = findViewById(R.id.order_list_item_view_status);
        numTextView = findViewById(R.id.order_list_item_view_msg_number);
        messageTextView = findViewById(R.id.order_list_item_view_msg_message);
        orderTimeTextView = findViewById(R.id.order_list_item_view_msg_order_time);
        serveTimeTextView = findViewById(R.id.order_list_item_view_msg_serve_time);
    }


    /**
     * The header is the only child of a project view type, HomePageItemNameView; the other eight
     * are plain ImageView or TextView.
     */
    public HomePageItemNameView getTopView() {
        return topView;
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

    public TextView getNumTextView() {
        return numTextView;
    }

    public TextView getMessageTextView() {
        return messageTextView;
    }

    public TextView getOrderTimeTextView() {
        return orderTimeTextView;
    }

    public TextView getServeTimeTextView() {
        return serveTimeTextView;
    }
}
