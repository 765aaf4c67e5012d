/*
 * Calls refresh() on the MonitorActivity given at construction whenever a broadcast arrives,
 * ignoring the intent's contents.
 */
package com.braneno.patientmaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braneno.patientmaster.activity.player.MonitorActivity;

public class MonitorStateReceiver extends BroadcastReceiver {

    /**
     * Action string that PushReceiver broadcasts when a MONITOR_SWITCH push comes in.
     */
    public static final String MONITOR_STATE_CHANGE = "MONITOR_STATE_CHANGE";
    MonitorActivity monitorActivity;

    public MonitorStateReceiver(MonitorActivity activity) {
        monitorActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (monitorActivity != null) {
            monitorActivity.refresh();
        }
    }
}
