/*
 * Response model holding the full content of one self-evaluation. data.evaluation gives the
 * evaluation's id, name, icon and colour plus its questions. Each question has an order, an id, a
 * type string, text, a description with an optional picture URL, and four answer lists: single
 * choice, multiple choice, a single-choice matrix and completion. Every nested level is a
 * non-static inner class, so each needs an enclosing CenterSelfEvaluationContentResult to be
 * constructed. toString descends through every level, printing the whole questionnaire.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterSelfEvaluationContentResult extends BaseResult{
    private static final long serialVersionUID = 5775342630645645850L;

    public CenterSelfEvaluationContentData data;

    public class CenterSelfEvaluationContentData implements Serializable {
        private static final long serialVersionUID = 4139719313264676619L;
        public CenterSelfEvaluationContentEvaluation evaluation;

        @Override
        public String toString() {
            return "CenterSelfEvaluationContentData{" +
                    "evaluation=" + evaluation +
                    '}';
        }
    }

    public class CenterSelfEvaluationContentEvaluation implements Serializable {
        private static final long serialVersionUID = 2392998475024386770L;

        /**
         * A String, unlike the int ids elsewhere; toString prints it without quotes.
         */
        public String evaluationId;
        public String evaluationName;
        public String iconColor;
        public String icon;

        /**
         * Has no initializer, so it stays null until filled; readers must check before iterating.
         */
        public ArrayList<CenterSelfEvaluationContentQuestion> question;

        @Override
        public String toString() {
            return "CenterSelfEvaluationContentEvaluation{" +
                    "evaluationId=" + evaluationId +
                    ", evaluationName='" + evaluationName + '\'' +
                    ", iconColor='" + iconColor + '\'' +
                    ", icon='" + icon + '\'' +
                    ", question=" + question +
                    '}';
        }
    }

    public class CenterSelfEvaluationContentQuestion implements Serializable {
        private static final long serialVersionUID = 5811275060975209609L;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        public int order;
        public int questionId;

        /**
         * Kept as a free string; the code here does not restrict it to any fixed set of values.
         */
        public String questionType;
        public String questionContent;
        public String questionDesc;
        public String questionDescPicUrl;
        /**
         * singleChoice and multiChoice share the OptionsChoice shape of an order plus choice text.
         */
        public ArrayList<OptionsChoice> singleChoice;
        public ArrayList<OptionsChoice> multiChoice;
        /**
         * Each entry wraps a single OptionContent row, adding one level of nesting compared with
         * the plain choice lists.
         */
        public ArrayList<OptionContentData> singleChoiceMatrix;
        /**
         * Each entry wraps one content string in a ContentData.
         */
        public ArrayList<ContentData> completion;

        @Override
        public String toString() {
            return "CenterSelfEvaluationContentQuestion{" +
                    "order=" + order +
                    ", questionId=" + questionId +
                    ", questionType='" + questionType + '\'' +
                    ", questionContent='" + questionContent + '\'' +
                    ", questionDesc='" + questionDesc + '\'' +
                    ", questionDescPicUrl='" + questionDescPicUrl + '\'' +
                    ", singleChoice=" + singleChoice +
                    ", multiChoice=" + multiChoice +
                    ", singleChoiceMatrix=" + singleChoiceMatrix +
                    ", completion=" + completion +
                    '}';
        }
    }

    public class OptionsChoice implements Serializable {
        private static final long serialVersionUID = -3151276864215625489L;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        public int order;
        public String choice;

        @Override
        public String toString() {
            return "OptionsChoice{" +
                    "order=" + order +
                    ", choice='" + choice + '\'' +
                    '}';
        }
    }

    public class OptionContentData implements Serializable {
        private static final long serialVersionUID = 4942053464574282955L;
        /**
         * May be null; toString then prints "optionContent=null".
         */
        public OptionContent optionContent;

        @Override
        public String toString() {
            return "OptionContentData{" +
                    "optionContent=" + optionContent +
                    '}';
        }
    }

    public class OptionContent implements Serializable {
        private static final long serialVersionUID = 460220237300983865L;
        /**
         * Held as a String, not a number, so it is compared and printed as text.
         */
        public String rank;
        public String content;
        /**
         * The options offered for this row, as plain strings; it is null until filled.
         */
        public ArrayList<String> choice;

        @Override
        public String toString() {
            return "OptionContent{" +
                    "rank='" + rank + '\'' +
                    ", content='" + content + '\'' +
                    ", choice=" + choice +
                    '}';
        }
    }

    public class ContentData implements Serializable {
        private static final long serialVersionUID = -5910443165466058326L;
        /**
         * The only field; toString quotes it, so a null prints as 'null' in quotes.
         */
        public String content;

        @Override
        public String toString() {
            return "ContentData{" +
                    "content='" + content + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CenterSelfEvaluationContentResult{" +
                "data=" + data +
                '}';
    }
}
