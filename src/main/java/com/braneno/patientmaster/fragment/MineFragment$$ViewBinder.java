/*
 * Connects MineFragment's annotated view fields and its click handler to an inflated layout
 * through ButterKnife. bind looks up each of the twelve views by resource id, casts it to its
 * field's type and stores it on the target. Seven of those views also get a debouncing click
 * listener that forwards to target.onClick, which tells them apart by view id. unbind clears the
 * same twelve fields, so bind must have run before the fragment touches any of them.
 */
package com.braneno.patientmaster.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted description names
    // the field in that error, so a layout missing any of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.frag_mine_head_img_background, "field 'mHeadImgBackgroundView'");
    // castView casts to the declared field type (ImageView here); a layout that puts a different
    // view type under this id fails here with the same description.
    target.mHeadImgBackgroundView = finder.castView(view, R.id.frag_mine_head_img_background, "field 'mHeadImgBackgroundView'");
    view = finder.findRequiredView(source, R.id.frag_mine_head_img, "field 'mHeadImgView'");
    target.mHeadImgView = finder.castView(view, R.id.frag_mine_head_img, "field 'mHeadImgView'");
    view = finder.findRequiredView(source, R.id.frag_mine_head_name, "field 'mHeadNameView'");
    target.mHeadNameView = finder.castView(view, R.id.frag_mine_head_name, "field 'mHeadNameView'");
    view = finder.findRequiredView(source, R.id.frag_mine_head_age, "field 'mHeadAgeView'");
    target.mHeadAgeView = finder.castView(view, R.id.frag_mine_head_age, "field 'mHeadAgeView'");
    view = finder.findRequiredView(source, R.id.frag_mine_head_sex_img, "field 'mHeadSexImgView'");
    target.mHeadSexImgView = finder.castView(view, R.id.frag_mine_head_sex_img, "field 'mHeadSexImgView'");
    // The description names both the field and the click method because this one view is stored on
    // the target and also wired to onClick.
    view = finder.findRequiredView(source, R.id.frag_mine_my_monitor, "field 'mMyMonitorView' and method 'onClick'");
    target.mMyMonitorView = finder.castView(view, R.id.frag_mine_my_monitor, "field 'mMyMonitorView'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow the one just handled
    // until it is re-enabled on the main thread, so a quick double tap on an entry starts one
    // screen rather than two; doClick then passes the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mine_my_orders, "field 'mMyOrdersView' and method 'onClick'");
    target.mMyOrdersView = finder.castView(view, R.id.frag_mine_my_orders, "field 'mMyOrdersView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mine_recovery_record, "field 'mRecorveryRecordView' and method 'onClick'");
    target.mRecorveryRecordView = finder.castView(view, R.id.frag_mine_recovery_record, "field 'mRecorveryRecordView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mine_my_care_illness, "field 'mMyCareIllnessView' and method 'onClick'");
    target.mMyCareIllnessView = finder.castView(view, R.id.frag_mine_my_care_illness, "field 'mMyCareIllnessView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mine_my_collect, "field 'mMyCollectView' and method 'onClick'");
    target.mMyCollectView = finder.castView(view, R.id.frag_mine_my_collect, "field 'mMyCollectView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_mine_read_article, "field 'mReadActicleView' and method 'onClick'");
    target.mReadActicleView = finder.castView(view, R.id.frag_mine_read_article, "field 'mReadActicleView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Logout gets the same debounced forwarding, which keeps a fast double tap from running the
    // logout handler twice in one go.
    view = finder.findRequiredView(source, R.id.frag_mine_logout, "field 'mLogoutView' and method 'onClick'");
    target.mLogoutView = finder.castView(view, R.id.frag_mine_logout, "field 'mLogoutView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, in the same order bind set them; the click listeners
   * set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mHeadImgBackgroundView = null;
    target.mHeadImgView = null;
    target.mHeadNameView = null;
    target.mHeadAgeView = null;
    target.mHeadSexImgView = null;
    target.mMyMonitorView = null;
    target.mMyOrdersView = null;
    target.mRecorveryRecordView = null;
    target.mMyCareIllnessView = null;
    target.mMyCollectView = null;
    target.mReadActicleView = null;
    target.mLogoutView = null;
  }
}
