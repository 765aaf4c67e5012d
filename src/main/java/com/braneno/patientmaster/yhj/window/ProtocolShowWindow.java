/*
 * Centered popup that shows a titled protocol text rendered as HTML in a WebView, closed by either
 * the off view or the finish view. setTitle and setContent return this so they can be chained
 * before show. show dims the activity to 0.4 alpha, and the dismiss listener restores 1. The
 * window itself is the click listener for both close views, and every click hides it.
 */
package com.braneno.patientmaster.yhj.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.utils.WebViewUtils;
import com.braneno.patientmaster.yhj.widget.protocol.ProtocolShowView;

public class ProtocolShowWindow implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private ProtocolShowView protocolShowView;

    public ProtocolShowWindow(Activity activity) {
        this.mActivity = activity;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.protocol_show_window, null);

        protocolShowView = view.findViewById(R.id.protocol_show_window_psv);
        // Both close views share this listener, so onClick does not check which one was tapped.
        protocolShowView.getOffView().setOnClickListener(this);
        protocolShowView.getFinishView().setOnClickListener(this);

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

    public ProtocolShowWindow setTitle(String title) {
        protocolShowView.getTitleView().setText(title);
        return this;
    }

    public ProtocolShowWindow setContent(String content) {
        // Each call drops the previous WebView and adds a new one, so the content frame holds one
        // WebView at a time.
        protocolShowView.getContentView().removeAllViews();
        WebView webView = new WebView(mActivity);
        protocolShowView.getContentView().addView(webView);
        WebViewUtils.manageWebSetting(webView);
        // The asset base URL lets relative references in the built HTML load from app assets. The
        // content string is wrapped by buildProtocolHtml first, and the settings are applied
        // before loading.
        webView.loadDataWithBaseURL("file:///android_asset/", WebViewUtils.buildProtocolHtml(content), "text/html", "utf-8", null);
        return this;
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            // Dismissing first fires the listener that resets alpha, so the dimming has to come
            // after it.
            mPopupWindow.dismiss();
        }

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);

        if (view != null) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void hide() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        hide();
    }
}
