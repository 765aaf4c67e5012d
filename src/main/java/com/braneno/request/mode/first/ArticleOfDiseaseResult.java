/*
 * Carries a list of Article objects at result.data.article; the data class is an inner class of
 * the result.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Article;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 相关科普文章接口返回结果
 */

public class ArticleOfDiseaseResult extends BaseResult {
    private static final long serialVersionUID = 2798097983573193690L;
    public ArticleOfDiseaseData data;

    @Override
    public String toString() {
        return "ArticleOfDiseaseResult{" +
                "data=" + data +
                '}';
    }

    public class ArticleOfDiseaseData implements Serializable{
        private static final long serialVersionUID = -3093746161175631665L;
        /**
         * ArrayList.toString renders this as [Article{...}, Article{...}], as [] when empty, and
         * as null when unset.
         */
        public ArrayList<Article> article;

        @Override
        public String toString() {
            return "ArticleOfDiseaseData{" +
                    "article=" + article +
                    '}';
        }
    }
}
