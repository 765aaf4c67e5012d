/*
 * Holds one banner entry as public serializable fields: an int id, a type, a name, a brief text
 * and an image URL. FirstPageDataResult.LoadInfo keeps a list of these.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: banner
 */
public class Banner implements Serializable{
    private static final long serialVersionUID = -5914649653793656083L;
    public int id;
    public String type;
    public String name;
    public String brief;
    public String bannerUrl;

    @Override
    public String toString() {
        // Quotes the string fields but not the int id, e.g. Banner{id=7, type='a', ...}.
        return "Banner{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", brief='" + brief + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                '}';
    }
}
