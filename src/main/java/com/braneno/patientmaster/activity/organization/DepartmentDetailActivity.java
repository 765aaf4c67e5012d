/*
 * Shows one department's detail page: a header card filled from the Department passed in the
 * launching Intent, followed by content sections whose kinds and order come from the server.
 * initData requests the department's component list. For each recognised component type it appends
 * an empty HomePageComponentView at once and sends a second request whose success callback fills
 * in that section's title and body. Article groups and self-evaluations share one paged
 * three-column grid built by handleSelfTest, while services, recommended articles and article
 * lists become plain tappable rows. mDepartment and mToken are set in initData and read by every
 * later request and click handler.
 */
package com.braneno.patientmaster.activity.organization;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.activity.article.ArticleGroupActivity;
import com.braneno.patientmaster.activity.chat.ConversationListActivity;
import com.braneno.patientmaster.activity.order.ServeDetailActivity;
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.adapters.SelfTestToolAdapter;
import com.braneno.patientmaster.adapters.ViewPagerAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.HomePageComponentView;
import com.braneno.patientmaster.yhj.widget.ItemDepartmentView;
import com.braneno.patientmaster.yhj.widget.topslide.YHJTopDotView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.center.CenterArticleGroupResult;
import com.braneno.request.mode.center.CenterArticleGroupResult.CenterArticleGroupComponent;
import com.braneno.request.mode.center.CenterArticleGroupResult.CenterArticleGroupList;
import com.braneno.request.mode.center.CenterComponentServicesResult;
import com.braneno.request.mode.center.CenterComponentServicesResult.CenterComponentServicesComponent;
import com.braneno.request.mode.center.CenterComponentServicesResult.CenterComponentServicesItem;
import com.braneno.request.mode.center.CenterListInfoResult;
import com.braneno.request.mode.center.CenterListInfoResult.CenterListInfoComponent;
import com.braneno.request.mode.center.CenterRecommendArticleResult;
import com.braneno.request.mode.center.CenterRecommendArticleResult.CenterRecommendArticleComponent;
import com.braneno.request.mode.center.CenterRecommendArticleResult.CenterRecommendArticleList;
import com.braneno.request.mode.center.CenterSelfEvaluationResult;
import com.braneno.request.mode.center.CenterSelfEvaluationResult.CenterSelfEvaluationComponent;
import com.braneno.request.mode.center.DepartmentArticleGroupResult;
import com.braneno.request.mode.center.DepartmentArticleGroupResult.DepartmentArticleGroupComponent;
import com.braneno.request.mode.common.Article;
import com.braneno.request.mode.common.Department;
import com.braneno.request.mode.common.Evaluation;
import com.braneno.request.provider.CenterDataProvider;
import com.braneno.request.provider.DataProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DepartmentDetailActivity extends BaseActivity {

	@Bind(R.id.header)
	HeaderView mHeadView;

	@Bind(R.id.department_info)
	ItemDepartmentView mDepartmentView;

	@Bind(R.id.chat_icon)
	TextView mHealthAsk;

	@Bind(R.id.department_content)
	LinearLayout mDepartmentContent;

	@Bind(R.id.to_chat)
	RelativeLayout mToChat;

	/**
	 * Session token read once in initData and sent with every data request this screen makes.
	 */
	private String mToken;
	/**
	 * Department read from the Intent; its departmentNo is overwritten from the component-list
	 * response, and the whole object is forwarded to ArticleGroupActivity.
	 */
	private Department mDepartment;

	/**
	 * Intent extra key for the incoming Department, reused when launching ArticleGroupActivity so
	 * that screen gets the same department.
	 */
	public static final String DEPARTMENT = "department";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_department_detail;
	}

	@Override
	public void initView() {
		mHeadView.getTitle().setText(getString(R.string.department_detail));

		mHeadView.getLeftImg().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mHealthAsk.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
		// The icon-font entity is turned into a displayable glyph, which only renders as intended
		// because the LOCAL typeface is set on the line above.
		mHealthAsk.setText(IconFontUtils.getShowIcon("&#xe66c;"));
		mHealthAsk.setTextColor(IconFontUtils.getShowColor("purple"));

		mToChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DepartmentDetailActivity.this, ConversationListActivity.class);
				// Only the int departmentId is sent under "department", unlike the DEPARTMENT
				// extra elsewhere that carries the whole Department object.
				intent.putExtra("department", mDepartment.departmentId);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initData() {
		// Requires the launching Intent to carry a Department under DEPARTMENT; without one
		// mDepartment is null and the dereferences below throw.
		mDepartment = (Department) getIntent().getSerializableExtra(DEPARTMENT);
		mToken = SpService.getTokenValue();

		GlideImageLoader.loadImageRoundRect(DepartmentDetailActivity.this, "http:" + mDepartment.bannerUrl,
				R.mipmap.pic_moren_32, 4, mDepartmentView.getLeftImg());

		mDepartmentView.getLeftTopText().setText(mDepartment.departmentName);
		mDepartmentView.getLeftBottomText().setText(mDepartment.organizationName);
		mDepartmentView.getRightImg().setVisibility(View.GONE);

		// Fetches the list of sections configured for this department; only the success callback
		// builds content.
		DataProvider.getInstance().getLoadComponentWith(this, mToken, mDepartment.departmentId, CacheType
				.CACHE_FIRST, new CenterDataProvider.ICenterPageResponse() {
			@Override
			public void sendReport(String key, String value) {
			}

			// Request errors show displaymsg and pass the result code to judgeLoginStatus from
			// BaseActivity, while serverFail only shows the message; every request below handles
			// errors the same way.
			@Override
			public void fail(CommonResult result) {
				showToast(result.displaymsg);
				judgeLoginStatus(result.code);
			}

			@Override
			public void serverFail(ServerFail result) {
				showToast(result.message);
			}

			@Override
			public void success(boolean isFromCache, CenterListInfoResult result) {
				// Only loadinfo.component is checked for null; data, loadinfo and department are
				// assumed to be present.
				if (result.data.loadinfo.component != null) {
					ArrayList<CenterListInfoComponent> mComponents = result.data.loadinfo.component;
					// departmentNo comes from this response rather than the Intent; handleServices
					// later sends it as DEPATR_ID, so it must be set before any service row is
					// tapped.
					mDepartment.departmentNo = result.data.loadinfo.department.departmentNo;

					// Each section view is added to mDepartmentContent before its request is sent,
					// so sections keep the server's order even if their responses arrive out of
					// order. Types not listed in the switch are skipped and get no view.
					for (int i = 0; i < mComponents.size(); i++) {
						CenterListInfoComponent component = mComponents.get(i);
						switch (component.type) {
							case "department-article-group":
								HomePageComponentView view = new HomePageComponentView(DepartmentDetailActivity.this);
								mDepartmentContent.addView(view);

								// The component type is passed along because handleSelfTest uses
								// it to decide which screen a tapped cell opens.
								initDepartSelfArticle(mDepartment.departmentId, component.componentId, component
										.type, view);
								break;
							case "department-item":
								view = new HomePageComponentView(DepartmentDetailActivity.this);
								mDepartmentContent.addView(view);

								initDepartService(mDepartment.departmentId, component.componentId, view);
								break;
							case "department-self-evaluation":
								view = new HomePageComponentView(DepartmentDetailActivity.this);
								mDepartmentContent.addView(view);

								initDepartSelfTest(mDepartment.departmentId, component.componentId, component
										.type, view);
								break;
							case "department-recommended":
								view = new HomePageComponentView(DepartmentDetailActivity
										.this);
								mDepartmentContent.addView(view);

								initDepartRecommend(mDepartment.departmentId, component.componentId,
										view);
								break;
							case "department-article-list":
								view = new HomePageComponentView(
										DepartmentDetailActivity.this);
								mDepartmentContent.addView(view);

								initArticleGroup(mDepartment.departmentId, component.componentId, view);
								break;
						}

					}
				}
			}
		});
	}


	/**
	 * Loads an article-group section and shows its groups in the paged grid; component and type
	 * are kept for the cell click handler.
	 */
	private void initDepartSelfArticle(int departmentId, final int component, final String type, final
	HomePageComponentView componentView) {
		DataProvider.getInstance().getArticleGroup(this, mToken, departmentId, component, CacheType.CACHE_FIRST, new
				CenterDataProvider.ICenterArticleGroupResponse() {
			@Override
			public void sendReport(String key, String value) {

			}

			@Override
			public void fail(CommonResult result) {
				showToast(result.displaymsg);
				judgeLoginStatus(result.code);

			}

			@Override
			public void serverFail(ServerFail result) {
				showToast(result.message);
			}

			@Override
			public void success(boolean isFromCache, CenterArticleGroupResult result) {
				CenterArticleGroupComponent articleGroupComponent = result.data.component;
				// The title is set before the list check, so a section with no groups still shows
				// its heading over an empty body.
				componentView.getTopView().getText().setText(articleGroupComponent.title);

				ArrayList<CenterArticleGroupList> articleGroupList = articleGroupComponent.articleGroup;
				if (articleGroupList != null && articleGroupList.size() > 0) {
					handleArticles(componentView.getBottomView(), articleGroupList, component, type);
				}
			}
		});
	}

	/**
	 * Adapts article groups into Evaluation objects so the same grid code can render them.
	 * articleGroupId is stored as a string in evaluationId and parsed back when a cell is tapped,
	 * e.g. 12 becomes "12" and then 12 again.
	 */
	private void handleArticles(LinearLayout bottomView, ArrayList<CenterArticleGroupList> articleGroupLists, final
	int compentId, final String type) {


		final ArrayList<Evaluation> evaluations = new ArrayList<>();
		for (int i = 0; i < articleGroupLists.size(); i++) {
			Evaluation mEvaluation = new Evaluation();

			CenterArticleGroupList list = articleGroupLists.get(i);
			mEvaluation.icon = list.icon;
			mEvaluation.iconColor = list.iconColor;
			mEvaluation.evaluationName = list.articleGroupName;
			mEvaluation.evaluationId = String.valueOf(list.articleGroupId);
			evaluations.add(mEvaluation);
		}

		handleSelfTest(bottomView, evaluations, compentId, type);
	}

	/**
	 * Loads a self-evaluation section; its items already arrive as Evaluation objects and go to
	 * handleSelfTest unchanged.
	 */
	private void initDepartSelfTest(int departmentId, final int component, final String type, final
	HomePageComponentView componentView) {
		DataProvider.getInstance().getSelfEvaluation(this, mToken, departmentId, component, CacheType.CACHE_FIRST,
				new CenterDataProvider.ICenterSelfEvaluationResponse() {
					@Override
					public void sendReport(String key, String value) {

					}

					@Override
					public void fail(CommonResult result) {
						showToast(result.displaymsg);
						judgeLoginStatus(result.code);

					}

					@Override
					public void serverFail(ServerFail result) {
						showToast(result.message);
					}

					@Override
					public void success(boolean isFromCache, CenterSelfEvaluationResult result) {
						CenterSelfEvaluationComponent evaluationComponent = result.data.component;
						componentView.getTopView().getText().setText(evaluationComponent.title);

						ArrayList<Evaluation> evaluationList = evaluationComponent.evaluation;
						if (evaluationList != null && evaluationList.size() > 0) {
							handleSelfTest(componentView.getBottomView(), evaluationList, component, type);
						}
					}
				});
	}

	/**
	 * Builds a swipeable grid: the evaluations are split into pages of up to six, each page is a
	 * RecyclerView with a three-column grid, and the pages are hosted in a ViewPager inside
	 * layout_viewpager, which is then appended to bottomView. Callers pass only non-empty lists;
	 * an empty list would give zero pages and an empty pager.
	 */
	private void handleSelfTest(LinearLayout bottomView, final ArrayList<Evaluation> evaluations, final int
			componentId, final String type) {

		View view = LayoutInflater.from(DepartmentDetailActivity.this).inflate(R.layout
				.layout_viewpager, null);
		ViewPager viewPager1 = view.findViewById(R.id.layout_viewpager1);
		final ViewPager viewPager2 = view.findViewById(R.id.layout_viewpager2);

		final ViewPager mViewPager;
		// More than three items use viewPager1; one to three items use viewPager2, and the unused
		// pager is hidden. For example 3 items pick viewPager2 and 4 items pick viewPager1.
		if (evaluations.size() > 3) {
			viewPager1.setVisibility(View.VISIBLE);
			viewPager2.setVisibility(View.GONE);
			mViewPager = viewPager1;

		} else {
			viewPager1.setVisibility(View.GONE);
			viewPager2.setVisibility(View.VISIBLE);
			mViewPager = viewPager2;
		}

		final YHJTopDotView dotView = view.findViewById(R.id.self_test_tools_dots);
		RelativeLayout dotZone = view.findViewById(R.id.dot_zone);

		// six items per page
		int num = evaluations.size();
		int pageCount = 0;
		// Ceiling division: 12 items give 12 / 6 = 2 pages, 13 items give 13 / 6 + 1 = 3 pages.
		if (num % 6 == 0) {
			pageCount = num / 6;
		} else {
			pageCount = num / 6 + 1;
		}

		ArrayList<View> pageViews = new ArrayList<>();
		for (int i = 0; i < pageCount; i++) {
			// Each page gets its own list, captured by that page's click listener, because the
			// position passed to click is an index within the page, not within the whole list.
			final ArrayList<Evaluation> mEvaluations = new ArrayList<Evaluation>();

			int end;
			// Every page but the last ends (exclusive) at (i + 1) * 6, and the last ends at the
			// list size; with 8 items page 0 takes indices 0 to 5 and page 1 takes 6 and 7.
			if (i != pageCount - 1) {
				end = (i + 1) * 6;
			} else {
				end = evaluations.size();
			}

			for (int j = i * 6; j < end; j++) {
				mEvaluations.add(evaluations.get(j));
			}

			View pageView = LayoutInflater.from(DepartmentDetailActivity.this).inflate(R.layout
					.layout_self_test_tool, null);

			RecyclerView recycleView = pageView.findViewById(R.id.item_page_self_test_tools);
			SelfTestToolAdapter adapter = new SelfTestToolAdapter(this, recycleView, mEvaluations);
			recycleView.setAdapter(adapter);
			GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
			recycleView.setLayoutManager(layoutManager);

			pageViews.add(pageView);

			adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void click(View view, int position) {
					// type selects the target: an article group opens ArticleGroupActivity with
					// the group id, the Department and the component id, a self-evaluation opens
					// EvaluationActivity with the id as a string, and any other type does nothing.
					if (type.equals("department-article-group")) {
						Intent intent = new Intent(DepartmentDetailActivity.this,
								ArticleGroupActivity.class);
						intent.putExtra("ARTICLE_GROUP_ID", Integer.parseInt(mEvaluations.get(position).evaluationId));
						intent.putExtra(DEPARTMENT, mDepartment);
						intent.putExtra("COMPONENT_ID", componentId);
						startActivity(intent);
					} else if (type.equals("department-self-evaluation")) {
						Intent intent = new Intent(DepartmentDetailActivity.this, EvaluationActivity.class);
						intent.putExtra("SELF_EVALUATE_ID", mEvaluations.get(position).evaluationId);
						startActivity(intent);
					}
				}
			});
		}

		// Dots appear only with more than one page, and onPageSelected moves the highlighted dot;
		// with a single page the whole dot area is hidden.
		if (pageCount > 1) {
			dotView.setDotCount(pageCount);
			dotView.setDefaultColor(Color.GRAY);
			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					dotView.setShowIndex(position);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

		} else {
			dotZone.setVisibility(View.GONE);
		}

		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
		mViewPager.setAdapter(viewPagerAdapter);

		bottomView.addView(view);

	}

	/**
	 * Loads a services section and shows one row per service item.
	 */
	private void initDepartService(int departmentId, final int component,
								   final HomePageComponentView componentView) {
		DataProvider.getInstance().getComponentServices(this, mToken, departmentId, component, CacheType.CACHE_FIRST,
				new CenterDataProvider.ICenterComponentServicesResponse() {
					@Override
					public void sendReport(String key, String value) {

					}

					@Override
					public void fail(CommonResult result) {
						showToast(result.displaymsg);
						judgeLoginStatus(result.code);

					}

					@Override
					public void serverFail(ServerFail result) {
						showToast(result.message);
					}

					@Override
					public void success(boolean isFromCache, CenterComponentServicesResult result) {
						CenterComponentServicesComponent servicesComponent = result.data.component;
						componentView.getTopView().getText().setText(servicesComponent.title);

						ArrayList<CenterComponentServicesItem> itemList = servicesComponent.item;
						if (itemList != null && itemList.size() > 0) {
							handleServices(componentView.getBottomView(), itemList);
						}
					}
				});
	}

	private void handleServices(LinearLayout viewGroup, ArrayList<CenterComponentServicesItem> items) {
		// Responses arrive asynchronously, so once the activity is finishing no rows are inflated
		// or added.
		if (!isFinishing()) {
			for (int i = 0; i < items.size(); i++) {
				final CenterComponentServicesItem item = items.get(i);

				View view = LayoutInflater.from(DepartmentDetailActivity.this).inflate(R.layout
						.list_item_service, null);
				ImageView serviceImage = view.findViewById(R.id.list_item_service_image);
				TextView serviceName = view.findViewById(R.id.list_item_service_name);
				TextView servicePrice = view.findViewById(R.id.list_item_service_price);
				TextView serviceIntroduce = view.findViewById(R.id.list_item_service_introduce);

				GlideImageLoader.loadImageRoundRect(this, item.pic
						, R.mipmap.pic_moren_32, 4, serviceImage);
				serviceName.setText(item.title);
				DecimalFormat df = new DecimalFormat("0.00");
				// The price is divided by 100 and formatted to two decimals with a yuan suffix:
				// 1990 gives "19.90元" and 5 gives "0.05元". The division is done in float.
				String itemPrice = df.format(item.price / 100.0F);
				servicePrice.setText(itemPrice + "元");
				serviceIntroduce.setText(item.desc);


				viewGroup.addView(view);

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(DepartmentDetailActivity.this, ServeDetailActivity.class);
						// Sends departmentNo, filled from the component-list response, not
						// departmentId.
						intent.putExtra("DEPATR_ID", mDepartment.departmentNo);
						intent.putExtra("SERVICE_ID", item.itemId);
						startActivity(intent);
					}
				});
			}
		}
	}

	/**
	 * Loads a recommended-articles section and shows one row per article.
	 */
	private void initDepartRecommend(int departmentId, final int component,
									 final HomePageComponentView componentView) {
		DataProvider.getInstance().getRecommendArticle(this, mToken, departmentId, component,
				CacheType.CACHE_FIRST, new CenterDataProvider
						.ICenterRecommendArticleResponse() {
					@Override
					public void sendReport(String key, String value) {

					}

					@Override
					public void fail(CommonResult result) {
						showToast(result.displaymsg);
						judgeLoginStatus(result.code);

					}

					@Override
					public void serverFail(ServerFail result) {
						showToast(result.message);
					}

					@Override
					public void success(boolean isFromCache, CenterRecommendArticleResult result) {
						CenterRecommendArticleComponent articleComponent = result.data
								.component;
						componentView.getTopView().getText().setText(articleComponent
								.title);

						ArrayList<CenterRecommendArticleList> recommendList = articleComponent.recommended;
						if (recommendList != null && recommendList.size() > 0) {
							handleRecommends(componentView.getBottomView(), recommendList);
						}
					}
				});
	}

	private void handleRecommends(LinearLayout bottomView, ArrayList<CenterRecommendArticleResult
			.CenterRecommendArticleList> recommendList) {
		// Rows are built only while the activity is not finishing, since the response can come
		// late.
		if (!isFinishing()) {
			for (int i = 0; i < recommendList.size(); i++) {
				final CenterRecommendArticleResult.CenterRecommendArticleList item = recommendList.get(i);

				View view = LayoutInflater.from(DepartmentDetailActivity.this).inflate(R.layout
						.list_item_department_article_group, null);
				ImageView itemImage = view.findViewById(R.id.list_item_article_image);
				TextView itemName = view.findViewById(R.id.list_item_article_name);
				TextView itemReadable = view.findViewById(R.id.list_item_article_status);
				TextView itemIntroduce = view.findViewById(R.id.list_item_article_introduce);

				itemName.setText(item.name);
				// The read flag chooses between the read and unread labels for each row.
				if (item.read) {
					itemReadable.setText(getString(R.string.read));
				} else {
					itemReadable.setText(getString(R.string.unread));
				}
				itemIntroduce.setText(item.brief);
				GlideImageLoader.loadImageRoundRect(DepartmentDetailActivity.this,
						item.bannerUrl, R.mipmap.pic_moren_32, 4
						, itemImage);

				bottomView.addView(view);

				// Tapping a row opens ArticleDetailActivity for that row's articleId.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(DepartmentDetailActivity.this,
								ArticleDetailActivity.class);

						intent.putExtra("ARTICLE_ID", item.articleId);
						startActivity(intent);
					}
				});
			}
		}
	}

	/**
	 * Returns null for a null or empty list; otherwise returns a freshly inflated
	 * layout_selt_test_tools view.
	 */
	private View initSelfTestTools(ArrayList<Evaluation> evaluations) {
		View view = null;
		if (evaluations != null && evaluations.size() > 0) {
			view = LayoutInflater.from(this).inflate(R.layout.layout_selt_test_tools, null);
			RecyclerView recycleView = view.findViewById(R.id.recycle_view);
		}
		return view;
	}

	/**
	 * Loads an article-list section; in this provider call CACHE_FIRST comes before componentId,
	 * unlike the other section requests.
	 */
	private void initArticleGroup(int departmentId, final int componentId, final HomePageComponentView componentView) {
		DataProvider.getInstance().getDepartmentArticleGroup(this, mToken, departmentId,
				CacheType.CACHE_FIRST, componentId,
				new CenterDataProvider.IDepartmentArticleGroupResponse() {
					@Override
					public void sendReport(String key, String value) {

					}

					@Override
					public void fail(CommonResult result) {
						showToast(result.displaymsg);
						judgeLoginStatus(result.code);

					}

					@Override
					public void serverFail(ServerFail result) {
						showToast(result.message);
					}

					@Override
					public void success(boolean isFromCache, DepartmentArticleGroupResult result) {
						DepartmentArticleGroupComponent articleGroupComponent = result.data.component;
						// As in the other sections, the title is shown even when the article list
						// is null or empty.
						componentView.getTopView().getText().setText(articleGroupComponent.title);

						ArrayList<Article> articleList = articleGroupComponent.article;
						if (articleList != null && articleList.size() > 0) {
							handleArticleGroups(componentView.getBottomView(), articleList);
						}

					}
				});
	}

	/**
	 * Adds one tappable row per article, reusing the recommended-article row layout. Each row
	 * opens ArticleDetailActivity with article.articleId.
	 */
	private void handleArticleGroups(LinearLayout bottomView, ArrayList<Article> articleList) {
		if (!isFinishing()) {
			// Rows are appended to bottomView in the same order as articleList.
			for (int i = 0; i < articleList.size(); i++) {
				final Article article = articleList.get(i);

				View view = LayoutInflater.from(DepartmentDetailActivity.this).inflate(R.layout
						.list_item_department_article_group, null);
				ImageView articleImage = view.findViewById(R.id.list_item_article_image);
				TextView articleName = view.findViewById(R.id.list_item_article_name);
				TextView articleStatus = view.findViewById(R.id.list_item_article_status);
				TextView articleIntroduce = view.findViewById(R.id.list_item_article_introduce);

				GlideImageLoader.loadImageRoundRect(DepartmentDetailActivity.this,
						article.bannerUrl, R.mipmap.pic_moren_32, 4,
						articleImage);
				articleName.setText(article.name);
				articleIntroduce.setText(article.brief);

				bottomView.addView(view);

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DepartmentDetailActivity.this,
								ArticleDetailActivity.class);

						intent.putExtra("ARTICLE_ID", article.articleId);
						startActivity(intent);
					}
				});
			}
		}
	}

	/**
	 * Uses the same ceiling split into pages of six, but with an inclusive end index: 14 items
	 * give pages 0 to 5, 6 to 11 and 12 to 13. Each page view comes from initSelfTestTools, and
	 * the pages become the adapter of the given pager; a null or empty list leaves the pager
	 * untouched.
	 */
	private void initAllSelfTestTools(ViewPager viewPager, ArrayList<Evaluation> evaluations) {
		if (evaluations != null && evaluations.size() >
				0) {

			ArrayList<View> pageViews = new ArrayList<>();

			int num = evaluations.size();
			int pageCount = 0;
			if (num % 6 == 0) {
				pageCount = num / 6;
			} else {
				pageCount = num / 6 + 1;
			}

			for (int i = 0; i < pageCount; i++) {
				ArrayList<Evaluation> mEvaluations = new ArrayList<Evaluation>();

				int start = i * 6;
				int end;
				if (i != pageCount - 1) {
					end = start + 5;
				} else {
					end = evaluations.size() - 1;
				}

				for (int j = start; j <= end; j++) {
					mEvaluations.add(evaluations.get(j));
				}
				View view = initSelfTestTools(mEvaluations);
				pageViews.add(view);

			}

			ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
			viewPager.setAdapter(viewPagerAdapter);

		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
