/*
 * A four-tab order filter bar whose tabs are BottomLineTextViews, each with a text and an
 * underline. The constructor labels the tabs, paints all of them in the default colours and sends
 * their clicks to onClick, which reports the tapped tab as 1 to 4 to the registered
 * OrderTopClicklistener. A tap does not change the highlight by itself; the caller calls
 * setSelectNumber, which paints one tab in chooseColor and resets the rest. Until then no tab is
 * highlighted.
 */
package com.braneno.patientmaster.yhj.widget.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.BottomLineTextView;

public class OrderTopSelector extends LinearLayout implements View.OnClickListener {
    private BottomLineTextView textView1;
    private BottomLineTextView textView2;
    private BottomLineTextView textView3;
    private BottomLineTextView textView4;

    private OrderTopClicklistener orderTopClicklistener;

    /**
     * Colours are ARGB ints; the defaults paint unselected tabs, and chooseColor paints both the
     * text and the underline of the selected one.
     */
    private int defaultColor = 0xff999999;
    private int defaultLineColor = 0xffe8e8e8;
    private int chooseColor = 0xff00c1c1;

    public OrderTopSelector(Context context) {
        this(context, null);
    }

    public OrderTopSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.order_top_selector, this);

        textView1 = findViewById(R.id.order_top_selector_text_1);
        textView2 = findViewById(R.id.order_top_selector_text_2);
        textView3 = findViewById(R.id.order_top_selector_text_3);
        textView4 = findViewById(R.id.order_top_selector_text_4);

        textView1.getTextView().setText(R.string.all_order);
        setColor(defaultColor, defaultLineColor, textView1);

        textView2.getTextView().setText(R.string.executing);
        setColor(defaultColor, defaultLineColor, textView2);

        textView3.getTextView().setText(R.string.refunding);
        setColor(defaultColor, defaultLineColor, textView3);

        textView4.getTextView().setText(R.string.already_finish);
        setColor(defaultColor, defaultLineColor, textView4);

        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);

    }

    /**
     * Left empty so any listener set on the whole bar is dropped; the constructor sets listeners
     * on the child tabs, which this override does not touch.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
    }

    private void setColor(int textColor, int lineColor, BottomLineTextView textView) {
        textView.getLineView().setBackgroundColor(lineColor);
        textView.getTextView().setTextColor(textColor);
    }

    /**
     * Numbers outside 1 to 4, such as 0 or 5, change nothing. For 2, tab 2 gets chooseColor text
     * and line and tabs 1, 3 and 4 go back to the defaults, so after any valid call exactly one
     * tab is highlighted.
     */
    public void setSelectNumber(int number) {
        if (!(number < 1 || number > 4)) {
            if (number == 1) {
                setColor(chooseColor, chooseColor, textView1);
                setColor(defaultColor, defaultLineColor, textView2);
                setColor(defaultColor, defaultLineColor, textView3);
                setColor(defaultColor, defaultLineColor, textView4);
            } else if (number == 2) {
                setColor(chooseColor, chooseColor, textView2);
                setColor(defaultColor, defaultLineColor, textView1);
                setColor(defaultColor, defaultLineColor, textView3);
                setColor(defaultColor, defaultLineColor, textView4);
            } else if (number == 3) {
                setColor(chooseColor, chooseColor, textView3);
                setColor(defaultColor, defaultLineColor, textView1);
                setColor(defaultColor, defaultLineColor, textView2);
                setColor(defaultColor, defaultLineColor, textView4);
            } else if (number == 4) {
                setColor(chooseColor, chooseColor, textView4);
                setColor(defaultColor, defaultLineColor, textView1);
                setColor(defaultColor, defaultLineColor, textView2);
                setColor(defaultColor, defaultLineColor, textView3);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // With no listener registered, taps are ignored; the tab is identified by its view id,
        // with text_1 to text_4 mapping to 1 to 4.
        if (orderTopClicklistener != null) {
            int id = v.getId();
            if (id == R.id.order_top_selector_text_1) {
                orderTopClicklistener.click(1);
            } else if (id == R.id.order_top_selector_text_2) {
                orderTopClicklistener.click(2);
            } else if (id == R.id.order_top_selector_text_3) {
                orderTopClicklistener.click(3);
            } else if (id == R.id.order_top_selector_text_4) {
                orderTopClicklistener.click(4);
            }
        }
    }

    /**
     * Uses the same 1 to 4 numbering that setSelectNumber accepts, so a listener can pass the
     * number straight back to highlight the tapped tab.
     */
    public interface OrderTopClicklistener {
        void click(int number);
    }

    /**
     * Replaces any earlier listener; null turns click reports off.
     */
    public void setOrderTopClicklistener(OrderTopClicklistener orderTopClicklistener) {
        this.orderTopClicklistener = orderTopClicklistener;
    }
}
