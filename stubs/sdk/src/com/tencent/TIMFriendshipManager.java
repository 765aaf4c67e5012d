// Small working replacement of the Tencent IM SDK: profiles of the ids the app asks for, from a
// registry filled by whoever plays the IM service (nurse identifier, name, avatar); an id
// not registered gets its identifier as nickname and no avatar.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** One profile per id, in the same order. */
    public void getFriendsProfile(List<String> identifiers, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> result = new ArrayList<>();
        for (String id : identifiers) {
            TIMUserProfile profile = profiles.get(id);
            result.add(profile != null ? profile : new TIMUserProfile(id, ""));
        }
        TIMManager.post(() -> cb.onSuccess(result));
    }

    /** Not in the real SDK: the IM service registers a user id's profile. */
    public void putProfile(String identifier, String nickName, String faceUrl) {
        profiles.put(identifier, new TIMUserProfile(nickName, faceUrl));
    }
}
