/*
 * Lets a user with a stored token book one service item: pick a patient, a serving time and a
 * remark, agree to two protocols, and submit an order. Department and service ids arrive as intent
 * extras. `initView` builds the fixed UI and the clickable protocol text. `initData` fetches the
 * item, the patient list and the serving times, then rebuilds the patient rows. A patient-change
 * event on EventBus re-runs `initData`. Taps store the chosen patient in `patientBean` and the
 * chosen time in `placeTime`, and `submit` checks both before posting the order and moving to the
 * payment screen. The protocol texts are fetched on first tap and kept in fields.
 */
package com.braneno.patientmaster.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.events.ServeSubcribePatientChangeEvent;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.patientmaster.yhj.widget.AccountSubmitView;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.ItemBarView;
import com.braneno.patientmaster.yhj.widget.order.ServeDatePicker;
import com.braneno.patientmaster.yhj.widget.order.ServePatientMsgItemView;
import com.braneno.patientmaster.yhj.widget.order.SimpleOrderView;
import com.braneno.patientmaster.yhj.widget.protocol.ProtocolTextView;
import com.braneno.patientmaster.yhj.window.OrderDateTimeWindow;
import com.braneno.patientmaster.yhj.window.ProtocolShowWindow;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.order.OrderPlaceItemResult;
import com.braneno.request.mode.order.OrderPlaceItemResult.OrderPlacePatientList;
import com.braneno.request.mode.order.OrderPlaceItemResult.OrderPlaceServingTime;
import com.braneno.request.mode.order.OrderPlaceItemResult.OrderPlaceTime;
import com.braneno.request.mode.order.OrderSubmitModel;
import com.braneno.request.mode.order.OrderSubmitResult;
import com.braneno.request.mode.order.ProtocolResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.OrderDataProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务预约
 */
public class ServeSubscribeActivity extends BaseActivity {
    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.activity_serve_subscribe_top_msg)
    SimpleOrderView mTopOrderMsgView;

    @Bind(R.id.activity_serve_subscribe_choose_patient)
    ItemBarView mChoosePatientView;
    @Bind(R.id.activity_serve_subscribe_choose_patient_add)
    TextView mChoosePatientAddView;
    @Bind(R.id.activity_serve_subscribe_choose_patient_content)
    LinearLayout mChoosePatientContentView;
    @Bind(R.id.activity_serve_subscribe_choose_patient_main)
    LinearLayout mChoosePatientMainView;

    @Bind(R.id.activity_serve_subscribe_choose_time)
    ItemBarView mChooseTimeView;

    @Bind(R.id.activity_serve_subscribe_fill_remark)
    ItemBarView mFillRecordView;
    @Bind(R.id.activity_serve_subscribe_fill_remark_edit)
    EditText mFillRemarkEdit;

    @Bind(R.id.activity_serve_subscribe_protocol)
    ProtocolTextView mProtocolTextView;

    @Bind(R.id.activity_serve_subscribe_submit)
    AccountSubmitView mSubmitView;

    /**
     * Read from the "DEPATR_ID" extra; this screen only forwards it to the payment screen.
     */
    private String dptNum;
    /**
     * Read from the "SERVICE_ID" extra, defaulting to -1 when absent; sent with the item fetch,
     * the add/edit patient screens and the order.
     */
    private int itemId;

    /**
     * Created in `initView`; `initData` fills it with serving times and sets its time listener
     * each time the item loads.
     */
    private OrderDateTimeWindow dateTimeWindow;
    private OrderPlaceItemResult orderPlaceItemResult;
    /**
     * Patient records from the last fetch; the row click handler rewrites their `defaultX` flags
     * so that only the chosen patient stays flagged.
     */
    private ArrayList<OrderPlacePatientList> orderPlacePatientLists;
    private ArrayList<OrderPlaceServingTime> orderPlaceServingTimes;

    //当前选中的患者
    private OrderPlacePatientList patientBean;
    /**
     * Read once in `initView` and sent with every request; if it is empty, `initView` stops after
     * a toast.
     */
    private String mToken;

    private ProtocolShowWindow protocolShowWindow;

    //记录每次协议
    private String userProtocol;
    /**
     * Stays empty until the first successful fetch, after which later taps show the stored text
     * without a request. Locals with the same name in `initView` shadow these fields, so the spans
     * reach them through `ServeSubscribeActivity.this`.
     */
    private String serviceProtocol;

    //当前选中时间
    private OrderPlaceTime placeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for `patientCahngeEvent`; the matching unregister in `onDestroy` keeps the bus
        // from holding on to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because `initData` rebuilds views. Only an event with `change` set
     * reloads, and that reload also clears the current patient selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patientCahngeEvent(ServeSubcribePatientChangeEvent event) {
        if (event.change) initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serve_subscribe;
    }

    @OnClick({R.id.left_img, R.id.activity_serve_subscribe_choose_patient
            , R.id.activity_serve_subscribe_choose_time, R.id.activity_serve_subscribe_choose_patient_add
            , R.id.account_submit_view_submit})
    @Override
    public void onClick(View v) {
        // Ids here must match those the generated binder wires to this method; any other id falls
        // through with no effect.
        switch (v.getId()) {
            case R.id.left_img:
                //返回键
                finish();
                break;
            case R.id.activity_serve_subscribe_choose_patient:
                // Toggles the patient panel; the row's right arrow turns 90 degrees while the
                // panel is open and back to 0 when it closes.
                int visibility = mChoosePatientMainView.getVisibility();
                if (visibility == View.VISIBLE) {
                    mChoosePatientView.getRightImg().setRotation(0);
                    mChoosePatientMainView.setVisibility(View.GONE);
                } else {
                    mChoosePatientView.getRightImg().setRotation(90);
                    mChoosePatientMainView.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.activity_serve_subscribe_choose_time:
                //时间
                if (dateTimeWindow != null && dateTimeWindow.ready()) {
                    // The window is shown only once it reports ready, so taps made before the
                    // serving times have loaded do nothing.
                    dateTimeWindow.show(mHeader);
                }
                break;
            case R.id.activity_serve_subscribe_choose_patient_add:
                //添加患者
                Intent intent = new Intent(this, FillPatientMsgActivity.class);
                // The new-patient form receives the service id but no patient, unlike the edit
                // path in `initData`, which also passes the record.
                intent.putExtra("SERVICE_ID", itemId);
                startActivity(intent);
                break;
            case R.id.account_submit_view_submit:
                //提交
                submit();
                break;
        }
    }

    @Override
    public void initView() {
        // 0xff999999 is an opaque ARGB gray used for the right-hand texts of the two rows.
        mChoosePatientView.getRightText().setTextColor(0xff999999);
        mChooseTimeView.getRightText().setTextColor(0xff999999);
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.service_subscribe);
        mFillRecordView.getRightImg().setVisibility(View.GONE);

        dateTimeWindow = new OrderDateTimeWindow(this);
        protocolShowWindow = new ProtocolShowWindow(this);
        mToken = SpService.getTokenValue();
        // With no token, the popup windows are still created, but fonts, ids and protocol text are
        // left unset.
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            dptNum = getIntent().getStringExtra("DEPATR_ID");
            itemId = getIntent().getIntExtra("SERVICE_ID", -1);
            // `getIntExtra` returns -1 when "SERVICE_ID" is missing, so either a missing
            // department or a missing service id lands here.
            if (TextUtils.isEmpty(dptNum) || itemId == -1) {
                showToast(getResources().getString(R.string.service_id_error));
            } else {
                //设置字体
                mChoosePatientAddView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
                mChoosePatientView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
                mChooseTimeView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
                mFillRecordView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));

                // The agreement box starts checked, so the protocol check in `submit` passes
                // unless the user unticks it.
                mProtocolTextView.getCheckView().setChecked(true);
                //设置回显
                String head = getResources().getString(R.string.protocol_head);
                String userProtocol = getResources().getString(R.string.user_protocol);
                String and = getResources().getString(R.string.and);
                String serviceProtocol = getResources().getString(R.string.service_protocol);
                // The span offsets below depend on this exact concatenation order. For example,
                // with lengths head 7, user 4, "and" 1 and service 4, the user link covers [7,11)
                // and the service link covers [12,16).
                String msg = head + userProtocol + and + serviceProtocol;

                Spannable span = new SpannableString(msg);
                //设置点击事件
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (!TextUtils.isEmpty(ServeSubscribeActivity.this.userProtocol)) {
                            protocolShowWindow.setTitle("用户协议").setContent(ServeSubscribeActivity.this.userProtocol).show(mHeader);
                        } else {
                            askUserProtocol();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Colors the link with the app's main color; `super` is not called, so the
                        // default underline is not applied.
                        ds.setColor(getResources().getColor(R.color.main_color));
                    }
                }, head.length(), head.length() + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Starts after head, user protocol and "and" and runs to the end of `msg`,
                // covering the service protocol text.
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (!TextUtils.isEmpty(ServeSubscribeActivity.this.serviceProtocol)) {
                            protocolShowWindow.setTitle("服务协议").setContent(ServeSubscribeActivity.this.serviceProtocol).show(mHeader);
                        } else {
                            askServiceProtocol();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.main_color));
                    }
                }, head.length() + userProtocol.length() + and.length(), msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mProtocolTextView.getTextView().setText(span, TextView.BufferType.SPANNABLE);
                // Without `LinkMovementMethod`, the `TextView` would not deliver taps to the
                // `ClickableSpan`s.
                mProtocolTextView.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

    }

    @Override
    public void initData() {
        // Clears the rows, the row label and `patientBean` before fetching, so a reload never
        // keeps a patient from the old list; `placeTime` is not reset here.
        mChoosePatientContentView.removeAllViews();
        mChoosePatientView.getLeftText().setText(R.string.choose_patient);
        patientBean = null;

        // `MUST_NET` asks for a network response, so a reload after a patient change sees the
        // updated list.
        DataProvider.getInstance().getOrderPlaceItem(this, mToken, itemId, CacheType.MUST_NET, new OrderDataProvider.IOrderPlaceItemResponse() {
            @Override
            public void fail(CommonResult failResult) {
                showToast(failResult.displaymsg);
                judgeLoginStatus(failResult.code);
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String urlKey, String url) {

            }

            @Override
            public void success(boolean isFromCache, OrderPlaceItemResult result) {
                // The `isFinishing` check keeps a late response from updating views of an activity
                // that is already closing.
                if (result.result.success && !isFinishing()) {
                    orderPlaceItemResult = result;
                    mTopOrderMsgView.getTitleView().setText(orderPlaceItemResult.item.title);
                    // The price is divided by 100f, so 12345 shows as "￥ 123.45" and 1000 as "￥
                    // 10.0".
                    mTopOrderMsgView.getSubTitleView().setText("￥ " + orderPlaceItemResult.item.price / 100f);
                    mTopOrderMsgView.getDetailText().setText(orderPlaceItemResult.item.desc);
                    GlideImageLoader.loadImageRoundRect(getApplication(), orderPlaceItemResult.item.pic, R.mipmap.pic_moren_32, 4, mTopOrderMsgView.getImgView());

                    orderPlacePatientLists = orderPlaceItemResult.patientList;
                    if (orderPlacePatientLists != null) {
                        int size = orderPlacePatientLists.size();
                        for (int i = 0; i < size; i++) {
                            final OrderPlacePatientList p = orderPlacePatientLists.get(i);
                            // Each flagged patient sets the label and `patientBean`, so if several
                            // are flagged the last one wins, although every flagged row shows its
                            // mark.
                            if (p.defaultX) {
                                mChoosePatientView.getLeftText().setText(p.name + " " + p.phone);
                                patientBean = p;
                            }

                            final ServePatientMsgItemView itemView = new ServePatientMsgItemView(ServeSubscribeActivity.this);
                            itemView.getTopText().setText(p.name + " " + p.phone);
                            itemView.getBottomText().setText(p.address.province + " " + p.address.city + " " + p.address.district);
                            itemView.getMarkView().setVisibility(p.defaultX ? View.VISIBLE : View.INVISIBLE);
                            // The tag carries the patient record so both click handlers read it
                            // back from the row.
                            itemView.setTag(p);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OrderPlacePatientList data = (OrderPlacePatientList) itemView.getTag();
                                    // Tapping the already selected patient does nothing and leaves
                                    // the panel open.
                                    if (!data.defaultX) {
                                        //切换patient
                                        for (OrderPlacePatientList t : orderPlacePatientLists) {
                                            t.defaultX = false;
                                        }
                                        int size = mChoosePatientContentView.getChildCount();
                                        for (int i = 0; i < size; i++) {
                                            View view = mChoosePatientContentView.getChildAt(i);
                                            if (view instanceof ServePatientMsgItemView) {
                                                ((ServePatientMsgItemView) view).getMarkView().setVisibility(View.INVISIBLE);
                                            }
                                        }
                                        data.defaultX = true;
                                        mChoosePatientView.getLeftText().setText(data.name + " " + data.phone);
                                        patientBean = data;

                                        if (v instanceof ServePatientMsgItemView) {
                                            ((ServePatientMsgItemView) v).getMarkView().setVisibility(View.VISIBLE);
                                        }
                                        // Closes the panel and resets the arrow, the same as the
                                        // closing branch of the row toggle in `onClick`.
                                        mChoosePatientView.getRightImg().setRotation(0);
                                        mChoosePatientMainView.setVisibility(View.GONE);
                                    }
                                }
                            });

                            // The edit icon opens the same form as the add button but also passes
                            // the patient record, so that record type must be one that `putExtra`
                            // accepts.
                            itemView.getRightImg().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //打开编辑页
                                    OrderPlacePatientList data = (OrderPlacePatientList) itemView.getTag();
                                    Intent intent = new Intent(ServeSubscribeActivity.this, FillPatientMsgActivity.class);
                                    intent.putExtra("SERVICE_ID", itemId);
                                    intent.putExtra("PATIENT_EDIT_MSG", data);
                                    startActivity(intent);

                                }
                            });

                            mChoosePatientContentView.addView(itemView);
                        }
                    }

                    orderPlaceServingTimes = orderPlaceItemResult.servingTime;
                    // Gives the window this fetch's times and replaces its listener, so a reload
                    // does not stack listeners.
                    dateTimeWindow.setDatas(orderPlaceServingTimes);
                    dateTimeWindow.setTimeClickListener(new ServeDatePicker.TimeClickListener() {
                        @Override
                        public void click(OrderPlaceTime data) {
                            // Label is the formatted date followed by hour and minute, both taken
                            // from `detailTime`.
                            String msg = TimestampUtils.Millisecond2String2(data.detailTime) + " " + TimestampUtils.getHourAndMinute(data.detailTime);
                            mChooseTimeView.getLeftText().setText(msg);
                            // Kept in a field and read by `submit` for `servingTime`; it survives
                            // reloads because `initData` does not clear it.
                            placeTime = data;

                            dateTimeWindow.hide();
                        }
                    });

                    // The bottom bar repeats the item price with the same cents-to-units scaling
                    // as the top card.
                    mSubmitView.getAccountView().setText("￥ " + orderPlaceItemResult.item.price / 100f);
                    mSubmitView.getSubmitView().setText(R.string.submit_order);
                }
            }
        });
    }

    /**
     * Shows the wait dialog and requests the "userProtocol" text with `CACHE_FIRST`. The fail,
     * server-fail and success callbacks each hide the dialog; `sendReport` does not.
     */
    private void askUserProtocol() {
        showWaitDialog();
        DataProvider.getInstance().getProtocol(ServeSubscribeActivity.this, mToken,"userProtocol", CacheType.CACHE_FIRST, new OrderDataProvider.IProtocolResponse() {
            @Override
            public void fail(CommonResult failResult) {
                hideWaitDialog();
                showToast(failResult.displaymsg);
                judgeLoginStatus(failResult.code);
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                hideWaitDialog();
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String urlKey, String url) {


            }

            @Override
            public void success(boolean isFromCache, ProtocolResult result) {
                hideWaitDialog();
                if (result.result.success && !ServeSubscribeActivity.this.isFinishing()) {
                    // Storing the content lets the span's next tap show it directly instead of
                    // requesting it again.
                    ServeSubscribeActivity.this.userProtocol = result.content;

                    protocolShowWindow.setTitle("用户协议").setContent(ServeSubscribeActivity.this.userProtocol).show(mHeader);
                }
            }
        });
    }

    /**
     * Same flow as `askUserProtocol`, but with the "serviceProtocol" key and the service title,
     * and the result goes into the `serviceProtocol` field.
     */
    private void askServiceProtocol() {
        showWaitDialog();
        DataProvider.getInstance().getProtocol(ServeSubscribeActivity.this, mToken, "serviceProtocol", CacheType.CACHE_FIRST, new OrderDataProvider.IProtocolResponse() {
            @Override
            public void fail(CommonResult failResult) {
                hideWaitDialog();
                showToast(failResult.displaymsg);
                judgeLoginStatus(failResult.code);
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                hideWaitDialog();
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String urlKey, String url) {


            }

            @Override
            public void success(boolean isFromCache, ProtocolResult result) {
                hideWaitDialog();
                if (result.result.success && !ServeSubscribeActivity.this.isFinishing()) {
                    ServeSubscribeActivity.this.serviceProtocol = result.content;

                    protocolShowWindow.setTitle("服务协议").setContent(ServeSubscribeActivity.this.serviceProtocol).show(mHeader);
                }
            }
        });
    }

    /**
     * Checks run in order—patient, then time, then agreement—and only the first failing check
     * shows a toast; the request is sent only when all pass.
     */
    private void submit() {
        if (patientBean == null) {
            showToast(R.string.please_choose_patient);
        } else if (placeTime == null) {
            showToast(R.string.please_choose_subscribe_time);
        } else if (!mProtocolTextView.getCheckView().isChecked()) {
            showToast(R.string.please_read_and_agree_protocol);
        } else {
            // The remark is sent as typed, so an empty edit box gives an empty `notes` string.
            String comment = mFillRemarkEdit.getText().toString();

            OrderSubmitModel order = new OrderSubmitModel();
            order.item = new OrderSubmitModel.OrderSubmitItem();
            order.item.itemId = itemId;
            order.notes = comment;
            order.servingTime = placeTime.detailTime;
            // The order identifies the patient only by the chosen record's `userAddressId`.
            order.userAddressId = patientBean.userAddressId;

            // The dialog is hidden in the fail, server-fail and success callbacks.
            showWaitDialog();
            DataProvider.getInstance().postOrderSubmit(this, mToken, order, CacheType.MUST_NET,
                    new OrderDataProvider.IOrderSubmitResponse() {
                        @Override
                        public void fail(CommonResult failResult) {
                            hideWaitDialog();
                            showToast(failResult.displaymsg);
                            judgeLoginStatus(failResult.code);
                        }

                        @Override
                        public void serverFail(ServerFail serverFail) {
                            hideWaitDialog();
                            showToast(serverFail.message);
                        }

                        @Override
                        public void sendReport(String urlKey, String url) {

                        }

                        @Override
                        public void success(boolean isFromCache, OrderSubmitResult result) {
                            hideWaitDialog();
                            if (result.result.success && !ServeSubscribeActivity.this.isFinishing()) {

                                //进入付款页面
                                Intent intent = new Intent(ServeSubscribeActivity.this, OrderPayActivity.class);
                                intent.putExtra("ORDER_ID", result.orderId);
                                intent.putExtra("DEPATR_ID", dptNum);
                                startActivity(intent);
                                ServeSubscribeActivity.this.finish();
                            }
                        }
                    });
        }
    }
}
