/*
 * Response model returned after submitting a self-evaluation. data.evaluation is the stored
 * record: record id, submitter id and type, department and organization ids and names, a
 * conclusion text, and a list of answered questions. Each answered question keeps its type, its
 * text and the chosen single-choice entries. The nested levels are non-static inner classes
 * needing an enclosing CenterSubmitSelfEvalutionResult, and toString prints the whole record.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterSubmitSelfEvalutionResult extends BaseResult {
    private static final long serialVersionUID = -903080320522850042L;

    public CenterSubmitSelfEvalutionData data;

    public class CenterSubmitSelfEvalutionData implements Serializable {
        private static final long serialVersionUID = 537789874928041276L;
        public CenterSubmitSelfEvalution evaluation;

        @Override
        public String toString() {
            return "CenterSubmitSelfEvalutionData{" +
                    "evaluation=" + evaluation +
                    '}';
        }
    }

    public class CenterSubmitSelfEvalution implements Serializable {
        private static final long serialVersionUID = -5419705570027562056L;
        public int recordId;
        public int submitorId;
        /**
         * A plain int code; no meaning is attached to its values in this code.
         */
        public int submitorType;
        public int departmentId;
        public String departmentName;
        public int organizationId;
        public String organizationName;
        /**
         * Free text, printed quoted by toString; it is null until filled.
         */
        public String conclusion;
        /**
         * Has no initializer, so it is null until filled and must be checked before iterating.
         */
        public ArrayList<SubmitSelfEvaluationQuestionAnswer> answer;

        @Override
        public String toString() {
            return "CenterSubmitSelfEvalution{" +
                    "recordId=" + recordId +
                    ", submitorId=" + submitorId +
                    ", submitorType=" + submitorType +
                    ", departmentId=" + departmentId +
                    ", departmentName='" + departmentName + '\'' +
                    ", organizationId=" + organizationId +
                    ", organizationName='" + organizationName + '\'' +
                    ", conclusion='" + conclusion + '\'' +
                    ", answer=" + answer +
                    '}';
        }
    }

    public class SubmitSelfEvaluationQuestionAnswer implements Serializable {
        private static final long serialVersionUID = -7754603560804713069L;

        public String questionType;
        public String questionContent;
        /**
         * Only single-choice selections are carried here, each as a SubmitSingleChoice holding the
         * chosen text.
         */
        public ArrayList<SubmitSingleChoice> singleChoice;

        @Override
        public String toString() {
            return "SubmitSelfEvaluationQuestionAnswer{" +
                    "questionType='" + questionType + '\'' +
                    ", questionContent='" + questionContent + '\'' +
                    ", singleChoice=" + singleChoice +
                    '}';
        }
    }

    public class SubmitSingleChoice implements Serializable {
        private static final long serialVersionUID = 6721064242082153619L;
        /**
         * The only field; toString quotes it, so a null prints as 'null' in quotes.
         */
        public String choice;

        @Override
        public String toString() {
            return "SubmitSingleChoice{" +
                    "choice='" + choice + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CenterSubmitSelfEvalutionResult{" +
                "data=" + data +
                '}';
    }
}
