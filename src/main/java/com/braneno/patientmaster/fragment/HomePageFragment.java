/*
 * Builds the home screen. It has a swipeable banner strip with a dot indicator, a
 * recent-department card, and four content sections that are created hidden and stacked in a fixed
 * order. onStart reads the token and calls loadFirstPage, which hides the sections and requests
 * the first-page data. On success it fills the banner and department card, then sends one request
 * for each recognised component type, and each success callback rebuilds and shows its own
 * section. Two sticky EventBus subscribers trigger either a full reload or a rebuild of the
 * followed-disease section alone.
 */
package com.braneno.patientmaster.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.activity.article.IllnessArticleActivity;
import com.braneno.patientmaster.activity.chat.ConversationListActivity;
import com.braneno.patientmaster.activity.illness.CareIllnessActivity;
import com.braneno.patientmaster.activity.order.ServeDetailActivity;
import com.braneno.patientmaster.activity.organization.DepartmentDetailActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.base.BaseFragment;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.events.UpdateHomePageAllEvent;
import com.braneno.patientmaster.events.UpdateHomePageEvent;
import com.braneno.patientmaster.surpport.PagerSnapHelper;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.utils.TDevice;
import com.braneno.patientmaster.utils.UrlUtil;
import com.braneno.patientmaster.yhj.widget.BottomTextOneLineTilesView;
import com.braneno.patientmaster.yhj.widget.HealthServiceItemView;
import com.braneno.patientmaster.yhj.widget.HomePageComponentView;
import com.braneno.patientmaster.yhj.widget.ItemDepartmentView;
import com.braneno.patientmaster.yhj.widget.OneLineTilesView;
import com.braneno.patientmaster.yhj.widget.TileView;
import com.braneno.patientmaster.yhj.widget.TwoLineTilesView;
import com.braneno.patientmaster.yhj.widget.topslide.YHJTopDotView;
import com.braneno.patientmaster.yhj.widget.topslide.YHJTopSlideView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.Banner;
import com.braneno.request.mode.common.Component;
import com.braneno.request.mode.common.Department;
import com.braneno.request.mode.common.Disease;
import com.braneno.request.mode.common.Evaluation;
import com.braneno.request.mode.first.DiseaseOfFocusResult;
import com.braneno.request.mode.first.FirstPageDataResult;
import com.braneno.request.mode.first.RecoveryServiceResult;
import com.braneno.request.mode.first.SelfEvaluationToolTypeResult;
import com.braneno.request.mode.first.SelfTestToolsResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.FirstPageDataProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  首页
 */

public class HomePageFragment  extends BaseFragment {
    /**
     * Horizontal banner strip. Every successful first-page load gives it a new layout manager and
     * a new BannerAdapter. Its scroll listener and snap helper are attached only on the first
     * load.
     */
    @Bind(R.id.home_page_frag_recycler)
    RecyclerView mHeadRecyclerView; //头部滑动
    /**
     * Dot indicator for the banner strip. Its dot count is reset from the adapter's item count on
     * every load, and the scroll listener moves its selected index.
     */
    @Bind(R.id.home_page_frag_dot)
    YHJTopDotView mHeadDotView;
    /**
     * Wrapper of the department card. It is shown only when the first-page data carries a latest
     * department that has a name, and hidden otherwise.
     */
    @Bind(R.id.home_page_frag_department)
    FrameLayout mDepartMainView;
    /**
     * Department card that shows the name, organization and image. Clicks reach onClick through
     * both the binder's listener and the OnClick annotation.
     */
    @Bind(R.id.home_page_frag_department_view)
    ItemDepartmentView mDepartView;

    /**
     * Vertical container for the four dynamic sections. initWidget adds them once, so their order
     * on screen does not follow the order of components in the server response.
     */
    @Bind(R.id.home_page_frag_main_container)
    LinearLayout mMainContainerView;

    //动态添加的View
    private HomePageComponentView componentViewForCare;//我的关注，一定以数据布局内容来确定是否显示
    /**
     * Sections for self evaluation tools, health services and the self-test centre. Each is
     * created hidden and becomes visible only in its own success callback.
     */
    private HomePageComponentView componentViewForTool;
    private HomePageComponentView componentViewForService;
    private HomePageComponentView componentViewForYHJEvaluate;


    /**
     * Component list from the last successful first-page response. It is read only by the loop in
     * loadFirstPage.
     */
    private ArrayList<Component> components;
    /**
     * Last component received for each section. Every success overwrites it before the section is
     * rebuilt from it, so it always matches what was drawn last.
     */
    private DiseaseOfFocusResult.DiseaseOfFocusComponent diseaseOfFocusComponent;
    private SelfEvaluationToolTypeResult.SelfEvaluationComponent selfEvaluationComponent;
    private RecoveryServiceResult.RecoveryServiceComponent recoveryServiceComponent;
    private SelfTestToolsResult.SelfTestToolComponent selfTestToolComponent;

    /**
     * A null bundle is replaced by an empty one, so this fragment always has arguments set.
     */
    public static HomePageFragment newInstance(Bundle data) {
        HomePageFragment fragment = new HomePageFragment();
        if (data == null) {
            data = new Bundle();
        }
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Registration happens when the view is bound and is paired with the unregister in
     * onDestroyView, so each view lifetime registers once. Sticky subscribers also receive the
     * latest sticky event of their type at registration, so an update posted while no view existed
     * is still applied.
     */
    @Override
    public void onBindViewBefore(View root) {
        //注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * 更新首页所有信息
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateHomePageAll(UpdateHomePageAllEvent event) {
        // Only an event with update set acts. Removing the sticky copy stops it from being
        // delivered again at the next registration. The reload uses NET_AND_CACHE, while onStart
        // uses CACHE_FIRST.
        if (event.update) {
            EventBus.getDefault().removeStickyEvent(UpdateHomePageAllEvent.class);
            loadFirstPage(CacheType.NET_AND_CACHE);
        }
    }

    /**
     * 更新疾病关注信息
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateHomePageDisease(UpdateHomePageEvent event) {
        // Rebuilds only the followed-disease section and leaves the banner, department card and
        // other sections as they are. Unlike loadFirstPage, it does not hide the section first, so
        // a failed request keeps the old tiles on screen.
        if (event.update) {
            EventBus.getDefault().removeStickyEvent(UpdateHomePageEvent.class);
            // The component id is fixed at 1 here, whereas loadFirstPage passes the componentId of
            // the matching component.
            DataProvider.getInstance().getDiseaseOfFocusTypeData(getApplication(),
                    token,
                    1,
                    CacheType.NET_AND_CACHE,
                    new FirstPageDataProvider.IDiseaseOfFocusResponse() {
                        @Override
                        public void fail(CommonResult failResult) {
                            // Shows the server's display message, then passes the result code to
                            // judgeLoginStatus so the base fragment can react to login-related
                            // codes.
                            showToast(failResult.displaymsg);
                            judgeLoginStatus(failResult.code);
                        }

                        @Override
                        public void serverFail(ServerFail serverFail) {
                            // A server failure only shows its message and does not run the login
                            // check.
                            showToast(serverFail.message);
                        }

                        // Report callbacks are ignored here.
                        @Override
                        public void sendReport(String url, String params) {

                        }

                        @Override
                        public void success(boolean isFromCache, DiseaseOfFocusResult diseaseOfFocusResult) {
                            // Nothing is drawn unless the result reports success, getApplication
                            // is non-null, and data, component and its disease list are all
                            // present. Otherwise the section stays as it was.
                            if (diseaseOfFocusResult.result.success) {
                                if (getApplication() != null) {
                                    if (diseaseOfFocusResult.data != null && diseaseOfFocusResult.data.component != null
                                            && diseaseOfFocusResult.data.component.disease != null) {
                                        // Stored before drawing, so the field always holds the
                                        // component the tiles were built from.
                                        diseaseOfFocusComponent = diseaseOfFocusResult.data.component;
                                        //设置做问题关注，先处理顶部View
                                        componentViewForCare.getTopView().getText().setText(diseaseOfFocusComponent.title);
                                        //再处理左问题关注Bottom布局
                                        componentViewForCare.getBottomView().removeAllViews();
                                        // TileView的选择
                                        int len = diseaseOfFocusComponent.disease.size();
                                        // With four or more diseases, an eight-slot two-row grid
                                        // is used. With zero to three, the single four-slot row
                                        // below is used.
                                        if (len > 3) {
                                            TwoLineTilesView twoLineTilesView = new TwoLineTilesView(getApplication());
                                            // Visits the eight slots in order, filling disease
                                            // tiles until the list runs out and then placing one
                                            // "all" tile. Example: len = 12 gives tiles 0 to 6 as
                                            // diseases, and slot 7 always becomes "all", so only
                                            // the first seven diseases appear.
                                            for (int index = 0; index < 8; index ++) {
                                                Disease disease = null;
                                                if (index < len) {
                                                    disease = diseaseOfFocusComponent.disease.get(index);
                                                }
                                                // Slots 0 to 3 always get real diseases, because
                                                // this branch runs only when len is at least 4.
                                                if (index == 0) {
                                                    setSinleTileContent(twoLineTilesView.getView1().getTile1(), disease);
                                                } else if (index == 1) {
                                                    setSinleTileContent(twoLineTilesView.getView1().getTile2(), disease);
                                                } else if (index == 2) {
                                                    setSinleTileContent(twoLineTilesView.getView1().getTile3(), disease);
                                                } else if (index == 3) {
                                                    setSinleTileContent(twoLineTilesView.getView1().getTile4(), disease);
                                                } else if (index == 4) {
                                                    //设置为全部
                                                    if (index == len) {
                                                        // Reaching index == len means no diseases are left,
                                                        // so "all" takes this slot and break leaves the
                                                        // remaining slots untouched. Example: len = 5 fills
                                                        // slots 0 to 4, puts "all" in slot 5 (second row,
                                                        // tile 2), and leaves tiles 3 and 4 of the second
                                                        // row blank.
                                                        setTotal(twoLineTilesView.getView2().getTile1());
                                                        break;
                                                    }
                                                    setSinleTileContent(twoLineTilesView.getView2().getTile1(), disease);
                                                } else if (index == 5) {
                                                    //设置为全部
                                                    if (index == len) {
                                                        setTotal(twoLineTilesView.getView2().getTile2());
                                                        break;
                                                    }
                                                    setSinleTileContent(twoLineTilesView.getView2().getTile2(), disease);
                                                } else if (index == 6) {
                                                    //设置为全部
                                                    if (index == len) {
                                                        setTotal(twoLineTilesView.getView2().getTile3());
                                                        break;
                                                    }
                                                    setSinleTileContent(twoLineTilesView.getView2().getTile3(), disease);
                                                } else if (index == 7) {
                                                    //设置为全部
                                                    setTotal(twoLineTilesView.getView2().getTile4());
                                                }
                                            }
                                            // The bottom view was cleared above, so each rebuild
                                            // holds exactly one tiles view.
                                            componentViewForCare.getBottomView().addView(twoLineTilesView);
                                        } else {
                                            // Single row of four slots. Examples: len = 0 makes
                                            // tile 1 "all" and leaves the rest blank. len = 2
                                            // gives two diseases, then "all" in tile 3. len = 3
                                            // gives three diseases, and slot 3 becomes "all".
                                            OneLineTilesView oneLineTilesView = new OneLineTilesView(getApplication());
                                            for (int index = 0; index < 4; index ++) {
                                                Disease disease = null;
                                                if (index < len) {
                                                    disease = diseaseOfFocusComponent.disease.get(index);
                                                }
                                                if (index == 0) {
                                                    //设置为全部
                                                    if (index == len) {
                                                        // Only reached with an empty disease list, so the
                                                        // row shows nothing but the "all" tile.
                                                        setTotal(oneLineTilesView.getTile1());
                                                        break;
                                                    }
                                                    setSinleTileContent(oneLineTilesView.getTile1(), disease);
                                                } else if (index == 1) {
                                                    //设置为全部
                                                    if (index == len) {
                                                        setTotal(oneLineTilesView.getTile2());
                                                        break;
                                                    }
                                                    setSinleTileContent(oneLineTilesView.getTile2(), disease);
                                                } else if (index == 2) {
                                                    //设置为全部
                                                    if (index == len) {
                                                        setTotal(oneLineTilesView.getTile3());
                                                        break;
                                                    }
                                                    setSinleTileContent(oneLineTilesView.getTile3(), disease);
                                                } else if (index == 3) {
                                                    //设置为全部
                                                    setTotal(oneLineTilesView.getTile4());
                                                }
                                            }
                                            componentViewForCare.getBottomView().addView(oneLineTilesView);
                                        }
                                        // Made visible only after all guards passed and the tiles
                                        // were rebuilt.
                                        componentViewForCare.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 设置单个Tile内容
     */
    private void setSinleTileContent(TileView tileView, final Disease disease) {
        // A null disease leaves the tile as it is. The loops shown stop at index == len, so they
        // pass only real diseases.
        if (disease != null) {
            // The icon is drawn as a font glyph. The typeface comes from the server font type, and
            // IconFontUtils maps the disease's icon and color fields to the glyph and text color.
            tileView.getImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.SERVER));
            tileView.getImg().setText(IconFontUtils.getShowIcon(disease.icon));
            tileView.getImg().setTextColor(IconFontUtils.getShowColor(disease.iconColor));
            tileView.getText().setText(disease.diseaseName);
            // The disease is captured as final, so each tile opens the article list for its own
            // disease id.
            tileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplication(), IllnessArticleActivity.class);
                    intent.putExtra("DISEASE_ID", disease.diseaseId);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置为全部
     * @param tileView
     */
    private void setTotal(TileView tileView) {
        // Unlike disease tiles, the glyph comes from a local string resource and the color from
        // the fixed name "blue". The click opens the followed-illness screen with no extras.
        tileView.getImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.SERVER));
        tileView.getImg().setText(IconFontUtils.getShowIcon(getResources().getString(R.string.iconfont_total)));
        tileView.getImg().setTextColor(IconFontUtils.getShowColor("blue"));
        tileView.getText().setText(getResources().getString(R.string.all));
        tileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), CareIllnessActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Unregistering before super keeps registration tied to the view, matching the register call
     * made when the view is bound.
     */
    @Override
    public void onDestroyView() {
        //移除注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * No state is restored here. Content is reloaded in onStart instead.
     */
    @Override
    public void onRestartInstance(Bundle outState) {

    }

    /**
     * The four sections must exist before loadFirstPage or either subscriber runs, because all of
     * them dereference these fields without a null check.
     */
    @Override
    public void initWidget(View root) {//只是动态创建View，不做任何数据初始化
        componentViewForCare = new HomePageComponentView(getApplication());
        componentViewForCare.setVisibility(View.GONE);
        componentViewForTool = new HomePageComponentView(getApplication());
        componentViewForTool.setVisibility(View.GONE);
        componentViewForService = new HomePageComponentView(getApplication());
        componentViewForService.setVisibility(View.GONE);
        componentViewForYHJEvaluate = new HomePageComponentView(getApplication());
        componentViewForYHJEvaluate.setVisibility(View.GONE);
        //开始放置View
        mMainContainerView.addView(componentViewForCare);
        // The order of these addView calls fixes the on-screen order: care, tool, service, then
        // the self-test section.
        mMainContainerView.addView(componentViewForTool);
        mMainContainerView.addView(componentViewForService);
        mMainContainerView.addView(componentViewForYHJEvaluate);
    }

    /**
     * Left empty. Loading happens in onStart, so it runs again each time the fragment becomes
     * visible.
     */
    @Override
    public void initData() {

    }

    /**
     * The token is read again on every start. With a null token no request is made, and the screen
     * keeps whatever it showed before.
     */
    @Override
    public void onStart() {
        super.onStart();
        token = SpService.getTokenValue();
        if (token != null) {
            loadFirstPage(CacheType.CACHE_FIRST);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_page;
    }

    /**
     * Replaced on every successful load. The scroll listener reads this field rather than a
     * captured value, so it always queries the current manager.
     */
    private LinearLayoutManager manager;
    /**
     * Besides snapping, a non-null value marks that the scroll listener and snap helper are
     * already attached to the strip.
     */
    private PagerSnapHelper snapHelper;

    /**
     * Hiding the four sections first means only sections whose own request succeeds in this round
     * are shown. The banner and department card are updated only if the first-page request itself
     * succeeds.
     */
    private void loadFirstPage(CacheType type) {//把View的隐藏放到一个接口里面的话，可能会更好操作
        //设置默认不显示，是否显示以服务器获取到的数据来判断
        componentViewForCare.setVisibility(View.GONE);
        componentViewForTool.setVisibility(View.GONE);
        componentViewForService.setVisibility(View.GONE);
        componentViewForYHJEvaluate.setVisibility(View.GONE);
        // The cache type comes from the caller: CACHE_FIRST from onStart, NET_AND_CACHE from the
        // full-update event.
        DataProvider.getInstance().getFirstPageData(getApplication(),
                token,
                type,
                new FirstPageDataProvider.IFirstPageResponse() {
                    @Override
                    public void fail(CommonResult failResult) {
                        // Failure handling matches the disease update: the message is toasted and
                        // the code goes to judgeLoginStatus.
                        showToast(failResult.displaymsg);
                        judgeLoginStatus(failResult.code);
                    }

                    @Override
                    public void serverFail(ServerFail serverFail) {
                        showToast(serverFail.message);
                    }

                    @Override
                    public void sendReport(String url, String params) {

                    }

                    @Override
                    public void success(boolean isFromCache, final FirstPageDataResult firstPageResult) {
                        // Requires both a successful result and a non-null getApplication.
                        // Otherwise the sections stay hidden and the banner and department card
                        // are left as they were.
                        if (firstPageResult.result.success) {
                            if (getApplication() != null) {
                                //先处理头部滚动
                                bannerAdapter = new BannerAdapter(getApplication(), mHeadRecyclerView, firstPageResult.data.loadinfo.banner);
                                // The click reads the adapter's data at the clicked position and
                                // opens the article whose id is the banner id.
                                bannerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void click(View v, int position) {
                                        Banner banner = bannerAdapter.mDatas.get(position);
                                        Intent intent = new Intent(getApplication(), ArticleDetailActivity.class);
                                        intent.putExtra("ARTICLE_ID", banner.id);
                                        startActivity(intent);
                                    }
                                });
                                // Left-to-right horizontal layout (reverse set to false), so
                                // banners scroll sideways.
                                manager = new LinearLayoutManager(getApplication(),
                                        LinearLayoutManager.HORIZONTAL,
                                        false);
                                mHeadRecyclerView.setLayoutManager(manager);
                                mHeadRecyclerView.setAdapter(bannerAdapter);
                                // One dot per banner, recomputed on each load because the banner
                                // count can change.
                                mHeadDotView.setDotCount(bannerAdapter.getItemCount());
                                // The scroll listener and the snap helper are added once and kept
                                // across reloads, since the same RecyclerView is reused; the listener
                                // reads the manager field, which each load replaces.
                                if (snapHelper == null) {
                                    mHeadRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                            super.onScrolled(recyclerView, dx, dy);
                                            // The first visible position becomes the dot index,
                                            // and the dot view is updated only when the index
                                            // changes. Example: swiping from the first banner to
                                            // the third moves the index from 0 to 2.
                                            int pos = manager.findFirstVisibleItemPosition();
                                            if (mHeadDotView != null && mHeadDotView.getShowIndex() != pos) {
                                                mHeadDotView.setShowIndex(pos);
                                            }
                                        }
                                    });
                                    // Attached inside the same guard, so later loads reuse this
                                    // helper with the new adapter.
                                    snapHelper = new PagerSnapHelper();
                                    snapHelper.attachToRecyclerView(mHeadRecyclerView);
                                }
                                //然后处理常去科室部分
                                if (firstPageResult.data.loadinfo.latestDepartment != null
                                        && firstPageResult.data.loadinfo.latestDepartment.departmentName != null) {
                                    // Stored for onClick, which opens the detail screen only when
                                    // this field is set.
                                    department = firstPageResult.data.loadinfo.latestDepartment;
                                    mDepartMainView.setVisibility(View.VISIBLE);
                                    mDepartView.getLeftTopText().setText(department.departmentName);
                                    mDepartView.getLeftBottomText().setText(department.organizationName);
                                    // The image URL passes through UrlUtil.getUrl, with
                                    // pic_moren_32 as the placeholder and a corner value of 4.
                                    GlideImageLoader.loadImageRoundRect(getApplication(), UrlUtil.getUrl(department.bannerUrl), R.mipmap.pic_moren_32, 4, mDepartView.getLeftImg());
                                } else {
                                    mDepartMainView.setVisibility(View.GONE);
                                }
                                //处理Component
                                components = firstPageResult.data.loadinfo.component;
                                // Each component's type string chooses a follow-up request. The
                                // four handled types fill their fixed sections, the three
                                // department types do nothing, and any other type is skipped.
                                for (Component component : components) {
                                    if (component.type.equals("home-followed-disease")) {
                                        //问题关注
                                        DataProvider.getInstance().getDiseaseOfFocusTypeData(getApplication(),
                                                token,
                                                component.componentId,
                                                CacheType.CACHE_FIRST,
                                                new FirstPageDataProvider.IDiseaseOfFocusResponse() {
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
                                                    public void sendReport(String url, String params) {

                                                    }

                                                    @Override
                                                    public void success(boolean isFromCache, DiseaseOfFocusResult diseaseOfFocusResult) {
                                                        // Same tile layout as the disease update event, but
                                                        // this request passes the component's own
                                                        // componentId and uses CACHE_FIRST.
                                                        if (diseaseOfFocusResult.result.success) {
                                                            if (getApplication() != null) {
                                                                if (diseaseOfFocusResult.data != null && diseaseOfFocusResult.data.component != null
                                                                        && diseaseOfFocusResult.data.component.disease != null) {
                                                                    diseaseOfFocusComponent = diseaseOfFocusResult.data.component;
                                                                    //设置做问题关注，先处理顶部View
                                                                    componentViewForCare.getTopView().getText().setText(diseaseOfFocusComponent.title);
                                                                    //再处理左问题关注Bottom布局
                                                                    componentViewForCare.getBottomView().removeAllViews();
                                                                    // TileView的选择
                                                                    int len = diseaseOfFocusComponent.disease.size();
                                                                    // Example: len = 4 fills the whole first row, then
                                                                    // slot 4 equals len, so tile 1 of the second row
                                                                    // becomes "all" and the loop ends.
                                                                    if (len > 3) {
                                                                        TwoLineTilesView twoLineTilesView = new TwoLineTilesView(getApplication());
                                                                        for (int index = 0; index < 8; index ++) {
                                                                            Disease disease = null;
                                                                            if (index < len) {
                                                                                disease = diseaseOfFocusComponent.disease.get(index);
                                                                            }
                                                                            if (index == 0) {
                                                                                setSinleTileContent(twoLineTilesView.getView1().getTile1(), disease);
                                                                            } else if (index == 1) {
                                                                                setSinleTileContent(twoLineTilesView.getView1().getTile2(), disease);
                                                                            } else if (index == 2) {
                                                                                setSinleTileContent(twoLineTilesView.getView1().getTile3(), disease);
                                                                            } else if (index == 3) {
                                                                                setSinleTileContent(twoLineTilesView.getView1().getTile4(), disease);
                                                                            } else if (index == 4) {
                                                                                //设置为全部
                                                                                if (index == len) {
                                                                                    // Reaching index == len puts "all" in this slot and
                                                                                    // leaves the later second-row tiles blank.
                                                                                    setTotal(twoLineTilesView.getView2().getTile1());
                                                                                    break;
                                                                                }
                                                                                setSinleTileContent(twoLineTilesView.getView2().getTile1(), disease);
                                                                            } else if (index == 5) {
                                                                                //设置为全部
                                                                                if (index == len) {
                                                                                    setTotal(twoLineTilesView.getView2().getTile2());
                                                                                    break;
                                                                                }
                                                                                setSinleTileContent(twoLineTilesView.getView2().getTile2(), disease);
                                                                            } else if (index == 6) {
                                                                                //设置为全部
                                                                                if (index == len) {
                                                                                    setTotal(twoLineTilesView.getView2().getTile3());
                                                                                    break;
                                                                                }
                                                                                setSinleTileContent(twoLineTilesView.getView2().getTile3(), disease);
                                                                            } else if (index == 7) {
                                                                                //设置为全部
                                                                                setTotal(twoLineTilesView.getView2().getTile4());
                                                                            }
                                                                        }
                                                                        componentViewForCare.getBottomView().addView(twoLineTilesView);
                                                                    } else {
                                                                        OneLineTilesView oneLineTilesView = new OneLineTilesView(getApplication());
                                                                        for (int index = 0; index < 4; index ++) {
                                                                            Disease disease = null;
                                                                            if (index < len) {
                                                                                disease = diseaseOfFocusComponent.disease.get(index);
                                                                            }
                                                                            if (index == 0) {
                                                                                //设置为全部
                                                                                if (index == len) {
                                                                                    // Only reached with an empty list, so the row shows
                                                                                    // just the "all" tile.
                                                                                    setTotal(oneLineTilesView.getTile1());
                                                                                    break;
                                                                                }
                                                                                setSinleTileContent(oneLineTilesView.getTile1(), disease);
                                                                            } else if (index == 1) {
                                                                                //设置为全部
                                                                                if (index == len) {
                                                                                    setTotal(oneLineTilesView.getTile2());
                                                                                    break;
                                                                                }
                                                                                setSinleTileContent(oneLineTilesView.getTile2(), disease);
                                                                            } else if (index == 2) {
                                                                                //设置为全部
                                                                                if (index == len) {
                                                                                    setTotal(oneLineTilesView.getTile3());
                                                                                    break;
                                                                                }
                                                                                setSinleTileContent(oneLineTilesView.getTile3(), disease);
                                                                            } else if (index == 3) {
                                                                                //设置为全部
                                                                                setTotal(oneLineTilesView.getTile4());
                                                                            }
                                                                        }
                                                                        componentViewForCare.getBottomView().addView(oneLineTilesView);
                                                                    }
                                                                    // Shown only once the guards passed and the tiles
                                                                    // were rebuilt.
                                                                    componentViewForCare.setVisibility(View.VISIBLE);
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                    } else if (component.type.equals("home-self-evaluation")) {
                                        //自评工具
                                        DataProvider.getInstance().getSelfEvaluationToolTypeData(
                                                getApplication(),
                                                token,
                                                component.componentId,
                                                CacheType.CACHE_FIRST,
                                                new FirstPageDataProvider.ISelfEvaluationResponse() {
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
                                                    public void sendReport(String url, String params) {

                                                    }

                                                    @Override
                                                    public void success(boolean isFromCache, SelfEvaluationToolTypeResult selfEvaluationToolTypeResult) {
                                                        // The section is built only when the evaluation
                                                        // group list is non-null and non-empty.
                                                        if (selfEvaluationToolTypeResult.result.success) {
                                                            if (getApplication() != null) {
                                                                selfEvaluationComponent = selfEvaluationToolTypeResult.data.component;
                                                                if (selfEvaluationComponent.evaluationGroup != null && selfEvaluationComponent.evaluationGroup.size() > 0) {
                                                                    // Clearing first keeps repeated loads from stacking
                                                                    // duplicate rows.
                                                                    componentViewForTool.getBottomView().removeAllViews();
                                                                    componentViewForTool.getTopView().getText().setText(selfEvaluationComponent.title);
                                                                    int len = selfEvaluationComponent.evaluationGroup.size();
                                                                    // One row per group, in server order, with no upper
                                                                    // limit on the number of rows.
                                                                    for (int index = 0; index < len; index ++) {
                                                                        SelfEvaluationToolTypeResult.EvaluationGroup evaluationGroup = selfEvaluationComponent.evaluationGroup.get(index);
                                                                        BottomTextOneLineTilesView oneLineTilesView = new BottomTextOneLineTilesView(getApplication());// 这只有一种
                                                                        //首先设置第一个
                                                                        setSelfEvaluationFirstContent(oneLineTilesView.getTile1(), evaluationGroup.departmentId);
                                                                        // Tile 1 gets the health-ask entry for the group's
                                                                        // department before the evaluation count is checked.
                                                                        int evaluationLen = evaluationGroup.evaluation.size();
                                                                        if (evaluationLen > 0) {
                                                                            //设置第二个
                                                                            setSelfEvaluationContent(oneLineTilesView.getTile2(), evaluationGroup.evaluation.get(0));
                                                                            // The provider line fills through_xxx_provide with
                                                                            // the group's organization name and department name.
                                                                            oneLineTilesView.getBottomText().setText(getResources().
                                                                                    getString(R.string.through_xxx_provide,
                                                                                            evaluationGroup.organizationName,
                                                                                            evaluationGroup.departmentName));
                                                                            // A row is added to the section when its group has at
                                                                            // least one evaluation.
                                                                            componentViewForTool.getBottomView().addView(oneLineTilesView);
                                                                        }
                                                                        // Tile three takes a second evaluation when there is one.
                                                                        if (evaluationLen > 1) {
                                                                            setSelfEvaluationContent(oneLineTilesView.getTile3(), evaluationGroup.evaluation.get(1));
                                                                        }
                                                                    }
                                                                    // Shown after the loop even if no row was added. For
                                                                    // example, groups that all have zero evaluations
                                                                    // leave a titled section with an empty body.
                                                                    componentViewForTool.setVisibility(View.VISIBLE);
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                    } else if (component.type.equals("home-item")) {
                                        //健康服务
                                        DataProvider.getInstance().getRecoveryServiceData(getApplication(),
                                                token,
                                                component.componentId,
                                                CacheType.CACHE_FIRST,
                                                new FirstPageDataProvider.IRecoveryServiceResponse() {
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
                                                    public void sendReport(String url, String params) {

                                                    }

                                                    @Override
                                                    public void success(boolean isFromCache, RecoveryServiceResult recoveryServiceResult) {
                                                        // No list guard here. Every item group in the
                                                        // response becomes one service view.
                                                        if (recoveryServiceResult.result.success) {
                                                            if (getApplication() != null) {
                                                                recoveryServiceComponent = recoveryServiceResult.data.component;
                                                                componentViewForService.getTopView().getText().setText(recoveryServiceComponent.title);
                                                                // Clearing first keeps repeated loads from
                                                                // duplicating service views.
                                                                componentViewForService.getBottomView().removeAllViews();
                                                                int len = recoveryServiceComponent.itemGroup.size();
                                                                for (int index = 0; index < len; index ++) {
                                                                    RecoveryServiceResult.RecoveryServiceItemGroup itemGroup = recoveryServiceComponent.itemGroup.get(index);
                                                                    HealthServiceItemView itemView = new HealthServiceItemView(getApplication());
                                                                    setServiceItemContent(itemView, itemGroup);
                                                                    componentViewForService.getBottomView().addView(itemView);
                                                                }
                                                                // Shown whenever the request succeeds, even with
                                                                // zero item groups, in which case only the title is
                                                                // visible.
                                                                componentViewForService.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    }
                                                });
                                    }  else if (component.type.equals("yhj-self-evaluation")) {
                                        //悠乎尖自评中心
                                        DataProvider.getInstance().getSelfTestTools(getApplication(),
                                                token,
                                                component.componentId,
                                                CacheType.CACHE_FIRST,
                                                new FirstPageDataProvider.ISelfTestToolResponse() {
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
                                                    public void sendReport(String url, String params) {

                                                    }

                                                    @Override
                                                    public void success(boolean isFromCache, SelfTestToolsResult selfTestToolsResult) {
                                                        // This section is built from the component's flat
                                                        // evaluation list, not from per-department groups.
                                                        if (selfTestToolsResult.result.success) {
                                                            if (getApplication() != null) {
                                                                selfTestToolComponent = selfTestToolsResult.data.component;
                                                                componentViewForYHJEvaluate.getTopView().getText().setText(selfTestToolComponent.title);
                                                                componentViewForYHJEvaluate.getBottomView().removeAllViews();
                                                                int len = selfTestToolComponent.evaluation.size();
                                                                // More than three evaluations use two rows of three.
                                                                // Indices 0 to 2 go to the first row and 3 to 5 to
                                                                // the second, and anything from 6 on is not shown.
                                                                // Example: len = 5 leaves tile 3 of the second row
                                                                // blank, and len = 8 shows six.
                                                                if (len > 3) {//双行
                                                                    BottomTextOneLineTilesView oneLineTilesView = new BottomTextOneLineTilesView(getApplication());
                                                                    BottomTextOneLineTilesView twoLineTilesView = new BottomTextOneLineTilesView(getApplication());
                                                                    for (int index = 0; index < len; index ++) {
                                                                        Evaluation evaluation = selfTestToolComponent.evaluation.get(index);
                                                                        if (index == 0) {
                                                                            setSelfEvaluationContent(oneLineTilesView.getTile1(), evaluation);
                                                                            //更改第一行底部文字的布局高度
                                                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oneLineTilesView.getBottomText().getLayoutParams();
                                                                            // The first row's bottom text gets no text here, and
                                                                            // its height is fixed at 15 dp. The provider line
                                                                            // appears only under the second row.
                                                                            params.height =(int) TDevice.dp2px(15);
                                                                            oneLineTilesView.getBottomText().setLayoutParams(params);
                                                                        }
                                                                        if (index == 1) {
                                                                            setSelfEvaluationContent(oneLineTilesView.getTile2(), evaluation);
                                                                        }
                                                                        if (index == 2) {
                                                                            setSelfEvaluationContent(oneLineTilesView.getTile3(), evaluation);
                                                                        }
                                                                        if (index == 3) {
                                                                            setSelfEvaluationContent(twoLineTilesView.getTile1(), evaluation);
                                                                            // The provider line is filled from string resources
                                                                            // rather than response fields.
                                                                            twoLineTilesView.getBottomText().setText(getResources().
                                                                                    getString(R.string.through_xxx_provide,
                                                                                            getResources().getString(R.string.yhj),
                                                                                            getResources().getString(R.string.yhj_center_hospital)));
                                                                        }
                                                                        if (index == 4) {
                                                                            setSelfEvaluationContent(twoLineTilesView.getTile2(), evaluation);
                                                                        }
                                                                        if (index == 5) {
                                                                            setSelfEvaluationContent(twoLineTilesView.getTile3(), evaluation);
                                                                        }
                                                                    }
                                                                    componentViewForYHJEvaluate.getBottomView().addView(oneLineTilesView);
                                                                    componentViewForYHJEvaluate.getBottomView().addView(twoLineTilesView);
                                                                } else if (len > 0) {
                                                                    // One to three evaluations use a single row, and its
                                                                    // own bottom text carries the provider line.
                                                                    BottomTextOneLineTilesView oneLineTilesView = new BottomTextOneLineTilesView(getApplication());
                                                                    for (int index = 0; index < len; index ++) {
                                                                        Evaluation evaluation = selfTestToolComponent.evaluation.get(index);
                                                                        if (index == 0) {
                                                                            setSelfEvaluationContent(oneLineTilesView.getTile1(), evaluation);
                                                                            oneLineTilesView.getBottomText().setText(getResources().
                                                                                    getString(R.string.through_xxx_provide,
                                                                                            getResources().getString(R.string.yhj),
                                                                                            getResources().getString(R.string.yhj_center_hospital)));
                                                                        }
                                                                        if (index == 1) {
                                                                            setSelfEvaluationContent(oneLineTilesView.getTile2(), evaluation);
                                                                        }
                                                                        if (index == 2) {
                                                                            setSelfEvaluationContent(oneLineTilesView.getTile3(), evaluation);
                                                                        }
                                                                    }
                                                                    componentViewForYHJEvaluate.getBottomView().addView(oneLineTilesView);
                                                                }
                                                                // Made visible even when the list is empty, in which
                                                                // case only the title is shown.
                                                                componentViewForYHJEvaluate.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    }
                                                });
                                    } else if (component.type.equals("department-article-group")) {
                                        //科室文章
                                    } else if (component.type.equals("department-self-evaluation")) {
                                        //科室自评
                                    } else if (component.type.equals("department-item")) {
                                        //科室服务
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fills a group row's first tile with the health-ask entry. The icon uses a local string
     * resource, a fixed color int and the LOCAL font type. The click starts the conversation list
     * with the department id as the "department" extra, built from getActivity instead of
     * getApplication.
     */
    private void setSelfEvaluationFirstContent(TileView tileView, final int departmentId) {
        tileView.getText().setText(getResources().getString(R.string.health_ask));
        IconFontUtils.setIconfont2TextView(tileView.getImg(), getResources().getString(R.string.iconfont_health_ask), -7175962,
                AppContext.FaceType.LOCAL);
        tileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ConversationListActivity.class);
                intent.putExtra("department", departmentId);
                startActivity(intent);
            }
        });
    }

    /**
     * 为服务设置tile置为自评
     * @param tileView
     */
    private void setSelfEvaluationContent(TileView tileView, final Evaluation evaluation) {
        // The name, icon and color come from the evaluation, with the SERVER font type. The
        // captured evaluation gives each tile its own SELF_EVALUATE_ID when the evaluation screen
        // is opened.
        tileView.getText().setText(evaluation.evaluationName);
        IconFontUtils.setIconfont2TextView(tileView.getImg(), evaluation.icon, evaluation.iconColor, AppContext.FaceType.SERVER);
        tileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), EvaluationActivity.class);
                intent.putExtra("SELF_EVALUATE_ID", evaluation.evaluationId);
                startActivity(intent);
            }
        });
    }

    /**
     * 为HealthServiceItem设置内容
     */
    private void setServiceItemContent(HealthServiceItemView itemView, final RecoveryServiceResult.RecoveryServiceItemGroup itemGroup) {
        // The provider line uses the group's organization and department names in
        // through_xxx_provide.
        itemView.getBottomText().setText(getResources().getString(R.string.through_xxx_provide,
                itemGroup.organizationName,
                itemGroup.departmentName));
        itemView.getDetailText().setText(itemGroup.item.desc);
        itemView.getNameText().setText(itemGroup.item.title);
        // The price is divided by 100 as a float and turned into text. Example: 1999 becomes
        // "19.99" and 500 becomes "5.0".
        itemView.getPriceText().setText(getResources().getString(R.string.price_xxx, "" + itemGroup.item.price / 100f));
        // The service picture URL is passed as is, without UrlUtil.getUrl.
        GlideImageLoader.loadImageRoundRect(getApplication(), itemGroup.item.pic, R.mipmap.pic_moren_32, 4, itemView.getImg());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the group's departmentNo as DEPATR_ID and the item id as
                // SERVICE_ID.
                Intent intent = new Intent(getApplication(), ServeDetailActivity.class);
                intent.putExtra("DEPATR_ID", itemGroup.departmentNo);
                intent.putExtra("SERVICE_ID", itemGroup.item.itemId);
                startActivity(intent);
            }
        });
    }

    /**
     * Replaced on each successful load. The banner click listener reads this field at click time.
     */
    private BannerAdapter bannerAdapter;
    private Department department;
    /**
     * Set in onStart and passed to every data request made by this fragment.
     */
    private String token;

    /**
     * Does nothing until a load has stored a department. The department object itself is passed as
     * the "department" extra.
     */
    @Override
    @OnClick(R.id.home_page_frag_department_view)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_page_frag_department_view:{
                if (department != null) {
                    Intent intent = new Intent(getApplication(), DepartmentDetailActivity.class);
                    intent.putExtra("department", department);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * 头部滚动适配器
     */
    private class BannerAdapter extends BaseRecyclerAdapter<BannerAdapter.BannerHolder, Banner> {
        /**
         * All three arguments go straight to BaseRecyclerAdapter, and the banner list becomes the
         * data the click listener reads by position.
         */
        public BannerAdapter(Context context, RecyclerView recyclerView, List<Banner> datas) {
            super(context, recyclerView, datas);
        }

        @Override
        protected int getResId() {
            // Layout inflated for each banner item.
            return R.layout.recycler_home_banners;
        }

        @Override
        protected BannerHolder getViewHolder(View view) {
            return new BannerHolder(view);
        }

        @Override
        protected void bindView(BannerHolder holder, Banner data) {
            // The "http:" scheme is always prepended here, while the department image goes through
            // UrlUtil.getUrl.
            GlideImageLoader.loadImage(mContext, "http:" + data.bannerUrl, R.mipmap.banner_zhanwei, holder.yhjTopSlideView.getImage());
            // The first title line shows the banner name and the second its brief.
            holder.yhjTopSlideView.getTitle1().setText(data.name);
            holder.yhjTopSlideView.getTitle2().setText(data.brief);
        }

        /**
         * Looks up the slide view once per holder, so bindView only sets its image and texts.
         */
        class BannerHolder extends RecyclerView.ViewHolder {
            YHJTopSlideView yhjTopSlideView;
            public BannerHolder(View itemView) {
                super(itemView);
                yhjTopSlideView = itemView.findViewById(R.id.recycler_home_banners_view);
            }
        }
    }
}
