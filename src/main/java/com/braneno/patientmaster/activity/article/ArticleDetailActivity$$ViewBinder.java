/*
 * Connects ArticleDetailActivity's view fields and its onClick handler to the views of its layout
 * through ButterKnife's Finder. bind looks up each id in source, casts the view to the field's
 * type and stores it on the target. For four ids it also installs a debouncing listener that
 * forwards to target.onClick, where a switch on the view id picks the action. unbind runs after
 * bind and clears the same fourteen view fields so the activity stops holding its views, while the
 * click listeners stay on the views.
 */
package com.braneno.patientmaster.activity.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;

/**
 * T is bounded by ArticleDetailActivity so the binder can assign its package-private view fields
 * and call its onClick directly.
 */
public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description string, when the id is absent from
        // source, so every view listed here must exist in the layout; castView likewise fails if
        // the view does not match the field's type.
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.activity_article_detail_title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_web, "field 'mWebLayout'");
        target.mWebLayout = finder.castView(view, R.id.activity_article_detail_web, "field 'mWebLayout'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_original, "field 'mOriginalContentView'");
        target.mOriginalContentView = finder.castView(view, R.id.activity_article_detail_original, "field 'mOriginalContentView'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_useful_img, "field 'mUsefulImg'");
        target.mUsefulImg = finder.castView(view, R.id.activity_article_detail_useful_img, "field 'mUsefulImg'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_useful_msg, "field 'mUsefulMsg'");
        target.mUsefulMsg = finder.castView(view, R.id.activity_article_detail_useful_msg, "field 'mUsefulMsg'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_collect_img, "field 'mCollectImg'");
        target.mCollectImg = finder.castView(view, R.id.activity_article_detail_collect_img, "field 'mCollectImg'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_collect_msg, "field 'mCollectMsg'");
        target.mCollectMsg = finder.castView(view, R.id.activity_article_detail_collect_msg, "field 'mCollectMsg'");
        // This id both fills a field and receives clicks, so one lookup serves both and the same
        // view object gets the listener.
        view = finder.findRequiredView(source, R.id.activity_article_detail_useful, "field 'mUsefulView' and method 'onClick'");
        target.mUsefulView = finder.castView(view, R.id.activity_article_detail_useful, "field 'mUsefulView'");
        // DebouncingOnClickListener drops a click that follows another before it re-enables, so a
        // quick double tap does not reach onClick twice and send two useful or collect requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_article_detail_collect, "field 'mCollectView' and method 'onClick'");
        target.mCollectView = finder.castView(view, R.id.activity_article_detail_collect, "field 'mCollectView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_article_detail_recommend_main, "field 'mRecommendMainView'");
        target.mRecommendMainView = finder.castView(view, R.id.activity_article_detail_recommend_main, "field 'mRecommendMainView'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_recommend_content, "field 'mRecommendContentView'");
        target.mRecommendContentView = finder.castView(view, R.id.activity_article_detail_recommend_content, "field 'mRecommendContentView'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_main_scroll, "field 'mMainView'");
        target.mMainView = finder.castView(view, R.id.activity_article_detail_main_scroll, "field 'mMainView'");
        view = finder.findRequiredView(source, R.id.activity_article_detail_back_home, "field 'mBakHomeView' and method 'onClick'");
        target.mBakHomeView = finder.castView(view, R.id.activity_article_detail_back_home, "field 'mBakHomeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // left_img has no field in the activity; it is looked up only to attach the click that
        // makes onClick call finish().
        view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the fields bind assigned; left_img had none, and the listeners set in bind
        // stay attached to their views.
        target.mHeader = null;
        target.mTitleView = null;
        target.mWebLayout = null;
        target.mOriginalContentView = null;
        target.mUsefulImg = null;
        target.mUsefulMsg = null;
        target.mCollectImg = null;
        target.mCollectMsg = null;
        target.mUsefulView = null;
        target.mCollectView = null;
        target.mRecommendMainView = null;
        target.mRecommendContentView = null;
        target.mMainView = null;
        target.mBakHomeView = null;
    }
}
