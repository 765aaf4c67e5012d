/*
 * Shows one article. initData reads the stored token and the article, order and event ids from the
 * current intent, builds a fresh WebView inside mWebLayout and requests the article content. On
 * success it fills the title and the useful and collect indicators, loads the article HTML, and
 * only then requests recommended articles for the list below. The useful and collect buttons each
 * send a request for articleId and redraw the indicators from the article the server returns. The
 * activity owns the WebView, forwarding onResume and onPause to it and tearing it down in finish
 * or onDestroy, whichever runs first.
 */
package com.braneno.patientmaster.activity.article;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.adapters.RecommendArticleAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.events.FollowupChangeEvent;
import com.braneno.patientmaster.events.OrderRefundEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.utils.WebViewUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.Article;
import com.braneno.request.mode.first.ArticleCollectionResult;
import com.braneno.request.mode.first.ArticleContentResult;
import com.braneno.request.mode.first.ArticleRecommendResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.FirstPageDataProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe 文章详情
 */
public class ArticleDetailActivity extends BaseActivity {
    @Bind(R.id.header)
    HeaderView mHeader;//返回键

    @Bind(R.id.activity_article_detail_title)
    TextView mTitleView;//文章标题

    @Bind(R.id.activity_article_detail_web)
    FrameLayout mWebLayout;//文章内容

    @Bind(R.id.activity_article_detail_original)
    LinearLayout mOriginalContentView;

    @Bind(R.id.activity_article_detail_useful_img)
    TextView mUsefulImg;//有用图标

    @Bind(R.id.activity_article_detail_useful_msg)
    TextView mUsefulMsg;//有用信息

    @Bind(R.id.activity_article_detail_collect_img)
    TextView mCollectImg;//收藏图标

    @Bind(R.id.activity_article_detail_collect_msg)
    TextView mCollectMsg;//收藏信息

    @Bind(R.id.activity_article_detail_useful)
    LinearLayout mUsefulView;//有用汇总布局

    @Bind(R.id.activity_article_detail_collect)
    LinearLayout mCollectView;//收藏汇总布局

    @Bind(R.id.activity_article_detail_recommend_main)
    LinearLayout mRecommendMainView;//推荐阅读汇总布局

    @Bind(R.id.activity_article_detail_recommend_content)
    RecyclerView mRecommendContentView;//推荐阅读内容

    @Bind(R.id.activity_article_detail_main_scroll)
    ScrollView mMainView;

    @Bind(R.id.activity_article_detail_back_home)
    ImageView mBakHomeView;//返回首页


    /**
     * Created anew by each initData call and destroyed in finish or onDestroy; it is null before
     * the first load and after teardown, which every lifecycle method checks.
     */
    private WebView mWebView;

    /**
     * Stays null until the content request succeeds, so onClick ignores useful and collect taps
     * until then; each useful or collect response then replaces it with the returned article.
     */
    private Article article;
    private ArrayList<Article> recommendArticles;//推荐阅读数据
    private RecommendArticleAdapter recommendArticleAdapter;

    /**
     * Re-read from SpService at the start of every initData call; empty means nothing is loaded.
     */
    private String mToken;//token
    /**
     * -1 means not yet known: initData reads ARTICLE_ID from the intent only while this is -1, and
     * onNewIntent overwrites it.
     */
    private int articleId = -1;
    /**
     * Re-read from the current intent on every load and passed with the content request; -1 when
     * the extra is missing.
     */
    private int eventId = -1;
    private int orderId = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // pauseTimers in onPause halts JavaScript timers for every WebView in the process, so
        // resumeTimers is needed here or they stay stopped after the user returns.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        //通知订单列表刷新
        EventBus.getDefault().post(new OrderRefundEvent(true));
        //通知追访消息列表刷新
        EventBus.getDefault().post(new FollowupChangeEvent(true));

        // If finish() already ran, mWebView is null and this block is skipped; it still covers a
        // destroy that happens without finish, such as a configuration change.
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy(), since WebView.destroy
            // expects the view to be out of the view hierarchy.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.stopLoading();
            mWebView.clearFormData();
            mWebView.clearAnimation();
            mWebView.clearDisappearingChildren();

            mWebView.removeAllViews();

            mWebView.destroyDrawingCache();
            mWebView.destroy();
            // Nulling the field tells onResume, onPause, finish and initData that no WebView is
            // left.
            mWebView = null;
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the first one, so initData reads orderId and eventId from it,
        // and a missing article id there is toasted instead of reloading the old article.
        setIntent(intent);
        // Hides the previous article's recommendations; the new load shows the section again only
        // if the new list is non-empty.
        mRecommendMainView.setVisibility(View.GONE);
        // Assigned before initData so the old id is never reused, because initData consults the
        // intent only when articleId is -1.
        articleId = intent.getIntExtra("ARTICLE_ID", -1);
        initData();
    }

    @Override
    public void finish() {
        // Tears the WebView down as soon as the activity starts finishing, so the later onDestroy
        // finds mWebView null and skips its own teardown.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.stopLoading();
            mWebView.clearFormData();
            mWebView.clearAnimation();
            mWebView.clearDisappearingChildren();
            mWebView.removeAllViews();

            mWebView.destroyDrawingCache();
            mWebView.destroy();
            mWebView = null;
            System.gc();
        }
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    @OnClick({R.id.left_img, R.id.activity_article_detail_useful, R.id.activity_article_detail_collect, R.id.activity_article_detail_back_home})
    public void onClick(View view) {
        // useful and collect do nothing until article is loaded; back home starts MainActivity
        // without finishing this activity.
        switch (view.getId()) {
            case R.id.left_img://返回键
                finish();
                break;
            case R.id.activity_article_detail_useful://点击有用
                if (article != null) {
                    usefulArticle();
                }
                break;
            case R.id.activity_article_detail_collect://点击收藏
                if (article != null) {
                    collectionArticle();
                }
                break;
            case R.id.activity_article_detail_back_home://返回首页
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    /**
     * 收藏文章
     */
    private void collectionArticle() {
        // Sends articleId, the id this screen loaded, rather than the id inside the returned
        // article.
        DataProvider.getInstance().collectionArticle(this, mToken, articleId, CacheType.MUST_NET, new FirstPageDataProvider.IArticleCollectionResponse() {
            @Override
            public void success(boolean needCache, ArticleCollectionResult response) {
                // The returned article replaces the local one and both icon colours and the like
                // count are redrawn from its liked, favored and likeCount values, so the screen
                // follows the server's flags instead of toggling locally; mCollectMsg is left
                // unchanged.
                if (response.result.success && !ArticleDetailActivity.this.isFinishing()) {
                    article = response.data.article;
                    mUsefulImg.setTextColor(article.liked ? 0xFF0083FF : 0xFF666666);
                    mCollectImg.setTextColor(article.favored ? 0xFFFF0000 : 0xFF666666);
                    mUsefulMsg.setText(getResources().getString(R.string.xxx_think_useful, article.likeCount));
                }
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                showToast(serverFail.message);
            }

            @Override
            public void fail(CommonResult result) {
                showToast(result.displaymsg);
                // Only request failures reach judgeLoginStatus with their code; a server failure
                // just shows its message.
                judgeLoginStatus(result.code);
            }

            @Override
            public void sendReport(String key, String log) {

            }
        });
    }

    /**
     * 点击有用
     */
    private void usefulArticle() {
        // Same response handling as collectionArticle; only the request sent for articleId
        // differs.
        DataProvider.getInstance().usefulArticle(this, mToken, articleId, CacheType.MUST_NET, new FirstPageDataProvider.IArticleCollectionResponse() {
            @Override
            public void success(boolean needCache, ArticleCollectionResult response) {
                if (response.result.success && !ArticleDetailActivity.this.isFinishing()) {
                    article = response.data.article;
                    mUsefulImg.setTextColor(article.liked ? 0xFF0083FF : 0xFF666666);
                    mCollectImg.setTextColor(article.favored ? 0xFFFF0000 : 0xFF666666);
                    mUsefulMsg.setText(getResources().getString(R.string.xxx_think_useful, article.likeCount));
                }
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                showToast(serverFail.message);
            }

            @Override
            public void fail(CommonResult result) {
                showToast(result.displaymsg);
                judgeLoginStatus(result.code);
            }

            @Override
            public void sendReport(String key, String log) {

            }
        });
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.article_detail);
    }

    @Override
    public void initData() {
        // Without a token nothing loads: no wait dialog, no WebView and no request, only the
        // toast.
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            // On the first call articleId is -1, so it comes from ARTICLE_ID; after onNewIntent it
            // is already set. A missing extra stops here with a toast, before any WebView work.
            if (articleId == -1) {
                articleId = getIntent().getIntExtra("ARTICLE_ID", -1);
                if (articleId == -1) {
                    showToast(getResources().getString(R.string.article_id_error));
                    return;
                }
            }
            orderId = getIntent().getIntExtra("ORDER_ID", -1);
            eventId = getIntent().getIntExtra("EVENT_ID", -1);

            // Each load builds a fresh WebView and empties the container first, so only one
            // WebView is attached at a time; the one it replaces is destroyed.
            mWebLayout.removeAllViews();
            if (mWebView != null) {
                mWebView.destroy();
            }
            mWebView = new WebView(this);
            mWebLayout.addView(mWebView);
            // WebViewUtils applies its settings first; the version-specific setting below is
            // applied on top of them.
            WebViewUtils.manageWebSetting(mWebView);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Full progress means the HTML has finished loading; the dialog is hidden and
                    // the ScrollView returns to the top. hideWaitDialog may therefore run twice,
                    // once here and once in the response callback.
                    if (newProgress == 100) {
                        hideWaitDialog();
                        if (mMainView != null) {
                            mMainView.scrollTo(0, 0);
                        }
                    }
                }
            });

            // setMixedContentMode exists only from Lollipop (API 21), where compatibility mode
            // lets a secure page load some insecure content; older versions enable plugins
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            } else {
                mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            }

            showWaitDialog();
            // eventId and orderId are sent along with the article id; either may be -1 when the
            // intent lacked it.
            DataProvider.getInstance().getArticleContent(this, mToken, articleId, eventId, orderId, CacheType.MUST_NET, new FirstPageDataProvider.IArticleContentResponse() {
                @Override
                public void success(boolean needCache, ArticleContentResult response) {
                    hideWaitDialog();
                    // A failed result or a finishing activity leaves the title hidden and the
                    // WebView empty, with no message shown.
                    if (response.result.success && !ArticleDetailActivity.this.isFinishing()) {
                        article = response.data.article;
                        mTitleView.setText(article.name);
                        mTitleView.setVisibility(View.VISIBLE);
                        IconFontUtils.setIconfont2TextView(mUsefulImg,
                                getResources().getString(R.string.iconfont_useful),
                                article.liked ? 0xFF0083FF : 0xFF666666, AppContext.FaceType.LOCAL);
                        IconFontUtils.setIconfont2TextView(mCollectImg,
                                getResources().getString(R.string.iconfont_love),
                                article.favored ? 0xFFFF0000 : 0xFF666666, AppContext.FaceType.LOCAL);
                        mUsefulMsg.setText(getResources().getString(R.string.xxx_think_useful, article.likeCount));
                        mCollectMsg.setText(R.string.collect);
                        // The HTML is built locally from the article and loaded with the asset
                        // folder as its base URL, so relative references in it resolve to files
                        // under assets.
                        String htmlContent = WebViewUtils.buildArticleHtml(article);
                        mWebView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);

                        // Recommendations are requested only after the content succeeds, and with
                        // the same articleId.
                        DataProvider.getInstance().recommendArticle(ArticleDetailActivity.this, mToken, articleId, CacheType.MUST_NET, new FirstPageDataProvider.IArticleRecommendResponse() {
                            @Override
                            public void success(boolean needCache, ArticleRecommendResult response) {
                                if (response.result.success && !ArticleDetailActivity.this.isFinishing()) {
                                    recommendArticles = response.data.component.recommended;
                                    // A new adapter is built on every load and replaces the
                                    // previous one together with its click listener.
                                    recommendArticleAdapter = new RecommendArticleAdapter(ArticleDetailActivity.this, mRecommendContentView, recommendArticles);
                                    mRecommendContentView.setAdapter(recommendArticleAdapter);
                                    mRecommendContentView.setLayoutManager(new LinearLayoutManager(ArticleDetailActivity.this));
                                    // One decoration is enough; a reload for another article keeps it.
                                    if (mRecommendContentView.getItemDecorationCount() == 0) {
                                        mRecommendContentView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                            @Override
                                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                                super.getItemOffsets(outRect, view, parent, state);
                                                // Each item gets a one-pixel bottom offset, leaving
                                                // a thin gap between rows.
                                                outRect.bottom = 1;
                                            }
                                        });
                                    }
                                    recommendArticleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                        @Override
                                        public void click(View view, int position) {
                                            // This local shadows the article field. The clicked
                                            // item's id goes out as ARTICLE_ID to an
                                            // ArticleDetailActivity, and the launch mode decides
                                            // whether that is a new instance or onNewIntent on
                                            // this one.
                                            Article article = recommendArticleAdapter.mDatas.get(position);
                                            Intent intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                            intent.putExtra("ARTICLE_ID", article.articleId);
                                            startActivity(intent);
                                        }
                                    });
                                    // Shown only for a non-null, non-empty list; otherwise the
                                    // section keeps its current visibility, which after
                                    // onNewIntent is hidden.
                                    if (mRecommendMainView != null && recommendArticles != null && recommendArticles.size() != 0) {
                                        mRecommendMainView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void serverFail(ServerFail serverFail) {
                                showToast(serverFail.message);
                            }

                            @Override
                            public void fail(CommonResult result) {
                                showToast(result.displaymsg);
                            }

                            @Override
                            public void sendReport(String key, String log) {

                            }
                        });
                    }
                }

                @Override
                public void serverFail(ServerFail serverFail) {
                    // No page loads after a failure, so the progress callback never closes the
                    // dialog, and each failure handler has to close it.
                    hideWaitDialog();
                    showToast(serverFail.message);
                }

                @Override
                public void fail(CommonResult result) {
                    // Only this failure path passes the result code to judgeLoginStatus; a failed
                    // recommendation request just shows its message.
                    hideWaitDialog();
                    showToast(result.displaymsg);
                    judgeLoginStatus(result.code);
                }

                @Override
                public void sendReport(String key, String log) {

                }
            });
        }
    }
}
