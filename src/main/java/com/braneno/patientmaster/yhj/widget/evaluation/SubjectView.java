/*
 * Common setup for question views: init draws question number position+1 and binds the view to the
 * answer it edits.
 */
package com.braneno.patientmaster.yhj.widget.evaluation;

import com.braneno.request.mode.center.CenterSelfEvaluationContentResult;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;

public interface SubjectView {

    void init(int position, CenterSelfEvaluationContentResult.CenterSelfEvaluationContentQuestion question, CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer);
}
