/*
 * Shows a self-evaluation detail page in a WebView built at runtime, for an id passed in the
 * intent, and makes sure the page's localStorage holds the app's token. initData checks the token
 * and id, builds the URL, adds a hidden WebView with the JavascriptHandler bridge, loads the page
 * and shows a wait dialog. After each load of an app page, script asks the page for its stored
 * token; a match shows the view and sets isLocalStorageInit, a mismatch writes the app token and
 * reloads. Pages can close the screen through the bridge, and finish and onDestroy both dismantle
 * the WebView.
 */
package com.braneno.patientmaster.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.patientmaster.AppConfig;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.WebViewUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;

import org.json.JSONObject;

public class SelfEvaluateWebActivity extends BaseActivity {

    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.activity_evaluate_web_main)
    FrameLayout mainFrame;

    /**
     * initData appends the id, so an id of "42" gives AppConfig.ENV_URL +
     * "tools/detail/self-eva/42".
     */
    private String url = AppConfig.ENV_URL + "tools/detail/self-eva/";

    private WebView mWebView;
    /**
     * Written on the JavaScript bridge thread and read in onPageFinished; once true, later page
     * loads no longer re-check the token.
     */
    private boolean isLocalStorageInit;
    /**
     * Taken from the CAN_BACK extra, false when absent; backFrom closes the screen only when it is
     * true.
     */
    private boolean canBack;
    private String selfEvaluateId;
    private String mToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_web;
    }

    /**
     * The WebView is detached from mainFrame before destroy(), and the field is nulled so that
     * whichever of finish or onDestroy runs first does the teardown and the other skips it.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mainFrame.removeView(mWebView);
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.stopLoading();
            mWebView.clearFormData();
            mWebView.clearAnimation();
            mWebView.clearDisappearingChildren();
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
            mWebView = null;
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (mWebView != null) {
            mainFrame.removeView(mWebView);
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.stopLoading();
            mWebView.clearFormData();
            mWebView.clearAnimation();
            mWebView.clearDisappearingChildren();
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
            mWebView = null;
            System.gc();
        }
        super.finish();
    }

    /**
     * Back first walks the WebView's own history; only when it cannot go back does the key reach
     * default handling, which closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mWebView != null) && mWebView.canGoBack()) {
            mWebView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Bypasses this class's finish override, so the WebView is left for onDestroy to dismantle.
     */
    public void finishActivity() {
        super.finish();
    }

    @OnClick({R.id.left_img})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            finish();
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.self_evaluate_detail);
    }

    /**
     * If the token or the id is missing, a toast is shown and no WebView is created, so the frame
     * stays empty and both teardown paths find mWebView null.
     */
    @Override
    public void initData() {
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
            return;
        }
        selfEvaluateId = getIntent().getStringExtra("SELF_EVALUATE_ID");
        if (TextUtils.isEmpty(selfEvaluateId)) {
            showToast(getResources().getString(R.string.self_evaluate_id_error));
            return;
        }

        url += selfEvaluateId;
        isLocalStorageInit = false;
        canBack = getIntent().getBooleanExtra("CAN_BACK", false);
        mWebView = new WebView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        // Kept invisible until loading reaches 100 or the token check passes, so a page without
        // the token is not seen before the reload.
        mWebView.setVisibility(View.INVISIBLE);
        mainFrame.addView(mWebView);
        WebViewUtils.manageWebSetting(mWebView);
        // The bridge is reachable from page script as window.webModel, which the script run in
        // onPageFinished uses.
        mWebView.addJavascriptInterface(new JavascriptHandler(), "webModel");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress falls back below 100 when the page is reloaded after token injection,
                // which hides the view again until the new load completes.
                if (newProgress == 100) {
                    hideWaitDialog();
                    if (mWebView != null) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mWebView != null && mWebView.getVisibility() != View.INVISIBLE) {
                        mWebView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own pages open here, with webModel and the token; a link to any
                // other site goes to the browser.
                if (url.startsWith(AppConfig.ENV_URL)) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Asks the page for its stored token and reports it back through
                // tokenInjectSuccess; skipped once the token is known to match, and on any page
                // that is not the app's own.
                if (mWebView != null && !isLocalStorageInit && url.startsWith(AppConfig.ENV_URL)) {
                    // evaluateJavascript exists from API 19; older devices run the same script as
                    // a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String loadJsToken = "var localStorage = window.localStorage; window.webModel.tokenInjectSuccess(localStorage.getItem('token'));";
                        if (mWebView != null) {
                            mWebView.evaluateJavascript(loadJsToken, null);
                        }
                    } else {
                        String loadJsToken = "javascript: var localStorage = window.localStorage; window.webModel.tokenInjectSuccess(localStorage.getItem('token'));";
                        if (mWebView != null) {
                            mWebView.loadUrl(loadJsToken);
                        }
                    }
                }
            }
        });
        mWebView.loadUrl(url);
        // The dialog opened here is dismissed by onProgressChanged when progress reaches 100.
        showWaitDialog();
    }

    private class JavascriptHandler {

        /**
         * Closes only when the page passes an empty name and the intent allowed it; the url
         * argument is not used.
         */
        @JavascriptInterface
        public void backFrom(String name, String url) {
            if ("".equals(name) && canBack) {
                SelfEvaluateWebActivity.this.finishActivity();
            }
        }

        @JavascriptInterface
        public void reachPage(String page, String type) {
            // An empty page value closes the screen; the type argument is not used.
            if ("".equals(page)) {
                SelfEvaluateWebActivity.this.finishActivity();
            }
        }

        /**
         * token is whatever localStorage returned and may be null, which never equals mToken.
         * Example: the page holds "abc" and the app "xyz": the flag stays false, "xyz" is written
         * and the URL reloaded; the next onPageFinished reads "xyz", which matches.
         */
        @JavascriptInterface
        public void tokenInjectSuccess(final String token) {
            if (mToken.equals(token)) { // token正好相等则初始化成功
                isLocalStorageInit = true;
                // JavascriptInterface calls arrive off the UI thread, so the view is shown there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                // token不相等则初始化失败
                isLocalStorageInit = false;
            }
            if (mWebView != null && !isLocalStorageInit) {
                // Posted so the WebView is touched on the UI thread; JSONObject.quote turns the
                // token into an escaped JavaScript string literal.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            String loadJsToken = "localStorage.token = " + JSONObject.quote(mToken) + ";";
                            if (mWebView != null) {
                                mWebView.evaluateJavascript(loadJsToken, null);
                            }
                        } else {
                            String loadJsToken = "javascript:localStorage.token = " + JSONObject.quote(mToken) + ";";
                            if (mWebView != null) {
                                mWebView.loadUrl(loadJsToken);
                            }
                        }
                        // Reloads so the page starts again with the token now in localStorage.
                        if (mWebView != null) {
                            mWebView.loadUrl(url);
                        }
                    }
                });
            }
        }
    }
}
