/*
 * Lists the health articles tied to one disease. initData first requires a stored token and a
 * DISEASE_ID extra, showing a toast and stopping if either is missing; otherwise it shows a wait
 * dialog and requests the articles cache-first. Every callback hides the dialog, then showData
 * switches between the empty-state view and the recycler. On success the recycler gets an adapter,
 * 10 dp item spacing and a click handler that opens the article detail screen for the tapped
 * article.
 */
package com.braneno.patientmaster.activity.article;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.adapters.IllnessArticleAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.TDevice;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.Article;
import com.braneno.request.mode.first.ArticleOfDiseaseResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.FirstPageDataProvider;

/**
 * desc:疾病文章界面
 */

public class IllnessArticleActivity extends BaseActivity {

    @Bind(R.id.header)
    HeaderView mHeader;

    @Bind(R.id.activity_illness_article_no_data)
    NoDataView mNoDataView;

    @Bind(R.id.activity_illness_article_recycler)
    RecyclerView mArticleContentView;

    private String mToken;

    /**
     * -1 means the intent carried no disease id, and initData then stops without making a request.
     */
    private int diseaseId;//疾病标签的id

    /**
     * Kept in a field so the click handler can read the adapter's own list by position.
     */
    private IllnessArticleAdapter illnessArticleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_illness_article;
    }

    /**
     * Wired through the binder's listener on left_img; the switch reacts only to that id, so any
     * other view passed in does nothing.
     */
    @OnClick({R.id.left_img})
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
        // The title is a fixed string resource and does not change with the disease.
        mHeader.getTitle().setText(R.string.health_article);
    }

    @Override
    public void initData() {
        mToken = SpService.getTokenValue();
        // With no token no request is made and the views keep their layout state; only a toast is
        // shown.
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            Intent intent = getIntent();

            diseaseId = intent.getIntExtra("DISEASE_ID", -1);
            if (diseaseId == -1) {
                showToast(getResources().getString(R.string.disease_id_error));
            } else {
                // The wait dialog stays up until fail, success or serverFail hides it; sendReport
                // does not hide it.
                showWaitDialog();
                DataProvider.getInstance().getArticleOfDisease(getApplication(), mToken, diseaseId, CacheType.CACHE_FIRST,
                        new FirstPageDataProvider.IArticleDiseaseResponse() {
                            @Override
                            public void fail(CommonResult failResult) {
                                hideWaitDialog();
                                // showData(true) hides the recycler and shows the empty view, and
                                // judgeLoginStatus then gets the failure code.
                                showData(true);
                                showToast(failResult.displaymsg);
                                judgeLoginStatus(failResult.code);
                            }

                            @Override
                            public void success(boolean isFromCache, ArticleOfDiseaseResult result) {
                                hideWaitDialog();
                                // A response flagged unsuccessful is treated like no data.
                                // isFinishing is checked here as well, so nothing is built for a
                                // closing screen, and showData itself also ignores calls at that
                                // point.
                                if (!result.result.success || isFinishing()) {
                                    showData(true);
                                } else {
                                    showData(false);
                                    illnessArticleAdapter = new IllnessArticleAdapter(IllnessArticleActivity.this, mArticleContentView, result.data.article);
                                    mArticleContentView.setAdapter(illnessArticleAdapter);
                                    mArticleContentView.setLayoutManager(new LinearLayoutManager(IllnessArticleActivity.this));
                                    mArticleContentView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                        @Override
                                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                            super.getItemOffsets(outRect, view, parent, state);
                                            outRect.bottom = (int) TDevice.dp2px(10);
                                        }
                                    });
                                    illnessArticleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                        @Override
                                        public void click(View v, int position) {
                                            // Reading from the adapter's mDatas ties the lookup to
                                            // the list the adapter shows, which here is
                                            // result.data.article.
                                            Article article = illnessArticleAdapter.mDatas.get(position);
                                            Intent intent = new Intent(IllnessArticleActivity.this, ArticleDetailActivity.class);
                                            intent.putExtra("ARTICLE_ID", article.articleId);
                                            startActivity(intent);
                                        }
                                    });
                                    mNoDataView.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void serverFail(ServerFail serverFail) {
                                hideWaitDialog();
                                showData(true);
                                showToast(serverFail.message);
                            }

                            @Override
                            public void sendReport(String urlKey, String url) {

                            }
                        });
            }
        }

    }

    /**
     * noData true shows the empty view and hides the list, and false does the reverse. INVISIBLE
     * keeps both views' space in the layout, and once the activity is finishing neither view is
     * touched.
     */
    private void showData(boolean noData) {
        if (!isFinishing()) {
            if (noData) {
                mNoDataView.setVisibility(View.VISIBLE);
                mArticleContentView.setVisibility(View.INVISIBLE);
            } else {
                mNoDataView.setVisibility(View.INVISIBLE);
                mArticleContentView.setVisibility(View.VISIBLE);
            }
        }
    }

}
