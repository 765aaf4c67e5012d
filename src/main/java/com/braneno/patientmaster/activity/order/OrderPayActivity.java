/*
 * Shows one order and lets the user pay for it or cancel it before a countdown runs out. initData
 * reads the department and order id from the Intent, takes the stored token and requests the order
 * details. A successful load fills the detail view, starts an OrderTimer and attaches the pay and
 * cancel listeners. Paying asks the server for a WeChat charge and passes it to the Ping++ SDK,
 * whose outcome comes back through onActivityResult. The fields mToken, orderId and dptNum are set
 * once in initData and are read by every later request and by the hand-off to OrderDetailActivity.
 */
package com.braneno.patientmaster.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.patientmaster.yhj.widget.AccountSubmitView;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.order.OrderPayDetailView;
import com.braneno.patientmaster.yhj.widget.order.OrderPayItemView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.order.OrderCancelResult;
import com.braneno.request.mode.order.OrderDescResult;
import com.braneno.request.mode.order.OrderPayResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.OrderDataProvider;

/**
 * 订单支付页
 */
public class OrderPayActivity extends BaseActivity {

    @Bind(R.id.activity_order_pay_header)
    HeaderView mHeader;
    @Bind(R.id.activity_order_pay_countdown_img)
    TextView mCountdownImg;
    @Bind(R.id.activity_order_pay_countdown_time)
    TextView mCountdownView;
    @Bind(R.id.activity_order_pay_detail)
    OrderPayDetailView mDetailView;
    @Bind(R.id.activity_order_pay_wechat)
    OrderPayItemView mWechatView;
    @Bind(R.id.activity_order_pay_submit)
    AccountSubmitView mSubmitView;

    /**
     * mToken is sent with the detail, pay and cancel requests, and dptNum is only forwarded to
     * OrderDetailActivity after a successful payment.
     */
    private String mToken, dptNum;
    private int orderId;
    /**
     * Stays -1 until the order details load, then holds the milliseconds left when the timer was
     * started.
     */
    private long countDownTime = -1;
    /**
     * Stays null unless a detail request succeeds, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer payTimer;

    /**
     * These three keys are read from the extras of the Intent that Ping++ returns to
     * onActivityResult.
     */
    private static final String EXTRA_MSG = "extra_msg";
    private static final String ERROR_MSG = "error_msg";
    private static final String PAY_RESULT = "pay_result";
    // 支付结果
    private static final String SUCCESS = "success";
    private static final String FAIL = "fail";
    private static final String CANCEL = "cancel";
    private static final String WECHAT_CHANNEL = "wx";
    private static final String ALIPAY_CHANNEL = "alipay";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and any result code other than RESULT_OK, are ignored without
        // feedback to the user.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString(PAY_RESULT);
                //支付页面返回处理
                if (SUCCESS.equals(result)) {
                    showWaitDialog();
                    // Posting on mHeader runs the Runnable on the main thread after 2.5 seconds,
                    // with the wait dialog still showing during the delay.
                    mHeader.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideWaitDialog();

                                    showToast(R.string.pay_success);
                                    // Passes the same order id and department to the detail
                                    // screen, then finishes so that Back does not return to this
                                    // payment screen.
                                    Intent intent = new Intent(OrderPayActivity.this, OrderDetailActivity.class);
                                    intent.putExtra("ORDER_DETAIL_ID", orderId);
                                    intent.putExtra("DEPATR_ID", dptNum);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }, 2500L);
                } else if (FAIL.equals(result)) {
                    showToast(R.string.pay_fail);
                } else if (CANCEL.equals(result)) {
                    showToast(R.string.pay_cancel);
                } else {
                    // If either extra is missing, string concatenation prints it as "null", so the
                    // toast can read "null\nnull".
                    String errorMsg = data.getExtras().getString(ERROR_MSG);
                    String extraMsg = data.getExtras().getString(EXTRA_MSG);
                    showToast(errorMsg + "\n" + extraMsg);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further onTick and onFinish calls after the activity is gone.
        if (payTimer != null) {
            payTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @OnClick(R.id.left_img)
    @Override
    public void onClick(View v) {
        // Only left_img is bound to this handler, so any other view id passed in is ignored.
        if (v.getId() == R.id.left_img) {
            finish();
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.order_detail);
        // mCountdownImg is a TextView, and this icon-font typeface makes its text draw as an icon.
        mCountdownImg.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));

        mWechatView.getIcon().setImageResource(R.drawable.icon_wechat1_1080_1920);
        mWechatView.getTitle().setText(R.string.wechat_pay);
        // WeChat is the only payment option and starts checked, because payOrder refuses to
        // continue while it is unchecked.
        mWechatView.getCheck().setChecked(true);

        mSubmitView.getSubmitView().setBackgroundResource(R.color.main_color);
        mSubmitView.getSubmitView().setText(R.string.cofirm_pay);

        mDetailView.getSubmitView().setText(getResources().getString(R.string.cancel_order));
        mDetailView.getSubmitView().setTextSize(10);
        mDetailView.getSubmitView().setColor(0xff666666);
    }

    @Override
    public void initData() {
        dptNum = getIntent().getStringExtra("DEPATR_ID");
        orderId = getIntent().getIntExtra("ORDER_ID", -1);
        // Both extras are required: a missing department or the -1 default for the order id closes
        // the screen, and return skips the token lookup.
        if (TextUtils.isEmpty(dptNum) || orderId == -1) {
            showToast(getResources().getString(R.string.xxx_status_wrong, "订单"));
            finish();
            return;
        }
        mToken = SpService.getTokenValue();
        // With no token, the screen stays open without data, and the pay and cancel buttons never
        // get listeners.
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            getOrderData();
        }

    }

    private void getOrderData() {
        showWaitDialog();

        DataProvider.getInstance().getOrderDesc(OrderPayActivity.this, mToken, orderId, CacheType.MUST_NET, new OrderDataProvider.IOrderDescResponse() {
            @Override
            public void fail(CommonResult result) {
                // Each failure path hides the dialog and shows the server's message;
                // judgeLoginStatus receives the failure code.
                hideWaitDialog();
                showToast(result.displaymsg);
                judgeLoginStatus(result.code);
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                hideWaitDialog();
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String reportKey, String apiUrl) {
            }

            @Override
            public void success(boolean isFromCache, OrderDescResult result) {
                hideWaitDialog();
                // When the server reports failure or the activity is finishing, nothing is filled
                // in and the buttons stay without listeners.
                if (result.result.success && !isFinishing()) {
                    mDetailView.getNumTextView().setText("订单编号：" + result.orderNo);
                    mDetailView.getServeTimeTextView().setText("服务时间：" + TimestampUtils.getYearMonthDayTime(result.servingTime));

                    // The deadline is orderTime plus countdownTime. For example, orderTime
                    // 1,000,000, countdownTime 1,800,000 and a current time of 1,300,000 give
                    // 1,500,000 ms left, which the first tick shows as 25:00.
                    countDownTime = result.countdownTime + result.orderTime - System.currentTimeMillis();
                    // Ticks come once per second. A zero or negative remaining time makes the
                    // timer finish almost at once and close the screen.
                    payTimer = new OrderTimer(countDownTime, 1000);
                    payTimer.start();

                    if (result.status != null) {
                        int resColor = IconFontUtils.getShowColor(result.status.color);
                        mDetailView.getStatus().setTextColor(resColor);
                        mDetailView.getStatus().setText(result.status.statusDisplayMsg);
                    }
                    mDetailView.getConsumeTimeView().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
                    if (result.item != null) {
                        mDetailView.getTitle().setText(result.item.title);
                        // The price is divided by 100 as a float, so 2550 becomes "￥25.5" and 1000
                        // becomes "￥10.0". The same text is used for the item and the pay bar.
                        String money = "￥" + result.item.price / 100f;
                        mDetailView.getSubTitle().setText(money);
                        mSubmitView.getAccountView().setText(money);

                        GlideImageLoader.loadImageRoundRect(getApplication(), result.item.pic, R.mipmap.pic_moren_32,
                                4, mDetailView.getImg());
                        mDetailView.getDetailMsg().setText(result.item.desc);
                        // item.period is formatted into a string resource that holds an icon-font
                        // glyph, which is why the typeface is set a few lines earlier.
                        mDetailView.getConsumeTimeView().setText(getResources().getString(R.string.iconfont_clock_consume_xxx_minute, result.item.period));
                    }
                    if (result.patient != null) {
                        mDetailView.getMessageTextView().setText("患者信息：" + result.patient.name + " " + result.patient.sex + " "
                                + result.patient.age + "岁");
                        mDetailView.getPhoneTextView().setText("联系电话：" + result.patient.phone);
                        mDetailView.getAddressTextView().setText("服务地址：" + result.patient.address);
                    }

                    // 取消订单
                    mDetailView.getSubmitView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelOrder(orderId);
                        }
                    });

                    // 点击付款
                    mSubmitView.getSubmitView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payOrder(orderId);
                        }
                    });
                }
            }
        });
    }

    private void payOrder(int orderId) {
        // The check reflects the default set in initView unless the user has changed it.
        if (!mWechatView.getCheck().isChecked()) {
            showToast(R.string.please_choose_pay_way);
        } else {
            showWaitDialog();
            // The server answers with chargeJson for the WeChat channel, and that charge is what
            // starts the SDK payment.
            DataProvider.getInstance().patchOrderPay(OrderPayActivity.this, mToken, orderId, WECHAT_CHANNEL,
                    new OrderDataProvider.IOrderPayResponse() {
                        @Override
                        public void fail(CommonResult result) {
                            hideWaitDialog();
                            showToast(result.displaymsg);
                            judgeLoginStatus(result.code);
                        }

                        @Override
                        public void serverFail(ServerFail serverFail) {
                            hideWaitDialog();
                            showToast(serverFail.message);
                        }

                        @Override
                        public void sendReport(String reportKey, String apiUrl) {
                        }

                        @Override
                        public void success(boolean isFromCache, OrderPayResult result) {
                            hideWaitDialog();
                            if (result.result.success && !isFinishing()) {
                                // Ping++ opens its payment flow, and the outcome arrives in
                                // onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                                Pingpp.createPayment(OrderPayActivity.this, result.chargeJson);
                            }
                        }
                    });
        }
    }

    private void cancelOrder(int orderId) {
        showWaitDialog();
        // Cancelling runs as soon as the button is tapped, with no confirmation step.
        DataProvider.getInstance().patchOrderCancel(OrderPayActivity.this, mToken, orderId, CacheType.MUST_NET,
                new OrderDataProvider.IOrderCancelResponse() {
                    @Override
                    public void fail(CommonResult result) {
                        hideWaitDialog();
                        showToast(result.displaymsg);
                        judgeLoginStatus(result.code);
                    }

                    @Override
                    public void serverFail(ServerFail serverFail) {
                        hideWaitDialog();
                        showToast(serverFail.message);
                    }

                    @Override
                    public void sendReport(String reportKey, String apiUrl) {
                    }

                    @Override
                    public void success(boolean isFromCache, OrderCancelResult result) {
                        hideWaitDialog();
                        if (result.result.success && !isFinishing()) {
                            // A successful cancel closes the screen. The OrderTimer is then
                            // stopped in onDestroy.
                            finish();
                        }
                    }
                });
    }

    /**
     * Counts down the remaining payment time, writes it as mm:ss into mCountdownView and closes
     * the screen when it ends.
     */
    private class OrderTimer extends CountDownTimer {

        public OrderTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // mCountdownView becomes null once the view binder's unbind clears the fields, and the
            // timer then stops itself instead of writing to a released view.
            if (mCountdownView != null) {
                // For example, 65,000 ms gives 1 minute and 5 seconds, which are zero-padded to
                // "01:05". Minutes are not capped, so 75 minutes shows as "75".
                long mins = millisUntilFinished / (60 * 1000);
                long sec = (millisUntilFinished % (60 * 1000)) / 1000;
                mCountdownView.setText("请在30分钟内完成支付：剩余" + (mins < 10 ? "0" + mins : mins)
                        + ":" + (sec < 10 ? "0" + sec : sec));
            } else {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // When the time runs out, the user sees that the order has expired and the payment
            // screen closes.
            showToast(R.string.order_already_overdue);
            finish();
        }
    }
}
