package com.braneno.patientmaster.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class OrderPayActivityTest extends ServerCase {

    /** The pay screen for seeded order 901 (placed five minutes before the server started), once it has loaded. */
    private OrderPayActivity open() throws InterruptedException {
        Intent intent = new Intent(context, OrderPayActivity.class).putExtra("ORDER_ID", 901).putExtra("DEPATR_ID", "D211");
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        awaitText(activity.findViewById(R.id.activity_order_pay_detail), "订单编号：YHJ20261215901");
        return activity;
    }

    /** Pays through the payment SDK and hands its answer back to the pay screen, as Android does. */
    private static void pay(OrderPayActivity activity) throws InterruptedException {
        tap(activity.findViewById(R.id.account_submit_view_submit));
        ShadowActivity.IntentForResult payment = awaitPayment(activity);
        Activity sdk = Robolectric.buildActivity(PaymentActivity.class, payment.intent).setup().get();
        assertTrue(sdk.isFinishing());
        shadowOf(activity).receiveResult(payment.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }

    private static ShadowActivity.IntentForResult awaitPayment(OrderPayActivity activity) throws InterruptedException {
        idleUntil("the payment screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** J35: the order's amount and remaining time show; paying comes back unpaid and says so; the order stays to be paid. */
    @Test
    public void paymentComesBackUnpaid() throws Exception {
        logIn(PHONE);
        OrderPayActivity activity = open();
        View page = activity.findViewById(android.R.id.content);
        awaitText(page, "￥199.9");
        assertTrue(((TextView) activity.findViewById(R.id.activity_order_pay_countdown_time)).getText().toString()
                .matches("请在30分钟内完成支付：剩余2[45]:\\d\\d"));

        pay(activity);
        assertEquals(context.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.hits("PATCH", "/api/shooter/v1/users/orders/901/pay"));
        Activity again = open();
        awaitText(again.findViewById(R.id.activity_order_pay_detail), "待支付");
    }

    /** J35: a paid answer, which only a test can give, opens the order's detail after the wait. */
    @Test
    public void paidAnswerOpensTheOrderDetail() throws Exception {
        logIn(PHONE);
        OrderPayActivity activity = open();
        tap(activity.findViewById(R.id.account_submit_view_submit));
        ShadowActivity.IntentForResult payment = awaitPayment(activity);
        shadowOf(activity).receiveResult(payment.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(context.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(901, awaitStarted(activity, OrderDetailActivity.class).getIntExtra("ORDER_DETAIL_ID", -1));
    }

    /** J35: the cancel link closes the order on the server and the screen. */
    @Test
    public void cancelLinkClosesTheOrder() throws Exception {
        logIn(PHONE);
        OrderPayActivity activity = open();
        tap(activity.findViewById(R.id.order_pay_detail_view_submit));
        idleUntil("the screen closed", activity::isFinishing);
        Activity again = open();
        awaitText(again.findViewById(R.id.activity_order_pay_detail), "已取消");
    }
}
