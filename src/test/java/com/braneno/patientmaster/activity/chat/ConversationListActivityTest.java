/*
 * Sets up IM state directly through TIMManager, TIMFriendshipManager and TIMGroupManager, then
 * checks the department's conversation list and its adapter. Its static helpers are shared with
 * the chat tests: they sign the stored account in to IM and deliver messages written as YhjMessage
 * JSON inside a text element. The screen test seeds profiles, a group and messages for three
 * peers. It then checks which rows appear, their order, names, last messages and counts, and the
 * intents a row tap starts. The adapter test binds one holder to two conversations in turn to show
 * that nothing of the first is left behind.
 */
package com.braneno.patientmaster.activity.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.adapters.ConversationListAdapter;
import com.braneno.patientmaster.chat.LoginBusiness;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.request.mode.login.ChatAccountResult;
import com.google.gson.Gson;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ConversationListActivityTest extends ServerCase {

    /** Logs the stored chat account in to IM, as the main screen does on resume. */
    public static void signInToIm() throws InterruptedException {
        // Every caller logs in first, so the chat account is expected to be stored already; its
        // identifier is read below with no null check.
        ChatAccountResult.ChatAccount account = SpService.getIMAccountValue();
        // Both callbacks do nothing: the result is seen by polling the login user below, not
        // through the callback.
        LoginBusiness.loginIm(account.identifier, account.signature, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // Returns only once IM reports this identifier as the logged-in user, so callers can send
        // messages and open chats right away.
        idleUntil("the IM login", () -> account.identifier.equals(TIMManager.getInstance().getLoginUser()));
    }

    /** A message as the nurses' app writes it (YhjMessage JSON in a text element), delivered by the IM service. */
    public static void nurseSends(TIMConversationType type, String peer, String nurse, YhjMessage message) {
        TIMMessage received = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        // The whole YhjMessage is turned into JSON by Gson and placed in a plain text element.
        // Cards therefore reach the app as text that it has to parse.
        text.setText(new Gson().toJson(message));
        received.addElement(text);
        // peer names the conversation and nurse the sender. For C2C they are the same id; for a
        // group the peer is the group id, such as g211, and the sender is a nurse in it.
        TIMManager.getInstance().receiveMessage(type, peer, nurse, received);
    }

    /**
     * Builds a TEXT message with an empty Sender object, so a sender always exists and callers may
     * fill in sender.nickName later.
     */
    public static YhjMessage text(String content) {
        YhjMessage message = new YhjMessage();
        message.messageType = YhjMessage.MessageType.TEXT;
        message.text = new YhjMessage.Text();
        message.text.content = content;
        message.sender = new YhjMessage.Sender();
        return message;
    }

    /** An education card (an article's or a tool's) as the nurses' app writes it. */
    public static YhjMessage card(int type, String name, String id) {
        // Starts from text(null) to get the Sender object, then overwrites the type; the text part
        // stays with null content.
        YhjMessage message = text(null);
        message.messageType = type;
        // Any type other than ARTICLE gets a tool payload, so only ARTICLE and TOOL give a proper
        // card.
        if (type == YhjMessage.MessageType.ARTICLE) {
            message.article = new YhjMessage.Article();
            message.article.name = name;
            message.article.ID = id;
        } else {
            message.tool = new YhjMessage.Tool();
            message.tool.name = name;
            message.tool.ID = id;
        }
        return message;
    }

    /** J27: the department's conversations only, with unread counts, IM names and the last message; a row opens its chat. */
    @Test
    public void departmentConversationsAreListedWithTheirLastMessage() throws Exception {
        logIn(PHONE);
        signInToIm();
        TIMFriendshipManager.getInstance().putProfile("n801", "陈静", "");
        TIMGroupManager.getInstance().putGroup("g211", "延续护理部患者群", 12, "");
        nurseSends(TIMConversationType.C2C, "n801", "n801", text("今天血压多少？"));
        nurseSends(TIMConversationType.C2C, "n801", "n801", text("记得按时服药"));
        nurseSends(TIMConversationType.Group, "g211", "n802", card(YhjMessage.MessageType.ARTICLE, "降压药怎么吃", "2"));
        nurseSends(TIMConversationType.C2C, "n803", "n803", text("另一个科室"));

        Intent intent = new Intent(context, ConversationListActivity.class).putExtra("department", 211);
        ConversationListActivity activity = Robolectric.buildActivity(ConversationListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.conversation_list);
        // Three conversations exist (n801, g211 and n803). Expecting two rows shows that n803's
        // conversation is left out for department 211.
        idleUntil("two conversations", () -> list.getChildCount() == 2);
        // Row 0 is the group, with the member count 12 from putGroup in brackets. Its last message
        // is the article card, which shows as a summary and not as JSON.
        awaitText(list.getChildAt(0), "延续护理部患者群 (12)");
        awaitText(list.getChildAt(0), "[宣教文章：降压药怎么吃]");
        awaitText(list.getChildAt(1), "陈静");
        awaitText(list.getChildAt(1), "记得按时服药");
        // "2" is the unread count from the two messages n801 sent.
        awaitText(list.getChildAt(1), "2");

        tapText(list, "延续护理部患者群 (12)");
        Intent group = awaitStarted(activity, ChatActivity.class);
        assertEquals("g211", group.getStringExtra("conversation_peer"));
        // Type 2 opens the group chat, while C2C chats in these tests use 1.
        assertEquals(2, group.getIntExtra("conversation_type", -1));
        tap(activity.findViewById(R.id.chat_nurse));
        // The department id is passed on unchanged to the nurse list.
        assertEquals(211, awaitStarted(activity, NurseListActivity.class).getIntExtra("department", -1));
    }

    /** J27: a row bound to another conversation drops the earlier name at once; one without messages shows none. Its own nurses, since the IM replacement keeps messages for the whole run. */
    @Test
    public void aReboundRowShowsOnlyItsOwnConversation() throws Exception {
        logIn(PHONE);
        signInToIm();
        TIMFriendshipManager.getInstance().putProfile("n898", "吴琳", "");
        TIMFriendshipManager.getInstance().putProfile("n899", "周敏", "");
        nurseSends(TIMConversationType.C2C, "n898", "n898", text("记得按时服药"));
        // A bare RecyclerView with a layout manager lets the adapter be driven directly, without
        // the activity.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        ConversationListAdapter adapter = new ConversationListAdapter(context, list, Arrays.asList(
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, "n898"),
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, "n899")));
        // One holder is reused for both bindings, as recycling would do; this is the case under
        // test.
        ConversationListAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        TextView name = row.itemView.findViewById(R.id.conversation_name);
        TextView last = row.itemView.findViewById(R.id.conversation_last_message);
        adapter.onBindViewHolder(row, 0);
        // The name is fetched from the profile asynchronously, hence the wait, while the last
        // message is already set.
        idleUntil("吴琳", () -> "吴琳".equals(name.getText().toString()));
        assertEquals("记得按时服药", last.getText().toString());

        adapter.onBindViewHolder(row, 1);
        // Straight after rebinding to n899 both texts must be empty: n899 has no messages and its
        // name has not yet arrived, so nothing from n898 may remain.
        assertEquals("", name.getText().toString());
        assertEquals("", last.getText().toString());
        // The blank name is then filled with n899's own profile name.
        idleUntil("周敏", () -> "周敏".equals(name.getText().toString()));
    }
}
