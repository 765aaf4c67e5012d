/*
 * Returns a titled flat list of Evaluation entries at result.data.component.evaluation, without
 * the department grouping used by SelfEvaluationToolTypeResult. Both nested classes are inner
 * classes tied to an enclosing result instance.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Evaluation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 自测工具返回类
 */
public class SelfTestToolsResult extends BaseResult {
    private static final long serialVersionUID = 8552284482123925472L;

    /**
     * The result class overrides no toString, so printing it uses whatever BaseResult or Object
     * provides instead of showing data as the other result classes do.
     */
    public SelfTestToolData data;

    /**
     * Inner class: each instance is tied to an enclosing SelfTestToolsResult.
     */
    public class SelfTestToolData implements Serializable{
        private static final long serialVersionUID = -1550525816516324113L;

        public SelfTestToolComponent component;

        @Override
        public String toString() {
            return "SelfTestToolData{" +
                    "component=" + component +
                    '}';
        }
    }

    public class SelfTestToolComponent implements Serializable{
        private static final long serialVersionUID = 1218970228953791491L;

        public String title;
        public ArrayList<Evaluation> evaluation;

        @Override
        public String toString() {
            // An unset list prints evaluation=null and an empty one evaluation=[].
            return "SelfTestToolComponent{" +
                    "title='" + title + '\'' +
                    ", evaluation=" + evaluation +
                    '}';
        }
    }
}
