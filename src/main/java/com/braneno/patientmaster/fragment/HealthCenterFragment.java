/*
 * Builds the health-center tab, which shows either the user's followed departments or a paged grid
 * of self-test tools. On init it asks DataProvider for followed departments from cache first. A
 * sticky EventBus event can force the same request to hit the network and cache. If the list is
 * empty, the response's component can trigger a second request for self-test tools. Those tools
 * are split into pages of six, each page a three-column grid, and shown in one of two ViewPagers
 * with a dot indicator. No request is made without a stored token. Registration with EventBus in
 * onBindViewBefore is paired with unregistration in onDestroyView.
 */
package com.braneno.patientmaster.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.organization.DepartmentDetailActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.adapters.FocusedDepartmentAdapter;
import com.braneno.patientmaster.adapters.SelfTestToolAdapter;
import com.braneno.patientmaster.adapters.ViewPagerAdapter;
import com.braneno.patientmaster.base.BaseFragment;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.events.HealthCenterRefreshDepartmentEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HomePageComponentView;
import com.braneno.patientmaster.yhj.widget.topslide.YHJTopDotView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.Department;
import com.braneno.request.mode.common.Evaluation;
import com.braneno.request.mode.first.FocusDepartmentsResult;
import com.braneno.request.mode.first.SelfTestToolsResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.FirstPageDataProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthCenterFragment extends BaseFragment {

    @Bind(R.id.health_center_list) RecyclerView mHealthCenterList;
    @Bind(R.id.departments_zone_layout) LinearLayout mFocueDepartmentLayout;
    @Bind(R.id.no_department_zone_layout) LinearLayout mNoFocueDepartmentLayout;

    @Bind(R.id.self_test_tool_zone) LinearLayout mSelfTestToolZone;
    @Bind(R.id.self_test_tool_title) HomePageComponentView mYhjSelfTestTools;
    @Bind(R.id.test_tools1) ViewPager mTestTools1;
    @Bind(R.id.test_tools2) ViewPager mTestTools2;

    @Bind(R.id.self_test_tools_dots) YHJTopDotView mSelfTestToolsDots;

    public static HealthCenterFragment newInstance(Bundle bundle) {
        HealthCenterFragment fragment = new HealthCenterFragment();
        // A null bundle is replaced by an empty one, so getArguments never returns null for
        // instances made here.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    @Override
    public void onBindViewBefore(View view) {
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshDepartment(HealthCenterRefreshDepartmentEvent event) {
        if (event.refresh) {
            // Removing the sticky event consumes it. Without this, every later register would
            // deliver it again and trigger another network reload. An event with refresh false is
            // left in place.
            EventBus.getDefault().removeStickyEvent(HealthCenterRefreshDepartmentEvent.class);
            handleData(CacheType.NET_AND_CACHE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so no event handler touches views after they
        // are unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_health_center;
    }

    @Override
    public void onRestartInstance(Bundle bundle) {

    }

    @Override
    public void initWidget(View root) {
        mYhjSelfTestTools.getTopView().getText().setText("安康宝为您提供以下自测工具");

    }

    @Override
    public void initData() {
        // The first load prefers cached data, while the refresh event above uses NET_AND_CACHE.
        handleData(CacheType.CACHE_FIRST);
    }

    private void handleData(CacheType type) {
        final String token = SpService.getTokenValue();
        // With an empty or null token nothing is requested, and both department layouts keep their
        // layout defaults.
        if (!TextUtils.isEmpty(token)) {
            DataProvider.getInstance().getFocusDepartments(getActivity(), token, type, new FirstPageDataProvider.IFocusDepartmentsResponse() {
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
                public void success(boolean isFromCache, FocusDepartmentsResult result) {
                    // A null activity means the fragment has been detached, so the answer is
                    // dropped rather than touching views.
                    if (getActivity() != null) {
                        // The department list is shown only when every link down to a non-empty
                        // department list is present. Any null link, or zero departments, falls
                        // through to the self-test branch.
                        if (result.data != null && result.data.followedDepartment != null &&
                                result.data.followedDepartment.department != null && result.data.followedDepartment.department.size()
                                > 0) {
                            mFocueDepartmentLayout.setVisibility(View.VISIBLE);
                            mNoFocueDepartmentLayout.setVisibility(View.GONE);
                            final ArrayList<Department> departments = result.data.followedDepartment.department;
                            FocusedDepartmentAdapter adapter = new FocusedDepartmentAdapter(getActivity(), mHealthCenterList,
                                    departments);
                            mHealthCenterList.setAdapter(adapter);
                            mHealthCenterList.setLayoutManager(
                                    new LinearLayoutManager(HealthCenterFragment.this.getActivity()));
                            // Positions index the captured departments list, which is the same
                            // list handed to the adapter.
                            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void click(View v, int position) {
                                    Department department = departments.get(position);
                                    Intent intent = new Intent(HealthCenterFragment.this.getActivity(), DepartmentDetailActivity.class);
                                    intent.putExtra("department", department);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            //显示自测工具
                            mFocueDepartmentLayout.setVisibility(View.GONE);
                            mNoFocueDepartmentLayout.setVisibility(View.VISIBLE);
                            //自测工具
                            if (result.data != null && result.data.followedDepartment != null) {
                                initSelfTestMode(token, result.data.followedDepartment.component);
                            }
                        }
                    }
                }
            });
        }
    }

    private void initSelfTestMode(String token, FocusDepartmentsResult.Component component) {
        if (component != null) {
            // Only this component type loads self-test tools. A null component or any other type
            // leaves the tool area untouched.
            if ("yhj-self-evaluation".equals(component.type)) {
                DataProvider.getInstance()
                        .getSelfTestTools(getApplication(), token, component.componentId, CacheType.CACHE_FIRST,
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
                                    public void sendReport(String urlKey, String url) {

                                    }

                                    @Override
                                    public void success(boolean isFromCache, SelfTestToolsResult result) {
                                        // Dropped when the fragment left before the answer came.
                                        if (getActivity() != null) {
                                            ArrayList<Evaluation> evaluations = result.data.component.evaluation;
                                            initAllSelfTestTools(evaluations);
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * Shows nothing for a null or empty list. With 8 evaluations, 8 is more than 3, so mTestTools1
     * is used. pageNumber becomes 8/6+1 = 2: page 0 holds items 0–5 and page 1 holds items 6–7.
     * With 3 evaluations, mTestTools2 is used and there is a single page.
     */
    private void initAllSelfTestTools(final ArrayList<Evaluation> evaluations) {
        if (evaluations != null && evaluations.size() > 0) {
            ViewPager mTestTools = null;
            // More than three tools (more than one grid row) use the first pager, otherwise the
            // second. The unused pager is hidden.
            if (evaluations.size() > 3) {
                mTestTools1.setVisibility(View.VISIBLE);
                mTestTools2.setVisibility(View.GONE);
                mTestTools = mTestTools1;
            } else {
                mTestTools1.setVisibility(View.GONE);
                mTestTools2.setVisibility(View.VISIBLE);
                mTestTools = mTestTools2;
            }
            int pageNumber;
            // Ceiling division by the page size of six: 12 gives 2 pages, 13 gives 3.
            if (evaluations.size() % 6 == 0) {
                pageNumber = evaluations.size() / 6;
            } else {
                pageNumber = (evaluations.size() / 6) + 1;
            }
            ArrayList<View> views = new ArrayList<View>();
            for (int i = 0; i < pageNumber; i++) {
                int max;
                final ArrayList<Evaluation> pageEvaluations = new ArrayList<>();
                // Every page but the last takes a full six. The last takes whatever remains, from
                // i*6 up to the list size.
                if (i != pageNumber - 1) {
                    max = (i + 1) * 6;
                } else {
                    max = evaluations.size();
                }
                for (int j = i * 6; j < max; j++) {
                    pageEvaluations.add(evaluations.get(j));
                }
                // Each page is inflated without a parent, since the ViewPagerAdapter attaches it
                // later.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_test_tool, null);
                RecyclerView recycleView = view.findViewById(R.id.item_page_self_test_tools);
                SelfTestToolAdapter adapter = new SelfTestToolAdapter(getActivity(), recycleView, pageEvaluations);
                recycleView.setAdapter(adapter);
                // Three columns with six items per page gives at most two rows per page.
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                recycleView.setLayoutManager(manager);
                views.add(view);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void click(View v, int position) {
                        Intent intent = new Intent(getActivity(), EvaluationActivity.class);
                        intent.putExtra("SELF_EVALUATE_ID", pageEvaluations.get(position).evaluationId);
                        startActivity(intent);
                    }
                });
            }
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
            mTestTools.setAdapter(pagerAdapter);
            // The dot indicator is set up only when there is more than one page. The listener
            // moves the highlighted dot to the selected page.
            if (pageNumber > 1) {
                mSelfTestToolsDots.setDotCount(pageNumber);
                mSelfTestToolsDots.setDefaultColor(Color.GRAY);
                mTestTools.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(final int position) {
                        mSelfTestToolsDots.setShowIndex(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
