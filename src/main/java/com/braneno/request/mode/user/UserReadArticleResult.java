/*
 * Holds a list of read articles, each with id, name, brief and banner URL, inside a subclass of
 * BaseResult. Both nested classes are inner, so each instance is tied to an enclosing result.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No toString is overridden here, so the result prints with whatever BaseResult or its ancestors
 * supply, not with its data.
 */
public class UserReadArticleResult extends BaseResult{
    private static final long serialVersionUID = 5111949736277284635L;
    public UserReadArticleData data;

    public class UserReadArticle implements Serializable{

        private static final long serialVersionUID = 3679975793548407651L;
        public int articleId;
        public String name;
        public String brief;
        public String bannerUrl;

        @Override
        public String toString() {
            return "UserReadArticle{" +
                    "articleId=" + articleId +
                    ", name='" + name + '\'' +
                    ", brief='" + brief + '\'' +
                    ", bannerUrl='" + bannerUrl + '\'' +
                    '}';
        }
    }

    /**
     * No toString here either, so this list holder prints as Object's default class-name@hash
     * text.
     */
    public class UserReadArticleData implements Serializable{

        private static final long serialVersionUID = 2367724998342454001L;
        public ArrayList<UserReadArticle> article;
    }
}
