/*
 * Holds one evaluation tool entry with a string id, a name, an icon and an icon color;
 * SelfEvaluationToolTypeResult and SelfTestToolsResult list these.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: 自我测评
 */
public class Evaluation implements Serializable{
    private static final long serialVersionUID = -2703498148040922954L;
    public String evaluationId;
    public String evaluationName;
    public String iconColor;
    public String icon;

    @Override
    public String toString() {
        // evaluationId is a String but is printed without quotes, unlike the other string fields.
        return "Evaluation{" +
                "evaluationId=" + evaluationId +
                ", evaluationName='" + evaluationName + '\'' +
                ", iconColor='" + iconColor + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
