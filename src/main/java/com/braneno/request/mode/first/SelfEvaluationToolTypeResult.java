/*
 * Returns evaluation tools grouped by department: result.data.component has a title and a list of
 * EvaluationGroup, each naming a department id, organization and department and listing its
 * Evaluation entries. The wrapper classes are inner classes, and toString nests each level's
 * output.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Evaluation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 自我测评接口返回类
 */
public class SelfEvaluationToolTypeResult extends BaseResult {
    private static final long serialVersionUID = 4067962522341835915L;

    public SelfEvaluationToolTypeData data;

    @Override
    public String toString() {
        return "SelfEvaluationToolTypeResult{" +
                "data=" + data +
                '}';
    }

    public class SelfEvaluationToolTypeData implements Serializable{
        private static final long serialVersionUID = 718606529288538689L;

        public SelfEvaluationComponent component;

        @Override
        public String toString() {
            return "SelfEvaluationToolTypeData{" +
                    "component=" + component +
                    '}';
        }
    }

    public class SelfEvaluationComponent implements Serializable{
        private static final long serialVersionUID = -9095241273780214572L;

        public String title;
        public ArrayList<EvaluationGroup> evaluationGroup;

        @Override
        public String toString() {
            return "SelfEvaluationComponent{" +
                    "title='" + title + '\'' +
                    ", evaluationGroup=" + evaluationGroup +
                    '}';
        }
    }

    /**
     * Inner class: constructing it needs an enclosing instance, e.g. result.new EvaluationGroup().
     */
    public class EvaluationGroup implements Serializable{
        private static final long serialVersionUID = 6954821044211225161L;

        /**
         * An int id like Department.departmentId, while the organization and department names are
         * held as plain strings rather than a Department object.
         */
        public int departmentId;
        public String organizationName;
        public String departmentName;
        public ArrayList<Evaluation> evaluation;

        @Override
        public String toString() {
            // Example: EvaluationGroup{departmentId=4, organizationName='o', departmentName='d',
            // evaluation=[Evaluation{...}]}.
            return "EvaluationGroup{" +
                    "departmentId=" + departmentId +
                    ", organizationName='" + organizationName + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    ", evaluation=" + evaluation +
                    '}';
        }
    }
}
