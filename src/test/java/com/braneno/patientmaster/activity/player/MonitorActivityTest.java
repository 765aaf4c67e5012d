package com.braneno.patientmaster.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.receiver.PushReceiverTest;
import com.braneno.patientmaster.receiver.PushType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.Period;

public class MonitorActivityTest extends ServerCase {

    /** The monitor screen as the Mine tab's entry opens it, with the extras the entry gives. */
    private ActivityController<MonitorActivity> openMonitor(String phone) throws InterruptedException {
        MainActivity main = openTab(phone, R.id.main_activity_tab_mine);
        View entry = main.findViewById(R.id.frag_mine_my_monitor);
        idleUntil("the monitor entry", entry::isShown);
        tap(entry);
        Intent intent = awaitStarted(main, MonitorActivity.class);
        return Robolectric.buildActivity(MonitorActivity.class, intent).setup();
    }

    /** J41: within the open hours the camera plays under the bed number, the patient and the hours. */
    @Test
    public void openHoursPlayTheCamera() throws Exception {
        MonitorActivity activity = openMonitor(PHONE).get();
        awaitText(activity.findViewById(R.id.activity_monitor_bed_num), "床位号：8");
        int age = Period.between(LocalDate.of(1980, 1, 1), LocalDate.now()).getYears();
        awaitText(activity.findViewById(R.id.activity_monitor_patient_msg), "患者信息：王芳 女 " + age + "岁");
        awaitText(activity.findViewById(R.id.activity_monitor_open_time_content), "00:00~24:00");
        assertTrue(activity.findViewById(R.id.monitor_full_screen).isShown());
        assertFalse(activity.findViewById(R.id.activity_monitor_not_open).isShown());
        assertEquals("ezopen://camera.example/bed8/1.live", activity.getIntent().getStringExtra("MONITOR_URL"));
    }

    /** J41: a camera the nurse has switched off shows the closed panel, its hours and no full-screen button. */
    @Test
    public void closedCameraShowsTheClosedPanel() throws Exception {
        MonitorActivity activity = openMonitor("13800138001").get();
        awaitText(activity.findViewById(R.id.activity_monitor_not_open), "实时监控视频未开放");
        awaitText(activity.findViewById(R.id.activity_monitor_open_time_content), "08:30~10:00\n15:00~17:00");
        assertFalse(activity.findViewById(R.id.monitor_full_screen).isShown());
    }

    /** The full-screen view as the monitor's button opens it, with the same extras. */
    private MonitorFullActivity openFull(MonitorActivity monitor) throws InterruptedException {
        awaitText(monitor.findViewById(R.id.activity_monitor_bed_num), "床位号：8");
        tap(monitor.findViewById(R.id.monitor_full_screen));
        Intent intent = awaitStarted(monitor, MonitorFullActivity.class);
        assertEquals(monitor.getIntent().getStringExtra("MONITOR_URL"), intent.getStringExtra("MONITOR_URL"));
        assertTrue(monitor.isFinishing());
        return Robolectric.buildActivity(MonitorFullActivity.class, intent).setup().get();
    }

    /** J42: the monitor's full-screen button opens the full view with its extras; leaving it goes back to the monitor with them. */
    @Test
    public void fullScreenOpensAndLeavesWithTheSameExtras() throws Exception {
        MonitorFullActivity full = openFull(openMonitor(PHONE).get());
        tap(full.findViewById(R.id.monitor_full_screen_full));
        assertEquals("at-1001", awaitStarted(full, MonitorActivity.class).getStringExtra("MONITOR_TOKEN"));
        assertTrue(full.isFinishing());
    }

    /** J43 and J44's monitor switch: the push broadcasts MONITOR_STATE_CHANGE; the full view goes back to the monitor, which reloads its state. */
    @Test
    public void monitorSwitchPushClosesTheFullViewAndRefreshesTheMonitor() throws Exception {
        ActivityController<MonitorActivity> monitor = openMonitor(PHONE);
        MonitorFullActivity full = openFull(monitor.get());
        monitor.pause().stop().destroy();
        PushReceiverTest.push(context, 0, PushType.MONITOR_SWITCH, null);
        Intent back = awaitStarted(full, MonitorActivity.class);
        assertTrue(full.isFinishing());

        MonitorActivity reopened = Robolectric.buildActivity(MonitorActivity.class, back).setup().get();
        awaitText(reopened.findViewById(R.id.activity_monitor_bed_num), "床位号：8");
        int loads = server.hits("GET", "/api/shooter/v1/users/sickbed-monitor");
        PushReceiverTest.push(context, 0, PushType.MONITOR_SWITCH, null);
        idleUntil("the monitor reloaded", () -> server.hits("GET", "/api/shooter/v1/users/sickbed-monitor") > loads);
    }
}
