/*
 * Centered popup that hosts an OrderEvaluateView, which callers reach through getEvaluateView to
 * fill in and listen on. show dims the activity window to 0.4 alpha and displays the popup. Any
 * dismissal, including hide, sets alpha back to 1 through the dismiss listener.
 */
package com.braneno.patientmaster.yhj.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.order.OrderEvaluateView;

public class OrderEvaluateWindow {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private OrderEvaluateView mEvaluateView;

    public OrderEvaluateWindow(Activity activity) {
        this.mActivity = activity;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.order_evaluate_window, null);
        mEvaluateView = view.findViewById(R.id.order_evaluate_window_oev);

        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Full width from MATCH_PARENT, with the height then narrowed to WRAP_CONTENT to fit the
        // evaluation view.
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    public OrderEvaluateView getEvaluateView() {
        return mEvaluateView;
    }

    public void show(View view) {
        // An open popup is closed first. Its dismiss listener resets alpha, so the 0.4 dimming is
        // applied afterwards.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);

        if (view != null) {
            // Centered on screen; the anchor is needed only for its window token, and with a null
            // anchor no popup is shown.
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void hide() {
        mPopupWindow.dismiss();
    }
}
