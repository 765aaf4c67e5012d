// Small working replacement of the Tencent IM SDK: a group's name, size and picture (see TIMGroupManager).
package com.tencent;

public class TIMGroupDetailInfo {
    private final String groupName;
    private final long memberNum;
    private final String faceUrl;

    TIMGroupDetailInfo(String groupName, long memberNum, String faceUrl) {
        this.groupName = groupName;
        this.memberNum = memberNum;
        this.faceUrl = faceUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
