/*
 * Binds the header, the article list and the no-data view of AlreadyReadArticleActivity onto its
 * fields, and wires the header's left image to the activity's onClick. Each view is looked up as
 * required, so a missing id stops binding.
 */
package com.braneno.patientmaster.activity.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;

public class AlreadyReadArticleActivity$$ViewBinder<T extends com.braneno.patientmaster.activity.article.AlreadyReadArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.activity_already_read_article_content, "field 'mRecyclerContentView'");
    target.mRecyclerContentView = finder.castView(view, R.id.activity_already_read_article_content, "field 'mRecyclerContentView'");
    view = finder.findRequiredView(source, R.id.activity_already_read_article_no_data, "field 'mNoDataView'");
    target.mNoDataView = finder.castView(view, R.id.activity_already_read_article_no_data, "field 'mNoDataView'");
    // The left image is looked up only to attach the click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listener on the left image stays in place.
   */
  @Override
  public void unbind(T target) {
    target.mHeader = null;
    target.mRecyclerContentView = null;
    target.mNoDataView = null;
  }
}
