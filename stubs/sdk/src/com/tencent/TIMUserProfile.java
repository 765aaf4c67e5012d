// Small working replacement of the Tencent IM SDK: a user's name and avatar (see TIMFriendshipManager).
package com.tencent;

import java.io.Serializable;

public class TIMUserProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(String nickName, String faceUrl) {
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
