/*
 * Connects IllnessManageActivity to its layout. bind looks up each view by id in source and casts
 * it into the matching activity field. For clickable ids it attaches a DebouncingOnClickListener
 * that forwards to the activity's single onClick switch. unbind leaves the fields null, which the
 * activity's later null checks on mHeader and mRecyclerView detect.
 */
package com.braneno.patientmaster.activity.illness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;

public class IllnessManageActivity$$ViewBinder<T extends IllnessManageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails if the id is absent from source, and the quoted description
     * goes into that failure's message, so every listed id must exist in the layout. The
     * descriptions name the field and, where a listener is set, the method too.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.activity_illness_manager_save, "field 'mSaveView' and method 'onClick'");
        target.mSaveView = finder.castView(view, R.id.activity_illness_manager_save, "field 'mSaveView'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_illness_manager_search_edit, "field 'mSearchEdit' and method 'onClick'");
        target.mSearchEdit = finder.castView(view, R.id.activity_illness_manager_search_edit, "field 'mSearchEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_illness_manager_search_left_img, "field 'mSearchImg'");
        target.mSearchImg = finder.castView(view, R.id.activity_illness_manager_search_left_img, "field 'mSearchImg'");
        view = finder.findRequiredView(source, R.id.activity_illness_manager_search_right_img, "field 'mSearchClearView' and method 'onClick'");
        target.mSearchClearView = finder.castView(view, R.id.activity_illness_manager_search_right_img, "field 'mSearchClearView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_illness_manager_search_cancel, "field 'mSearchCancelView' and method 'onClick'");
        target.mSearchCancelView = finder.castView(view, R.id.activity_illness_manager_search_cancel, "field 'mSearchCancelView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_illness_manager_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.activity_illness_manager_recycler, "field 'mRecyclerView'");
        // left_img has no field in the activity. It is looked up only to route its clicks into
        // onClick, where it closes the screen.
        view = finder.findRequiredView(source, R.id.left_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views, and left_img
     * has no field to clear.
     */
    @Override public void unbind(T target) {
        target.mHeader = null;
        target.mSaveView = null;
        target.mSearchEdit = null;
        target.mSearchImg = null;
        target.mSearchClearView = null;
        target.mSearchCancelView = null;
        target.mRecyclerView = null;
    }
}
