/*
 * Shows one service order, fetched from the server by the id in the starting intent, and lets the
 * user act on it. initData reads that id and the stored token, and getOrderDesc fetches the order.
 * Its success callback fills the order view, rebuilds the list of service steps and wires the
 * buttons from the order's available actions. Pull-to-refresh, a successful refund event, a posted
 * review and a cancelled refund each call getOrderDesc again. The newest result is kept in
 * mOrderData, which the button listeners read when clicked. A successful order cancel closes the
 * screen instead of reloading.
 */
package com.braneno.patientmaster.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.events.OrderRefundEvent;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.order.detail.OrderContentItemView;
import com.braneno.patientmaster.yhj.widget.order.detail.OrderContentPieceView;
import com.braneno.patientmaster.yhj.widget.order.detail.OrderDetailView;
import com.braneno.patientmaster.yhj.widget.order.detail.PullToRefreshOrderDetailView;
import com.braneno.patientmaster.yhj.widget.pulltorefresh.PullToRefreshBase;
import com.braneno.patientmaster.yhj.window.OrderEvaluateWindow;
import com.braneno.patientmaster.yhj.window.SimpleMsgWindow;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.order.OrderCancelRefundResult;
import com.braneno.request.mode.order.OrderCancelResult;
import com.braneno.request.mode.order.OrderDescResult;
import com.braneno.request.mode.order.OrderReviewModel;
import com.braneno.request.mode.order.OrderReviewResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.OrderDataProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Both views are assigned by the ViewBinder's bind and set back to null by its unbind.
     */
    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.activity_order_detail_content)
    PullToRefreshOrderDetailView mOrderView;

    /**
     * Set once in initData and stays -1 when the intent has no ORDER_DETAIL_ID. serveEvaluate
     * sends this value, while the other actions send mOrderData.orderId.
     */
    private int orderId;
    /**
     * Captured in initData and reused by every request; it is not read again when a later request
     * runs.
     */
    private String mToken;
    /**
     * Latest successful order response, null until the first load succeeds. Click listeners read
     * it when clicked, so they act on the most recent load rather than the one that built them.
     */
    private OrderDescResult mOrderData;
    /**
     * Created on the first evaluate click and reused after that, so its text and rating carry over
     * between openings.
     */
    private OrderEvaluateWindow mEvaluateWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without this registration orderRefundBack never
        // receives events.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because getOrderDesc goes on to touch views. An event with success
     * false is ignored and leaves the screen as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderRefundBack(OrderRefundEvent event) {
        if(event.success) {
            getOrderDesc();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means the bus drops its reference to this activity
        // and no later event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Reached through the ViewBinder's debouncing listener. Only the left image id is handled, and
     * it closes the screen; any other id falls through the switch and does nothing.
     */
    @OnClick(R.id.left_img)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.order_detail);
        // A pull-down reloads the whole order. Every getOrderDesc callback except sendReport calls
        // onRefreshComplete, which ends the spinner.
        mOrderView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<OrderDetailView>() {
            @Override
            public void onRefresh(PullToRefreshBase<OrderDetailView> refreshView) {
                getOrderDesc();
            }
        });
    }

    @Override
    public void initData() {
        // -1 marks a missing id. With an empty token a toast is shown and nothing loads.
        orderId = getIntent().getIntExtra("ORDER_DETAIL_ID", -1);
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            // With a token but an id of -1, nothing loads and no message is shown, so the order
            // view stays empty.
            if (orderId != -1) {
                getOrderDesc();
            }
        }
    }

    /**
     * Fetches the order from the network (MUST_NET) and shows the wait dialog until a callback
     * hides it. fail and serverFail show the server's message and stop the refresh spinner; only
     * fail also passes the code to judgeLoginStatus.
     */
    private void getOrderDesc() {
        showWaitDialog();
        DataProvider.getInstance().getOrderDesc(this, mToken, orderId, CacheType.MUST_NET,
                new OrderDataProvider.IOrderDescResponse() {
                    @Override
                    public void fail(CommonResult failResult) {
                        hideWaitDialog();
                        showToast(failResult.displaymsg);
                        judgeLoginStatus(failResult.code);
                        // Each failure path also ends the pull-to-refresh, so a failed reload does
                        // not leave the spinner running.
                        mOrderView.onRefreshComplete();
                    }

                    @Override
                    public void success(boolean isFromCache, OrderDescResult desc) {
                        // The dialog and spinner are cleared before the success check. A reply
                        // with result.success false therefore ends the load without a message and
                        // keeps the old data on screen.
                        hideWaitDialog();
                        mOrderView.onRefreshComplete();
                        // isFinishing stops the update when the screen is closing by the time the
                        // reply arrives. isFromCache is not checked.
                        if (desc.result.success && !isFinishing()) {
                            mOrderData = desc;
                            final OrderDetailView orderView = mOrderView.orderDetailView;
                            // When orderView is null, mOrderData is still replaced but nothing is
                            // drawn. Sections behind a null check (status, item, patient) keep the
                            // previous load's text when that part of the reply is null.
                            if(orderView != null && mOrderData != null){
                                // 刷新订单状态
                                orderView.numberView.setText("订单编号：" + mOrderData.orderNo);
                                orderView.timeView.setText("服务时间：" + TimestampUtils.getYearMonthDayTime(mOrderData.servingTime));
                                if(mOrderData.status != null){
                                    // 设置状态文字及颜色
                                    int color = IconFontUtils.getShowColor(mOrderData.status.color);
                                    orderView.statusView.setTextColor(color);
                                    orderView.statusView.setText(mOrderData.status.statusDisplayMsg);
                                    orderView.subStatusView.setTextColor(color);
                                    orderView.subStatusView.setText(mOrderData.status.statusDescMsg);
                                    // The notice block needs both a title and a detail, yet only
                                    // the detail is shown. For example, a title with an empty
                                    // detail hides the block.
                                    if(mOrderData.status.content != null && !TextUtils.isEmpty(mOrderData.status.content.title)
                                            && !TextUtils.isEmpty(mOrderData.status.content.detail)){
                                        orderView.shutdownTextView.setText(mOrderData.status.content.detail);
                                        orderView.shutdownContentView.setVisibility(View.VISIBLE);
                                    }else{
                                        orderView.shutdownContentView.setVisibility(View.GONE);
                                    }
                                }
                                // 刷新商品信息
                                orderView.consumeView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
                                if(mOrderData.item != null){
                                    // 设置图片、价格、描述
                                    orderView.titleView.setText(mOrderData.item.title);
                                    // The price is divided by 100f and joined to the string as a
                                    // float, so 1990 shows as ￥19.9 and 2000 as ￥20.0, not with
                                    // two fixed decimals.
                                    orderView.subTitleView.setText("￥"+mOrderData.item.price/100f);
                                    GlideImageLoader.loadImageRoundRect(getApplication(), mOrderData.item.pic,
                                            R.mipmap.pic_moren_32, 4, orderView.imgView);
                                    orderView.detailMsgView.setText(mOrderData.item.desc);
                                    // item.period fills the placeholder in the
                                    // iconfont_clock_consume_xxx_minute string. consumeView gets
                                    // the PROJECT typeface just above, whether or not item is
                                    // null.
                                    orderView.consumeView.setText(getResources().getString(R.string.iconfont_clock_consume_xxx_minute, mOrderData.item.period));
                                    // 设置服务步骤内容
                                    orderView.serveContentView.setVisibility(View.GONE);
                                    // The list is emptied and its container hidden before
                                    // rebuilding, so a refresh does not add a second copy of the
                                    // steps.
                                    orderView.serveContentItemsView.removeAllViews();
                                    if(mOrderData.item.action != null && mOrderData.item.action.size() > 0){
                                        // j counts the steps built so far so the last step can
                                        // drop its divider. With size 3, j is 2 on the third step
                                        // and hides it.
                                        int j = 0;
                                        final int size = mOrderData.item.action.size();
                                        for(OrderDescResult.OrderDescAction action : mOrderData.item.action){
                                            // Each step starts collapsed. Its header toggles the
                                            // nested content only when the step has pieces;
                                            // otherwise its arrow is hidden and the header gets no
                                            // listener.
                                            final OrderContentItemView itemView = new OrderContentItemView(OrderDetailActivity.this);
                                            itemView.getImgLabel().setImageResource(IconFontUtils.getServeStepImgResId(action.order));
                                            itemView.getTitle().setText(action.title);
                                            itemView.getDescribe().setText(action.desc);
                                            // Without progress, the percent text keeps whatever
                                            // the new item view starts with.
                                            if(action.progress != null){
                                                itemView.getPercent().setTextColor(IconFontUtils.getShowColor(action.progress.color));
                                                itemView.getPercent().setText(action.progress.Msg);
                                            }
                                            itemView.getContent().setVisibility(View.GONE);
                                            orderView.serveContentItemsView.addView(itemView);
                                            if(action.content != null && action.content.size() > 0){
                                                // A tap flips the content between GONE and VISIBLE
                                                // and turns the arrow to 90 or 0 degrees to match.
                                                // itemView is final, so each listener refers to its
                                                // own step.
                                                itemView.getTopView().setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if(itemView.getContent().getVisibility() == View.GONE){
                                                            itemView.getContent().setVisibility(View.VISIBLE);
                                                            itemView.getRightImg().setRotation(90f);
                                                        }else{
                                                            itemView.getContent().setVisibility(View.GONE);
                                                            itemView.getRightImg().setRotation(0f);
                                                        }
                                                    }
                                                });
                                                // Pieces are numbered from 1 within each step, so
                                                // the second piece shows (2).
                                                int i = 1;
                                                for(final OrderDescResult.OrderDescActionContent piece : action.content){
                                                    final OrderContentPieceView pieceView = new OrderContentPieceView(OrderDetailActivity.this);
                                                    pieceView.getNumView().setText("(" + i + ")");
                                                    if(piece.status != null){
                                                        pieceView.getTitle().setText(piece.status.title);
                                                        if(piece.status.progress != null){
                                                            pieceView.getStatus().setTextColor(IconFontUtils.getShowColor(piece.status.progress.color));
                                                            // The piece's status text comes from buttonMsg, the
                                                            // same field that type 6 taps test to choose between
                                                            // the evaluation screen and the result window.
                                                            pieceView.getStatus().setText(piece.status.progress.buttonMsg);
                                                        }
                                                    }
                                                    itemView.getContent().addView(pieceView);
                                                    // actionType sets what a tap on the piece does: 5
                                                    // opens an article, 6 opens an evaluation or its
                                                    // result, and any other type hides the arrow and
                                                    // adds no listener.
                                                    if(action.actionType == 5){
                                                        // 跳转文章详情
                                                        pieceView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Intent intent = new Intent(OrderDetailActivity.this, ArticleDetailActivity.class);
                                                                // The article id goes through Integer.valueOf, while
                                                                // type 6 passes piece.id as it is. Both also send
                                                                // mOrderData.orderId as read at click time.
                                                                intent.putExtra("ARTICLE_ID", Integer.valueOf(piece.id));
                                                                intent.putExtra("ORDER_ID", mOrderData.orderId);
                                                                startActivity(intent);
                                                            }
                                                        });
                                                    }else if(action.actionType == 6){
                                                        // 未自测时跳转自测页，已自测时弹窗显示结果
                                                        pieceView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The choice rests on an exact match of buttonMsg
                                                                // against a fixed label. Any other text, including a
                                                                // reworded one or none, opens the evaluation screen.
                                                                if(piece.status == null || piece.status.progress == null || !"已自测".equals(piece.status.progress.buttonMsg)){
                                                                    Intent intent = new Intent(OrderDetailActivity.this, EvaluationActivity.class);
                                                                    intent.putExtra("SELF_EVALUATE_ID", piece.id);
                                                                    intent.putExtra("ORDER_ID", mOrderData.orderId);
                                                                    startActivity(intent);
                                                                }else{
                                                                    // For an already evaluated piece, a null content or
                                                                    // a missing header to anchor on makes the tap do
                                                                    // nothing.
                                                                    if(piece.content != null && mHeader != null){
                                                                        SimpleMsgWindow window = new SimpleMsgWindow(OrderDetailActivity.this);
                                                                        window.setTitle(piece.content.title).setContent(piece.content.detail).show(mHeader);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }else{
                                                        pieceView.getRightImg().setVisibility(View.INVISIBLE);
                                                    }
                                                    i++;
                                                }
                                            }else{
                                                itemView.getRightImg().setVisibility(View.INVISIBLE);
                                            }
                                            if(j == size - 1){
                                                itemView.getCenterDivider().setVisibility(View.GONE);
                                            }
                                            j++;
                                        }
                                        // Reached only when action is non-null and non-empty, so
                                        // an order without steps keeps the container hidden.
                                        orderView.serveContentView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // 刷新患者信息
                                if(mOrderData.patient != null){
                                    // Name, sex and age are joined with single spaces, and the age
                                    // gets a fixed suffix. When patient is null, these three lines
                                    // keep the previous load's text.
                                    orderView.nameView.setText("患者信息：" + mOrderData.patient.name + " " + mOrderData.patient.sex + " " + mOrderData.patient.age + "岁");
                                    orderView.phoneView.setText("联系电话：" + mOrderData.patient.phone);
                                    orderView.addressView.setText("服务地址：" + mOrderData.patient.address);
                                }
                                // 刷新按钮
                                orderView.bottomBtn.setVisibility(View.GONE);
                                // Both button areas are hidden first and shown again only by a
                                // matching action. An order whose list is null, empty or holds
                                // only unknown action names therefore shows no buttons.
                                orderView.centerBtnContentView.setVisibility(View.GONE);
                                if(mOrderData.availableAction != null && mOrderData.availableAction.size() > 0){
                                    // refund, cancelRefund, cancelOrder and complain share
                                    // submitView, while orderAgain, evaluate and payConfirm share
                                    // bottomBtn. When several actions from one group are listed,
                                    // the last one in the list sets the final text and listener.
                                    for(OrderDescResult.OrderDescAvailableAction action : mOrderData.availableAction){
                                        if("refund".equals(action.action)){
                                            orderView.submitView.setTextSize(10f);
                                            orderView.submitView.setText(action.title);
                                            orderView.centerBtnContentView.setVisibility(View.VISIBLE);
                                            orderView.submitView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // This screen stays open. orderRefundBack reloads it
                                                    // when a successful OrderRefundEvent arrives.
                                                    Intent intent = new Intent(OrderDetailActivity.this, OrderRefundActivity.class);
                                                    intent.putExtra("ORDER_ID", mOrderData.orderId);
                                                    startActivity(intent);
                                                }
                                            });
                                        }else if("cancelRefund".equals(action.action)){
                                            orderView.submitView.setTextSize(10f);
                                            orderView.submitView.setText(action.title);
                                            orderView.centerBtnContentView.setVisibility(View.VISIBLE);
                                            orderView.submitView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    cancelRefund(mOrderData.orderId);
                                                }
                                            });
                                        }else if("cancelOrder".equals(action.action)){
                                            orderView.submitView.setTextSize(10);
                                            orderView.submitView.setText(action.title);
                                            orderView.centerBtnContentView.setVisibility(View.VISIBLE);
                                            orderView.submitView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Unlike cancelRefund, which reloads the order, a
                                                    // successful cancel closes this screen.
                                                    cancelOrder(mOrderData.orderId);
                                                }
                                            });
                                        }else if("orderAgain".equals(action.action)){
                                            orderView.bottomBtn.setText(action.title);
                                            orderView.bottomBtn.setVisibility(View.VISIBLE);
                                            orderView.bottomBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Both reorder and pay confirmation start the next
                                                    // screen and then finish this one, so going back
                                                    // does not return here.
                                                    Intent intent = new Intent(OrderDetailActivity.this, ServeDetailActivity.class);
                                                    intent.putExtra("DEPATR_ID", mOrderData.departmentNo);
                                                    intent.putExtra("SERVICE_ID", mOrderData.item.itemId);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                        }else if("evaluate".equals(action.action)){
                                            orderView.bottomBtn.setText(action.title);
                                            orderView.bottomBtn.setVisibility(View.VISIBLE);
                                            orderView.bottomBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The window and its button listeners are built on
                                                    // the first tap only. The full rating (1f) is preset
                                                    // that one time, so a later opening shows whatever
                                                    // rating and text were left.
                                                    if(mEvaluateWindow == null){
                                                        mEvaluateWindow = new OrderEvaluateWindow(OrderDetailActivity.this);
                                                        mEvaluateWindow.getEvaluateView().evaluationView.setShowPercent(1f);
                                                        mEvaluateWindow.getEvaluateView().cancelBtn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Cancel only hides the window and keeps its text
                                                                // for the next opening.
                                                                mEvaluateWindow.hide();
                                                            }
                                                        });
                                                        mEvaluateWindow.getEvaluateView().confirmBtn.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                serveEvaluate();
                                                            }
                                                        });
                                                    }
                                                    // Shown on every tap, anchored on the header,
                                                    // including after an earlier submit or cancel hid
                                                    // it.
                                                    mEvaluateWindow.show(mHeader);
                                                }
                                            });
                                        }else if("complain".equals(action.action)){
                                            orderView.submitView.setTextSize(10f);
                                            orderView.submitView.setText(action.title);
                                            orderView.centerBtnContentView.setVisibility(View.VISIBLE);
                                            orderView.submitView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String phone = getResources().getString(R.string.contact_operating_phone);
                                                    // ACTION_DIAL opens the dialer with the number from
                                                    // the contact_operating_phone resource filled in; it
                                                    // does not place the call.
                                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                }
                                            });
                                        }else if("payConfirm".equals(action.action)){
                                            orderView.bottomBtn.setText(action.title);
                                            orderView.bottomBtn.setVisibility(View.VISIBLE);
                                            orderView.bottomBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(OrderDetailActivity.this, OrderPayActivity.class);
                                                    intent.putExtra("ORDER_ID", mOrderData.orderId);
                                                    intent.putExtra("DEPATR_ID", mOrderData.departmentNo);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                }
                                // 刷新护士信息
                                if(mOrderData.nurse != null) {
                                    orderView.nurseContentView.setVisibility(View.VISIBLE);
                                    // The avatar uses the overload without a placeholder id,
                                    // unlike the item picture above.
                                    GlideImageLoader.loadImageRoundRect(getApplication(), mOrderData.nurse.avatarUrl,  4, orderView.nurseView.getImgView());
                                    orderView.nurseView.getNameView().setText(mOrderData.nurse.name);
                                    orderView.nurseView.getContentView().setText(mOrderData.nurse.hospital + " " + mOrderData.nurse.title);
                                    // score is divided by 100f to give a fraction for the rating
                                    // view; 85 gives 0.85.
                                    orderView.nurseView.getEvaluationView().setShowPercent(mOrderData.nurse.score/100f);
                                }else{
                                    orderView.nurseContentView.setVisibility(View.GONE);
                                }
                                // 刷新退款信息
                                if(mOrderData.refundDetail != null){
                                    orderView.refundContentView.setVisibility(View.VISIBLE);
                                    orderView.refundReasonView.setText(mOrderData.refundDetail.reason);
                                    // The refund amount uses the same divide-by-100f display as
                                    // the item price.
                                    orderView.refundAmountView.setText("￥"+mOrderData.refundDetail.price/100f);
                                    orderView.refundInstructionView.setText(mOrderData.refundDetail.explain);
                                }else{
                                    orderView.refundContentView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void serverFail(ServerFail serverFail) {
                        // A server-level failure shows its message but, unlike fail, skips
                        // judgeLoginStatus.
                        hideWaitDialog();
                        showToast(serverFail.message);
                        mOrderView.onRefreshComplete();
                    }

                    // Empty: this screen takes no action on sendReport.
                    @Override
                    public void sendReport(String urlKey, String url) {
                    }
                });
    }

    /**
     * Posts the typed review with the rating from the window. Empty text shows a toast and keeps
     * the window open. Otherwise the window is hidden before the request is sent. Only a
     * successful reply reloads the order; a failure shows its message and does not reopen the
     * window.
     */
    private void serveEvaluate(){
        String content = mEvaluateWindow.getEvaluateView().editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.please_input_evaluate);
        } else {
            OrderReviewModel model = new OrderReviewModel();
            model.evaluateContent = content;
            model.orderId = orderId;
            // The rating fraction is scaled to 0–100 and truncated toward zero by the cast, so
            // 0.856 gives 85 and the preset 1f gives 100.
            model.score = (int)(mEvaluateWindow.getEvaluateView().evaluationView.getShowPercent()*100);
            showWaitDialog();
            mEvaluateWindow.hide();
            DataProvider.getInstance().postOrderReview(this, mToken, model, CacheType.MUST_NET, new OrderDataProvider.IOrderReviewResponse() {
                @Override
                public void fail(CommonResult failResult) {
                    hideWaitDialog();
                    showToast(failResult.displaymsg);
                    // The typed text stays in the hidden window after a failure, so reopening it
                    // shows the same review.
                    judgeLoginStatus(failResult.code);
                }

                @Override
                public void success(boolean isFromCache, OrderReviewResult result) {
                    hideWaitDialog();
                    if (result.result.success && !isFinishing()) {
                        getOrderDesc();
                    }
                }

                @Override
                public void serverFail(ServerFail serverFail) {
                    hideWaitDialog();
                    showToast(serverFail.message);
                }

                @Override
                public void sendReport(String urlKey, String url) {

                }
            });
        }
    }

    /**
     * The parameter shadows the orderId field; callers pass mOrderData.orderId. A successful
     * cancel closes the screen, and a failure leaves it open with a toast.
     */
    private void cancelOrder(int orderId){
        showWaitDialog();
        DataProvider.getInstance().patchOrderCancel(this, mToken, orderId, CacheType.MUST_NET, new OrderDataProvider.IOrderCancelResponse() {
            @Override
            public void fail(CommonResult failResult) {
                hideWaitDialog();
                showToast(failResult.displaymsg);
                judgeLoginStatus(failResult.code);
            }

            @Override
            public void success(boolean isFromCache, OrderCancelResult result) {
                hideWaitDialog();
                // A reply with result.success false hides the dialog and does nothing else.
                if(result.result.success && !isFinishing()){
                    finish();
                }
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                hideWaitDialog();
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String urlKey, String url) {

            }
        });
    }

    /**
     * Same flow as cancelOrder, except that success reloads the order so its new status and
     * buttons appear.
     */
    private void cancelRefund(int orderId){
        showWaitDialog();
        DataProvider.getInstance().patchOrderCancelRefund(this, mToken, orderId, CacheType.MUST_NET,
                new OrderDataProvider.IOrderCancelRefundResponse() {
            @Override
            public void fail(CommonResult failResult) {
                hideWaitDialog();
                showToast(failResult.displaymsg);
                judgeLoginStatus(failResult.code);
            }

            @Override
            public void success(boolean isFromCache, OrderCancelRefundResult result) {
                hideWaitDialog();
                // A reply with result.success false, or one arriving while the screen closes,
                // leaves the old data in place.
                if(result.result.success && !isFinishing()){
                    getOrderDesc();
                }
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                hideWaitDialog();
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String urlKey, String url) {

            }
        });
    }
}
