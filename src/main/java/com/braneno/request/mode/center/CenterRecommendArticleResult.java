/*
 * Response model for recommended articles. data holds a component, the component holds a title and
 * a list of recommendations, and each recommendation carries an id, name, brief, banner URL and
 * read flag. The nested levels are non-static inner classes needing an enclosing result, and
 * toString cascades through all of them.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterRecommendArticleResult extends BaseResult {
    private static final long serialVersionUID = 5757320184509198631L;

    public CenterRecommendArticleData data;

    public class CenterRecommendArticleData implements Serializable {
        private static final long serialVersionUID = -3512291424634945247L;

        public CenterRecommendArticleComponent component;

        @Override
        public String toString() {
            return "CenterRecommendArticleData{" +
                    "component=" + component +
                    '}';
        }
    }

    public class CenterRecommendArticleComponent implements Serializable {
        private static final long serialVersionUID = 3664303781796698775L;
        public String title;
        /**
         * Has no initializer, so it is null until filled and must be checked before use.
         */
        public ArrayList<CenterRecommendArticleList> recommended;

        @Override
        public String toString() {
            return "CenterRecommendArticleComponent{" +
                    "title='" + title + '\'' +
                    ", recommended=" + recommended +
                    '}';
        }
    }

    public class CenterRecommendArticleList implements Serializable {
        private static final long serialVersionUID = 1495699055512221389L;
        public int articleId;
        public String name;
        public String brief;
        public String bannerUrl;
        /**
         * Boxed Boolean, so it can be null as well as true or false; unboxing a null into a
         * boolean throws NullPointerException.
         */
        public Boolean read;

        @Override
        public String toString() {
            return "CenterRecommendArticleList{" +
                    "articleId=" + articleId +
                    ", name='" + name + '\'' +
                    ", brief='" + brief + '\'' +
                    ", bannerUrl='" + bannerUrl + '\'' +
                    ", read=" + read +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CenterRecommendArticleResult{" +
                "data=" + data +
                '}';
    }
}
