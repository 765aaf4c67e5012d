/*
 * Binds the list, header and empty-state views of ArticleGroupActivity from its layout by id and
 * clears them again on unbind; bind must run before the activity touches those fields.
 */
package com.braneno.patientmaster.activity.article;

import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;

public class ArticleGroupActivity$$ViewBinder<T extends ArticleGroupActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the id is absent,
        // and castView checks the found view against the field's type.
        view = finder.findRequiredView(source, R.id.article_group_list, "field 'mArticleGroupList'");
        target.mArticleGroupList = finder.castView(view, R.id.article_group_list, "field 'mArticleGroupList'");
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.activity_article_group_no_data, "field 'mNoDataView'");
        target.mNoDataView = finder.castView(view, R.id.activity_article_group_no_data, "field 'mNoDataView'");
    }

    @Override public void unbind(T target) {
        target.mArticleGroupList = null;
        target.mHeader = null;
        target.mNoDataView = null;
    }
}
