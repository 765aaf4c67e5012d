/*
 * Holds one service item: int id, picture, title, description and an int price, as public
 * serializable fields. RecoveryServiceResult pairs each item with department details.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: item
 */
public class Item implements Serializable{
    private static final long serialVersionUID = 2979586817356528521L;
    public int itemId;
    public String pic;
    public String title;
    public String desc;
    public int price;

    @Override
    public String toString() {
        // Numbers print bare and strings quoted, e.g. price=0 when unset.
        return "Item{" +
                "itemId=" + itemId +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", price=" + price +
                '}';
    }
}
