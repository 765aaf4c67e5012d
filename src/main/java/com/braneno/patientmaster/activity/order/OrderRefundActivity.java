/*
 * Lets a user ask for a refund on one order. initData reads the stored token and the ORDER_ID
 * extra, fetches the order's refund data, shows the total and builds a pop-up list from the
 * server's reasons. Picking a reason stores it, and submit checks that a reason and a parseable
 * amount exist, converts the amount to hundredths and posts the request. On success it posts an
 * OrderRefundEvent on the default EventBus and closes. Request errors only show a toast and leave
 * the form open.
 */
package com.braneno.patientmaster.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.events.OrderRefundEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.window.ChooseItemWindow;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.order.OrderRequestRefundModel;
import com.braneno.request.mode.order.OrderRequestRefundResult;
import com.braneno.request.mode.order.OrderRequestRefundResult.OrderRequestRefundReason;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.OrderDataProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/***
 * 申请退款
 */
public class OrderRefundActivity extends BaseActivity {

    /**
     * Intent extra key for the order id. Callers must put an int, because initData reads it with
     * getIntExtra and treats the default -1 as missing.
     */
    public static final String ORDER_ID = "ORDER_ID";

    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.activity_order_refund_reason_text)
    TextView mReasonShowView;
    @Bind(R.id.activity_order_refund_amount_text)
    TextView mTotalAmountView;
    @Bind(R.id.activity_order_refund_amount)
    EditText mAmountEdit;
    @Bind(R.id.activity_order_refund_explain)
    EditText mExplainEdit;
    @Bind(R.id.activity_order_refund_submit)
    TextView mSubmitView;
    @Bind(R.id.activity_order_refund_choose_reason)
    RelativeLayout mChooseReasonView;

    private int orderId;
    private String mToken;
    /**
     * Holds the last successful refund fetch. Reason picks index its reason list by pop-up
     * position.
     */
    private OrderRequestRefundResult mRefundData;
    /**
     * Stays null until the user picks from the pop-up, and submit refuses to send while it is
     * null.
     */
    private OrderRequestRefundReason mReason;
    /**
     * Stays null when the fetch fails or returns no reasons; tapping the reason row then does
     * nothing.
     */
    private ChooseItemWindow chooseWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund;
    }

    @OnClick({R.id.left_img, R.id.activity_order_refund_submit, R.id.activity_order_refund_choose_reason})
    @Override
    public void onClick(View v) {
        // Clicks from the back image, the submit button and the reason row all arrive here through
        // the binder and are told apart by view id.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.activity_order_refund_submit:
                submit();
                break;
            case R.id.activity_order_refund_choose_reason:
                if (chooseWindow != null) {
                    chooseWindow.show(mHeader);
                }
                break;
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.apply_refund);
    }

    @Override
    public void initData() {
        // With no token nothing is fetched, so the total stays blank and the reason window is
        // never built.
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            // -1 marks a missing extra: the screen shows an error and closes before any request is
            // made.
            orderId = getIntent().getIntExtra(ORDER_ID, -1);
            if (orderId == -1) {
                showToast(getResources().getString(R.string.xxx_status_wrong, "订单"));
                finish();
                return;
            }
            showWaitDialog();
            // Exactly one of success, serverFail or fail handles the reply, and each of them hides
            // the wait dialog first.
            DataProvider.getInstance().getOrderRefund(this, mToken, orderId, CacheType.MUST_NET, new OrderDataProvider.IOrderRequestRefundResponse() {
                @Override
                public void success(boolean isFromCache, OrderRequestRefundResult result) {
                    hideWaitDialog();
                    // The isFinishing check skips view updates if the user left the screen while
                    // the request was in flight.
                    if (result.result.success && !isFinishing()) {
                        mRefundData = result;
                        // The server price is in hundredths and is shown as a float, so 1250
                        // becomes "12.5".
                        mTotalAmountView.setText(mRefundData.price / 100.0f + "");
                        if (mRefundData.reason != null && mRefundData.reason.size() > 0) {
                            // Titles are copied in list order, so a pop-up position maps straight
                            // back to the same entry in mRefundData.reason.
                            ArrayList<String> datas = new ArrayList<>();
                            for (OrderRequestRefundReason reason :
                                    mRefundData.reason) {
                                datas.add(reason.title);
                            }
                            chooseWindow = new ChooseItemWindow(OrderRefundActivity.this,
                                    datas,
                                    getResources().getString(R.string.choose_refund_reason));
                            chooseWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position indexes the titles list, which has the same order
                                    // and length as mRefundData.reason.
                                    mReason = mRefundData.reason.get(position);
                                    mReasonShowView.setText(mReason.title);
                                    chooseWindow.hide();
                                }
                            });
                        }
                    }
                }

                @Override
                public void serverFail(ServerFail serverFail) {
                    hideWaitDialog();
                    showToast(serverFail.message);
                }


                @Override
                public void fail(CommonResult failResult) {
                    hideWaitDialog();
                    showToast(failResult.displaymsg);
                    judgeLoginStatus(failResult.code);
                }


                @Override
                public void sendReport(String urlKey, String url) {

                }
            });
        }
    }

    private void submit() {
        // Checks run in order: a missing reason is reported before a missing amount, and only one
        // toast is shown per tap.
        if (mReason == null) {
            showToast(R.string.please_choose_refund_reason);
        } else if (TextUtils.isEmpty(mAmountEdit.getText().toString())) {
            showToast(R.string.please_input_refund_amount);
        } else {
            float price;
            try {
                price = Float.valueOf(mAmountEdit.getText().toString());
            } catch (NumberFormatException e) {
                // Text such as a lone "." is no amount.
                showToast(R.string.please_input_refund_amount);
                return;
            }
            OrderRequestRefundModel model = new OrderRequestRefundModel();
            // The explanation may be left empty; only the reason and the amount are checked.
            model.explain = mExplainEdit.getText().toString();
            model.orderId = orderId;
            // The entered amount uses the same unit as the displayed total and is sent in
            // hundredths, so 12.5 becomes 1250. Rounding keeps 2.10, whose float times 100 is
            // just under 210, at 210.
            model.price = Math.round(price * 100);
            model.reason = mReason.id;
            showWaitDialog();
            // The fetch's response interface is reused here, and only result.result.success is
            // read from the reply.
            DataProvider.getInstance().postOrderRefund(this, mToken, model, CacheType.MUST_NET, new OrderDataProvider.IOrderRequestRefundResponse() {
                @Override
                public void success(boolean isFromCache, OrderRequestRefundResult result) {
                    hideWaitDialog();
                    if (result.result.success && !isFinishing()) {
                        showToast(R.string.submit_success);
                        // Posted before finish, so any subscriber registered on the default
                        // EventBus receives OrderRefundEvent(true) as this screen closes.
                        EventBus.getDefault().post(new OrderRefundEvent(true));
                        finish();
                    }
                }

                @Override
                public void serverFail(ServerFail serverFail) {
                    hideWaitDialog();
                    // A server failure keeps the form filled in, so the user can tap submit again.
                    showToast(serverFail.message);
                }


                @Override
                public void fail(CommonResult failResult) {
                    hideWaitDialog();
                    showToast(failResult.displaymsg);
                    judgeLoginStatus(failResult.code);
                }


                @Override
                public void sendReport(String urlKey, String url) {

                }
            });
        }
    }
}
