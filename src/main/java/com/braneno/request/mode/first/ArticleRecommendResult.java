/*
 * Nests a titled list of recommended articles two levels down: result.data.component.title and
 * result.data.component.recommended. ArticleRecommendData wraps one ArticleRecommendComponent,
 * which pairs the title with the article list; each toString embeds the next level's output.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Article;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 我的专属科普推荐文章
 */
public class ArticleRecommendResult extends BaseResult {
    private static final long serialVersionUID = -5929232544586688510L;

    public ArticleRecommendData data;

    @Override
    public String toString() {
        return "ArticleRecommendResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Inner class: creating one needs an enclosing ArticleRecommendResult instance, e.g.
     * result.new ArticleRecommendComponent().
     */
    public class ArticleRecommendComponent implements Serializable{
        private static final long serialVersionUID = 821707308012996607L;
        public String title;
        public ArrayList<Article> recommended;

        @Override
        public String toString() {
            // Example: title 'T' with two articles prints ArticleRecommendComponent{title='T',
            // recommended=[Article{...}, Article{...}]}.
            return "ArticleRecommendComponent{" +
                    "title='" + title + '\'' +
                    ", recommended=" + recommended +
                    '}';
        }
    }

    public class ArticleRecommendData implements Serializable{
        private static final long serialVersionUID = -8401197308241489475L;
        public ArticleRecommendComponent component;

        @Override
        public String toString() {
            return "ArticleRecommendData{" +
                    "component=" + component +
                    '}';
        }
    }
}
