/*
 * Holds a user's profile and session values as public mutable fields: an int id, a name, a
 * birthday stored as a long, a gender stored as an int, a phone, a token and an avatar.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: user model
 */
public class User implements Serializable {
    private static final long serialVersionUID = 7225777206286416652L;

    public int userId;
    public String name;
    public long birthday;
    public int gender;
    public String phone;
    public String token;
    public String avatar;

    @Override
    public String toString() {
        // birthday and gender print as raw numbers, e.g. birthday=0, gender=0 when unset.
        return "User{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
