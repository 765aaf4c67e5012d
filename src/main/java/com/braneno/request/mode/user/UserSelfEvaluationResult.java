/*
 * Holds one submitted self-evaluation questionnaire: data carries a UserSelfEvaluation with
 * submitter, department and organization details, a conclusion, and a list of Answer entries. Each
 * Answer names its questionType and questionContent and keeps four answer lists, one per question
 * kind: single choice, multiple choice, single-choice matrix and completion. Matrix answers go
 * through SingleChoiceMatrix to an OptionContent holding a rank, content and the chosen strings.
 * All nested classes are inner, so each instance references an enclosing result, and the outer
 * class overrides no toString.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class UserSelfEvaluationResult extends BaseResult{

    private static final long serialVersionUID = -4251277839995443204L;
    public UserSelfEvaluationData data;

    public class UserSelfEvaluationData implements Serializable{

        private static final long serialVersionUID = 8476152773573274888L;
        public UserSelfEvaluation evaluation;

        @Override
        public String toString() {
            return "UserSelfEvaluationData{" +
                    "evaluation=" + evaluation +
                    '}';
        }
    }

    public class UserSelfEvaluation implements Serializable{

        private static final long serialVersionUID = 8610323142896783632L;
        public int recordId;
        public int submitorId;
        public int submitorType;
        public int departmentId;
        public String departmentName;
        public int organizationId;
        public String organizationName;
        public String evaluationName;
        public String conclusion;
        /**
         * Each Answer also carries its own int order, so the position in this list and that field
         * are two separate sources of sequence.
         */
        public ArrayList<Answer> answer;

        @Override
        public String toString() {
            // The printed label is UserSelfEvaluationQuestion, not the class name, so logs show
            // that label for this type.
            return "UserSelfEvaluationQuestion{" +
                    "recordId=" + recordId +
                    ", submitorId=" + submitorId +
                    ", submitorType=" + submitorType +
                    ", departmentId=" + departmentId +
                    ", departmentName='" + departmentName + '\'' +
                    ", organizationId=" + organizationId +
                    ", organizationName='" + organizationName + '\'' +
                    ", evaluationName='" + evaluationName + '\'' +
                    ", conclusion='" + conclusion + '\'' +
                    ", answer=" + answer +
                    '}';
        }
    }

    public class Answer implements Serializable{

        private static final long serialVersionUID = -5965845970519877085L;
        public String questionType;
        public String questionContent;
        /**
         * Every Answer has all four lists, and nothing here ties questionType to the list that is
         * filled, so readers must pick the list themselves and may find the others null or empty.
         */
        public ArrayList<Choice> singleChoice;
        public ArrayList<Choice> multiChoice;
        public ArrayList<SingleChoiceMatrix> singleChoiceMatrix;
        public ArrayList<Completion> completion;
        /**
         * order is a primitive int, so it is 0 when nothing sets it.
         */
        public int order;

        @Override
        public String toString() {
            return "Answer{" +
                    "questionType='" + questionType + '\'' +
                    ", questionContent='" + questionContent + '\'' +
                    ", singleChoice=" + singleChoice +
                    ", multiChoice=" + multiChoice +
                    ", singleChoiceMatrix=" + singleChoiceMatrix +
                    ", completion=" + completion +
                    ", order=" + order +
                    '}';
        }
    }
    public class Choice implements Serializable {

        private static final long serialVersionUID = -7447565353874993480L;
        /**
         * A Choice holds only its text, so two choices with the same text cannot be told apart.
         */
        public String choice;

        @Override
        public String toString() {
            return "Choice{" +
                    "choice='" + choice + '\'' +
                    '}';
        }
    }

    public class SingleChoiceMatrix implements Serializable{

        private static final long serialVersionUID = 6626252891510009004L;
        public OptionContent optionContent;

        @Override
        public String toString() {
            return "SingleChoiceMatrix{" +
                    "optionContent=" + optionContent +
                    '}';
        }
    }

    public class OptionContent implements Serializable {

        private static final long serialVersionUID = -53557705883008070L;
        /**
         * rank is an int and 0 when unset; choice here is a list of plain Strings, unlike the
         * Choice objects used by singleChoice and multiChoice.
         */
        public int rank;
        public String content;
        public ArrayList<String> choice;

        @Override
        public String toString() {
            return "OptionContent{" +
                    "rank=" + rank +
                    ", content='" + content + '\'' +
                    ", choice=" + choice +
                    '}';
        }
    }

    public class Completion implements Serializable{

        private static final long serialVersionUID = 2132227765100278688L;
        public String content;
        /**
         * format is a free String beside content, so any reading of content by format is left to
         * the code that uses it.
         */
        public String format;

        @Override
        public String toString() {
            return "Completion{" +
                    "content='" + content + '\'' +
                    ", format='" + format + '\'' +
                    '}';
        }
    }
}
