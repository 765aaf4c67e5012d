/*
 * Drives the order detail screen against the test server. Each test opens a detail by order id,
 * waits for its status text, then taps steps, buttons and popups, and checks either which screen
 * starts with which extras or what the detail shows once the server answers. The last test also
 * drives the orders list through the helpers in MineOrdersActivityTest. It builds each detail by
 * hand from the intent the list started, so the list and the detail live side by side, and it
 * pulls the list to refresh after each change.
 */
package com.braneno.patientmaster.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.ServerCase;
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.activity.article.ArticleDetailActivityTest;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.yhj.widget.PentagramEvaluationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailActivityTest extends ServerCase {

    /**
     * Builds the detail through its full lifecycle with the order id as an int extra. It returns
     * only after the status view shows the expected status, so callers never tap on a page that
     * has not loaded.
     */
    private OrderDetailActivity open(int orderId, String status) throws InterruptedException {
        Intent intent = new Intent(context, OrderDetailActivity.class).putExtra("ORDER_DETAIL_ID", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        awaitText(activity.findViewById(R.id.order_detail_view_status), status);
        return activity;
    }

    /** J37: a paid order's status, steps and button; an article step opens the article and is read once closed; a tool step opens the evaluation. */
    @Test
    public void stepsOpenTheirArticleAndEvaluation() throws Exception {
        logIn(PHONE);
        // Order 902 is expected to load as awaiting service. In that state the submit button
        // offers a refund, and the learning step counts none of its one article as read.
        OrderDetailActivity activity = open(902, "待服务");
        View page = activity.findViewById(R.id.order_detail_view_content_items);
        awaitText(activity.findViewById(R.id.order_detail_view_submit), "申请退款");
        // 0/1 is the learning step's read count before its article is opened. It must turn to 1/1
        // only after the article is read and closed below.
        awaitText(page, "0/1");

        // The step title is tapped before the article title inside it, so the article is reached
        // through the step as a user would.
        tapText(page, "居家学习");
        tapText(page, "高血压的居家管理");
        Intent article = awaitStarted(activity, ArticleDetailActivity.class);
        // Two ids are checked: the article's own id and this order's id, 902, which the detail
        // passes on from its own extra.
        assertEquals(1, article.getIntExtra("ARTICLE_ID", -1));
        assertEquals(902, article.getIntExtra("ORDER_ID", -1));
        // readAndClose runs the article screen from this intent. The count here only moves to 1/1
        // after it returns, so the detail has to refresh its steps when the article closes.
        ArticleDetailActivityTest.readAndClose(article, "降压药怎么吃");
        awaitText(page, "1/1");
        tapText(page, "居家学习");
        awaitText(page, "已读");

        // The self-test step is unfolded the same way before its go-test link is tapped.
        tapText(page, "效果自评");
        tapText(page, "去自测");
        Intent tool = awaitStarted(activity, EvaluationActivity.class);
        // The evaluation id is a String extra while the order id is an int, and each is read with
        // the matching getter. A getter of the other type would return its default instead of the
        // value.
        assertEquals("101", tool.getStringExtra("SELF_EVALUATE_ID"));
        assertEquals(902, tool.getIntExtra("ORDER_ID", -1));
    }

    /** J37: an evaluation step already done shows its result instead, and complain dials the hotline. */
    @Test
    public void doneEvaluationShowsItsResultAndComplainDials() throws Exception {
        logIn(PHONE);
        // Order 904 loads as completed. In that state its self-test is already done and the bottom
        // area offers a complaint and a review.
        OrderDetailActivity activity = open(904, "已完成");
        View page = activity.findViewById(R.id.order_detail_view_content_items);
        tapText(page, "效果自评");
        tapText(page, "已自测");
        // The finished result is shown in a popup, not a new screen, so it is fetched as the
        // application's latest popup window.
        PopupWindow result = shadowOf(activity.getApplication()).getLatestPopupWindow();
        awaitText(result.getContentView(), "风险较高：请尽快到门诊复查");
        tapText(activity.findViewById(R.id.order_detail_view_submit), "投诉");
        // A complaint starts an ACTION_DIAL intent, which opens the dialler with the hotline
        // rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** J38: the stars and text of the rating popup are sent; an empty text is refused; the detail then shows the review. */
    @Test
    public void reviewIsSentAndShown() throws Exception {
        logIn(PHONE);
        OrderDetailActivity activity = open(904, "已完成");
        // The review form comes up as a popup whose content view holds the stars, the text box and
        // the confirm button.
        tapText(activity.findViewById(R.id.order_detail_view_bottom_btn), "评价");
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View form = window.getContentView();
        // Confirming with nothing entered must only show the please-input toast and leave the
        // popup open, so the same form can be filled in next.
        tap(form.findViewById(R.id.order_evaluate_view_confirm));
        assertEquals(context.getString(R.string.please_input_evaluate), ShadowToast.getTextOfLatestToast());
        PentagramEvaluationView stars = form.findViewById(R.id.order_evaluate_view_evaluate);
        // The touch goes down and up at 0.8 of the stars' width, for example x = 400 on a
        // 500-pixel view. The detail later shows a score of 80, so the touch position sets the
        // score in proportion to the width.
        float x = stars.getWidth() * 0.8f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
        ((EditText) form.findViewById(R.id.order_evaluate_view_edit)).setText("护士很专业");
        tap(form.findViewById(R.id.order_evaluate_view_confirm));

        // After the review is sent, the detail shows a reviewed status, the score taken from the
        // stars and the review text in the shutdown area.
        awaitText(activity.findViewById(R.id.order_detail_view_status), "已评价");
        awaitText(activity.findViewById(R.id.order_detail_view_sub_status), "评分：80");
        awaitText(activity.findViewById(R.id.order_detail_view_order_shutdown_text), "护士很专业");
    }

    /** J40: an unpaid order cancelled and a refund request withdrawn from their details; the detail and, after a pull, the list follow. */
    @Test
    public void cancelAndWithdrawalAreFollowedByDetailAndList() throws Exception {
        // Robolectric only records an activity start, so each detail below is built by hand from
        // the intent the list recorded.
        logIn(PHONE);
        MineOrdersActivity orders = MineOrdersActivityTest.open();
        ListView list = MineOrdersActivityTest.rows(orders);
        MineOrdersActivityTest.openRow(list, "订单编号：YHJ20261215901");
        OrderDetailActivity unpaid = Robolectric.buildActivity(OrderDetailActivity.class, awaitStarted(orders, OrderDetailActivity.class)).setup().get();
        // Cancelling finishes the detail but does not change the list by itself. The list is
        // pulled to refresh before the cancelled status is looked for.
        tapText(unpaid.findViewById(R.id.order_detail_view_submit), "取消订单");
        idleUntil("the detail closed", unpaid::isFinishing);
        MineOrdersActivityTest.pull(orders);
        awaitText(list, "已取消");

        // Tab 3 lists the orders in refund, which here is only order 903.
        tap(orders.findViewById(R.id.order_top_selector_text_3));
        MineOrdersActivityTest.openRow(list, "订单编号：YHJ20261211903");
        OrderDetailActivity refunding = Robolectric.buildActivity(OrderDetailActivity.class, awaitStarted(orders, OrderDetailActivity.class)).setup().get();
        // Waiting for the refund reason makes sure the detail has loaded before the withdrawal is
        // tapped.
        awaitText(refunding.findViewById(R.id.order_detail_view_refund), "临时要出差");
        tapText(refunding.findViewById(R.id.order_detail_view_submit), "取消退款");
        awaitText(refunding.findViewById(R.id.order_detail_view_status), "待服务");
        // An empty withText result shows that the refund reason is gone from its area once the
        // withdrawal is answered and the status is back to awaiting service.
        assertTrue(withText(refunding.findViewById(R.id.order_detail_view_refund), "临时要出差").isEmpty());
        // After this pull the refunding tab holds no orders, and the no-data view must be shown
        // instead of an empty list.
        MineOrdersActivityTest.pull(orders);
        idleUntil("the refunding tab empty", () -> orders.findViewById(R.id.activity_mine_orders_no_data).isShown());
    }
}
