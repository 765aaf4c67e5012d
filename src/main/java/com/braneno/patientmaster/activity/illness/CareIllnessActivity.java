/*
 * Shows the diseases the logged-in user follows and lets the user open one disease's articles,
 * open the edit screen with the current list, or go back. initData reads the stored token and
 * loads the list once, cache-first, behind a wait dialog. An IllnessFocusChangedEvent whose change
 * flag is set reloads the list with the same token, which lets changes made on another screen
 * appear here. Both loads refill the shared diseases list, set up a new adapter on the recycler
 * view, and use showData to switch between the recycler and the no-data view. If initData has not
 * yet stored a token, an event only shows the missing-token toast.
 */
package com.braneno.patientmaster.activity.illness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.article.IllnessArticleActivity;
import com.braneno.patientmaster.adapters.CareIllnessAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.events.IllnessFocusChangedEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.user.UserFollowDiseaseResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注疾病
 */
public class CareIllnessActivity extends BaseActivity {

    @Bind(R.id.header) HeaderView mHeader;
    @Bind(R.id.activity_care_illness_no_data) NoDataView mNodata;    //无数据显示
    @Bind(R.id.activity_care_illness_edit) TextView mEditView;  //编辑
    @Bind(R.id.activity_care_illness_recycler) RecyclerView mRecyclerView;

    /**
     * Replaced by a new adapter on each successful load. It is also read by the item-click
     * listener.
     */
    private CareIllnessAdapter careIllnessAdapter;
    /**
     * Stored by initData and reused by the event handler. An empty value blocks both loads.
     */
    private String mToken;
    /**
     * The one list that both load callbacks clear and refill. It is handed to each new adapter and
     * sent to the edit screen.
     */
    private ArrayList<UserFollowDiseaseResult.UserFollowDisease> diseases = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so focusIllnessChanged only receives
        // events while this activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because the handler changes views and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusIllnessChanged(IllnessFocusChangedEvent illnessFocusChangedEvent) {
        // Events whose change flag is false are ignored.
        if (illnessFocusChangedEvent.change) {
            if (TextUtils.isEmpty(mToken)) {
                showToast(getResources().getString(R.string.token_none));
            } else {
                // Uses NET_AND_CACHE instead of initData's CACHE_FIRST and shows no wait dialog.
                DataProvider.getInstance().getUserFollowDisease(this, mToken, CacheType.NET_AND_CACHE,
                        new UserDataProvider.IUserFollowDiseaseResponse() {
                            @Override public void fail(CommonResult failResult) {
                                showToast(failResult.displaymsg);
                                showData(true);
                                // Passes the failure code to judgeLoginStatus, so it can act on
                                // login-related failures.
                                judgeLoginStatus(failResult.code);
                            }

                            @Override public void serverFail(ServerFail serverFail) {
                                showToast(serverFail.message);
                                showData(true);
                            }

                            @Override public void sendReport(String urlKey, String url) {

                            }

                            @Override
                            public void success(boolean isFromCache, UserFollowDiseaseResult result) {
                                // The update is skipped and the no-data view is shown when the
                                // result reports failure or the bound recycler view is null.
                                if (result.result.success && mRecyclerView != null) {
                                    // Unlike initData, this handler builds an adapter even for an
                                    // empty list. For example, unfollowing the last disease yields
                                    // an adapter with zero rows in place of the old one.
                                    showData(result.data.disease == null || result.data.disease.size() == 0);
                                    diseases.clear();
                                    if (result.data.disease != null) {
                                        diseases.addAll(result.data.disease);
                                    }
                                    careIllnessAdapter =
                                            new CareIllnessAdapter(CareIllnessActivity.this, mRecyclerView, diseases);
                                    mRecyclerView.setAdapter(careIllnessAdapter);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(CareIllnessActivity.this));
                                    careIllnessAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                        @Override
                                        public void click(View v, int position) {
                                            // The position indexes the adapter's mDatas, so the
                                            // chosen disease matches the row that was tapped.
                                            UserFollowDiseaseResult.UserFollowDisease disease = careIllnessAdapter.mDatas.get(position);
                                            Intent intent =
                                                    new Intent(CareIllnessActivity.this, IllnessArticleActivity.class);
                                            intent.putExtra("DISEASE_ID", disease.diseaseId);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    showData(true);
                                }
                            }
                        });
            }
        }
    }

    @Override protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * This layout must contain every id that the view binder looks up.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_care_illness;
    }

    @Override public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(getResources().getString(R.string.mine_focus));
        // Gives the edit text the typeface that AppContext returns for FaceType.LOCAL.
        mEditView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
    }

    @Override public void initData() {
        // With no token, only a toast is shown. Neither the list nor the no-data view is made
        // visible.
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {

            // fail, serverFail and success each hide this dialog. sendReport does not.
            showWaitDialog();
            DataProvider.getInstance()
                    .getUserFollowDisease(this, mToken, CacheType.CACHE_FIRST, new UserDataProvider.IUserFollowDiseaseResponse() {
                        @Override public void fail(CommonResult failResult) {
                            hideWaitDialog();
                            showToast(failResult.displaymsg);
                            showData(true);
                            judgeLoginStatus(failResult.code);
                        }

                        @Override public void serverFail(ServerFail serverFail) {
                            hideWaitDialog();
                            showToast(serverFail.message);
                            showData(true);
                        }

                        @Override public void sendReport(String urlKey, String url) {

                        }

                        @Override
                        public void success(boolean isFromCache, UserFollowDiseaseResult result) {
                            hideWaitDialog();
                            if (result.result.success && mRecyclerView != null) {
                                // A null or empty list shows the no-data view. diseases is still
                                // cleared, so the edit screen then gets an empty list.
                                showData(result.data.disease == null || result.data.disease.size() == 0);
                                diseases.clear();
                                // An adapter is built only for a non-empty list. On an empty
                                // result, any earlier adapter stays attached, but showData has
                                // already hidden the recycler.
                                if (result.data.disease != null && result.data.disease.size() > 0) {
                                    diseases.addAll(result.data.disease);
                                    careIllnessAdapter =
                                            new CareIllnessAdapter(CareIllnessActivity.this, mRecyclerView, diseases);
                                    mRecyclerView.setAdapter(careIllnessAdapter);
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(CareIllnessActivity.this));
                                    careIllnessAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                        @Override public void click(View v, int position) {
                                            UserFollowDiseaseResult.UserFollowDisease disease = careIllnessAdapter.mDatas.get(position);
                                            Intent intent =
                                                    new Intent(CareIllnessActivity.this, IllnessArticleActivity.class);
                                            intent.putExtra("DISEASE_ID", disease.diseaseId);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                showData(true);
                            }
                        }
                    });
        }
    }

    /**
     * One handler serves both views bound in the layout, told apart by view id.
     */
    @Override
    //使用注解快速设置事件
    @OnClick({ R.id.left_img, R.id.activity_care_illness_edit })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_care_illness_edit:
                if (diseases != null) {
                    Intent intent = new Intent(CareIllnessActivity.this, IllnessManageActivity.class);
                    // Sends the current list as a Serializable extra. It can be empty if no load
                    // has succeeded yet.
                    intent.putExtra("CARE_ILLNESSES", diseases);
                    startActivity(intent);
                }
                break;
            case R.id.left_img:
                // Closing the activity is the back action. onDestroy then unregisters from the
                // event bus.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * true shows the no-data view and hides the recycler, and false does the reverse. INVISIBLE
     * keeps each view's layout space.
     */
    private void showData(boolean noData) {
        // Skipped while the activity is finishing, so a late network callback does not change a
        // closing screen.
        if (!this.isFinishing()) {
            if (noData) {
                mNodata.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
            } else {
                mNodata.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
