/*
 * Wraps a single Article in an ArticleCollectionData held in the data field of a BaseResult
 * subclass, so the article is reached as result.data.article. toString nests the data dump, which
 * in turn nests the article dump.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Article;

import java.io.Serializable;

/**
 * Title: 收藏文章接口返回结果
 */
public class ArticleCollectionResult extends BaseResult {
    private static final long serialVersionUID = -8470463185425150092L;

    public ArticleCollectionData data;

    @Override
    public String toString() {
        return "ArticleCollectionResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * ArticleCollectionResult and can only be built through one, e.g. result.new
     * ArticleCollectionData().
     */
    public class ArticleCollectionData implements Serializable{
        private static final long serialVersionUID = 5463510795923305151L;
        public Article article;

        @Override
        public String toString() {
            return "ArticleCollectionData{" +
                    "article=" + article +
                    '}';
        }
    }
}
