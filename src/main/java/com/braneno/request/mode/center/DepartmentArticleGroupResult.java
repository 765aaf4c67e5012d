/*
 * Response model for a department's article list. data holds a component with a title and a list
 * of shared Article entries, one level deeper than in CenterArticleGroupComponentResult, where
 * data holds the list directly. Both nested types are static, so they can be created without a
 * DepartmentArticleGroupResult, and toString cascades from the result to every article.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Article;

import java.io.Serializable;
import java.util.ArrayList;

public class DepartmentArticleGroupResult extends BaseResult {
    private static final long serialVersionUID = -7094863183930923915L;
    public DepartmentArticleGroupComponentData data;

    public static class DepartmentArticleGroupComponentData implements Serializable {
        private static final long serialVersionUID = 2940207273045886348L;
        public DepartmentArticleGroupComponent component;

        @Override
        public String toString() {
            return "DepartmentArticleGroupComponentData{" +
                    "component=" + component +
                    '}';
        }
    }

    public static class DepartmentArticleGroupComponent implements Serializable {
        private static final long serialVersionUID = 2879973024561815260L;
        public String title;
        /**
         * Has no initializer, so it stays null until filled and must be checked before iterating.
         */
        public ArrayList<Article> article;

        @Override
        public String toString() {
            return "DepartmentArticleGroupComponent{" +
                    "title='" + title + '\'' +
                    ", article=" + article +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DepartmentArticleGroupResult{" +
                "data=" + data +
                '}';
    }
}
