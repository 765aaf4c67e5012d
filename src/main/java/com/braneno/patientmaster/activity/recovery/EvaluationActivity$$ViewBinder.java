/*
 * Binds the seven views of the self-evaluation screen to the activity's fields. Each id is found
 * in the source with findRequiredView and cast to the field's type with castView, and the field
 * name is passed along for error reporting. unbind sets all seven fields back to null.
 */
package com.braneno.patientmaster.activity.recovery;

import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;

public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.previous_question, "field 'mPreviousQuestion'");
    target.mPreviousQuestion = finder.castView(view, R.id.previous_question, "field 'mPreviousQuestion'");
    view = finder.findRequiredView(source, R.id.next_question, "field 'mNextQuestion'");
    target.mNextQuestion = finder.castView(view, R.id.next_question, "field 'mNextQuestion'");
    // The view with id current_position is stored in mHaveDoQuestionCount, which the activity uses
    // for its "n/total" progress label.
    view = finder.findRequiredView(source, R.id.current_position, "field 'mHaveDoQuestionCount'");
    target.mHaveDoQuestionCount = finder.castView(view, R.id.current_position, "field 'mHaveDoQuestionCount'");
    view = finder.findRequiredView(source, R.id.questions_content, "field 'mQuestionContent'");
    target.mQuestionContent = finder.castView(view, R.id.questions_content, "field 'mQuestionContent'");
    view = finder.findRequiredView(source, R.id.click_zone, "field 'mClickZone'");
    target.mClickZone = finder.castView(view, R.id.click_zone, "field 'mClickZone'");
    view = finder.findRequiredView(source, R.id.commit, "field 'mCommit'");
    target.mCommit = finder.castView(view, R.id.commit, "field 'mCommit'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these references are gone, so the activity must not touch these views again.
    target.mHeader = null;
    target.mPreviousQuestion = null;
    target.mNextQuestion = null;
    target.mHaveDoQuestionCount = null;
    target.mQuestionContent = null;
    target.mClickZone = null;
    target.mCommit = null;
  }
}
