/*
 * Response model for the list of available self-evaluations. data holds a component, and the
 * component holds a title and a list of the shared Evaluation type. The nested levels are
 * non-static inner classes needing an enclosing CenterSelfEvaluationResult, and toString cascades
 * through them.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Evaluation;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterSelfEvaluationResult extends BaseResult{
    private static final long serialVersionUID = 7302344896039133007L;
    public CenterSelfEvaluationData data;

    public class CenterSelfEvaluationData implements Serializable {
        private static final long serialVersionUID = 8309133057541593378L;
        public CenterSelfEvaluationComponent component;

        @Override
        public String toString() {
            return "CenterSelfEvaluationData{" +
                    "component=" + component +
                    '}';
        }
    }

    public class CenterSelfEvaluationComponent implements Serializable {
        private static final long serialVersionUID = -1670357098599851907L;
        public String title;
        /**
         * Uses the shared Evaluation type, not the CenterSelfEvaluationEvaluation declared below.
         */
        public ArrayList<Evaluation> evaluation;

        @Override
        public String toString() {
            return "CenterSelfEvaluationComponent{" +
                    "title='" + title + '\'' +
                    ", evaluation=" + evaluation +
                    '}';
        }
    }

    /**
     * Holds an evaluation's id as a String, its name, its icon and icon colour; toString prints
     * the id without quotes.
     */
    public class CenterSelfEvaluationEvaluation implements Serializable {
        private static final long serialVersionUID = 7999118185014011539L;
        public String evaluationId;
        public String evaluationName;
        public String iconColor;
        public String icon;

        @Override
        public String toString() {
            return "CenterSelfEvaluationEvaluation{" +
                    "evaluationId=" + evaluationId +
                    ", evaluationName='" + evaluationName + '\'' +
                    ", iconColor='" + iconColor + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CenterSelfEvaluationResult{" +
                "data=" + data +
                '}';
    }
}
