/*
 * Shows a YHJDatePicker in a PopupWindow anchored to the bottom of an Activity. The constructor
 * inflates the layout, wires the picker's callbacks and configures the popup once. After that,
 * show() dims the Activity window and opens the popup, and hide(), confirm, cancel or an outside
 * tap closes it. A confirmed date is handed to the OnDateSetListener before the popup closes,
 * while reaching a year limit only raises a toast. The Activity's window attributes are changed on
 * show and reset to full alpha by the dismiss listener, so both paths share that one window state.
 */
package com.braneno.patientmaster.yhj.window;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.utils.ToastUtils;
import com.braneno.patientmaster.yhj.widget.datepicker.YHJDatePicker;

public class YHJDatePickerWindow {

    private YHJDatePicker datePicker;
    private PopupWindow mPopupWindow;

    private Activity mActivity;
    /**
     * May be null; confirm then just closes the popup without reporting the date.
     */
    private OnDateSetListener onDateSetListener;

    public interface OnDateSetListener{
        public void onDateSet(int year, int month, int day);
    }

    public YHJDatePickerWindow(final Activity activity, OnDateSetListener onDateSetListener){
        mActivity = activity;
        this.onDateSetListener = onDateSetListener;
        View menuView = LayoutInflater.from(activity).inflate(R.layout.yhj_date_picker_window, null);
        datePicker = menuView.findViewById(R.id.yhj_date_picker_window_picker);
        datePicker.setYhjDatePickerListener(new YHJDatePicker.OnYHJDatePickerListener() {
            @Override
            public void cancel() {
                hide();
            }

            @Override
            public void confirm(int year, int month, int day) {
                // The listener runs before hide(), so the caller receives the date while the popup
                // is still showing.
                if (YHJDatePickerWindow.this.onDateSetListener != null)
                    YHJDatePickerWindow.this.onDateSetListener.onDateSet(year, month, day);
                hide();
            }

            @Override
            public void arriveMaxYear(int maxYear) {
                // Fills the arrive_xxx_year format with a marker character and the limit year
                // taken from the picker.
                ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.arrive_xxx_year, "大", maxYear));
            }

            @Override
            public void arriveMinYear(int minYear) {
                ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.arrive_xxx_year, "小", minYear));
            }
        });

        mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Width stays MATCH_PARENT from the constructor while height is reset to WRAP_CONTENT, so
        // the picker takes only its own height at the screen bottom.
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(menuView);// 设置弹出窗体的View

        mPopupWindow.setOutsideTouchable(true);// 点击窗体外部可关闭
        mPopupWindow.setFocusable(true);// 弹出窗体可获得焦点
        // A non-null background is what lets setOutsideTouchable close the popup on outside taps
        // on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 刷新状态
        mPopupWindow.update();// 更新popupWindow的状态
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way the popup closes, so the window's alpha always goes back to 1
                // after hide(), confirm, cancel or an outside tap.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }


    public void show(View parent){
        if(mPopupWindow!=null){
            // If the popup is showing, dismissing it triggers onDismiss, which resets alpha to 1;
            // that must happen before the 0.4 dim below or the dim would be undone.
            mPopupWindow.dismiss();
        }

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Dims the whole Activity window to 40% opacity behind the popup.
        lp.alpha = 0.4f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);

        if(parent!=null){
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

    }

    public void hide(){
        mPopupWindow.dismiss();
    }

}
