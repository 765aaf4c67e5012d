/*
 * Shows one follow-up record: the event's title, purpose, date and status, a list of the event's
 * articles and evaluation tools, and the nurses attached to it. initData reads the follow-up id
 * from the intent and the stored token, then asks DataProvider for the record with
 * CacheType.MUST_NET. The success callback fills the text views and builds one adapter per list.
 * statusChange repeats the same request and rebuild whenever a FollowupChangeEvent with change set
 * is posted. Tapping an article or tool opens the matching activity, and tapping a nurse requests
 * a conversation and then opens the chat.
 */
package com.braneno.patientmaster.activity.followup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.activity.chat.ChatActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.activity.recovery.SelfEvaluateResultActivity;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.events.FollowupChangeEvent;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.followup.FollowupItemView;
import com.braneno.patientmaster.yhj.widget.followup.FollowupNurseView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.User;
import com.braneno.request.mode.user.UserConnentNurseResult;
import com.braneno.request.mode.user.UserFollowUpResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowupDetailActivity extends BaseActivity {

    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.activity_followup_detail_title)
    TextView mTitleView;
    @Bind(R.id.activity_followup_detail_purpose)
    TextView mPurposeView;
    @Bind(R.id.activity_followup_detail_date)
    TextView mDateView;
    @Bind(R.id.activity_followup_detail_status)
    TextView mStatusView;
    @Bind(R.id.activity_followup_detail_items)
    RecyclerView mItemsView;
    @Bind(R.id.activity_followup_detail_nurses)
    RecyclerView mNursesView;
    /**
     * Comes from the FOLLOWUP_ID extra, where -1 means the extra was missing. initData finishes
     * the activity before any request when it sees -1.
     */
    private int followupId;
    /**
     * Read once in initData. It is reused for the refresh in statusChange and for createChat.
     */
    private String mToken;
    /**
     * Set from the last successful load, and stays 0 until an event arrives. The click listeners
     * read this field at tap time, so they always pass the most recent value.
     */
    private int mEventId;
    /**
     * Replaced by a new adapter on every load that has at least one article or tool. The item
     * click listener indexes into whichever adapter this field holds when the tap happens.
     */
    private ItemAdapter itemAdapter;
    private NurseAdapter nurseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Until then, statusChange receives
        // FollowupChangeEvent even while another activity is on top.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread, so the callbacks below may touch views. Events whose change flag is
     * false are ignored. The request and rendering repeat initData's step for step, except that no
     * wait dialog is shown or hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void statusChange(FollowupChangeEvent event) {
        if (event.change) {
            DataProvider.getInstance().getUserFollowUp(this, mToken, followupId, CacheType.MUST_NET, new UserDataProvider.IUserFollowUpResponse() {

                @Override
                public void fail(CommonResult result) {
                    showToast(result.displaymsg);
                    judgeLoginStatus(result.code);
                }

                @Override
                public void serverFail(ServerFail fail) {
                    showToast(fail.message);
                }

                @Override
                public void sendReport(String sUrlKey, String sUrl) {
                }

                @Override
                public void success(boolean fromCache, UserFollowUpResult mRetData) {
                    // The isFinishing check stops a late response from updating a closing screen.
                    // A failed result, or one without data or followUp, leaves the screen as it
                    // was.
                    if (mRetData.result.success && !isFinishing() && mRetData.data != null && mRetData.data.followUp != null) {
                        if (mRetData.data.followUp.event != null) {
                            mEventId = mRetData.data.followUp.event.id;
                            mTitleView.setText(mRetData.data.followUp.event.title);
                            mPurposeView.setText("随访目的：" + mRetData.data.followUp.event.purpose);
                            mDateView.setText("随访日期：" + TimestampUtils.Millisecond2String2(mRetData.data.followUp.event.date));
                            mStatusView.setText(mRetData.data.followUp.event.status);
                            // Only the exact text 未完成 gives red. Any other status, including null,
                            // gives the teal rgb(0, 193, 193).
                            mStatusView.setTextColor("未完成".equals(mRetData.data.followUp.event.status) ? Color.RED : Color.rgb(0, 193, 193));
                        }

                        // Articles go first, then tools, in one mixed list. For example, with 2
                        // articles and 1 tool, positions 0 and 1 are articles and position 2 is
                        // the tool.
                        ArrayList<Object> datas = new ArrayList<>();
                        if (mRetData.data.followUp.event != null && mRetData.data.followUp.event.article != null && mRetData.data.followUp.event.article.size() > 0) {
                            datas.addAll(mRetData.data.followUp.event.article);
                        }
                        if (mRetData.data.followUp.event != null && mRetData.data.followUp.event.tool != null && mRetData.data.followUp.event.tool.size() > 0) {
                            datas.addAll(mRetData.data.followUp.event.tool);
                        }
                        // An adapter is built only when the list has at least one entry. With
                        // none, no new adapter is set.
                        if (datas.size() > 0) {
                            itemAdapter = new ItemAdapter(FollowupDetailActivity.this, mItemsView, datas);
                            mItemsView.setAdapter(itemAdapter);
                            mItemsView.setLayoutManager(new LinearLayoutManager(FollowupDetailActivity.this));
                            itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void click(View v, int position) {
                                    // The position indexes the adapter's own list, which holds the
                                    // combined entries. The entry's runtime type decides which
                                    // screen opens.
                                    Object data = itemAdapter.mDatas.get(position);
                                    if (data instanceof UserFollowUpResult.UserFollowUpArticle) {
                                        UserFollowUpResult.UserFollowUpArticle article = (UserFollowUpResult.UserFollowUpArticle) data;
                                        Intent intent = new Intent(FollowupDetailActivity.this, ArticleDetailActivity.class);
                                        intent.putExtra("ARTICLE_ID", article.id);
                                        intent.putExtra("EVENT_ID", mEventId);
                                        startActivity(intent);
                                    } else if (data instanceof UserFollowUpResult.UserFollowUpTool) {
                                        UserFollowUpResult.UserFollowUpTool tool = (UserFollowUpResult.UserFollowUpTool) data;
                                        // A tool whose status is exactly 已完成 opens its result by
                                        // recordId. Any other status, including null, opens the
                                        // evaluation for the tool id together with the current
                                        // event id.
                                        if ("已完成".equals(tool.status)) {
                                            Intent intent = new Intent(FollowupDetailActivity.this, SelfEvaluateResultActivity.class);
                                            intent.putExtra("RECORD_ID", tool.recordId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(FollowupDetailActivity.this, EvaluationActivity.class);
                                            intent.putExtra("SELF_EVALUATE_ID", tool.id);
                                            intent.putExtra("EVENT_ID", mEventId);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }

                        // The nurse list is rebuilt only when the response has at least one nurse.
                        if (mRetData.data.followUp.nurse != null && mRetData.data.followUp.nurse.size() > 0) {
                            nurseAdapter = new NurseAdapter(FollowupDetailActivity.this, mNursesView, mRetData.data.followUp.nurse);
                            mNursesView.setAdapter(nurseAdapter);
                            mNursesView.setLayoutManager(new LinearLayoutManager(FollowupDetailActivity.this));
                            nurseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void click(View v, int position) {
                                    // The tapped nurse goes to createChat, which asks the server
                                    // for a conversation before the chat screen opens.
                                    UserFollowUpResult.UserFollowUpNurse nurse = nurseAdapter.mDatas.get(position);
                                    createChat(nurse);
                                }
                            });

                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping a reference to the
        // destroyed activity and delivering statusChange to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_followup_detail;
    }

    @Override
    @OnClick({R.id.left_img})
    public void onClick(View v) {
        // The generated binder wires only the left header image to this method, and that tap
        // closes the screen. Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.followup_detail);
    }

    @Override
    public void initData() {
        // Returns -1 when the extra is missing. In that case the screen shows an error toast and
        // finishes without making a request.
        followupId = getIntent().getIntExtra("FOLLOWUP_ID", -1);
        if (followupId == -1) {
            showToast(getResources().getString(R.string.followup_id_error));
            finish();
            return;
        }
        mToken = SpService.getTokenValue();
        // TextUtils.isEmpty is true for both null and "". A missing token therefore also ends the
        // screen before any request is made.
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
            finish();
            return;
        }

        // The dialog shown here is hidden first thing in fail, serverFail and success. sendReport
        // leaves it untouched.
        showWaitDialog();
        DataProvider.getInstance().getUserFollowUp(this, mToken, followupId, CacheType.MUST_NET, new UserDataProvider.IUserFollowUpResponse() {
            @Override
            public void fail(CommonResult result) {
                hideWaitDialog();
                showToast(result.displaymsg);
                judgeLoginStatus(result.code);

            }

            @Override
            public void serverFail(ServerFail fail) {
                hideWaitDialog();
                showToast(fail.message);
            }

            @Override
            public void sendReport(String sUrlKey, String sUrl) {
            }

            @Override
            public void success(boolean fromCache, UserFollowUpResult mRetData) {
                // The dialog is hidden before the checks below, so it also closes when the
                // response is rejected or the screen is finishing.
                hideWaitDialog();
                // The same guard as in statusChange: rendering happens only for a successful
                // result, while the activity is not finishing, and when both data and followUp are
                // present.
                if (mRetData.result.success && !isFinishing() && mRetData.data != null && mRetData.data.followUp != null) {
                    if (mRetData.data.followUp.event != null) {
                        mEventId = mRetData.data.followUp.event.id;
                        mTitleView.setText(mRetData.data.followUp.event.title);
                        mPurposeView.setText("随访目的：" + mRetData.data.followUp.event.purpose);
                        mDateView.setText("随访日期：" + TimestampUtils.Millisecond2String2(mRetData.data.followUp.event.date));
                        mStatusView.setText(mRetData.data.followUp.event.status);
                        // Red only for the exact text 未完成. Null or any other status shows teal.
                        mStatusView.setTextColor("未完成".equals(mRetData.data.followUp.event.status) ? Color.RED : Color.rgb(0, 193, 193));


                    }
                    // Holds articles first and tools second, so list positions follow that order.
                    ArrayList<Object> datas = new ArrayList<>();
                    if (mRetData.data.followUp.event != null && mRetData.data.followUp.event.article != null && mRetData.data.followUp.event.article.size() > 0) {
                        datas.addAll(mRetData.data.followUp.event.article);
                    }
                    if (mRetData.data.followUp.event != null && mRetData.data.followUp.event.tool != null && mRetData.data.followUp.event.tool.size() > 0) {
                        datas.addAll(mRetData.data.followUp.event.tool);
                    }

                    if (datas.size() > 0) {
                        // A fresh adapter and layout manager are attached on each load that has
                        // entries. Taps then go through the listener set just below.
                        itemAdapter = new ItemAdapter(FollowupDetailActivity.this, mItemsView, datas);
                        mItemsView.setAdapter(itemAdapter);
                        mItemsView.setLayoutManager(new LinearLayoutManager(FollowupDetailActivity.this));
                        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void click(View v, int position) {
                                // itemAdapter is read when the tap happens, so the lookup uses the
                                // adapter from the latest load.
                                Object data = itemAdapter.mDatas.get(position);
                                if (data instanceof UserFollowUpResult.UserFollowUpArticle) {
                                    UserFollowUpResult.UserFollowUpArticle article = (UserFollowUpResult.UserFollowUpArticle) data;
                                    Intent intent = new Intent(FollowupDetailActivity.this, ArticleDetailActivity.class);
                                    intent.putExtra("ARTICLE_ID", article.id);
                                    intent.putExtra("EVENT_ID", mEventId);
                                    startActivity(intent);
                                } else if (data instanceof UserFollowUpResult.UserFollowUpTool) {
                                    UserFollowUpResult.UserFollowUpTool tool = (UserFollowUpResult.UserFollowUpTool) data;
                                    // Only 已完成 leads to the result screen, keyed by recordId.
                                    // Every other status starts the evaluation with the tool id
                                    // and mEventId.
                                    if ("已完成".equals(tool.status)) {
                                        Intent intent = new Intent(FollowupDetailActivity.this, SelfEvaluateResultActivity.class);
                                        intent.putExtra("RECORD_ID", tool.recordId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(FollowupDetailActivity.this, EvaluationActivity.class);
                                        intent.putExtra("SELF_EVALUATE_ID", tool.id);
                                        intent.putExtra("EVENT_ID", mEventId);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                    // Nurses are shown only when the response lists at least one. Each tap then
                    // starts createChat for that nurse.
                    if (mRetData.data.followUp.nurse != null && mRetData.data.followUp.nurse.size() > 0) {
                        nurseAdapter = new NurseAdapter(FollowupDetailActivity.this, mNursesView, mRetData.data.followUp.nurse);
                        mNursesView.setAdapter(nurseAdapter);
                        mNursesView.setLayoutManager(new LinearLayoutManager(FollowupDetailActivity.this));
                        nurseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void click(View v, int position) {
                                UserFollowUpResult.UserFollowUpNurse nurse = nurseAdapter.mDatas.get(position);
                                createChat(nurse);
                            }
                        });

                    }
                }
            }
        });

    }


    /**
     * Needs the stored user. When SpService returns none, nothing is requested and no message is
     * shown. The request pairs the user's id with the nurse's id. The response supplies the peer
     * identifier that ChatActivity opens as a C2C conversation.
     */
    private void createChat(UserFollowUpResult.UserFollowUpNurse data) {
        User user = SpService.getUserValue();
        if (user != null) {
            DataProvider.getInstance().getUserConnentNurse(this, mToken, user.userId, data.nurseId, CacheType.MUST_NET, new UserDataProvider.IUserConnentNurseResponse() {
                @Override
                public void fail(CommonResult result) {
                    showToast(result.displaymsg);
                    judgeLoginStatus(result.code);
                }

                @Override
                public void serverFail(ServerFail fail) {
                    showToast(fail.message);
                }

                @Override
                public void sendReport(String sUrlKey, String sUrl) {
                }

                @Override
                public void success(boolean fromCache, UserConnentNurseResult mRetData) {
                    Intent intent = new Intent(FollowupDetailActivity.this, ChatActivity.class);
                    // The peer identifier comes from the chat account in the response, not from
                    // the nurse record.
                    String identifier = mRetData.data.chatInfo.toAccount.identifier;
                    intent.putExtra("conversation_peer", identifier);
                    intent.putExtra("conversation_type", YhjMessage.ConversationType.C2C);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds articles and tools together, hence the Object element type. bindView chooses the
     * rendering with instanceof. An entry of any other type gets no text and only has its divider
     * set.
     */
    private class ItemAdapter extends BaseRecyclerAdapter<ItemAdapter.Holder, Object> {


        public ItemAdapter(Context context, RecyclerView parent, List<Object> data) {
            super(context, parent, data);
        }

        @Override
        protected int getResId() {
            return R.layout.recycler_followup_items_item;
        }

        @Override
        protected Holder getViewHolder(View view) {
            return new Holder(view);
        }

        @Override
        protected void bindView(Holder holder, Object data) {
            // An article shows 已读 in teal when read and 未读 in red when unread. Its icon is a fixed
            // glyph from the local icon font, drawn in the fixed color 0xFF9280E6.
            if (data instanceof UserFollowUpResult.UserFollowUpArticle) {
                UserFollowUpResult.UserFollowUpArticle article = (UserFollowUpResult.UserFollowUpArticle) data;
                holder.followupItemView.title.setText(article.title);
                holder.followupItemView.status.setText(article.read ? "已读" : "未读");
                holder.followupItemView.status.setTextColor(article.read ? Color.rgb(0, 193, 193) : Color.RED);
                holder.followupItemView.img.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
                holder.followupItemView.img.setText(R.string.iconfont_mine_order);
                holder.followupItemView.img.setTextColor(0xFF9280E6);
            } else if (data instanceof UserFollowUpResult.UserFollowUpTool) {
                // A tool shows its status text unchanged, in red only for 未完成. Its icon and color
                // come from IconFontUtils, based on the tool's own icon fields, and are drawn with
                // the server icon font.
                UserFollowUpResult.UserFollowUpTool tool = (UserFollowUpResult.UserFollowUpTool) data;
                holder.followupItemView.title.setText(tool.title);
                holder.followupItemView.status.setText(tool.status);
                holder.followupItemView.status.setTextColor("未完成".equals(tool.status) ? Color.RED : Color.rgb(0, 193, 193));
                holder.followupItemView.img.setTypeface(AppContext.getTypeFace(AppContext.FaceType.SERVER));
                holder.followupItemView.img.setText(IconFontUtils.getShowIcon(tool.icon));
                holder.followupItemView.img.setTextColor(IconFontUtils.getShowColor(tool.iconColor));
            }

            // The last row hides its divider, found by comparing the entry by reference with the
            // list's final element. With 3 entries, rows 0 and 1 show the divider and row 2 does
            // not. INVISIBLE keeps the divider's space in the layout. The else branch is needed
            // because a recycled holder can carry the hidden state from an earlier last row.
            if (mDatas.get(mDatas.size() - 1) == data) {
                holder.followupItemView.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.followupItemView.divider.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Keeps the row's FollowupItemView found once at creation, so binding does not search the
         * row's view tree again.
         */
        class Holder extends RecyclerView.ViewHolder {
            FollowupItemView followupItemView;

            public Holder(View itemView) {
                super(itemView);
                followupItemView = itemView.findViewById(R.id.recycler_followup_items_item_ibv);
            }
        }
    }

    /**
     * Renders each nurse with avatar, name, title and organization. Taps are handled by the
     * listener set in the load callbacks, which passes the nurse to createChat.
     */
    private class NurseAdapter extends BaseRecyclerAdapter<NurseAdapter.Holder, UserFollowUpResult.UserFollowUpNurse> {
        public NurseAdapter(Context context, RecyclerView parent, List<UserFollowUpResult.UserFollowUpNurse> data) {
            super(context, parent, data);
        }

        @Override
        protected int getResId() {
            return R.layout.recycler_followup_nurse_item;
        }

        @Override
        protected Holder getViewHolder(View view) {
            return new Holder(view);
        }

        @Override
        protected void bindView(Holder holder, UserFollowUpResult.UserFollowUpNurse data) {
            // The avatar URL is loaded through GlideImageLoader into the row image with rounded
            // corners, using 4.0 as the corner value.
            GlideImageLoader.loadImageRoundRect(mContext, data.avatar, 4.0F, holder.followupNurseView.img);
            holder.followupNurseView.name.setText(data.name);
            holder.followupNurseView.position.setText(data.title);
            // Organization and department are joined with a single space. Under Java string
            // concatenation, a null part appears as the text null.
            holder.followupNurseView.organization.setText(data.organizationName + " " + data.departmentName);
            // Same last-row rule as ItemAdapter: a reference comparison with the final nurse hides
            // the divider. The else branch restores it on recycled rows.
            if (mDatas.get(mDatas.size() - 1) == data) {
                holder.followupNurseView.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.followupNurseView.divider.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Keeps the row's FollowupNurseView found once when the row view is created, so bindView
         * reads it directly.
         */
        class Holder extends RecyclerView.ViewHolder {
            FollowupNurseView followupNurseView;

            public Holder(View itemView) {
                super(itemView);
                followupNurseView = itemView.findViewById(R.id.recycler_followup_nurse_item_fnv);
            }
        }
    }
}
