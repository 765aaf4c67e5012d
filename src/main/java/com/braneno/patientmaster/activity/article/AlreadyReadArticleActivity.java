/*
 * Screen that lists the articles the user has read and opens an article's detail page when a row
 * is tapped. initData reads the stored token and asks the data provider, always over the network,
 * for the read-article list. The result either fills the RecyclerView or shows the no-data view,
 * through showData. Any failure or empty result ends in the no-data view, with the wait dialog
 * hidden first.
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
import com.braneno.patientmaster.adapters.AlreadyArticleAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.user.UserReadArticleResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

public class AlreadyReadArticleActivity extends BaseActivity {
    @Bind(R.id.header) HeaderView mHeader;
    @Bind(R.id.activity_already_read_article_content) RecyclerView mRecyclerContentView;
    @Bind(R.id.activity_already_read_article_no_data) NoDataView mNoDataView;
    /**
     * Token read from stored preferences in initData; an empty value stops the request.
     */
    private String mToken;
    /**
     * Created only after a successful, non-empty result; until then row clicks have no adapter to
     * read.
     */
    private AlreadyArticleAdapter alreadyArticleAdapter;

    @Override protected int getLayoutId() {
        return R.layout.activity_already_read_article;
    }

    @Override @OnClick(R.id.left_img) public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            finish();
        }
    }

    @Override public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.already_read_article);
    }

    /**
     * With no token, only a message is shown; the wait dialog and no-data view are never shown.
     */
    @Override public void initData() {
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        }  else {
            showWaitDialog();
            DataProvider.getInstance().getUserReadArticle(this, mToken, CacheType.MUST_NET, new UserDataProvider.IUserReadArticleResponese() {
                // Besides the message and no-data view, the failure code is passed to
                // judgeLoginStatus.
                @Override public void fail(CommonResult failResult) {
                    hideWaitDialog();
                    showToast(failResult.displaymsg);
                    showData(true);
                    judgeLoginStatus(failResult.code);
                }

                @Override public void serverFail(ServerFail serverFail) {
                    hideWaitDialog();
                    showToast(serverFail.message);
                    showData(true);
                }

                @Override public void sendReport(String reportErrorKey, String reportError) {
                }

                @Override public void success(boolean isCache, UserReadArticleResult result) {
                    hideWaitDialog();
                    // A result counts as empty when the server reports no success, the screen is
                    // finishing, or the data or article list is null or empty. The finishing check
                    // keeps a closing screen from building its list.
                    if (!result.result.success || isFinishing() || result.data == null || result.data.article == null || result.data.article.size() == 0) {
                        showData(true);
                    } else {
                        showData(false);
                        alreadyArticleAdapter = new AlreadyArticleAdapter(AlreadyReadArticleActivity.this, mRecyclerContentView, result.data.article);
                        mRecyclerContentView.setAdapter(alreadyArticleAdapter);
                        mRecyclerContentView.setLayoutManager(new LinearLayoutManager(AlreadyReadArticleActivity.this));
                        // Each row gets a 1-pixel bottom offset, leaving a thin gap between items.
                        mRecyclerContentView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                outRect.bottom = 1;
                            }
                        });
                        alreadyArticleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void click(View view, int position) {
                                // The position indexes the adapter's own data list, and its
                                // articleId goes to the detail screen under the "ARTICLE_ID"
                                // extra.
                                UserReadArticleResult.UserReadArticle userReadArticle = alreadyArticleAdapter.mDatas.get(position);
                                Intent intent = new Intent(AlreadyReadArticleActivity.this, ArticleDetailActivity.class);
                                intent.putExtra("ARTICLE_ID", userReadArticle.articleId);
                                startActivity(intent);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * INVISIBLE keeps the hidden view's layout space, so the two views swap without reflow. The
     * call does nothing once the screen is finishing.
     */
    private void showData(boolean showNoData) {
        if (!isFinishing()) {
            if (showNoData) {
                mNoDataView.setVisibility(View.VISIBLE);
                mRecyclerContentView.setVisibility(View.INVISIBLE);
            }  else {
                mNoDataView.setVisibility(View.INVISIBLE);
                mRecyclerContentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
