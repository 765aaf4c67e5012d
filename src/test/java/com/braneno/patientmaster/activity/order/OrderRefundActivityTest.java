/*
 * Runs the refund request screen started from the detail of order 902. It trips its input checks
 * one at a time through their toasts, then sends a full request and watches the still-open detail
 * take up the refund. A second test opens the screen with no order id and expects an error toast
 * and a finishing screen.
 */
package com.braneno.patientmaster.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderRefundActivityTest extends ServerCase {

    /** J39: the server's reasons, an amount and an explanation are sent, the amount in whole hundredths and never a lone point; the open order detail then shows the refund. */
    @Test
    public void refundRequestReachesTheOrderDetail() throws Exception {
        logIn(PHONE);
        // The detail is built first and kept alive. The refund screen is built from the intent the
        // detail starts, and the detail is checked again once the refund has been sent.
        Intent intent = new Intent(context, OrderDetailActivity.class).putExtra("ORDER_DETAIL_ID", 902);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        tapText(detail.findViewById(R.id.order_detail_view_submit), "申请退款");
        OrderRefundActivity activity = Robolectric.buildActivity(OrderRefundActivity.class, awaitStarted(detail, OrderRefundActivity.class)).setup().get();
        // 199.9 comes from the order and shows that the screen has loaded before anything is
        // tapped.
        awaitText(activity.findViewById(R.id.activity_order_refund_amount_text), "199.9");

        // Each submit below meets the next missing input in turn, first the reason and then the
        // amount, and the toast names which one is missing.
        tap(activity.findViewById(R.id.activity_order_refund_submit));
        assertEquals(context.getString(R.string.please_choose_refund_reason), ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.activity_order_refund_choose_reason));
        ListView reasons = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_item_window_content);
        // The server's reasons fill a list in a popup. Position 1 picks the second reason, and the
        // row view is taken from the adapter to pass to performItemClick.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        tap(activity.findViewById(R.id.activity_order_refund_submit));
        assertEquals(context.getString(R.string.please_input_refund_amount), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.activity_order_refund_amount)).setText(".");
        tap(activity.findViewById(R.id.activity_order_refund_submit));
        assertEquals(context.getString(R.string.please_input_refund_amount), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.activity_order_refund_amount)).setText("2.10");
        ((EditText) activity.findViewById(R.id.activity_order_refund_explain)).setText("家人已安排护理");
        tap(activity.findViewById(R.id.activity_order_refund_submit));

        // The screen finishes on success. Only after that is the success toast checked, since
        // until then an earlier toast would still be the latest.
        idleUntil("the refund sent", activity::isFinishing);
        assertEquals(context.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        // The detail opened before the refund must now show the refunding status, the chosen
        // reason, the amount and a withdraw button, so it reloads when the refund screen finishes.
        awaitText(detail.findViewById(R.id.order_detail_view_status), "退款中");
        awaitText(detail.findViewById(R.id.order_detail_view_refund), "不需要了");
        awaitText(detail.findViewById(R.id.order_detail_view_refund), "￥2.1");
        awaitText(detail.findViewById(R.id.order_detail_view_submit), "取消退款");
    }

    /** J39: without an order id the screen says the order is wrong and closes. */
    @Test
    public void missingOrderIdIsToasted() throws Exception {
        // The string resource and the word for order passed here form the expected error toast,
        // and the screen must also be finishing.
        assertTrue(openWithoutId(OrderRefundActivity.class, R.string.xxx_status_wrong, "订单").isFinishing());
    }
}
