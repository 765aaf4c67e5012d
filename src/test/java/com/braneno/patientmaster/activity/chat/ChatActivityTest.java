package com.braneno.patientmaster.activity.chat;

import static com.braneno.patientmaster.activity.chat.ConversationListActivityTest.card;
import static com.braneno.patientmaster.activity.chat.ConversationListActivityTest.nurseSends;
import static com.braneno.patientmaster.activity.chat.ConversationListActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.adapters.MessageAdapter;
import com.braneno.patientmaster.chat.YhjMessage;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The IM replacement keeps messages for the whole run, so these chats are user 1002's, each with its own nurse. */
public class ChatActivityTest extends ServerCase {

    /** The chat with this nurse as the lists open it, once IM is logged in. */
    private ChatActivity openChat(String nurse) throws InterruptedException {
        Intent intent = new Intent(context, ChatActivity.class).putExtra("conversation_peer", nurse).putExtra("conversation_type", 1);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idleUntil("the IM login", () -> "u1002".equals(TIMManager.getInstance().getLoginUser()));
        return activity;
    }

    /** J29: typed text and a held voice message are sent and listed, an empty text is not, and the nurse's reply shows at once. */
    @Test
    public void textAndVoiceAreSentAndTheNursesReplyShows() throws Exception {
        logIn("13800138001");
        TIMFriendshipManager.getInstance().putProfile("n801", "陈静", "");
        ChatActivity activity = openChat("n801");
        awaitText(activity.findViewById(R.id.activity_header), "陈静");
        ListView messages = activity.findViewById(R.id.all_messages);

        tap(activity.findViewById(R.id.send_message));
        EditText edit = activity.findViewById(R.id.edit_message);
        edit.setText("今天血压130/85");
        tap(activity.findViewById(R.id.send_message));
        awaitText(messages, "今天血压130/85");
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("", edit.getText().toString());

        tap(activity.findViewById(R.id.send_voice));
        View hold = activity.findViewById(R.id.activity_chat_send_voice);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        awaitText(messages, "3''");

        nurseSends(TIMConversationType.C2C, "n801", "n801", text("收到，继续观察"));
        awaitText(messages, "收到，继续观察");
        assertEquals(3, messages.getAdapter().getCount());
    }

    /** J30: an article card and a tool card from the nurse open the article and the evaluation with their ids. */
    @Test
    public void cardsOpenTheirArticleAndEvaluation() throws Exception {
        logIn("13800138001");
        ConversationListActivityTest.signInToIm();
        nurseSends(TIMConversationType.C2C, "n802", "n802", card(YhjMessage.MessageType.ARTICLE, "降压药怎么吃", "2"));
        nurseSends(TIMConversationType.C2C, "n802", "n802", card(YhjMessage.MessageType.TOOL, "血压风险评估", "101"));

        ChatActivity activity = openChat("n802");
        ListView messages = activity.findViewById(R.id.all_messages);
        tapText(messages, "降压药怎么吃");
        assertEquals(2, awaitStarted(activity, ArticleDetailActivity.class).getIntExtra("ARTICLE_ID", -1));
        tapText(messages, "血压风险评估");
        assertEquals("101", awaitStarted(activity, EvaluationActivity.class).getStringExtra("SELF_EVALUATE_ID"));
    }

    /** J29: a row bound to a message that holds no card data drops the earlier body, and a late profile answer for it leaves the row's next message alone. */
    @Test
    public void aReboundMessageRowShowsOnlyItsOwnMessage() throws Exception {
        logIn("13800138001");
        ConversationListActivityTest.signInToIm();
        TIMFriendshipManager.getInstance().putProfile("n897", "周敏", "");
        YhjMessage reminder = text("记得按时服药");
        reminder.sender.nickName = "李护士";
        nurseSends(TIMConversationType.Group, "g897", "n896", reminder);
        TIMMessage plain = new TIMMessage();
        TIMTextElem words = new TIMTextElem();
        words.setText("你好");
        plain.addElement(words);
        TIMManager.getInstance().receiveMessage(TIMConversationType.Group, "g897", "n897", plain);
        MessageAdapter adapter = new MessageAdapter(context, TIMManager.getInstance().getConversation(TIMConversationType.Group, "g897").getLastMsgs(2));
        FrameLayout list = new FrameLayout(context);
        View row = adapter.getView(1, null, list);
        ViewGroup body = row.findViewById(R.id.left_zone);
        assertEquals(1, body.getChildCount());

        adapter.getView(0, row, list);
        assertEquals(0, body.getChildCount());
        adapter.getView(1, row, list);
        idleFor(100);
        assertEquals("李护士", ((TextView) row.findViewById(R.id.sender_name)).getText().toString());
    }
}
