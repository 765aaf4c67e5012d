/*
 * Lists the department's nurses and opens a one-to-one chat with the nurse that is tapped.
 * initData reads the department id from the intent, then the token, and requests the nurse list
 * with CACHE_FIRST; success shows either the RecyclerView of nurses or the empty view. A tap sends
 * the user id and nurse id to getUserConnentNurse, always over the network. The reply's
 * chatInfo.toAccount.identifier then becomes the peer of a C2C ChatActivity.
 */
package com.braneno.patientmaster.activity.chat;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.adapters.NurseListAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.center.CenterNurseListResult;
import com.braneno.request.mode.common.User;
import com.braneno.request.mode.user.UserConnentNurseResult;
import com.braneno.request.provider.CenterDataProvider;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

import java.util.ArrayList;

/**
 * 护士列表
 */
public class NurseListActivity extends BaseActivity {

    @Bind(R.id.nurse_list)
    RecyclerView mNurseListView;
    /**
     * Taken from the "department" extra, or -1 when the launching intent lacks it;
     * ConversationListActivity puts its own department id under that key.
     */
    private int mDepartmentId;
    private String mToken;
    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.no_nurse)
    NoDataView mNoNurse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nurse_list;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        mHeader.getTitle().setText(getString(R.string.choice_chat_nurse));
        mHeader.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The department id must be read before the request below uses it.
        initIntentData();
        mToken = SpService.getTokenValue();

        // fail and serverFail only tell the user, so on error neither view's visibility changes.
        DataProvider.getInstance().getCenterNurseList(this, mToken, mDepartmentId, CacheType.CACHE_FIRST, new CenterDataProvider.ICenterNurseListResponse() {
            @Override
            public void fail(CommonResult failResult) {
                showToast(failResult.displaymsg);
                judgeLoginStatus(failResult.code);
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String urlKey, String url) {

            }

            @Override
            public void success(boolean isFromCache, CenterNurseListResult result) {
                // A null or empty nurse list selects the empty view, and because success ignores
                // isFromCache, cached and network results are shown the same way.
                final ArrayList<CenterNurseListResult.CenterNurseList> nurses = result.data.nurse;
                if (nurses != null && nurses.size() > 0) {
                    mNoNurse.setVisibility(View.GONE);
                    mNurseListView.setVisibility(View.VISIBLE);
                    NurseListAdapter adapter = new NurseListAdapter(NurseListActivity.this, mNurseListView, nurses);
                    mNurseListView.setAdapter(adapter);
                    mNurseListView.setLayoutManager(new LinearLayoutManager(NurseListActivity.this));
                    // Positions index the same nurses list that was handed to the adapter, so each
                    // click resolves to the row tapped.
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void click(View v, int position) {

                            CenterNurseListResult.CenterNurseList centerNurseList = nurses.get(position);
                            createConversation(centerNurseList);
                        }
                    });
                } else {
                    mNoNurse.setVisibility(View.VISIBLE);
                    mNurseListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each tap starts a new request with the stored user's id and the nurse's id, and the wait
     * dialog opened here is closed in fail, serverFail and success.
     */
    private void createConversation(CenterNurseListResult.CenterNurseList centerNurseList) {
        User user = SpService.getUserValue();
        showWaitDialog();
        DataProvider.getInstance().getUserConnentNurse(this, mToken, user.userId, centerNurseList.nurseId, CacheType.MUST_NET, new UserDataProvider.IUserConnentNurseResponse() {
            @Override
            public void fail(CommonResult failResult) {
                hideWaitDialog();
                showToast(failResult.displaymsg);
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

            @Override
            public void success(boolean isFromCache, UserConnentNurseResult result) {
                hideWaitDialog();
                Intent intent = new Intent(NurseListActivity.this, ChatActivity.class);
                // The peer is taken from the server's reply rather than from the tapped nurse
                // entry, and the conversation type is always C2C.
                String identifier = result.data.chatInfo.toAccount.identifier;
                intent.putExtra("conversation_peer", identifier);
                intent.putExtra("conversation_type", YhjMessage.ConversationType.C2C);
                startActivity(intent);
            }
        });
    }

    private void initIntentData() {
        mDepartmentId = getIntent().getIntExtra("department", -1);
    }
}
