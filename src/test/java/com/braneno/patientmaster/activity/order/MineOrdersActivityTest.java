package com.braneno.patientmaster.activity.order;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.yhj.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineOrdersActivityTest extends ServerCase {

    /** The orders list as the Mine tab opens it, on its first tab. */
    static MineOrdersActivity open() {
        return Robolectric.buildActivity(MineOrdersActivity.class).setup().get();
    }

    static ListView rows(MineOrdersActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.activity_mine_orders_pull)).getRefreshableView();
    }

    /** Taps the list row that shows this text, as a finger on the row does. */
    static void openRow(ListView list, String text) throws InterruptedException {
        View row = awaitText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Pulls the list down past the refresh height and lets go. */
    static void pull(MineOrdersActivity activity) {
        View pull = activity.findViewById(R.id.activity_mine_orders_pull);
        float[] ys = {10, 300, 700, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, actions[i], 50, ys[i], 0));
        }
    }

    /** J36: all orders, then each status tab's own; a row opens the order's detail. */
    @Test
    public void eachTabListsItsOrdersAndARowOpensTheDetail() throws Exception {
        logIn(PHONE);
        MineOrdersActivity activity = open();
        ListView list = rows(activity);
        awaitText(list, "订单编号：YHJ20261215901");
        idleUntil("all four orders", () -> list.getAdapter().getCount() == 4);
        String[] tabs = {"订单编号：YHJ20261210902", "订单编号：YHJ20261211903", "订单编号：YHJ20261201904"};
        int[] tabIds = {R.id.order_top_selector_text_2, R.id.order_top_selector_text_3, R.id.order_top_selector_text_4};
        for (int i = 0; i < tabs.length; i++) {
            tap(activity.findViewById(tabIds[i]));
            awaitText(list, tabs[i]);
            assertEquals(1, list.getAdapter().getCount());
        }

        openRow(list, "订单编号：YHJ20261201904");
        assertEquals(904, awaitStarted(activity, OrderDetailActivity.class).getIntExtra("ORDER_DETAIL_ID", -1));
    }

    /** J36: a pull on all orders whose answer comes after a switch to the serving tab leaves the serving orders shown. */
    @Test
    public void pullAnsweredAfterATabSwitchKeepsTheSelectedTab() throws Exception {
        logIn(PHONE);
        MineOrdersActivity activity = open();
        ListView list = rows(activity);
        idleUntil("all four orders", () -> list.getAdapter().getCount() == 4);
        tap(activity.findViewById(R.id.order_top_selector_text_2));
        awaitText(list, "订单编号：YHJ20261210902");
        tap(activity.findViewById(R.id.order_top_selector_text_1));
        pull(activity);
        tap(activity.findViewById(R.id.order_top_selector_text_2));
        idleUntil("the pull answered", () -> server.hits("GET", "/api/shooter/v1/users/orders") == 3);
        idleFor(200);
        assertEquals(1, list.getAdapter().getCount());
    }
}
