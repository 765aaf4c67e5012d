/*
 * Shows the articles the user has collected. initData needs a stored token, then shows a wait
 * dialog and requests the list with MUST_NET rather than a cache-first policy. Each callback hides
 * the dialog and calls showData to choose between the empty-state view and the recycler. A
 * non-empty list gets a CollectArticleAdapter, one-pixel item gaps and a click handler that opens
 * the tapped article's detail screen.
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
import com.braneno.patientmaster.adapters.CollectArticleAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.user.UserCollectionArticleListResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

/**
 * desc:用户的收藏文章列表界面
 */

public class MineCollectionsActivity extends BaseActivity {

    @Bind(R.id.header)
    HeaderView mHeader;

    /**
     * Bound to the already-read layout ids, which this screen uses for its collections list.
     */
    @Bind(R.id.activity_already_read_article_no_data)
    NoDataView mNoDataView;

    @Bind(R.id.activity_already_read_article_content)
    RecyclerView mRecyclerContentView;

    private String mToken;

    /**
     * Held in a field so item clicks can read its mDatas by position.
     */
    private CollectArticleAdapter collectArticleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_read_article;
    }

    @OnClick({R.id.left_img})
    @Override
    public void onClick(View v) {
        // Only the left_img id finishes the screen; any other view does nothing.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.mine_collect);
    }

    @Override
    public void initData() {
        mToken = SpService.getTokenValue();
        // Without a token only a toast is shown: there is no dialog, no request and no change to
        // the views.
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            showWaitDialog();
            // MUST_NET is passed instead of the cache-first policy used by the other article
            // screens.
            DataProvider.getInstance().getUserCollectionArticleList(this, mToken, CacheType.MUST_NET, new UserDataProvider.IUserCollectionArticleListResponse() {
                @Override
                public void fail(CommonResult failResult) {
                    showData(true);
                    showToast(failResult.displaymsg);
                    // Here the dialog is hidden after the views and toast are updated, the reverse
                    // of the order in success; judgeLoginStatus then gets the failure code.
                    hideWaitDialog();
                    judgeLoginStatus(failResult.code);
                }

                @Override
                public void success(boolean isFromCache, UserCollectionArticleListResult result) {
                    hideWaitDialog();
                    // Any of these shows the empty view: a failed flag, a finishing activity,
                    // missing data, a missing list or an empty list. For example, three collected
                    // articles pass every check and fill the list, while zero articles show the
                    // empty view rather than a blank list.
                    if (!result.result.success || isFinishing() || result.data == null || result.data.article == null || result.data.article.size() == 0) {
                        showData(true);
                    } else {
                        showData(false);
                        collectArticleAdapter = new CollectArticleAdapter(MineCollectionsActivity.this, mRecyclerContentView, result.data.article);
                        mRecyclerContentView.setAdapter(collectArticleAdapter);
                        mRecyclerContentView.setLayoutManager(new LinearLayoutManager(MineCollectionsActivity.this));
                        mRecyclerContentView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                // The gap is 1 raw pixel, not converted from dp, so items are
                                // separated by a thin gap.
                                outRect.bottom = 1;
                            }
                        });
                        collectArticleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void click(View v, int position) {
                                // Items are UserCollectionArticle rather than Article, and only
                                // articleId is sent on as ARTICLE_ID.
                                UserCollectionArticleListResult.UserCollectionArticle article = collectArticleAdapter.mDatas.get(position);
                                //到达文章详情
                                Intent intent = new Intent(MineCollectionsActivity.this, ArticleDetailActivity.class);
                                intent.putExtra("ARTICLE_ID", article.articleId);
                                startActivity(intent);
                            }
                        });
                    }

                }

                @Override
                public void serverFail(ServerFail serverFail) {
                    // Server errors show the empty view and the server's message but do not call
                    // judgeLoginStatus.
                    showData(true);
                    showToast(serverFail.message);
                    hideWaitDialog();
                }

                @Override
                public void sendReport(String urlKey, String url) {

                }
            });
        }

    }

    /**
     * true shows the empty view and hides the list, false does the reverse, and nothing changes
     * once the activity is finishing.
     */
    private void showData(boolean noData) {
        if (!isFinishing()) {
            if (noData) {
                mNoDataView.setVisibility(View.VISIBLE);
                mRecyclerContentView.setVisibility(View.INVISIBLE);
            } else {
                mNoDataView.setVisibility(View.INVISIBLE);
                mRecyclerContentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
