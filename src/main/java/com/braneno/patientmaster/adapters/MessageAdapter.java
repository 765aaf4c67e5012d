/*
 * Binds a list of instant-messaging messages to the chat rows of a ListView. The constructor walks
 * the list once and records in mVisible whether each row shows its time header, using
 * previousVisibleTime as running state. getView reuses inflated rows through a ViewHolder kept in
 * the view tag and hands each message to handleData. handleData sets the time line, then
 * handleMessage fills the left zone for others' messages or the right zone for the user's own,
 * choosing the view by element and payload type. Finally handleUserInfo sets name and avatar from
 * the stored user or the JSON payload, and falls back to an asynchronous profile lookup when that
 * fails.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.chat.MessageBusiness;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.DisplayTool;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.patientmaster.yhj.widget.message.ArticleMessage;
import com.braneno.patientmaster.yhj.widget.message.TextMessageView;
import com.braneno.patientmaster.yhj.widget.message.ToolMessage;
import com.braneno.patientmaster.yhj.widget.message.VoiceMessageView;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in; mVisible is built from it only in the constructor, so later
     * changes to the list do not update the header flags.
     */
    private List<TIMMessage> mTimMessages;

    private Context mContext;

    /**
     * One flag per message position saying whether its time header shows; it stays empty when the
     * list was null or empty, and getView treats any position past its end as visible.
     */
    private ArrayList<Boolean> mVisible = new ArrayList<>();

    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    private long timeHeaderInterval = 10 * 60 * 1000;

    /**
     * Millisecond time of the last message whose header was shown; starting at 0 makes the first
     * message show its header whenever its timestamp is over 600 seconds.
     */
    private long previousVisibleTime = 0;

    /**
     * Example with timestamps 1000, 1300 and 1700 seconds: 1000000 ms shows (gap from 0), 1300000
     * hides (300000 is not over 600000), and 1700000 shows because the gap of 700000 is measured
     * from the last shown time, not from the previous message.
     */
    public MessageAdapter(Context context, List<TIMMessage> data) {
        this.mContext = context;
        this.mTimMessages = data;
        if (mTimMessages != null && mTimMessages.size() > 0) {
            mVisible.clear();
            for (int i = 0; i < mTimMessages.size(); i++) {
                TIMMessage timMessage = (TIMMessage) getItem(i);
                // The timestamp is scaled by 1000 so it is in the same unit as timeHeaderInterval.
                long messageTime = timMessage.timestamp() * 1000;
                // show the time only when more than timeHeaderInterval has passed since the last shown time
                if (messageTime - previousVisibleTime > timeHeaderInterval) {
                    // Updated only on a shown header, so messages a few minutes apart still get a
                    // new header once ten minutes have passed since the last one.
                    previousVisibleTime = messageTime;
                    mVisible.add(true);
                } else {
                    mVisible.add(false);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mTimMessages != null ? mTimMessages.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null rather than throwing when the list is null or i is at or past its end.
        return mTimMessages != null && mTimMessages.size() > i ? mTimMessages.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The layout is inflated once per new row and its child views are looked up once and
        // cached in a ViewHolder stored as the view's tag; a recycled convertView returns that
        // holder, so binding must reset every field it touches.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_message, null);
            holder.messageTime = convertView.findViewById(R.id.systemMessage);
            holder.leftAvatar = convertView.findViewById(R.id.left_avatar);
            holder.senderName = convertView.findViewById(R.id.sender_name);
            holder.leftMessageZone = convertView.findViewById(R.id.left_zone);

            holder.rightAvatar = convertView.findViewById(R.id.right_avatar);
            holder.rightMessageZone = convertView.findViewById(R.id.right_zone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TIMMessage timMessage = (TIMMessage) getItem(i);
        // Defaults to showing the header for positions that mVisible does not cover.
        boolean visible = true;
        if (mVisible.size() > i) {
            visible = mVisible.get(i);
        }
        handleData(holder, timMessage, visible);
        return convertView;
    }

    private void handleData(ViewHolder holder, TIMMessage data, boolean visible) {
        // Seconds are scaled by 1000 into milliseconds before formatting, as in the constructor.
        long messageTime = data.timestamp() * 1000;
        holder.messageTime.setText(TimestampUtils.getMonthAndDay(messageTime) + " " + TimestampUtils.getHourAndMinute(messageTime));
        // Visibility is set both ways because a recycled row may still carry the previous
        // message's state.
        if (visible) {
            holder.messageTime.setVisibility(View.VISIBLE);
        } else {
            holder.messageTime.setVisibility(View.GONE);
        }
        handleMessage(holder, data);
        handleUserInfo(holder, data);
    }

    private void handleMessage(ViewHolder holder, TIMMessage timMessage) {
        // Own messages go to the right zone and others' to the left; the unused zone is hidden,
        // not cleared.
        if (timMessage.isSelf()) {
            holder.leftMessageZone.setVisibility(View.GONE);
            holder.rightMessageZone.setVisibility(View.VISIBLE);
        } else {
            holder.leftMessageZone.setVisibility(View.VISIBLE);
            holder.rightMessageZone.setVisibility(View.GONE);
        }
        // Only the first element decides the kind: Face and Text carry a JSON payload parsed into
        // YhjMessage, Sound becomes a voice view, and other types add no view.
        switch (timMessage.getElement(0).getType()) {
            case Face:
            case Text:
                String messageStr = MessageBusiness.resloveMessage(timMessage);
                // Escaped &quot; entities are turned back into double quotes so the text parses as
                // JSON.
                messageStr = messageStr.replaceAll("&quot;","\"");
                try {
                    YhjMessage message = new Gson().fromJson(messageStr, YhjMessage.class);
                    if (timMessage.isSelf()) {
                        showMessage(holder.rightMessageZone, message, timMessage);
                    } else {
                        showMessage(holder.leftMessageZone, message, timMessage);
                    }
                } catch (Exception e) {
                    // A payload that can't be read shows nothing, not the recycled row's last message.
                    (timMessage.isSelf() ? holder.rightMessageZone : holder.leftMessageZone).removeAllViews();
                }
                break;
            case Sound:
                if (timMessage.isSelf()) {
                    showVoiceMessage(holder.rightMessageZone, timMessage);
                } else {
                    showVoiceMessage(holder.leftMessageZone, timMessage);
                }
                break;
        }
    }


    private void showVoiceMessage(RelativeLayout messageZone, TIMMessage timMessage) {
        VoiceMessageView voiceView = new VoiceMessageView(mContext);
        voiceView.init(timMessage);
        // Clearing first keeps one content view per zone, since a recycled row still holds the
        // previous one.
        messageZone.removeAllViews();
        messageZone.addView(voiceView);
    }

    private void showMessage(RelativeLayout messageZone, YhjMessage message, TIMMessage timMessage) {
        // messageType 1 shows text from message.text.content, 2 an article and 3 a tool card; any
        // other value leaves the zone's existing views in place.
        switch (message.messageType) {
            case 1:
                TextMessageView view = new TextMessageView(mContext);
                view.init(timMessage, message.text.content);
                messageZone.removeAllViews();
                messageZone.addView(view);
                break;
            case 2:
                ArticleMessage articleView = new ArticleMessage(mContext);
                articleView.init(timMessage, message.article);
                messageZone.removeAllViews();
                messageZone.addView(articleView);
                break;
            case 3:
                ToolMessage toolView = new ToolMessage(mContext);
                toolView.init(timMessage, message.tool);
                messageZone.removeAllViews();
                messageZone.addView(toolView);
                break;
        }
    }

    /**
     * Own messages use the stored user's name and avatar from SpService, others use message.sender
     * from the payload. Any exception in that block, such as a parse failure or a null sender,
     * switches to an IM profile lookup whose callback may run after the row was rebound.
     */
    private void handleUserInfo(final ViewHolder holder, final TIMMessage data) {
        // Lets a profile lookup that returns after the row was bound to another message see that
        // it is late.
        holder.senderName.setTag(data);
        if (data.isSelf()) {
            holder.senderName.setVisibility(View.GONE);
            holder.rightAvatar.setVisibility(View.VISIBLE);
            holder.leftAvatar.setVisibility(View.GONE);
        } else {
            holder.rightAvatar.setVisibility(View.GONE);
            holder.leftAvatar.setVisibility(View.VISIBLE);
            // The sender name is shown only for others' messages in group conversations.
            if (data.getConversation().getType() == TIMConversationType.Group) {
                holder.senderName.setVisibility(View.VISIBLE);
            } else {
                holder.senderName.setVisibility(View.GONE);
            }
        }

        String messageStr = MessageBusiness.resloveMessage(data);
        messageStr = messageStr.replaceAll("&quot;","\"");
        try {
            YhjMessage message = new Gson().fromJson(messageStr, YhjMessage.class);
            // A 40 dp avatar size converted to pixels for the image loader.
            int length = DisplayTool.dip2px(holder.rightAvatar.getContext(), 40);
            if (data.isSelf()) {
                holder.senderName.setText(SpService.getUserValue().name);
                String faceUrl = SpService.getUserValue().avatar;
                GlideImageLoader.loadImageRoundSquare(mContext, faceUrl, 4, length, holder.rightAvatar);
            } else {
                holder.senderName.setText(message.sender.nickName);
                String faceUrl = message.sender.avatarUrl;
                GlideImageLoader.loadImageRoundSquare(mContext, faceUrl, 4, length, holder.leftAvatar);
            }
        } catch (Exception e) {
            // fall back to the sender's profile from the IM service
            List<String> identifier = new ArrayList<String>();
            // The lookup takes a list, here holding only this message's sender id.
            final String senderIdentifier = data.getSender();
            identifier.add(senderIdentifier);
            TIMFriendshipManager.getInstance().getFriendsProfile(identifier, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMUserProfile> result) {
                    // Drops the result when the row's senderName tag no longer points at this
                    // message, meaning the row was reused for another one.
                    if (holder.senderName.getTag() != data) {
                        return;
                    }
                    // Only the first profile is read, matching the single identifier requested.
                    TIMUserProfile timUserProfile = result.get(0);
                    holder.senderName.setText(timUserProfile.getNickName());
                    // On this path avatars load as rounded rectangles with a default drawable,
                    // unlike the square loader used when the payload parses.
                    if (data.isSelf()) {
                        GlideImageLoader.loadImageRoundRect(mContext, timUserProfile.getFaceUrl(), R.drawable.image_default_rect_1080_1920, 4, holder.rightAvatar);
                    } else {
                        GlideImageLoader.loadImageRoundRect(mContext, timUserProfile.getFaceUrl(), R.drawable.image_default_rect_1080_1920, 4, holder.leftAvatar);
                    }
                }
            });
        }


    }

    /**
     * Cached child views of one chat row: the time line, the avatar and name for others' messages,
     * and a message zone on each side.
     */
    private class ViewHolder {
        TextView messageTime;

        ImageView leftAvatar;

        TextView senderName;

        public RelativeLayout leftMessageZone;

        ImageView rightAvatar;

        public RelativeLayout rightMessageZone;
    }
}
