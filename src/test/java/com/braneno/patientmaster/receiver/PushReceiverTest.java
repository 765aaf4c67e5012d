/*
 * Turns a push payload into the push SDK's broadcast to PushReceiver and idles the main looper so
 * the receiver has run before the caller continues. push is public and static so other tests, such
 * as the monitor one, can send pushes. tapTargets sends a push, finds the notification it posted
 * by title and returns the intents its tap would start. The test runs this for each push type and
 * checks the main screen followed by the type's screen and id.
 */
package com.braneno.patientmaster.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.chat.ChatActivity;
import com.braneno.patientmaster.activity.followup.FollowupDetailActivity;
import com.braneno.patientmaster.activity.order.OrderDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class PushReceiverTest extends ServerCase {

    /**
     * Hands the receiver the push SDK's broadcast (action 10001) with one payload. The JSON is kept to
     * ASCII (\\u escapes), since the receiver decodes the bytes with the platform charset.
     */
    public static void push(Context context, long id, int type, String properties) {
        JsonObject detail = new JsonObject();
        // The title carries the type so tapTargets can find this push's notification among those
        // left posted by earlier pushes in the same test.
        detail.addProperty("title", "提醒 " + type);
        detail.addProperty("content", "您有一条新消息");
        // A null properties value is stored by Gson as JSON null, so the receiver gets
        // "properties":null rather than a missing key.
        detail.addProperty("properties", properties);
        JsonObject payload = new JsonObject();
        payload.addProperty("id", id);
        payload.addProperty("type", type);
        payload.add("detail", detail);
        JsonArray payloads = new JsonArray();
        payloads.add(payload);
        JsonObject result = new JsonObject();
        result.add("payloads", payloads);
        StringBuilder ascii = new StringBuilder();
        for (char c : result.toString().toCharArray()) {
            ascii.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        context.sendBroadcast(new Intent(context, PushReceiver.class).putExtra("action", 10001).putExtra("payload", ascii.toString().getBytes()));
        // Idling runs the receiver's posted work, so the notification exists when the caller looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens the notification's tap opens, in order, for a push of this type. */
    private List<Intent> tapTargets(int type, long id, String properties) {
        push(context, id, type, properties);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (("提醒 " + type).equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                // The saved intents are the pending intent's activity stack in launch order: index
                // 0 is the main screen and index 1 is the type's own screen.
                return Arrays.asList(shadowOf(notification.contentIntent).getSavedIntents());
            }
        }
        // Reached only when no posted notification has this type's title.
        throw new AssertionError("no notification for type " + type);
    }

    /** J44: each push type posts a notification whose tap opens the main screen and then the type's screen with its id. */
    @Test
    public void eachPushTypeNotifiesAndOpensItsScreen() throws Exception {
        logIn(PHONE);
        List<Intent> followup = tapTargets(PushType.FOLLOWUP_TYPE, 501, null);
        assertEquals(MainActivity.class.getName(), followup.get(0).getComponent().getClassName());
        assertEquals(FollowupDetailActivity.class.getName(), followup.get(1).getComponent().getClassName());
        assertEquals(501, followup.get(1).getIntExtra("FOLLOWUP_ID", -1));
        Intent order = tapTargets(PushType.SERVICE_TYPE, 902, null).get(1);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(902, order.getIntExtra("ORDER_DETAIL_ID", -1));
        // A conversation push takes its peer from the properties JSON; a TIM_C2C type is expected
        // to map to conversation_type 1 and its identifier to conversation_peer.
        Intent chat = tapTargets(PushType.CONVERSATION_TYPE, 0, "{\"type\":\"TIM_C2C\",\"identifier\":\"n801\"}").get(1);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("n801", chat.getStringExtra("conversation_peer"));
        assertEquals(1, chat.getIntExtra("conversation_type", -1));
        // A followed-department push opens the main screen again as its second target, not a
        // separate screen.
        assertEquals(MainActivity.class.getName(), tapTargets(PushType.FOLLOW_DEPARTMENT, 211, null).get(1).getComponent().getClassName());
    }
}
