/*
 * Shows the signed-in patient's recovery records as a list. Each time the screen comes to the
 * front it fetches the records from the network with the stored token. It then switches between
 * the list and an empty-state view, and builds a fresh adapter and layout manager. Tapping a
 * record opens either a follow-up detail screen or the self-evaluation result screen, passing the
 * record id as an intent extra. The header's left image closes the screen.
 */
package com.braneno.patientmaster.activity.recovery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.followup.FollowupDetailActivity;
import com.braneno.patientmaster.adapters.RecoveryRecordAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.user.UserRecordResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

import java.util.ArrayList;

/**
 * 恢复记录界面
 */
public class RecoveryRecordActivity extends BaseActivity {

    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.record_list)
    RecyclerView mRecordList;
    /**
     * Empty-state view, shown in place of the list when there is no token or the server returns no
     * records.
     */
    @Bind(R.id.no_recovery_record)
    NoDataView mNoRecovery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery_record;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        mHeader.getTitle().setText(getString(R.string.recovery_record));
        mHeader.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loading here rather than in initData re-fetches the list every time the user returns to this
     * screen, for example after viewing a record's detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRecordData();
    }
    /**
     * MUST_NET skips any cached copy, so each resume shows current server data. The wait dialog
     * opened before the request is closed by the success, fail and serverFail callbacks.
     */
    private  void initRecordData(){
        String token = SpService.getTokenValue();
        if(!TextUtils.isEmpty(token)){
            showWaitDialog();
            DataProvider.getInstance().getUserRecord(this, token, CacheType.MUST_NET, new UserDataProvider.IUserRecordResponse() {
                @Override
                public void success(boolean isFromCache, UserRecordResult result) {
                    hideWaitDialog();
                    final ArrayList<UserRecordResult.UserRecord> userRecords =  result.data.record;
                    // A null list and an empty list are handled alike: the list is hidden, the
                    // empty state is shown, and the method returns before any adapter is attached.
                    if(userRecords == null||userRecords.size()<1) {
                        mNoRecovery.setVisibility(View.VISIBLE);
                        mRecordList.setVisibility(View.GONE);
                        return;
                    }
                    else{
                        mNoRecovery.setVisibility(View.GONE);
                        mRecordList.setVisibility(View.VISIBLE);
                    }
                    // A new adapter replaces the previous one on every successful load, so
                    // repeated resumes do not append duplicate rows.
                    RecoveryRecordAdapter adapter = new RecoveryRecordAdapter(RecoveryRecordActivity.this,mRecordList,userRecords);
                    mRecordList.setAdapter(adapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecoveryRecordActivity.this);
                    mRecordList.setLayoutManager(linearLayoutManager);
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void click(View v, int position) {
                            // userRecords is the same list handed to the adapter, so the clicked
                            // position indexes the row the user tapped. Types other than the two
                            // strings below do nothing on click.
                            UserRecordResult.UserRecord recordP = userRecords.get(position);
                            if("follow-up".equals(recordP.type)){
                                Intent intent = new Intent(RecoveryRecordActivity.this,FollowupDetailActivity.class);
                                intent.putExtra("FOLLOWUP_ID", recordP.id);
                                startActivity(intent);
                            }else if("self-evaluation".equals(recordP.type)){
                                Intent intent = new Intent(RecoveryRecordActivity.this,SelfEvaluateResultActivity.class);
                                // The key "RECORD_ID" matches what
                                // SelfEvaluateResultActivity.initData reads with a default of -1.
                                intent.putExtra("RECORD_ID", recordP.id);
                                startActivity(intent);
                            }
                        }
                    });
                }

                @Override
                public void fail(CommonResult failResult) {
                    hideWaitDialog();
                    showToast(failResult.displaymsg);
                    // The server failure code is passed to judgeLoginStatus after the message is
                    // shown.
                    judgeLoginStatus(failResult.code);
                }

                @Override
                public void serverFail(ServerFail serverFail) {
                    hideWaitDialog();
                    showToast(serverFail.message);
                }

                @Override
                public void sendReport(String urlKey, String url) {

                }
            });
        }else {
            // Without a token no request is made, and the screen shows only the empty state.
            mNoRecovery.setVisibility(View.VISIBLE);
            mRecordList.setVisibility(View.GONE);
        }

    }
}
