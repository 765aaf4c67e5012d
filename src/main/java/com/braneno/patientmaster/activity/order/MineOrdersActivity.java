/*
 * Shows the user's orders under four status tabs (all, serving, refunding, finished) and opens an
 * order's detail screen when a row is tapped. initData reads the token and loads the all tab. A
 * tab click goes through an ask method, which shows that tab's stored list if it is non-empty or
 * else calls the matching realAsk method to fetch up to 500 orders from the network. Each
 * request's callbacks end the pull animation, drop answers for a tab that is no longer selected,
 * and otherwise refill that tab's list and the one shared adapter, then clear the refeshing flag.
 * whichPage, the four lists and refeshing are shared by all these paths, and a pull reloads
 * whichever tab is selected.
 */
package com.braneno.patientmaster.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.PrimaryAdapter;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.patientmaster.yhj.widget.order.OrderListItemView;
import com.braneno.patientmaster.yhj.widget.order.OrderTopSelector;
import com.braneno.patientmaster.yhj.widget.pulltorefresh.PullToRefreshBase;
import com.braneno.patientmaster.yhj.widget.pulltorefresh.PullToRefreshListView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.order.OrderListResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.OrderDataProvider;

import java.util.ArrayList;

/**
 * 我的订单列表界面
 *
 * @see BaseActivity
 */
public class MineOrdersActivity extends BaseActivity {
    // 加载所有订单
    public static final String ALLLIST = "allList";
    // 加载退款中订单
    public static final String REFUNDING = "refunding";
    // 加载已完成订单
    public static final String FINISH = "finish";
    // 加载进行中订单
    public static final String SERVING = "serving";
    /**
     * Passed as the page size on every request; since the page indices stay 0, each request asks
     * for one page of up to 500 orders.
     */
    public static final int PAGE_DEFAULT_SIZE = 500;// 默认加载最大值
    /**
     * These five fields are set by the view binder's bind and set back to null by its unbind, so
     * code that reads them runs between those two calls.
     */
    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.activity_mine_orders_warning_text)
    TextView mWarningView;
    @Bind(R.id.activity_mine_orders_selector)
    OrderTopSelector mTopSelector;
    @Bind(R.id.activity_mine_orders_no_data)
    NoDataView mNoData;
    @Bind(R.id.activity_mine_orders_pull)
    PullToRefreshListView mContentView;
    /**
     * 用于加载订单列表的用户凭证
     */
    private String mToken;
    /**
     * 当前选中的订单分类
     */
    private int whichPage = 1;
    // 全部订单页码，默认为0
    private int indexAllList = 0;
    // 退款中页码
    private int indexRefunding = 0;
    // 已完成页码
    private int indexFinish = 0;
    // 进行中页码
    private int indexServing = 0;
    // 全部订单详情列表
    private ArrayList<OrderListResult.Order> allOrders = new ArrayList<>();
    // 退款中订单
    private ArrayList<OrderListResult.Order> refundingOrders = new ArrayList<>();
    // 已完成订单
    private ArrayList<OrderListResult.Order> finishOrders = new ArrayList<>();
    // 进行中订单
    private ArrayList<OrderListResult.Order> servingOrders = new ArrayList<>();
    // 订单列表数据
    private Adapter mAdapter;
    /**
     * Tab clicks are ignored while this is true. Only a tab switch sets it, and every callback of
     * the selected tab's request and the cached-list path clear it. Pull-to-refresh never sets it,
     * so a pull does not block tab clicks.
     */
    private boolean refeshing = false;// 如果刷新中，点击无效

    /**
     * Every id bound below, plus left_img, must exist in this layout, because the view binder
     * requires each one.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_orders;
    }

    /**
     * Reached through the view binder's debounced listener on left_img; the back image closes the
     * screen without cancelling any request still pending.
     */
    @OnClick(R.id.left_img)
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.left_img) {
            finish();
        }

    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.mine_order);
        // 订单状态筛选控件
        mTopSelector.setSelectNumber(whichPage);
        // Tab numbers are 1 all, 2 serving, 3 refunding, 4 finished; the pull listener and every
        // realAsk callback's whichPage check use the same mapping.
        mTopSelector.setOrderTopClicklistener(new OrderTopSelector.OrderTopClicklistener() {
            @Override
            public void click(int which) {
                // A click is dropped while a tab load is pending or when it hits the tab already
                // selected; e.g. tapping 3 while 2 is still loading leaves whichPage at 2.
                if (refeshing == false) {
                    if (whichPage != which) {
                        // Set before the ask call because a tab with a stored list clears it again
                        // inside that call, while a tab that must be fetched clears it only in a
                        // network callback.
                        refeshing = true; //点击后设置为true
                        // whichPage changes before the request starts, so callbacks still in
                        // flight for the previous tab see the mismatch and return early.
                        whichPage = which;
                        mTopSelector.setSelectNumber(whichPage);// 显示选中的标题
                        // 加载对应的数据
                        if (which == 1) {
                            askAllList();
                        } else if (which == 2) {
                            askServingList();
                        } else if (which == 3) {
                            askRefundingList();
                        } else if (which == 4) {
                            askFinishList();
                        }
                    }
                }
            }
        });

        /**
         * 底部警告栏
         */
        String head = getResources().getString(R.string.order_warning);
        // The phone string is appended after the warning text, so the clickable span runs from
        // head.length() to msg.length(); e.g. a 10-char head and a 12-char phone give a span from
        // 10 to 22.
        final String phone = getResources().getString(R.string.contact_operating_phone);
        String msg = head + phone;
        Spannable spannable = new SpannableString(msg);

        // The span only forwards a click to its listener; the listener set here opens the dialer
        // with the phone number.
        MessageClickableSpan clickableSpan = new MessageClickableSpan();
        clickableSpan.setListener(new MsgCSListener() {
            @Override
            public void doSomething() {
                // ACTION_DIAL fills the number into the dialer without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // 为电话部分做出点击
        spannable.setSpan(clickableSpan, head.length(), msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the span in the TextView's text, where LinkMovementMethod
        // looks for it.
        mWarningView.setText(spannable, TextView.BufferType.SPANNABLE);
        // Without this movement method the TextView does not route touches to the ClickableSpan,
        // and the phone number would not respond to taps.
        mWarningView.setMovementMethod(LinkMovementMethod.getInstance());

        // 订单内容列表
        mContentView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            // A pull skips the stored-list check of the ask methods and always asks the network
            // for the selected tab's orders.
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (whichPage == 1) {
                    realAskAllList();
                } else if (whichPage == 2) {
                    realAskServingList();
                } else if (whichPage == 3) {
                    realAskRefundingList();
                } else if (whichPage == 4) {
                    realAskFinishList();
                }
            }
        });

        // One adapter serves all four tabs; a tab switch copies the chosen list into it through
        // resetData instead of swapping adapters.
        mAdapter = new Adapter(this, new ArrayList<OrderListResult.Order>());
        mContentView.setAdapter(mAdapter);

        // 去掉分割线
        mContentView.getRefreshableView().setDividerHeight(0);

        mContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list can hold header views, so the click position is reduced
                // by their count to index the adapter's data; e.g. one header and position 3 give
                // index 2.
                int index = position - mContentView.getRefreshableView().getHeaderViewsCount();
                // Reads the adapter's rows, which are the rows currently shown, rather than any of
                // the four tab lists.
                OrderListResult.Order order = mAdapter.mDatas.get(index);

                Intent intent = new Intent(MineOrdersActivity.this, OrderDetailActivity.class);
                intent.putExtra("ORDER_DETAIL_ID", order.orderId);
                intent.putExtra("DEPATR_ID", order.departmentNo);
                startActivity(intent);

            }
        });

    }

    @Override
    public void initData() {
        // Every later request reuses this token; when it is empty only a toast is shown, nothing
        // is requested, and the list and no-data views stay as laid out.
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            // 默认加载至全部列表
            askAllList();
        }

    }

    /**
     * 请求全部订单列表数据
     */
    private void askAllList() {
        // An empty list counts as not yet loaded, so a tab whose last answer had no orders is
        // requested again each time it is selected.
        if (allOrders.size() == 0) {
            // Hiding both views keeps the previous tab's rows out of sight while the wait dialog
            // is up.
            clearContent();
            showWaitDialog();
            realAskAllList();
        } else {
            showNoData(false);
            mAdapter.resetData(allOrders);
            // This path finishes at once, so it clears the flag set by the tab click itself.
            refeshing = false;
        }
    }

    /**
     * 请求进行中订单列表数据
     */
    private void askServingList() {
        // Same stored-or-fetch choice as askAllList, for tab 2 and servingOrders.
        if (servingOrders.size() == 0) {
            clearContent();
            showWaitDialog();
            realAskServingList();
        } else {
            showNoData(false);
            mAdapter.resetData(servingOrders);
            refeshing = false;
        }
    }

    /**
     * 请求退款中订单列表数据
     */
    private void askRefundingList() {
        // Same stored-or-fetch choice as askAllList, for tab 3 and refundingOrders.
        if (refundingOrders.size() == 0) {
            clearContent();
            showWaitDialog();
            realAskRefundingList();
        } else {
            showNoData(false);
            mAdapter.resetData(refundingOrders);
            refeshing = false;
        }
    }

    /**
     * 请求已完成订单列表数据
     */
    private void askFinishList() {
        // Same stored-or-fetch choice as askAllList, for tab 4 and finishOrders.
        if (finishOrders.size() == 0) {
            clearContent();
            showWaitDialog();
            realAskFinishList();
        } else {
            showNoData(false);
            mAdapter.resetData(finishOrders);
            refeshing = false;
        }
    }

    /**
     * Hides both views; one of them is shown again only by showNoData in a request callback or by
     * the stored-list path.
     */
    private void clearContent() {
        mContentView.setVisibility(View.INVISIBLE);
        mNoData.setVisibility(View.INVISIBLE);
    }

    /**
     * 真实请求全部列表
     */
    private void realAskAllList() {
        // indexAllList stays 0, so each call asks for the first page of up to 500 orders of every
        // status, with CacheType.MUST_NET.
        DataProvider.getInstance().getOrderList(this, mToken, ALLLIST, indexAllList, PAGE_DEFAULT_SIZE, CacheType.MUST_NET, new OrderDataProvider.IOrderListResponse() {
            @Override
            public void sendReport(String urlKey, String url) {

            }

            @Override
            public void success(boolean isCache, OrderListResult data) {
                // Ends the pull animation before the tab check, so a pull stops even when its
                // answer is dropped.
                mContentView.onRefreshComplete();
                // An answer for a tab no longer selected, such as a pull's after a tab switch, stops
                // here, so it neither shows its orders nor ends the selected tab's load.
                if (whichPage != 1) {
                    return;
                }
                hideWaitDialog();
                // Cleared before the data checks, so an empty or unsuccessful answer still lets
                // tab clicks through again.
                refeshing = false;
                // data and data.result are read before any null check. Orders are kept only if the
                // server reports success, the activity is not finishing and the list is non-empty;
                // otherwise the no-data view replaces the list and allOrders keeps its earlier
                // contents.
                if (data.result.success && !isFinishing() && data.data != null && data.data.order != null && data.data.order.size() != 0) {
                    showNoData(false);
                    // The tab list is replaced rather than appended to, so a pull does not
                    // duplicate orders; resetData then copies it into the adapter.
                    allOrders.clear();
                    allOrders.addAll(data.data.order);
                    mAdapter.resetData(allOrders);
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void fail(CommonResult failResult) {
                mContentView.onRefreshComplete();
                // Same stale-tab check as in success: only an answer for tab 1 while it is still
                // selected is shown.
                if (whichPage != 1) {
                    return;
                }
                // The no-data view is shown even if this tab was loaded before, while allOrders
                // keeps those orders for the next switch back to this tab.
                showNoData(true);
                hideWaitDialog();
                showToast(failResult.displaymsg);
                // 检查登录状态
                judgeLoginStatus(failResult.code);
                refeshing = false;
            }

            @Override
            public void serverFail(ServerFail msg) {
                // Handled like fail, except that the message comes from ServerFail and
                // judgeLoginStatus is not called.
                mContentView.onRefreshComplete();
                if (whichPage != 1) {
                    return;
                }
                showNoData(true);
                hideWaitDialog();
                showToast(msg.message);
                refeshing = false;
            }

        });
    }


    /**
     * 真实请求进行中列表
     */
    private void realAskServingList() {
        // Same request and callbacks as realAskAllList, using SERVING, indexServing and tab 2, and
        // filling servingOrders.
        DataProvider.getInstance().getOrderList(this, mToken, SERVING, indexServing, PAGE_DEFAULT_SIZE, CacheType.MUST_NET, new OrderDataProvider.IOrderListResponse() {
            @Override
            public void sendReport(String urlKey, String url) {

            }

            @Override
            public void success(boolean isCache, OrderListResult data) {
                mContentView.onRefreshComplete();
                // Tab 2 check: answers that arrive after the user has switched away are dropped.
                if (whichPage != 2) {
                    return;
                }
                hideWaitDialog();
                refeshing = false;
                if (data.result.success && !isFinishing() && data.data != null && data.data.order != null && data.data.order.size() != 0) {
                    showNoData(false);
                    servingOrders.clear();
                    servingOrders.addAll(data.data.order);
                    mAdapter.resetData(servingOrders);
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void fail(CommonResult failResult) {
                mContentView.onRefreshComplete();
                if (whichPage != 2) {
                    return;
                }
                showNoData(true);
                hideWaitDialog();
                showToast(failResult.displaymsg);
                // 检查登录状态
                judgeLoginStatus(failResult.code);
                refeshing = false;
            }

            @Override
            public void serverFail(ServerFail msg) {
                mContentView.onRefreshComplete();
                if (whichPage != 2) {
                    return;
                }
                showNoData(true);
                hideWaitDialog();
                showToast(msg.message);
                refeshing = false;
            }

        });
    }

    /**
     * 真实请求退款中列表
     */
    private void realAskRefundingList() {
        // Same request and callbacks as realAskAllList, using REFUNDING, indexRefunding and tab 3,
        // and filling refundingOrders.
        DataProvider.getInstance().getOrderList(this, mToken, REFUNDING, indexRefunding, PAGE_DEFAULT_SIZE, CacheType.MUST_NET, new OrderDataProvider.IOrderListResponse() {
            @Override
            public void sendReport(String urlKey, String url) {

            }

            @Override
            public void success(boolean isCache, OrderListResult data) {
                mContentView.onRefreshComplete();
                if (whichPage != 3) {
                    return;
                }
                hideWaitDialog();
                refeshing = false;
                if (data.result.success && !isFinishing() && data.data != null && data.data.order != null && data.data.order.size() != 0) {
                    showNoData(false);
                    refundingOrders.clear();
                    refundingOrders.addAll(data.data.order);
                    mAdapter.resetData(refundingOrders);
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void fail(CommonResult failResult) {
                mContentView.onRefreshComplete();
                if (whichPage != 3) {
                    return;
                }
                showNoData(true);
                hideWaitDialog();
                showToast(failResult.displaymsg);
                // 检查登录状态
                judgeLoginStatus(failResult.code);
                refeshing = false;
            }

            @Override
            public void serverFail(ServerFail msg) {
                mContentView.onRefreshComplete();
                if (whichPage != 3) {
                    return;
                }
                showNoData(true);
                hideWaitDialog();
                showToast(msg.message);
                refeshing = false;
            }

        });
    }

    /**
     * 真实请求已完成列表
     */
    private void realAskFinishList() {
        // Same request and callbacks as realAskAllList, using FINISH, indexFinish and tab 4, and
        // filling finishOrders.
        DataProvider.getInstance().getOrderList(this, mToken, FINISH, indexFinish, PAGE_DEFAULT_SIZE, CacheType.MUST_NET, new OrderDataProvider.IOrderListResponse() {
            @Override
            public void sendReport(String urlKey, String url) {

            }

            @Override
            public void success(boolean isCache, OrderListResult data) {
                mContentView.onRefreshComplete();
                if (whichPage != 4) {
                    return;
                }
                hideWaitDialog();
                refeshing = false;
                if (data.result.success && !isFinishing() && data.data != null && data.data.order != null && data.data.order.size() != 0) {
                    showNoData(false);
                    finishOrders.clear();
                    finishOrders.addAll(data.data.order);
                    mAdapter.resetData(finishOrders);
                } else {
                    showNoData(true);
                }
            }

            @Override
            public void fail(CommonResult failResult) {
                mContentView.onRefreshComplete();
                if (whichPage != 4) {
                    return;
                }
                showNoData(true);
                hideWaitDialog();
                showToast(failResult.displaymsg);
                // 检查登录状态
                judgeLoginStatus(failResult.code);
                refeshing = false;
            }

            @Override
            public void serverFail(ServerFail msg) {
                mContentView.onRefreshComplete();
                if (whichPage != 4) {
                    return;
                }
                showNoData(true);
                hideWaitDialog();
                showToast(msg.message);
                refeshing = false;
            }

        });
    }

    /**
     * Switches the list and the no-data view together so exactly one is visible; INVISIBLE keeps
     * the hidden view's layout space.
     */
    private void showNoData(boolean ifShow) {
        if (ifShow) {
            mNoData.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.INVISIBLE);
        } else {
            mNoData.setVisibility(View.INVISIBLE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订单列表数据源
     */
    public static class Adapter extends PrimaryAdapter<OrderListResult.Order, Adapter.Holder> {

        /**
         * The activity creates it with an empty list, and rows arrive only through resetData.
         */
        public Adapter(Context context, ArrayList<OrderListResult.Order> datas) {
            super(context, datas, Holder.class);
        }

        @Override
        protected View inflate(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.list_item_mine_order, null);
        }

        @Override
        protected void findViews(Holder holder, View view) {
            // The row holds a single OrderListItemView; showPerformance reaches every text and the
            // image through its getters.
            holder.orderListItemView = view.findViewById(R.id.list_item_mine_order_oliv);
        }

        @Override
        protected void showPerformance(int position, View convertView, ViewGroup parent, Holder holder) {
            // position indexes mDatas directly; the activity's click listener removes the header
            // offset before it indexes the rows.
            OrderListResult.Order order = mDatas.get(position);
            holder.orderListItemView.getTopView().getText().setText(order.organizationName + "-" + order.departmentName);
            holder.orderListItemView.getTitleView().setText(order.item.title);
            // price is divided by 100f, so it is held in hundredths: 1999 shows as ￥ 19.99 and
            // 2000 as ￥ 20.0.
            holder.orderListItemView.getSubTitleView().setText("￥ " + order.item.price / 100f);
            holder.orderListItemView.getStatusView().setText(order.status.statusDisplayMsg);
            // The status text colour comes from the order's own color value, converted by
            // IconFontUtils.getShowColor.
            holder.orderListItemView.getStatusView().setTextColor(IconFontUtils.getShowColor(order.status.color));
            GlideImageLoader.loadImageRoundRect(mContext, order.item.pic, R.mipmap.pic_moren_32, 4f, holder.orderListItemView.getImgView());
            holder.orderListItemView.getNumTextView().setText("订单编号：" + order.orderNo);
            holder.orderListItemView.getMessageTextView().setText("患者信息：" + order.patient.name + " " + order.patient.phone);
            // Order time and service time go through the same TimestampUtils formatter; the
            // service time is read from the patient object.
            holder.orderListItemView.getOrderTimeTextView().setText("订单时间：" + TimestampUtils.getYearMonthDayTime(order.createTime));
            holder.orderListItemView.getServeTimeTextView().setText("服务时间：" + TimestampUtils.getYearMonthDayTime(order.patient.servingTime));
        }

        /**
         * Clears mDatas and refills it from the given list, then redraws the rows.
         */
        public void resetData(ArrayList<OrderListResult.Order> data) {
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }

        public static class Holder {
            OrderListItemView orderListItemView;
        }
    }

    /**
     * Callback that the span runs on a click; the activity uses it to open the dialer.
     */
    interface MsgCSListener {
        public void doSomething();
    }

    // 自定义ClickableSpan类
    private static class MessageClickableSpan extends ClickableSpan {
        /**
         * Null until setListener is called; a click before that does nothing.
         */
        private MsgCSListener listener;

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.doSomething();
            }
        }

        public void setListener(MsgCSListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the ClickableSpan's default link
            // styling, including its underline, is not applied.
            ds.setColor(Color.BLUE);
        }
    }

}
