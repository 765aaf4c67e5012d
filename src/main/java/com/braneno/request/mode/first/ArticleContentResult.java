/*
 * Carries one Article at result.data.article, with the Serializable data class nested inside the
 * result class.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Article;

import java.io.Serializable;

public class ArticleContentResult extends BaseResult {
    private static final long serialVersionUID = 1897756598599349856L;

    public ArticleContentData data;

    @Override
    public String toString() {
        // When data is unset this prints ArticleContentResult{data=null}.
        return "ArticleContentResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Inner class: each instance is tied to an enclosing ArticleContentResult.
     */
    public class ArticleContentData implements Serializable{
        private static final long serialVersionUID = -4651206456522856888L;
        public Article article;

        @Override
        public String toString() {
            return "ArticleContentData{" +
                    "article=" + article +
                    '}';
        }
    }
}
