/*
 * Binds the header, the frame that hosts the web view and the left image's click handler onto a
 * SelfEvaluateWebActivity, matching its @Bind and @OnClick annotations; unbind clears only the two
 * view fields.
 */
package com.braneno.patientmaster.activity.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneno.patientmaster.R;

public class SelfEvaluateWebActivity$$ViewBinder<T extends SelfEvaluateWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.activity_evaluate_web_main, "field 'mainFrame'");
        target.mainFrame = finder.castView(view, R.id.activity_evaluate_web_main, "field 'mainFrame'");
        // The left image is never stored in a field; it is looked up only to attach the debounced
        // listener that forwards taps to the activity's onClick.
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
        target.mHeader = null;
        target.mainFrame = null;
    }
}
