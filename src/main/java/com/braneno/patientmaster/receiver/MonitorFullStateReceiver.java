/*
 * Calls back() on the MonitorFullActivity given at construction whenever any broadcast arrives,
 * whatever the intent's action or extras; a receiver built with null does nothing.
 */
package com.braneno.patientmaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braneno.patientmaster.activity.player.MonitorFullActivity;

public class MonitorFullStateReceiver extends BroadcastReceiver {

    private MonitorFullActivity monitorFullActivity;

    public MonitorFullStateReceiver(MonitorFullActivity activity) {
        monitorFullActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (monitorFullActivity != null) {
            monitorFullActivity.back();
        }
    }

}
