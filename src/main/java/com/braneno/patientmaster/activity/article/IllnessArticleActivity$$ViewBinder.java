/*
 * Binds the header, empty-state view and article recycler of IllnessArticleActivity by id, and
 * routes clicks on the header's left image to the activity's onClick; unbind clears the three view
 * fields but leaves the click listener on its view.
 */
package com.braneno.patientmaster.activity.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class IllnessArticleActivity$$ViewBinder<T extends IllnessArticleActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.activity_illness_article_no_data, "field 'mNoDataView'");
        target.mNoDataView = finder.castView(view, R.id.activity_illness_article_no_data, "field 'mNoDataView'");
        view = finder.findRequiredView(source, R.id.activity_illness_article_recycler, "field 'mArticleContentView'");
        target.mArticleContentView = finder.castView(view, R.id.activity_illness_article_recycler, "field 'mArticleContentView'");
        // The left image is looked up by its own id rather than through mHeader, and
        // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
        // handled.
        view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mHeader = null;
        target.mNoDataView = null;
        target.mArticleContentView = null;
    }
}
