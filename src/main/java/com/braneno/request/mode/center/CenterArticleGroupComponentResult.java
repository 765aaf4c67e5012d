/*
 * Response model whose data carries a heading for an article list and the list of shared Article
 * entries, sitting beside the inherited status block. Printing the result nests each toString, so
 * every article is written out.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Article;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterArticleGroupComponentResult extends BaseResult{
    private static final long serialVersionUID = 5855383738148471446L;

    public CenterArticleGroupComponentData data;

    /**
     * A non-static inner class, so an instance can only be created through an enclosing
     * CenterArticleGroupComponentResult.
     */
    public class CenterArticleGroupComponentData implements Serializable {
        private static final long serialVersionUID = 3839978245728968009L;

        public String articleListTitle;
        /**
         * Has no initializer, so it stays null until filled; readers must check before iterating.
         */
        public ArrayList<Article> article;

        @Override
        public String toString() {
            return "CenterArticleGroupComponentData{" +
                    "articleListTitle='" + articleListTitle + '\'' +
                    ", article=" + article +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CenterArticleGroupComponentResult{" +
                "data=" + data +
                '}';
    }
}
