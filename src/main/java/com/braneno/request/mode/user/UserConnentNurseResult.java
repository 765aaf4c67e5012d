/*
 * Models a chat pairing: data holds one chatInfo, which holds a fromAccount and a toAccount. The
 * from side carries identifier, signature, avatar URL and nickname, and the to side carries the
 * same fields without signature. All four nested classes are inner (non-static), so each instance
 * is tied to an enclosing UserConnentNurseResult and Java serialization of it also writes that
 * enclosing object. toString at each level calls the next one, so printing the result prints the
 * whole tree, with null for any level left unset.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;

public class UserConnentNurseResult extends BaseResult{
    private static final long serialVersionUID = -2575442448441575852L;
    public UserConnentNurseData data;

    @Override
    public String toString() {
        return "UserConnentNurseResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Unlike UserConnentNurseFromAccount this side has no signature field, so code reading both
     * accounts cannot treat them as one type.
     */
    public class UserConnentNurseToAccount implements Serializable{

        private static final long serialVersionUID = 3556764457987125304L;
        public String identifier;
        public String avatarUrl;
        public String nickname;

        @Override
        public String toString() {
            return "UserConnentNurseToAccount{" +
                    "identifier='" + identifier + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    public class UserConnentNurseFromAccount implements Serializable{

        private static final long serialVersionUID = -2480268514620137685L;
        public String identifier;
        public String signature;
        public String avatarUrl;
        public String nickname;

        @Override
        public String toString() {
            return "UserConnentNurseFromAccount{" +
                    "identifier='" + identifier + '\'' +
                    ", signature='" + signature + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    public class UserConnentNurseChatInfo implements Serializable{

        private static final long serialVersionUID = 5867513836914305090L;
        /**
         * Either account may be null; the toString below then prints fromAccount=null or
         * toAccount=null instead of failing.
         */
        public UserConnentNurseFromAccount fromAccount;
        public UserConnentNurseToAccount toAccount;

        @Override
        public String toString() {
            return "UserConnentNurseChatInfo{" +
                    "fromAccount=" + fromAccount +
                    ", toAccount=" + toAccount +
                    '}';
        }
    }

    public class UserConnentNurseData implements Serializable{

        private static final long serialVersionUID = 497011201768402491L;
        public  UserConnentNurseChatInfo chatInfo;

        @Override
        public String toString() {
            return "UserConnentNurseData{" +
                    "chatInfo=" + chatInfo +
                    '}';
        }
    }
}
