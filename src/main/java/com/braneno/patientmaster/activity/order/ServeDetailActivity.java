/*
 * Shows one service item of a department. initView reads the token and the DEPATR_ID and
 * SERVICE_ID extras. initData fetches the item's description and fills the title, price, duration,
 * image, rich-text detail and a list of step rows. The detail text is shown or hidden by the
 * toggle in onClick once content has arrived, and the subscribe button forwards the same two
 * extras to ServeSubscribeActivity. initData sends the token, department and item that initView
 * stores, so it relies on initView having run first.
 */
package com.braneno.patientmaster.activity.order;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.utils.WebViewUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.order.detail.OrderContentItemView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.order.ServicesDescResult;
import com.braneno.request.mode.order.ServicesDescResult.ServicesDescAction;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.OrderDataProvider;

/**
 * 服务项详情
 */
public class ServeDetailActivity extends BaseActivity {


    @Bind(R.id.activity_serve_detail_activity_header)
    HeaderView mHeader;
    @Bind(R.id.activity_serve_detail_activity_img)
    ImageView mHeadImg;
    @Bind(R.id.activity_serve_detail_activity_title)
    TextView mTitleView;
    @Bind(R.id.activity_serve_detail_activity_consume_time)
    TextView mConsumeView;
    @Bind(R.id.activity_serve_detail_activity_price)
    TextView mPriceView;
    @Bind(R.id.activity_serve_detail_activity_detail)
    TextView mDetailView;
    @Bind(R.id.activity_serve_detail_activity_detail_msg)
    TextView mDetailMsgView;
    @Bind(R.id.activity_serve_detail_activity_click)
    TextView mClickView;
    @Bind(R.id.activity_serve_detail_activity_serve_step_content)
    LinearLayout mServeStepContentView;
    @Bind(R.id.activity_serve_detail_activity_subscribe)
    TextView mSubscribeView;

    private String mToken;
    private String dptNum;
    private int itemId;
    /**
     * Tracks whether the detail text is expanded. It starts false, matching the label set in
     * initView.
     */
    private boolean open = false;
    /**
     * Stays null until a successful fetch sets it, and the toggle does nothing while it is null.
     */
    private String detailContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serve_detail_activity;
    }

    @OnClick({R.id.left_img, R.id.activity_serve_detail_activity_subscribe, R.id.activity_serve_detail_activity_click})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.activity_serve_detail_activity_subscribe:
                Intent intent = new Intent(getApplication(), ServeSubscribeActivity.class);
                // Passes on the same DEPATR_ID and SERVICE_ID keys that this screen was started
                // with.
                intent.putExtra("DEPATR_ID", dptNum);
                intent.putExtra("SERVICE_ID", itemId);
                startActivity(intent);
                break;
            case R.id.activity_serve_detail_activity_click:
                if (detailContent != null) {
                    // Each tap flips the state. When open, the text is hidden and the label goes
                    // back to the view-detail string; when closed, the text is shown and the label
                    // becomes the pack-up string.
                    if (open) {
                        mDetailMsgView.setVisibility(View.GONE);
                        mClickView.setText(R.string.check_serve_detail_msg);
                    } else {
                        mDetailMsgView.setVisibility(View.VISIBLE);
                        mClickView.setText(R.string.pack_up);
                    }
                    open = !open;
                }

                break;
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.serve_detail);
        mClickView.setText(R.string.check_serve_detail_msg);
        // The duration text is built from an icon-font string resource, so this view gets the
        // project typeface.
        mConsumeView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            dptNum = getIntent().getStringExtra("DEPATR_ID");
            itemId = getIntent().getIntExtra("SERVICE_ID", -1);
            // A missing department or item id only shows a toast. The screen stays open, and
            // initData still sends these values.
            if (TextUtils.isEmpty(dptNum) || itemId == -1) {
                showToast(getResources().getString(R.string.service_id_error));
            }
        }
    }

    @Override
    public void initData() {
        showWaitDialog();
        // The request uses CACHE_FIRST rather than the refund screen's MUST_NET. The handler
        // treats cached and fresh results alike and ignores isFromCache.
        DataProvider.getInstance().getServicesDesc(this, mToken, dptNum, itemId, CacheType.CACHE_FIRST, new OrderDataProvider.IServicesDescResponse() {
            @Override
            public void success(boolean isFromCache, ServicesDescResult result) {
                hideWaitDialog();
                if (result.result.success && !isFinishing()) {
                    if (result.item != null) {
                        mTitleView.setText(result.item.title);
                        // Prices arrive in hundredths, so 2990 shows as "￥29.9".
                        mPriceView.setText("￥" + result.item.price / 100.0f);
                        mConsumeView.setText(getResources().getString(R.string.iconfont_clock_consume_xxx_minute, result.item.period));
                        mDetailView.setText(result.item.desc);
                        GlideImageLoader.loadImage(ServeDetailActivity.this, result.item.pic, R.mipmap.pic_moren_32, mHeadImg);
                        detailContent = result.item.serviceDetail;
                        // The flags overload of Html.fromHtml exists from Android N, so older
                        // devices take the single-argument form in the else branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mDetailMsgView.setText(Html.fromHtml(WebViewUtils.buildProtocolHtml(detailContent), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            mDetailMsgView.setText(Html.fromHtml(WebViewUtils.buildProtocolHtml(detailContent)));
                        }

                        // Clearing first keeps step rows from piling up if success is called more
                        // than once.
                        mServeStepContentView.removeAllViews();
                        if (result.item.action != null && result.item.action.size() > 0) {
                            for (ServicesDescAction action : result.item.action) {
                                // Each step reuses the order content row with its right image,
                                // content and percent hidden. Only the icon, title and description
                                // remain.
                                OrderContentItemView itemView = new OrderContentItemView(ServeDetailActivity.this);
                                itemView.getRightImg().setVisibility(View.GONE);
                                itemView.getContent().setVisibility(View.GONE);
                                itemView.getPercent().setVisibility(View.GONE);
                                // action.order selects the step icon through IconFontUtils.
                                itemView.getImgLabel().setImageResource(IconFontUtils.getServeStepImgResId(action.order));
                                itemView.getTitle().setText(action.title);
                                itemView.getDescribe().setText(action.desc);
                                itemView.setOnClickListener(ServeDetailActivity.this);
                                mServeStepContentView.addView(itemView);
                            }
                        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
