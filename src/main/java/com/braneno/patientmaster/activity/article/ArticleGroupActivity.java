/*
 * Shows the articles of one article group for a department. initData reads the stored token and
 * user, takes the group id, component id and department from the launching intent, and asks the
 * data provider for the group with a cache-first policy. The response callbacks then either fill
 * the recycler list, set the header title from the data and wire item clicks to the article detail
 * screen, or show the empty-state view with a toast.
 */
package com.braneno.patientmaster.activity.article;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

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
import com.braneno.request.mode.center.CenterArticleGroupComponentResult;
import com.braneno.request.mode.common.Article;
import com.braneno.request.mode.common.Department;
import com.braneno.request.mode.common.User;
import com.braneno.request.provider.CenterDataProvider;
import com.braneno.request.provider.DataProvider;

/**
 * desc:文章组界面
 */

public class ArticleGroupActivity extends BaseActivity {

    /**
     * Bound from R.id.article_group_list; it gets its adapter, layout manager and spacing only in
     * the success callback.
     */
    @Bind(R.id.article_group_list)
    RecyclerView mArticleGroupList;

    @Bind(R.id.header)
    HeaderView mHeader;


    @Bind(R.id.activity_article_group_no_data)
    NoDataView mNoDataView;

    private String mToken;
    private User mUser;

    /**
     * The ids default to -1 when the intent lacks the extra, and they are passed on to the request
     * unchanged.
     */
    private int mArticleGroupId;
    private Department mDepartment;
    private int mComponentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_group;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        // The header's left image acts as back and closes the screen.
        mHeader.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        mToken = SpService.getTokenValue();

        mUser = SpService.getUserValue();

        Intent intent = getIntent();
        mArticleGroupId = intent.getIntExtra("ARTICLE_GROUP_ID", -1);
        // The department must be present in the intent, because its departmentId is read directly
        // when the request is built.
        mDepartment = (Department) intent.getSerializableExtra("department");
        mComponentId = intent.getIntExtra("COMPONENT_ID", -1);

        // CACHE_FIRST lets the provider answer from stored data; success receives an isFromCache
        // flag saying which source answered, but both sources are handled the same way.
        DataProvider.getInstance().getArticleGroupComponent(this, mToken, mDepartment.departmentId, mComponentId, mArticleGroupId, CacheType.CACHE_FIRST, new CenterDataProvider.ICenterArtileGroupComponentResponse() {
            @Override
            public void fail(CommonResult failResult) {
                // Failure leaves the list untouched and shows the empty view; the result code goes
                // to judgeLoginStatus, which only this callback does.
                mNoDataView.setVisibility(View.VISIBLE);
                showToast(failResult.displaymsg);
                judgeLoginStatus(failResult.code);
            }

            @Override
            public void success(boolean isFromCache, final CenterArticleGroupComponentResult result) {
                // Of the successes, only null data shows the empty view. Data with an empty article
                // list goes to the else branch and shows an empty list.
                if (result.data == null) {
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    mHeader.getTitle().setText(result.data.articleListTitle);
                    // The adapter and the click handler both use result.data.article, so a clicked
                    // position indexes the same list the adapter shows.
                    final IllnessArticleAdapter articleAdapter = new IllnessArticleAdapter(ArticleGroupActivity.this, mArticleGroupList, result.data.article);
                    mArticleGroupList.setAdapter(articleAdapter);
                    mArticleGroupList.setLayoutManager(new LinearLayoutManager(ArticleGroupActivity.this));
                    mArticleGroupList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Every item gets a bottom gap of 10 dp, converted to pixels and
                            // truncated by the int cast.
                            outRect.bottom = (int) TDevice.dp2px(10);
                        }
                    });
                    mNoDataView.setVisibility(View.GONE);
                    articleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void click(View v, int position) {
                            // Only the article id travels in the intent, under the ARTICLE_ID key.
                            Article article = result.data.article.get(position);
                            Intent intent = new Intent(ArticleGroupActivity.this, ArticleDetailActivity.class);
                            intent.putExtra("ARTICLE_ID", article.articleId);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                // Server errors show the empty view and the server's message but, unlike fail,
                // skip judgeLoginStatus.
                mNoDataView.setVisibility(View.VISIBLE);
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String urlKey, String url) {

            }
        });


    }
}
