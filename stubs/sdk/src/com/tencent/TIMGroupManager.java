// Small working replacement of the Tencent IM SDK: details of the group ids the app asks for,
// from a registry filled by whoever plays the IM service (chat group id, name); a group
// not registered gets its id as name, no members and no picture.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, TIMGroupDetailInfo> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** One entry per id, in the same order. */
    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        final List<TIMGroupDetailInfo> result = new ArrayList<>();
        for (String id : groupIds) {
            TIMGroupDetailInfo info = groups.get(id);
            result.add(info != null ? info : new TIMGroupDetailInfo(id, 0, ""));
        }
        TIMManager.post(() -> cb.onSuccess(result));
    }

    /** Not in the real SDK: the IM service registers a group's details. */
    public void putGroup(String groupId, String groupName, long memberNum, String faceUrl) {
        groups.put(groupId, new TIMGroupDetailInfo(groupName, memberNum, faceUrl));
    }
}
