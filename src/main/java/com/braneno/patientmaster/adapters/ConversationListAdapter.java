/*
 * Renders chat conversations from the Tencent instant-messaging SDK as list rows. bindView sets
 * the unread badge first. initLastMessage then fills the time and a preview from the newest
 * message in the same call. initUserInfo asks the SDK for the peer's profile or group details and
 * fills the name and avatar when the callback returns. That callback can come back after the row
 * was recycled, so the name view's tag records which peer the row belongs to now, and results for
 * another peer are dropped.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.chat.MessageBusiness;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.utils.DisplayTool;
import com.braneno.patientmaster.utils.TimestampUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseRecyclerAdapter<ConversationListAdapter.ViewHolder, TIMConversation> {


    public ConversationListAdapter(Context context, RecyclerView recyclerView, List<TIMConversation> mDatas) {
        super(context, recyclerView, mDatas);
    }
    @Override
    protected int getResId() {
        return R.layout.list_item_conversation;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(final ViewHolder holder, final TIMConversation data) {
        final long unreadMessageNum = data.getUnreadMessageNum();
        // Counts from 1 to 99 are shown as numbers and anything larger as an ellipsis: 7 shows "7"
        // and 150 shows "...". Zero or less hides the badge.
        if (unreadMessageNum > 0) {
            holder.unreadMessageNumber.setVisibility(View.VISIBLE);
            if (unreadMessageNum > 99) {
                holder.unreadMessageNumber.setText("...");
            } else {
                holder.unreadMessageNumber.setText(String.valueOf(unreadMessageNum));
            }
        } else {
            holder.unreadMessageNumber.setVisibility(View.GONE);
        }

        initLastMessage(holder, data);

        initUserInfo(holder, data);
    }

    private void initUserInfo(final ViewHolder holder, TIMConversation data) {
        //聊天类型：单聊或群聊
        final TIMConversationType conversationType = data.getType();

        //单聊时为聊天对象的标识，群聊时为群的标识
        final String peer = data.getPeer();
        // A recycled row drops the name and avatar of its earlier conversation, and the tag lets
        // a lookup that returns after the row was bound again see that it is late.
        holder.name.setTag(peer);
        holder.name.setText("");
        // Clears any avatar request or image left from the previous conversation, so it cannot
        // land on this row.
        Glide.clear(holder.headPortrait);
        ArrayList<String> peers = new ArrayList<>();
        peers.add(peer);
        // The avatar size for 40 from the display tool, computed once and used by either callback.
        final int length = DisplayTool.dip2px(mContext, 40);
        // Every type other than C2C, groups included, goes through the group lookup.
        if (conversationType == TIMConversationType.C2C) {
            TIMFriendshipManager.getInstance().getFriendsProfile(peers, new TIMValueCallBack<List<TIMUserProfile>>() {
                // On failure the row keeps the blank name and the cleared avatar set above.
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(final List<TIMUserProfile> timUserProfiles) {
                    if (!peer.equals(holder.name.getTag())) {
                        return;
                    }
                    // Only one identifier was requested, so the first profile belongs to this
                    // peer.
                    final TIMUserProfile profile = timUserProfiles.get(0);
                    holder.name.setText(profile.getNickName());
                    GlideImageLoader.loadImageRoundSquare(mContext, profile.getFaceUrl(), 4, length, holder.headPortrait);

                }
            });
        } else {
            TIMGroupManager.getInstance().getGroupDetailInfo(peers, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(final List<TIMGroupDetailInfo> timGroupDetailInfos) {
                    if (!peer.equals(holder.name.getTag())) {
                        return;
                    }
                    final TIMGroupDetailInfo profile = timGroupDetailInfos.get(0);
                    // Shows the group name followed by its member count; a group of 12 appears as
                    // its name followed by " (12)".
                    holder.name.setText(profile.getGroupName() + " (" + profile.getMemberNum() + ")");
                    GlideImageLoader.loadImageRoundSquare(mContext, profile.getFaceUrl(), 4, length, holder.headPortrait);
                }
            });
        }
    }

    private void initLastMessage(final ViewHolder holder, final TIMConversation data) {

        // Asks for one last message and takes the final element. A conversation without messages,
        // such as a new one, shows no message and no time.
        final List<TIMMessage> messages = data.getLastMsgs(1);
        if (messages.isEmpty()) {
            holder.time.setText("");
            holder.lastMessage.setText("");
            return;
        }
        //拿到最后一条消息
        TIMMessage last = messages.get(messages.size() - 1);

        // Multiplied by 1000 as a long to get milliseconds, so 1500000000 becomes 1500000000000,
        // before being formatted as month-day and hour-minute.
        long timestamp = last.timestamp() * 1000L;
        holder.time.setText(TimestampUtils.getMonthAndDay(timestamp) + " " + TimestampUtils.getHourAndMinute(timestamp));

        //得到消息转后的字符串
        String messageStr = MessageBusiness.resloveMessage(last);
        // Entity-escaped quotes are turned back into real quotes before parsing. For example,
        // {&quot;a&quot;:1} becomes {"a":1}.
        String replaceStr = messageStr.replaceAll("&quot;", "\"");
        Gson gson = new Gson();
        // Gson returns null for null or empty input, which falls to the else branch below.
        // Malformed JSON throws from Gson and is not caught here.
        YhjMessage yhjMessage = gson.fromJson(replaceStr, YhjMessage.class);
        if (yhjMessage != null) {
            // Types 1 (text), 2 (article) and 3 (tool) show their text. Any other type shows none,
            // not what the recycled holder showed.
            switch (yhjMessage.messageType) {
                case 1:
                    holder.lastMessage.setText(yhjMessage.text.content);
                    break;
                case 2:
                    holder.lastMessage.setText("[宣教文章：" + yhjMessage.article.name + "]");
                    break;
                case 3:
                    holder.lastMessage.setText("[宣教工具：" + yhjMessage.tool.name + "]");
                    break;
                default:
                    holder.lastMessage.setText("");
                    break;
            }
        } else {
            holder.lastMessage.setText("[语音]");
        }
    }

    /**
     * Static holder that keeps the five row views, so binding needs no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headPortrait;
        TextView name;
        TextView lastMessage;
        TextView time;
        TextView unreadMessageNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            headPortrait = itemView.findViewById(R.id.conversation_head_portrait);
            name = itemView.findViewById(R.id.conversation_name);
            lastMessage = itemView.findViewById(R.id.conversation_last_message);
            time = itemView.findViewById(R.id.last_message_time);
            unreadMessageNumber = itemView.findViewById(R.id.unread_message_number);
        }
    }
}
