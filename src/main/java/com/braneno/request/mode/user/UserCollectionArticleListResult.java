/*
 * Holds a list of articles, each with an id, name, brief and banner URL, wrapped as data inside a
 * subclass of BaseResult. Both nested classes are inner (non-static), so every
 * UserCollectionArticle and UserCollectionArticleData keeps a reference to an enclosing
 * UserCollectionArticleListResult, and Java serialization of either one also writes that enclosing
 * result.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCollectionArticleListResult extends BaseResult {

    private static final long serialVersionUID = 2625922115861046112L;
    public UserCollectionArticleData data;

    @Override
    public String toString() {
        return "UserCollectionArticleListResult{" +
                "data=" + data +
                '}';
    }

    public class UserCollectionArticle implements Serializable {
        private static final long serialVersionUID = 3635302183656656607L;
        public int articleId;
        public String name;
        public String brief;
        public String bannerUrl;

        @Override
        public String toString() {
            return "UserCollectionArticle{" +
                    "articleId=" + articleId +
                    ", name='" + name + '\'' +
                    ", brief='" + brief + '\'' +
                    ", bannerUrl='" + bannerUrl + '\'' +
                    '}';
        }
    }

    public class UserCollectionArticleData implements Serializable {
        private static final long serialVersionUID = 9215958766628629960L;
        /**
         * The data toString prints this list through ArrayList's own toString, giving bracketed,
         * comma-separated entries such as [UserCollectionArticle{...}, ...], or null when the list
         * was never set.
         */
        public ArrayList<UserCollectionArticle> article;

        @Override
        public String toString() {
            return "UserCollectionArticleData{" +
                    "article=" + article +
                    '}';
        }
    }
}
