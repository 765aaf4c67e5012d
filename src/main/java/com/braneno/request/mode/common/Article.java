/*
 * Holds one article record as public mutable fields, covering its text, banner image, category,
 * like count and the liked, favored and read flags. Instances are Serializable and sit inside
 * several result types, which embed this class's toString output in their own.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: 文章
 */
public class Article implements Serializable{
    private static final long serialVersionUID = -1832623874399684544L;
    public int articleId;
    public String name;
    public String brief;
    public String author;
    public String content;
    public String bannerUrl;
    public int categoryId;
    public String categoryName;
    public int likeCount;
    public boolean liked;
    public boolean favored;
    public boolean read;
    public String classType;

    @Override
    public String toString() {
        // Builds a one-line dump of every field, with string fields in single quotes; a null
        // string prints inside the quotes, so an unset name shows as name='null'.
        return "Article{" +
                "articleId=" + articleId +
                ", name='" + name + '\'' +
                ", brief='" + brief + '\'' +
                ", author='" + author + '\'' +
                ", content='" + content + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", likeCount=" + likeCount +
                ", liked=" + liked +
                ", favored=" + favored +
                ", read=" + read +
                ", classType='" + classType + '\'' +
                '}';
    }
}
