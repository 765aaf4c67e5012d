/*
 * Shows the signed-in user's chat conversations, keeping only those whose peers appear in the
 * department's nurse list. initData reads the token and the department id. On each resume with a
 * non-empty token, the activity registers with MessageEvent, logs in to IM if no login user is
 * set, and then fetches the nurse list. The success callback matches the IM conversation list
 * against nurse identifiers and group ids, then fills either the RecyclerView or the empty view.
 * Every MessageEvent notification reruns the fetch until onDestroy removes the registration, and a
 * button opens NurseListActivity for the same department.
 */
package com.braneno.patientmaster.activity.chat;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.adapters.ConversationListAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.chat.LoginBusiness;
import com.braneno.patientmaster.chat.MessageEvent;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.center.CenterNurseListResult;
import com.braneno.request.provider.CenterDataProvider;
import com.braneno.request.provider.DataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表
 */
public class ConversationListActivity extends BaseActivity implements Observer {

    @Bind(R.id.conversation_list)
    RecyclerView mConversationList;
    /**
     * Taken from the launching intent's "department" extra, or -1 when it is absent; it is sent
     * with the nurse-list request and forwarded to NurseListActivity.
     */
    private int mDepartmentId;
    @Bind(R.id.header)
    HeaderView mHeadView;
    /**
     * Session token read in initData; while it is empty, onResume neither registers for events nor
     * loads anything.
     */
    private String mToken;
    @Bind(R.id.chat_nurse)
    TextView mToNurseList;
    @Bind(R.id.no_conversation)
    NoDataView mNoConversation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        mHeadView.getTitle().setText(getString(R.string.conversation_list));

        mHeadView.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToNurseList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the department id on so the nurse picker requests the same department's
                // nurses.
                Intent intent = new Intent(ConversationListActivity.this, NurseListActivity.class);
                intent.putExtra("department", mDepartmentId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        mToken = SpService.getTokenValue();
        initIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, so returning from a chat reloads the list.
        if (!TextUtils.isEmpty(mToken)) {
            initConversationList();
        }
    }

    private void initIntentData() {
        mDepartmentId = getIntent().getIntExtra("department", -1);
    }

    private void initConversationList() {
        // java.util.Observable ignores an observer that is already registered, so calling this on
        // every resume keeps a single registration until onDestroy removes it.
        MessageEvent.getInstance().addObserver(this);
        if (!TextUtils.isEmpty(LoginBusiness.getLoginUser())) {
            handleChatList();
        } else {
            // With no logged-in IM user, this logs in first using the stored identifier and
            // signature; on failure only a toast is shown and the list is left unchanged.
            LoginBusiness.loginIm(SpService.getIMAccountValue().identifier, SpService.getIMAccountValue().signature, new TIMCallBack() {
                @Override
                public void onError(int code, String errorMsg) {
                    showToast(getString(R.string.im_service_exception));
                }

                @Override
                public void onSuccess() {
                    MessageEvent.getInstance();
                    handleChatList();
                }
            });
        }
    }

    private void handleChatList() {
        // The wait dialog is hidden again in fail, serverFail and success; sendReport does not
        // touch it.
        showWaitDialog();
        DataProvider.getInstance().getCenterNurseList(this, mToken, mDepartmentId, CacheType.NET_AND_CACHE, new CenterDataProvider.ICenterNurseListResponse() {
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
            public void success(boolean isFromCache, CenterNurseListResult result) {
                hideWaitDialog();
                // Only conversations whose peer is in this list are shown.
                final ArrayList<String> identifierList = getIdentifierList(result.data);
                List<TIMConversation> allConversations = TIMManager.getInstance().getConversionList();
                final List<TIMConversation> systemList = new ArrayList<>();
                final List<TIMConversation> conversationList = new ArrayList<>();
                // Example: nurses "n1" and "n2" and group "g1", with conversations C2C "n1", C2C
                // "x" and group "g1", give a two-row list of "n1" and "g1"; system conversations
                // never reach conversationList.
                for (TIMConversation conversation : allConversations) {
                    if (conversation.getType() == TIMConversationType.System) {
                        systemList.add(conversation);
                        continue;
                    } else {
                        String peer = conversation.getPeer();
                        if (identifierList.contains(peer)) {
                            conversationList.add(conversation);
                        }
                    }
                }
                // The adapter and layout manager are rebuilt on each load, and the click listener
                // reads this load's final conversationList, so positions match the rows just
                // shown.
                if (conversationList.size() > 0) {
                    mNoConversation.setVisibility(View.GONE);
                    mConversationList.setVisibility(View.VISIBLE);
                    ConversationListAdapter rcAdapter = new ConversationListAdapter(ConversationListActivity.this, mConversationList, conversationList);
                    mConversationList.setAdapter(rcAdapter);
                    mConversationList.setLayoutManager(new LinearLayoutManager(ConversationListActivity.this));
                    rcAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void click(View v, int position) {
                            TIMConversation conversation = conversationList.get(position);
                            jumpToChatActivity(conversation);
                        }
                    });
                } else {
                    // Also taken when the nurse list is empty, because then no peer can match.
                    mNoConversation.setVisibility(View.VISIBLE);
                    mConversationList.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * Collects nurse identifiers and then chat group ids, skipping null or empty ones. Null data
     * or null lists give an empty result, and duplicates are kept, which only affects the contains
     * check.
     */
    private ArrayList<String> getIdentifierList(CenterNurseListResult.CenterNurseListData data) {
        ArrayList<String> identifierList = new ArrayList<>();
        if (data != null) {
            if (data.nurse != null && data.nurse.size() > 0) {
                for (CenterNurseListResult.CenterNurseList nurse : data.nurse
                        ) {
                    String identifier = nurse.identifier;
                    if (!TextUtils.isEmpty(identifier)) {
                        identifierList.add(identifier);
                    }
                }
            }

            if (data.chatGroup != null && data.chatGroup.size() > 0) {
                for (int i = 0; i < data.chatGroup.size(); i++) {
                    String identifier = data.chatGroup.get(i).groupId;
                    if (!TextUtils.isEmpty(identifier)) {
                        identifierList.add(identifier);
                    }
                }
            }
        }

        return identifierList;
    }

    /**
     * Any conversation type other than C2C is passed as GROUP, and ChatActivity receives the type
     * and the peer id as extras.
     */
    private void jumpToChatActivity(TIMConversation conversation) {

        Intent intent = new Intent(this, ChatActivity.class);
        if (conversation.getType() == TIMConversationType.C2C) {
            intent.putExtra("conversation_type", YhjMessage.ConversationType.C2C);
        } else {
            intent.putExtra("conversation_type", YhjMessage.ConversationType.GROUP);
        }
        intent.putExtra("conversation_peer", conversation.getPeer());
        startActivity(intent);
    }

    @Override
    public void update(Observable observable, Object data) {

        // Any MessageEvent notification reloads the whole list from the server and the IM
        // conversation list, whatever the data argument holds.
        if (observable instanceof MessageEvent) {
            handleChatList();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so MessageEvent stops calling update on a destroyed activity.
        MessageEvent.getInstance().deleteObserver(this);
    }
}
