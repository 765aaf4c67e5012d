/*
 * Binds the header, article recycler and empty-state view of MineCollectionsActivity to layout ids
 * named for already-read articles, and sends clicks on the header's left image to the activity's
 * onClick.
 */
package com.braneno.patientmaster.activity.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class MineCollectionsActivity$$ViewBinder<T extends MineCollectionsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.activity_already_read_article_content, "field 'mRecyclerContentView'");
        target.mRecyclerContentView = finder.castView(view, R.id.activity_already_read_article_content, "field 'mRecyclerContentView'");
        view = finder.findRequiredView(source, R.id.activity_already_read_article_no_data, "field 'mNoDataView'");
        target.mNoDataView = finder.castView(view, R.id.activity_already_read_article_no_data, "field 'mNoDataView'");
        // findRequiredView fails here if the layout has no left_img, and the debouncing listener
        // ignores rapid repeat taps before calling target.onClick.
        view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the view fields are cleared; the listener set on left_img stays attached to that view.
     */
    @Override public void unbind(T target) {
        target.mHeader = null;
        target.mRecyclerContentView = null;
        target.mNoDataView = null;
    }
}
