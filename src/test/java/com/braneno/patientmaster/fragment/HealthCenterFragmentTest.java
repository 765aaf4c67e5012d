package com.braneno.patientmaster.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.chat.ConversationListActivity;
import com.braneno.patientmaster.activity.organization.DepartmentDetailActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.request.mode.common.Department;
import com.dtr.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HealthCenterFragmentTest extends ServerCase {

    /** J10: the followed departments are listed; a row opens the department, its suggestion the evaluation, its chat zone the conversations. */
    @Test
    public void followedDepartmentsAreListedAndTheirZonesOpenTheirScreens() throws Exception {
        MainActivity activity = openTab(PHONE, R.id.main_activity_tab_health_center);
        View list = activity.findViewById(R.id.health_center_list);
        awaitText(list, "心内科");

        tapText(list, "延续护理部");
        Intent detail = awaitStarted(activity, DepartmentDetailActivity.class);
        assertEquals("D211", ((Department) detail.getSerializableExtra("department")).departmentNo);
        tapText(list, "出院后自测");
        assertEquals("102", awaitStarted(activity).getStringExtra("SELF_EVALUATE_ID"));
        tap(list.findViewById(R.id.to_chat_zone));
        Intent chat = awaitStarted(activity, ConversationListActivity.class);
        assertEquals(211, chat.getIntExtra("department", -1));
    }

    /** J12 (and J10 with nothing followed): the self-test tools show; a scanned department code follows it, the tab lists it and the home card shows it; an unknown code is refused. */
    @Test
    public void scanningADepartmentsCodeFollowsItAndTheTabListsIt() throws Exception {
        MainActivity activity = openTab("13800138001", R.id.main_activity_tab_health_center);
        View tab = activity.findViewById(R.id.main_activity_content);
        tapText(tab, "BMI自测");
        Intent tool = awaitStarted(activity, EvaluationActivity.class);
        assertEquals("201", tool.getStringExtra("SELF_EVALUATE_ID"));

        tap(activity.findViewById(R.id.right_image_view));
        Intent scan = awaitStarted(activity, CaptureActivity.class);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("DEPT-999");
        tap(form.getChildAt(1));
        idleUntil("the refusal", () -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.getChildAt(0)).setText("DEPT-212");
        tap(form.getChildAt(1));
        idleUntil("the scanner to close", capture::isFinishing);

        awaitText(activity.findViewById(R.id.health_center_list), "心内科");
        assertTrue(activity.findViewById(R.id.departments_zone_layout).isShown());
        tap(activity.findViewById(R.id.main_activity_tab_home_page));
        awaitText(activity.findViewById(R.id.home_page_frag_department), "心内科");
    }

    /** J10: self-test tools that come over the network after the user left the tab are dropped. */
    @Test
    public void toolsThatComeAfterTheTabIsLeftAreDropped() throws Exception {
        logIn("13800138001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitText(activity.findViewById(R.id.main_activity_content), "抑郁自评");
        // The home tab cached the same tools; without that cache they come over the network.
        DiskLruCacheHelper.getInstance(context).clearDiskCache();
        int asked = server.hits("GET", "/api/shooter/v1/users/followed-department");
        tap(activity.findViewById(R.id.main_activity_tab_health_center));
        for (int waited = 0; waited < 20_000 && server.hits("GET", "/api/shooter/v1/users/followed-department") == asked; waited += 5) {
            Thread.sleep(5);
        }
        assertEquals(asked + 1, server.hits("GET", "/api/shooter/v1/users/followed-department"));
        // Holding the server keeps the tools' answer back until the user has gone to the home tab.
        synchronized (server) {
            idleFor(300);
            tap(activity.findViewById(R.id.main_activity_tab_home_page));
        }
        idleFor(500);
    }
}
