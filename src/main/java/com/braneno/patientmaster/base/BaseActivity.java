/*
 * A base activity that wraps each subclass layout in a shared frame with a loading overlay, and
 * colours the status bar. It also reports lifecycle and touch events to Bugtags in production, and
 * handles login expiry and push client-id binding. onCreate fixes the order of steps: the
 * pre-layout hook, then building the frame and inflating getLayoutId() into its container, then
 * binding views with ButterKnife, and finally the subclass hooks init, initView and initData. The
 * wait-dialog methods all toggle the same overlay views, and onStop always hides the overlay.
 */
package com.braneno.patientmaster.base;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.igexin.sdk.PushManager;
import com.braneno.ConfigInfo;
import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.login.LoginActivity;
import com.braneno.patientmaster.interf.BaseViewInterface;
import com.braneno.patientmaster.interf.DialogControl;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.ToastUtils;
import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.User;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.response.ICommonResponse;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, BaseViewInterface, DialogControl {

    //根目录
    private RelativeLayout mParent;

    //容器
    private FrameLayout mContainer;

    //加载框
    private LinearLayout mLoading;

    //加载图片
    private ImageView mLoadingImg;

    //加载文字
    private TextView mLoadingText;

    //动画
    private Drawable loadingDrawable;

    @Override
    protected void onDestroy() {
        // Releases the view bindings made at the end of initBase.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Stops the loading animation and hides the overlay so that it is not left showing when
        // the activity returns.
        hideWaitDialog();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initBase calls setContentView, so a subclass can do work here that must
        // happen before content is set.
        onBeforeSetContentLayout();

        // Must run before the subclass hooks, because it creates the views and the ButterKnife
        // bindings that those hooks use.
        initBase();
        init(savedInstanceState);
        // initView and initData are not defined here, so each concrete subclass must supply them.
        initView();
        initData();
    }


    /**
     * 初始化基本内容
     */
    private void initBase(){
        // Builds the root RelativeLayout and inflates activity_base into it. The subclass layout
        // goes into base_container, so the loading overlay shares the same frame as the page
        // content.
        mParent = new RelativeLayout(this);
        RelativeLayout.LayoutParams fullParentParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Inflated with a null root, so the XML root's layout params are dropped and
        // fullParentParam supplies match-parent sizing instead.
        View baseView = LayoutInflater.from(this).inflate(R.layout.activity_base,null);
        mContainer = baseView.findViewById(R.id.base_container);
        mLoading = baseView.findViewById(R.id.base_loading);
        mLoadingImg = baseView.findViewById(R.id.base_loading_img);
        mLoadingText = baseView.findViewById(R.id.base_loading_text);

        mParent.addView(baseView,fullParentParam);
        // The two-argument getColor with a theme exists only from API 23, so older devices use the
        // deprecated one-argument form.
        if(Build.VERSION.SDK_INT>=23){
            mParent.setBackgroundColor(getResources().getColor(R.color.default_back,null));
        }else {
            mParent.setBackgroundColor(getResources().getColor(R.color.default_back));
        }
        mParent.setFitsSystemWindows(true);
        setContentView(mParent);
        // Called after setContentView, because the pre-21 branch sets the background of mParent
        // and so needs mParent to exist.
        useColorStatusBar(R.color.main_color);
        if(Build.VERSION.SDK_INT>=21){
            loadingDrawable = getDrawable(R.drawable.refresh_drawable);
        }else {
            loadingDrawable = getResources().getDrawable(R.drawable.refresh_drawable);
        }
        // showWaitDialog and hideWaitDialog cast this drawable to AnimationDrawable, so
        // refresh_drawable must be an animation list.
        mLoadingImg.setImageDrawable(loadingDrawable);
        // Passing mContainer as the root attaches the subclass layout to the container directly.
        LayoutInflater.from(this).inflate(getLayoutId(),mContainer);
        // Binding happens only after the subclass layout has been inflated, so the annotated views
        // can be found.
        ButterKnife.bind(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Bugtags pause, resume and touch reporting all run only in the production environment.
        if(ConfigInfo.ENVIRONMENT == ConfigInfo.Environment.PRODUCTION) {
            Bugtags.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(ConfigInfo.ENVIRONMENT == ConfigInfo.Environment.PRODUCTION){
            Bugtags.onResume(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ConfigInfo.ENVIRONMENT == ConfigInfo.Environment.PRODUCTION){
            Bugtags.onDispatchTouchEvent(this, ev);
        }
        // The touch event is always passed on to the normal dispatch, whether or not Bugtags saw
        // it.
        return super.dispatchTouchEvent(ev);
    }

    protected void onBeforeSetContentLayout(){}

    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Treats the toolbar home button as back. The super result is still returned for
                // every item.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract int getLayoutId();

    /**
     * 显示一个提示框
     * @param msg 提示框的消息
     */
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * 显示一个提示框
     * @param resId 资源id
     */
    public void showToast(int resId) {
        // Resolves the string resource and delegates to the String overload.
        showToast(getResources().getString(resId));
    }

    /**
     * 使用一个渐变色状态
     */
    public void useGradientStatusBar(int gradientResId){
        // On API 21 and above, the status and navigation bars are made transparent and the
        // gradient becomes the window background, so it shows behind both bars. On API 19–20 the
        // status bar is made translucent and the gradient is set on mParent. Below API 19 nothing
        // happens.
        if(Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            Drawable drawable = getResources().getDrawable(gradientResId);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(R.color.transparent));
            window.setBackgroundDrawable(drawable);
        } else if(Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            mParent.setBackgroundResource(gradientResId);
        }
    }
    /**
     * 使用一个纯色的状态栏
     */
    public void useColorStatusBar(int resId){
        // Same API split as the gradient variant. On API 21 and above the colour is applied
        // straight to the status bar; on API 19–20 the status bar is made translucent and the
        // colour becomes the background of mParent.
        if(Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(resId));
        } else if(Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            mParent.setBackgroundResource(resId);
        }
    }

    /**
     * 显示一个等待框
     */
    @Override
    public void showWaitDialog(int resId) {
        // Sets a message and shows it, then shows the overlay through the no-argument overload.
        mLoadingText.setText(resId);
        mLoadingText.setVisibility(View.VISIBLE);
        showWaitDialog();
    }

    /**
     * 显示一个等待框
     */
    @Override
    public void showWaitDialog(String text) {
        mLoadingText.setText(text);
        mLoadingText.setVisibility(View.VISIBLE);
        showWaitDialog();
    }

    /**
     * 显示一个等待框
     */
    @Override
    public void showWaitDialog() {
        ((AnimationDrawable)mLoadingImg.getDrawable()).start();
        // With this overload alone, the text stays hidden after hideWaitDialog, because that
        // method sets the text to GONE.
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏等待框
     */
    @Override
    public void hideWaitDialog(){
        ((AnimationDrawable)mLoadingImg.getDrawable()).stop();
        mLoading.setVisibility(View.INVISIBLE);
        // The text is hidden separately, so a later plain showWaitDialog() does not show an old
        // message.
        mLoadingText.setVisibility(View.GONE);
    }

    //判断登陆是否失效
    public void judgeLoginStatus(int code) {
        // Only code 401 has an effect: it clears stored preferences and the disk cache, then opens
        // the login screen. Any other code does nothing.
        if (code == 401) {
            SpService.clearAll();
            DiskLruCacheHelper.getInstance(this).clearDiskCache();
            // 跳转到登录页
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    protected void reportCid() {
        // 将Cid和User绑定
        final User user = SpService.getUserValue();
        // Runs only when a stored user and a non-empty token both exist.
        if (user != null && !TextUtils.isEmpty(SpService.getTokenValue())) {
            PushManager.getInstance().initialize(this);
            final String cid = PushManager.getInstance().getClientid(this);
            String saveCid = SpService.getValue("USER_CID");
            // Reports only when the push client id is non-empty and differs from the one last
            // saved. For example, if the saved id is "a" and the current id is "b", a report is
            // sent; if both are "b", nothing is sent.
            if (!TextUtils.isEmpty(cid) && !cid.equals(saveCid)) {
                DataProvider.getInstance().reportCid(this, SpService.getTokenValue(), cid, new ICommonResponse<BaseResult>() {

                    @Override
                    public void sendReport(String daoKey, String apiPath) {

                    }

                    @Override
                    public void success(boolean needRefresh, BaseResult result) {
                        // 保存CID
                        SpService.putValue("USER_CID", cid);
                    }

                    @Override
                    public void fail(CommonResult failResult) {

                    }

                    @Override
                    public void serverFail(ServerFail failResult) {

                    }
                });
            }
        }
    }
}
