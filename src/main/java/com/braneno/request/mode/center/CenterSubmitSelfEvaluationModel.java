/*
 * Request body for submitting self-evaluation answers. It carries a list of CommitAnswer, each
 * pairing an int order with a list of answer strings. It does not extend BaseResult, and
 * CommitAnswer is static, so the whole model can be built directly without any response instance.
 */
package com.braneno.request.mode.center;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterSubmitSelfEvaluationModel implements Serializable {
    private static final long serialVersionUID = -8558362335995459352L;
    /**
     * Has no initializer, so it is null until set and toString then prints "answer=null".
     */
    public ArrayList<CommitAnswer> answer;

    @Override
    public String toString() {
        return "CenterSubmitSelfEvaluationModel{" +
                "answer=" + answer +
                '}';
    }

    public static class CommitAnswer implements Serializable {
        private static final long serialVersionUID = 2212142396729612708L;
        public int order;
        /**
         * A list, so one entry can hold several strings for one order; it is null until set.
         */
        public ArrayList<String> content;

        @Override
        public String toString() {
            return "CommitAnswer{" +
                    "order=" + order +
                    ", content=" + content +
                    '}';
        }
    }
}
