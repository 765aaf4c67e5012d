/*
 * Shows the signed-in user's profile header and a menu of entries, each leading to another screen.
 * initWidget styles the menu icons, which are glyphs drawn as text in a local typeface; initData
 * reads the saved token, fetches the user's info from the network, fills the header and reveals
 * the monitor entry when the user has one. onClick routes each entry by view id, and logout calls
 * the server, then the chat service, then clears local data and returns to login. mToken and
 * userInfoData are set in initData and read later by onClick and logout, so logout does nothing
 * until the user info has loaded.
 */
package com.braneno.patientmaster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tencent.TIMCallBack;
import com.braneno.cache.CacheType;
import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.article.AlreadyReadArticleActivity;
import com.braneno.patientmaster.activity.article.MineCollectionsActivity;
import com.braneno.patientmaster.activity.illness.CareIllnessActivity;
import com.braneno.patientmaster.activity.login.LoginActivity;
import com.braneno.patientmaster.activity.order.MineOrdersActivity;
import com.braneno.patientmaster.activity.player.MonitorActivity;
import com.braneno.patientmaster.activity.recovery.RecoveryRecordActivity;
import com.braneno.patientmaster.base.BaseFragment;
import com.braneno.patientmaster.chat.LoginBusiness;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.DisplayTool;
import com.braneno.patientmaster.yhj.widget.ItemBarView;
import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.user.UserInfoResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;
import com.braneno.request.response.ICommonResponse;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MineFragment extends BaseFragment {

    @Bind(R.id.frag_mine_head_img_background)
    ImageView mHeadImgBackgroundView;

    @Bind(R.id.frag_mine_head_img)
    ImageView mHeadImgView;

    @Bind(R.id.frag_mine_head_name)
    TextView mHeadNameView;

    @Bind(R.id.frag_mine_head_age)
    TextView mHeadAgeView;

    /**
     * A TextView rather than an image: initData sets it to an icon-font string for the gender
     * glyph, which is why initWidget gives it the local typeface.
     */
    @Bind(R.id.frag_mine_head_sex_img)
    TextView mHeadSexImgView;

    /**
     * Made visible and given the fragment as its click listener in initData only when the fetched
     * user info reports a sickbed monitor.
     */
    @Bind(R.id.frag_mine_my_monitor)
    ItemBarView mMyMonitorView;

    @Bind(R.id.frag_mine_my_orders)
    ItemBarView mMyOrdersView;

    @Bind(R.id.frag_mine_recovery_record)
    ItemBarView mRecorveryRecordView;

    @Bind(R.id.frag_mine_my_care_illness)
    ItemBarView mMyCareIllnessView;

    @Bind(R.id.frag_mine_my_collect)
    ItemBarView mMyCollectView;

    @Bind(R.id.frag_mine_read_article)
    ItemBarView mReadActicleView;

    @Bind(R.id.frag_mine_logout)
    TextView mLogoutView;

    /**
     * Read from SpService in initData and reused by logout, which returns early while it is null.
     */
    private String mToken;
    /**
     * Set only in the user-info success callback; logout checks it for null before use, and the
     * monitor branch of onClick reads its sickbedMonitor fields.
     */
    private UserInfoResult.UserInfoData userInfoData;

    public static MineFragment newInstance(Bundle args) {
        MineFragment fragment = new MineFragment();
        // An empty Bundle is substituted for null so the fragment always has an arguments object.
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    @Override
    public void onBindViewBefore(View view) {

    }

    @Override
    public void onRestartInstance(Bundle bundle) {

    }

    @Override
    public void initWidget(View parent) {
        mMyMonitorView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
        mHeadSexImgView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
        mMyOrdersView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
        mRecorveryRecordView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
        mMyCareIllnessView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
        mMyCollectView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
        mReadActicleView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));

        // TextView.setTextSize(float) takes sp, so the 20dp icon size is converted to pixels and
        // then back to sp to get the value that draws at that pixel size.
        float iconSize = DisplayTool.px2sp(getApplication(), DisplayTool.dip2px(getApplication(), 20.0F));
        // The left image of each bar is text: a string resource holding an icon-font glyph, sized
        // and coloured like text with an opaque ARGB colour.
        mMyMonitorView.getLeftImg().setText(R.string.iconfont_monitor);
        mMyMonitorView.getLeftImg().setTextSize(iconSize);
        mMyMonitorView.getLeftImg().setTextColor(0xFFFF8080);
        mMyOrdersView.getLeftImg().setText(R.string.iconfont_mine_order);
        mMyOrdersView.getLeftImg().setTextSize(iconSize);
        mMyOrdersView.getLeftImg().setTextColor(0xFF9280E6);
        mRecorveryRecordView.getLeftImg().setText(R.string.iconfont_health_record);
        mRecorveryRecordView.getLeftImg().setTextSize(iconSize);
        mRecorveryRecordView.getLeftImg().setTextColor(0xFF5BC8CE);
        mMyCareIllnessView.getLeftImg().setText(R.string.iconfont_care_illness);
        mMyCareIllnessView.getLeftImg().setTextSize(iconSize);
        mMyCareIllnessView.getLeftImg().setTextColor(0xFFFF8080);
        mMyCollectView.getLeftImg().setText(R.string.iconfont_mine_collect);
        mMyCollectView.getLeftImg().setTextSize(iconSize);
        mMyCollectView.getLeftImg().setTextColor(0xFFFFB938);
        mReadActicleView.getLeftImg().setText(R.string.iconfont_read_article);
        mReadActicleView.getLeftImg().setTextSize(iconSize);
        mReadActicleView.getLeftImg().setTextColor(0xFF00A5DE);
    }

    @Override
    public void initData() {
        // With no saved token the fragment only shows a toast and leaves the header as laid out;
        // no request is sent.
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            // CacheType.MUST_NET is passed for this request, and a failure hands the result code
            // to judgeLoginStatus.
            DataProvider.getInstance().getUserInfo(getApplication(), mToken, CacheType.MUST_NET, new UserDataProvider.IUserInfoResponse() {
                @Override
                public void fail(CommonResult commonResult) {
                    judgeLoginStatus(commonResult.code);
                }

                @Override
                public void serverFail(ServerFail serverFail) {

                }

                @Override
                public void sendReport(String url, String params) {

                }

                @Override
                public void success(boolean isCache, UserInfoResult result) {
                    if (result.result.success) {
                        // Stops if getApplication() returns null, since every Glide call and view
                        // update below needs it.
                        if (getApplication() == null) {
                            return;
                        }
                        userInfoData = result.data;

                        int defaultAvatar;
                        // Gender 1 picks the male default avatar; any other value, including 0,
                        // picks the female one.
                        if (userInfoData.user.gender == 1) {
                            defaultAvatar = R.mipmap.head_moren_nan;
                        } else {
                            defaultAvatar = R.mipmap.head_moren_nv;
                        }

                        // The same avatar URL is loaded twice: circle-cropped with the
                        // GlideCircleTransform given 2 and white for the head image, and blurred
                        // for the background; placeholder and error are both the gender default,
                        // so a missing or broken avatar shows that default in both.
                        Glide.with(getApplication())
                                .load(userInfoData.user.avatar)
                                .placeholder(defaultAvatar)
                                .error(defaultAvatar)
                                .transform(new BitmapTransformation[]{new GlideImageLoader.GlideCircleTransform(getApplication(), 2, getResources().getColor(R.color.white))})
                                .into(mHeadImgView);
                        Glide.with(getApplication())
                                .load(userInfoData.user.avatar)
                                .placeholder(defaultAvatar)
                                .error(defaultAvatar)
                                .bitmapTransform(new BlurTransformation(getApplication()))
                                .into(mHeadImgBackgroundView);

                        mHeadSexImgView.setText(userInfoData.user.gender == 1 ? R.string.iconfont_male : R.string.iconfont_female);
                        // The age is joined to the localized unit with a space, e.g. age 35 gives
                        // "35 " followed by the year_of_age string.
                        mHeadAgeView.setText(userInfoData.user.age + " " + getResources().getString(R.string.year_of_age));
                        mHeadNameView.setText(userInfoData.user.userName);

                        // The monitor entry is only shown for users with a sickbed monitor
                        if (result.data.sickbedMonitor != null && result.data.sickbedMonitor.hasMonitor) {
                            mMyMonitorView.setVisibility(View.VISIBLE);
                            // This replaces the debouncing listener that bind set on this view, so
                            // monitor clicks from now on reach onClick directly.
                            mMyMonitorView.setOnClickListener(MineFragment.this);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    /**
     * Dispatches on the clicked view's id; the five menu entries each start their screen with no
     * extras, while logout and the monitor entry have their own checks.
     */
    @OnClick({R.id.frag_mine_my_orders, R.id.frag_mine_recovery_record, R.id.frag_mine_my_care_illness, R.id.frag_mine_my_collect, R.id.frag_mine_read_article, R.id.frag_mine_logout, R.id.frag_mine_my_monitor})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frag_mine_my_orders) {
            Intent intent = new Intent(getActivity(), MineOrdersActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.frag_mine_recovery_record) {
            Intent intent = new Intent(getActivity(), RecoveryRecordActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.frag_mine_my_care_illness) {
            Intent intent = new Intent(getActivity(), CareIllnessActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.frag_mine_my_collect) {
            Intent intent = new Intent(getActivity(), MineCollectionsActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.frag_mine_read_article) {
            Intent intent = new Intent(getActivity(), AlreadyReadArticleActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.frag_mine_logout) {
            logout();
        } else if (v.getId() == R.id.frag_mine_my_monitor) {
            // The monitor screen opens only when the user has a monitor and both the access key
            // and token are non-empty; the URL is passed without a check, along with the whole
            // user info under MONITOR_DATA.
            if (userInfoData.sickbedMonitor != null && userInfoData.sickbedMonitor.hasMonitor &&
                    !TextUtils.isEmpty(userInfoData.sickbedMonitor.accessKey) &&
                    !TextUtils.isEmpty(userInfoData.sickbedMonitor.accessToken)) {
                Intent intent = new Intent(getActivity(), MonitorActivity.class);
                intent.putExtra("MONITOR_KEY", userInfoData.sickbedMonitor.accessKey);
                intent.putExtra("MONITOR_TOKEN", userInfoData.sickbedMonitor.accessToken);
                intent.putExtra("MONITOR_URL", userInfoData.sickbedMonitor.ezopenUrl);
                intent.putExtra("MONITOR_DATA", userInfoData);
                startActivity(intent);
            }
        }
    }


    private void logout() {
        // Returns before showing the wait dialog when the user info or token is not loaded yet, so
        // an early tap does nothing.
        if (userInfoData == null || userInfoData.user == null || mToken == null) {
            return;
        }
        // The wait dialog is hidden in every server callback except sendReport; a success whose
        // result is not successful just hides it and leaves the user signed in.
        showWaitDialog();

        DataProvider.getInstance().logout(getApplication(), mToken, userInfoData.user.userId, new ICommonResponse<BaseResult>() {
            @Override
            public void fail(CommonResult commonResult) {
                hideWaitDialog();
                showToast(commonResult.displaymsg);
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                hideWaitDialog();
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String url, String params) {
            }

            @Override
            public void success(boolean isCache, BaseResult result) {
                hideWaitDialog();
                if (result.result.success) {
                    // Stops if the fragment is no longer attached to an activity, since the steps
                    // below start the login screen from it and finish it.
                    if (getActivity() == null) {
                        return;
                    }
                    // Local data is cleared and the login screen shown whether or not the chat logout succeeds
                    LoginBusiness.logout(new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            // Clears stored preferences and the disk cache before opening login,
                            // so the next session starts without the old token or cached data.
                            SpService.clearAll();
                            DiskLruCacheHelper.getInstance(getApplication()).clearDiskCache();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            // Finishing the host activity keeps Back from returning from the login
                            // screen to this signed-out page.
                            getActivity().finish();
                        }

                        @Override
                        public void onSuccess() {
                            SpService.clearAll();
                            DiskLruCacheHelper.getInstance(getApplication()).clearDiskCache();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                }
            }
        });

    }
}
