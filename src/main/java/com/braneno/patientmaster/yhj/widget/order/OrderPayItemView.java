/*
 * One selectable payment option row: it inflates an icon, title, checkbox and divider into this
 * LinearLayout and stores a chosen flag and a payment type for the caller. The flag and type are
 * plain fields changed only through their setters, and nothing here links the flag to the
 * checkbox's checked state.
 */
package com.braneno.patientmaster.yhj.widget.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class OrderPayItemView extends LinearLayout {

    /**
     * Values meant for payType; setPayType stores any int without checking it against them.
     */
    public final static int WECHAT = 0;
    public final static int ALIPAY = 1;
    public final static int NO_TYPE = -1;

    private ImageView icon;
    private TextView title;
    private CheckBox check;
    private View divider;

    private boolean choosed = false;
    /**
     * Stays NO_TYPE until setPayType is called.
     */
    private int payType = NO_TYPE;

    public OrderPayItemView(Context context) {
        this(context, null);
    }

    public OrderPayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so the row keeps its height either
     * way.
     */
    public void showDivider(boolean flag) {
        if (flag) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The other two constructors chain here, so this is the only place the layout is inflated and
     * the views found.
     */
    public OrderPayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.order_pay_list_view, this);
        icon = findViewById(R.id.order_pay_list_view_img);
        title = findViewById(R.id.order_pay_list_view_title);
        check = findViewById(R.id.order_pay_list_view_check);
        divider = findViewById(R.id.order_pay_list_view_divider);
    }

    public CheckBox getCheck() {
        return check;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    public boolean getChoosed() {
        return choosed;
    }

    public void setChoosed(boolean b) {
        choosed = b;
    }

    public void setPayType(int type) {
        payType = type;
    }

    public int getPayType() {
        return payType;
    }

}
