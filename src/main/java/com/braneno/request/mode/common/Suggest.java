/*
 * Holds one suggested entry with an id, a type string, an icon, an icon color and a title.
 * Department carries one in its suggest field.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: 推荐的文章 或者 疾病
 */
public class Suggest implements Serializable{
    private static final long serialVersionUID = 1012416861082023115L;
    /**
     * A String here, while Article and Disease use int ids; toString prints it without quotes.
     */
    public String id;
    public String type;
    public String iconColor;
    public String icon;
    public String title;

    @Override
    public String toString() {
        return "Suggest{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", iconColor='" + iconColor + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
