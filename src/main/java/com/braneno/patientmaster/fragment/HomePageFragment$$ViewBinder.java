/*
 * Binds the home page fragment's views by resource id. bind looks up five views in the given
 * source and casts each into the matching field of the target, and it gives the department card a
 * listener that forwards clicks to the target's onClick. unbind clears the same five fields.
 */
package com.braneno.patientmaster.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, so the layout must contain all five ids. The
   * description strings only show up in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_page_frag_recycler, "field 'mHeadRecyclerView'");
    target.mHeadRecyclerView = finder.castView(view, R.id.home_page_frag_recycler, "field 'mHeadRecyclerView'");
    view = finder.findRequiredView(source, R.id.home_page_frag_dot, "field 'mHeadDotView'");
    target.mHeadDotView = finder.castView(view, R.id.home_page_frag_dot, "field 'mHeadDotView'");
    view = finder.findRequiredView(source, R.id.home_page_frag_department, "field 'mDepartMainView'");
    target.mDepartMainView = finder.castView(view, R.id.home_page_frag_department, "field 'mDepartMainView'");
    view = finder.findRequiredView(source, R.id.home_page_frag_department_view, "field 'mDepartView' and method 'onClick'");
    target.mDepartView = finder.castView(view, R.id.home_page_frag_department_view, "field 'mDepartView'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_page_frag_main_container, "field 'mMainContainerView'");
    target.mMainContainerView = finder.castView(view, R.id.home_page_frag_main_container, "field 'mMainContainerView'");
  }

  @Override public void unbind(T target) {
    target.mHeadRecyclerView = null;
    target.mHeadDotView = null;
    target.mDepartMainView = null;
    target.mDepartView = null;
    target.mMainContainerView = null;
  }
}
