/*
 * Turns push broadcasts into system notifications. onReceive drops the broadcast unless a user is
 * stored and the action extra is 10001. Otherwise it decodes the payload bytes as JSON into a
 * PushResult and passes each entry to showNotification. showNotification either relays a
 * monitor-switch event as a broadcast or posts a notification. Tapping that notification opens a
 * screen chosen by the push type, with MainActivity started beneath it when isMainActivityRunning
 * finds no task rooted at MainActivity. nextNotificationId is static, so every instance of the
 * receiver draws ids from the same counter.
 */
package com.braneno.patientmaster.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.chat.ChatActivity;
import com.braneno.patientmaster.activity.followup.FollowupDetailActivity;
import com.braneno.patientmaster.activity.order.OrderDetailActivity;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.request.mode.common.User;

import java.util.Iterator;
import java.util.List;

/**
 * 1.预约订单开始提醒 <br/>
 * 2.新建行动开始提醒<br/>
 * 3.通知
 */
public class PushReceiver extends BroadcastReceiver {
    /**
     * The next notification's id and request code. It starts from the clock, so ids of an earlier
     * process's notifications are not reused, and counts up, so two notifications of one push never
     * share one.
     */
    private static int nextNotificationId = (int) System.currentTimeMillis();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The stored user is checked first, so no push is shown while nobody is logged in.
        User user = SpService.getUserValue();
        Bundle bundle = intent.getExtras();
        // action == 10001 表示收到了消息
        if (user == null || bundle.getInt("action") != 10001) {
            return;
        }

        // A missing payload ends handling quietly.
        byte[] payload = bundle.getByteArray("payload");
        if (payload != null) {
            String data = new String(payload);
            Gson gson = new Gson();
            // Gson returns null for empty JSON text; the guard below also covers a missing or
            // empty payloads list.
            PushResult result = gson.fromJson(data, PushResult.class);
            if (result != null && result.payloads != null && result.payloads.size() > 0) {
                // One notification per entry, in list order; null entries are skipped inside
                // showNotification.
                for (int i = 0; i < result.payloads.size(); i++) {
                    showNotification(context, result.payloads.get(i), user);
                }
            }
        }
    }

    private void showNotification(Context context, PushResult.PayLoad payLoad, User user) {
        if (payLoad == null || user == null) {
            return;
        }
        int type = payLoad.type;

        // A monitor-switch push posts no notification; it only sends MONITOR_STATE_CHANGE so a
        // MonitorStateReceiver listening for it refreshes its activity.
        if(type == PushType.MONITOR_SWITCH){
            context.sendBroadcast(new Intent(MonitorStateReceiver.MONITOR_STATE_CHANGE));
            return;
        }

        // Title and content come from detail for every remaining type, so the notification is
        // built before the target is chosen.
        String content = payLoad.detail.content;
        String title = payLoad.detail.title;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Auto-cancel removes the notification once tapped, and DEFAULT_ALL adds the default
        // sound, vibration and lights.
        Notification notification = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.icon)
                .setTicker(content)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        Intent intent = new Intent();
        // The type picks the screen: 1 opens the follow-up detail with FOLLOWUP_ID, 4 opens the
        // order detail with ORDER_DETAIL_ID, and 6 opens the chat. Any other code, such as 7 or 8,
        // opens MainActivity.
        switch (type) {
            case PushType.FOLLOWUP_TYPE:
                intent.setClass(context, FollowupDetailActivity.class);
                intent.putExtra("FOLLOWUP_ID", (int) payLoad.id);
                break;
            case PushType.SERVICE_TYPE:
                intent.setClass(context, OrderDetailActivity.class);
                intent.putExtra("ORDER_DETAIL_ID", (int) payLoad.id);
                break;
            case PushType.CONVERSATION_TYPE:
                intent.setClass(context, ChatActivity.class);
                // properties arrives as a JSON string nested inside detail, so it gets its own
                // parse.
                PushResult.Properties properties = new Gson().fromJson(payLoad.detail.properties, PushResult.Properties.class);

                // Only the type "TIM_C2C" selects a one-to-one conversation; any other value
                // selects a group conversation.
                intent.putExtra("conversation_type", "TIM_C2C".equals(properties.type) ? YhjMessage.ConversationType.C2C : YhjMessage.ConversationType.GROUP);
                intent.putExtra("conversation_peer", properties.identifier);
                break;
            default:
                intent.setClass(context, MainActivity.class);
                break;
        }
        // The mask keeps the low 28 bits, so the code is never negative. Distinct request codes
        // stop FLAG_UPDATE_CURRENT from replacing the extras of an earlier notification's intent,
        // and distinct ids stop a notification from replacing another.
        int requestCode = nextNotificationId++ & 0xfffffff;
        // With MainActivity already at the root of a task, only the target is launched. Otherwise
        // getActivities starts MainActivity with the target on top, so leaving the target returns
        // to MainActivity.
        if (isMainActivityRunning(context)) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
            notificationManager.notify(requestCode, notification);
        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            Intent[] intentArray = new Intent[]{mainIntent, intent};
            PendingIntent pendingIntent = PendingIntent.getActivities(context, requestCode, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
            notificationManager.notify(requestCode, notification);
        }
    }

    /**
     * Resolves MainActivity's component, then compares it with the base activity of each running
     * task. The result is false when the component cannot be resolved or no task matches.
     */
    private static boolean isMainActivityRunning(Context context) {
        Intent activityIntent = new Intent(context, MainActivity.class);
        ComponentName component = activityIntent.resolveActivity(context.getPackageManager());

        if (component != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the 10 most recent tasks are examined, so a MainActivity task further back is
            // not found.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
            Iterator<ActivityManager.RunningTaskInfo> iterator = runningTaskInfos.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfo = iterator.next();
                if (taskInfo.baseActivity.equals(component)) {
                    return true;
                }
            }
        }

        return false;
    }

}
