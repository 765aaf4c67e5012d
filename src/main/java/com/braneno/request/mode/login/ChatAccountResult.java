/*
 * Wraps one chat account in two levels: the result's data field holds a ChatAccountData, and its
 * chatAccount field holds the ChatAccount with identifier, signature, avatar URL and nickname.
 * Each level's toString embeds the next one, so printing the result prints the whole chain, and an
 * unset level prints as null.
 */
package com.braneno.request.mode.login;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;

public class ChatAccountResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = -1187668841136081073L;

    public ChatAccountData data;

    public static class ChatAccountData implements Serializable {
        private static final long serialVersionUID = 7780530268978617225L;

        public ChatAccount chatAccount;

        @Override
        public String toString() {
            return "ChatAccountData{" +
                    "chatAccount=" + chatAccount +
                    '}';
        }
    }

    /**
     * Because this is a non-static inner class, each instance needs an enclosing
     * ChatAccountResult, and Java serialization writes that outer object along with it.
     */
    public class ChatAccount implements Serializable {
        private static final long serialVersionUID = 4393704971023975325L;

        public String identifier;
        public String signature;
        public String avatarUrl;
        public String nickname;

        @Override
        public String toString() {
            return "ChatAccount{" +
                    "identifier='" + identifier + '\'' +
                    ", signature='" + signature + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ChatAccountResult{" +
                "data=" + data +
                '}';
    }
}
