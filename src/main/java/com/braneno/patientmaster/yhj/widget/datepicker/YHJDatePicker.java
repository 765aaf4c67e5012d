/*
 * Combines the wheel date view with cancel and confirm text views from the yhj_date_picker layout
 * and reports to a single listener. A tap calls cancel or confirm; confirm passes the wheel's
 * current year, 1-based month and day. The same listener is handed to the wheel, so it also gets
 * the year-limit callbacks. The other public methods delegate to the wheel.
 */
package com.braneno.patientmaster.yhj.widget.datepicker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

/**
 * 日期选择器，滑动
 */
public class YHJDatePicker extends LinearLayout {
    private TextView cancelView;
    private TextView confirmView;
    private DateInternalView dateView;

    private OnYHJDatePickerListener yhjDatePickerListener;

    public YHJDatePicker(Context context) {
        this(context, null);
    }

    public YHJDatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yhj_date_picker, this);
        cancelView = findViewById(R.id.yhj_date_picker_cancel);
        confirmView = findViewById(R.id.yhj_date_picker_confirm);
        dateView = findViewById(R.id.yhj_date_picker_internal);

        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps on either button do nothing.
                if (null != yhjDatePickerListener) {
                    yhjDatePickerListener.cancel();
                }
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != yhjDatePickerListener) {
                    yhjDatePickerListener.confirm(dateView.getYear(), dateView.getMonth(), dateView.getDay());
                }
            }
        });
    }

    public void setYhjDatePickerListener(OnYHJDatePickerListener yhjDatePickerListener) {
        this.yhjDatePickerListener = yhjDatePickerListener;
        // Also registers the listener on the inner view, so arriveMinYear and arriveMaxYear reach
        // it; setting a new listener here replaces it in both places.
        dateView.setYhjDatePickerListener(yhjDatePickerListener);
    }

    public String getDate() {
        return dateView.getDate();
    }

    public void setMinYear(int minYear) {
        dateView.setMinYear(minYear);
    }

    public void setMaxYear(int maxYear) {
        dateView.setMaxYear(maxYear);
    }

    public int getYear() {
        return dateView.getYear();
    }

    public int getMonth() {
        return dateView.getMonth();
    }

    public int getDay() {
        return dateView.getDay();
    }

    /**
     * arriveMinYear and arriveMaxYear receive the year at the limit, at most once per press;
     * confirm receives the month as 1-12.
     */
    public interface OnYHJDatePickerListener {
        void arriveMinYear(int year);

        void arriveMaxYear(int year);

        void cancel();

        void confirm(int year, int month, int day);
    }
}
