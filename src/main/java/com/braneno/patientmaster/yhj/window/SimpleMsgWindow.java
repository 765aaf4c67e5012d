/*
 * Centered popup that shows a plain-text title and message in a SimpleMsgView, closed by its off
 * view or its finish view. It reads and wires that view's fields directly rather than through
 * getters. setTitle and setContent can be chained because they return this. show dims the activity
 * window to 0.4 alpha, and the dismiss listener restores 1.
 */
package com.braneno.patientmaster.yhj.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.SimpleMsgView;

public class SimpleMsgWindow implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private SimpleMsgView simpleMsgView;

    public SimpleMsgWindow(Activity activity) {
        this.mActivity = activity;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.simple_msg_window, null);

        simpleMsgView = view.findViewById(R.id.simple_msg_window_smv);
        // The window is the click listener for both views, and onClick hides it whichever view was
        // tapped.
        simpleMsgView.offView.setOnClickListener(this);
        simpleMsgView.finishView.setOnClickListener(this);

        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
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

    public SimpleMsgWindow setTitle(String title) {
        simpleMsgView.titleView.setText(title);
        return this;
    }

    public SimpleMsgWindow setContent(String content) {
        simpleMsgView.contentView.setText(content);
        return this;
    }

    public void show(View view) {
        // An open popup is dismissed first; that fires the alpha reset, so the dimming has to
        // follow it.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);

        if (view != null) {
            // Gravity.CENTER with zero offsets centers the popup on screen; the anchor supplies
            // only the window token.
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void hide() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dismissing here also triggers the listener that undims the activity.
        hide();
    }
}
