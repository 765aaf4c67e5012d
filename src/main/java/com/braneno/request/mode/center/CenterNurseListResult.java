/*
 * Response model listing nurses and chat groups. data holds two lists: nurses, each with an id,
 * name, avatar and identifier, and chat groups, each with a group id, name and departmentId.
 * ChatGroupInfo is the only static nested type here, so it can be built and passed on without a
 * result instance; CenterNurseListData and CenterNurseList are inner classes needing an enclosing
 * CenterNurseListResult.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterNurseListResult extends BaseResult {

    private static final long serialVersionUID = 7777463282879847601L;

    public CenterNurseListData data;

    /**
     * Static, unlike its siblings, so new ChatGroupInfo() works on its own.
     */
    public static class ChatGroupInfo implements Serializable {

        private static final long serialVersionUID = -2322363783434299909L;

        public String groupId;
        public String name;
        public int departmentId;

        @Override
        public String toString() {
            return "ChatGroupInfo{" +
                    "groupId='" + groupId + '\'' +
                    ", name='" + name + '\'' +
                    ", departmentId=" + departmentId +
                    '}';
        }
    }

    public class CenterNurseListData implements Serializable {

        private static final long serialVersionUID = 4855914028811358871L;

        public ArrayList<CenterNurseList> nurse;
        /**
         * Has no initializer, so it stays null until filled, independently of nurse.
         */
        public ArrayList<ChatGroupInfo> chatGroup;

        @Override
        public String toString() {
            return "CenterNurseListData{" +
                    "nurse=" + nurse +
                    ", chatGroup=" + chatGroup +
                    '}';
        }
    }

    /**
     * A non-static inner class; an instance must be created through an enclosing result, e.g.
     * result.new CenterNurseList().
     */
    public class CenterNurseList implements Serializable {

        private static final long serialVersionUID = -7651585594134010269L;

        public int nurseId;
        public String name;
        public String avatar;
        public String identifier;

        @Override
        public String toString() {
            return "CenterNurseList{" +
                    "nurseId=" + nurseId +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", identifier='" + identifier + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CenterNurseListResult{" +
                "data=" + data +
                '}';
    }
}
