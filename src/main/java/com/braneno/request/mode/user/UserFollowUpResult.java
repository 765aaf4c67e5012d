/*
 * Describes one follow-up as a tree: the result's data holds one followUp, which holds an event
 * and a list of nurses, and the event in turn holds lists of articles and tools. Every nested
 * class here is static, so each can be built and serialized on its own without an outer result
 * instance. toString at every level concatenates the fields and calls the children's toString, so
 * printing the top result prints the full tree, with null for unset references and [] for empty
 * lists.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 已跟进随访
 * <p>
 */
public class UserFollowUpResult extends BaseResult {

    private static final long serialVersionUID = -470973428958477278L;
    public UserFollowUpData data;

    @Override
    public String toString() {
        return "UserFollowUpResult{" +
                "data=" + data +
                '}';
    }

    public static class UserFollowUpData implements Serializable {

        private static final long serialVersionUID = -1266057102320743042L;
        public UserFollowUp followUp;

        @Override
        public String toString() {
            return "UserFollowUpData{" +
                    "followUp=" + followUp +
                    '}';
        }
    }

    public static class UserFollowUp implements Serializable {

        private static final long serialVersionUID = -2280028974904315316L;
        public UserFollowUpEvent event;
        /**
         * A list, not a single nurse, so a follow-up can name zero, one or several nurses; since
         * the field is public and may be unset, code indexing it needs a null and size check.
         */
        public ArrayList<UserFollowUpNurse> nurse;

        @Override
        public String toString() {
            return "UserFollowUp{" +
                    "event=" + event +
                    ", nurse=" + nurse +
                    '}';
        }
    }

    public static class UserFollowUpNurse implements Serializable {

        private static final long serialVersionUID = 8651332899642013726L;
        public int nurseId;
        public String name;
        public String avatar;
        public String title;
        public String organizationName;
        public String departmentName;
        /**
         * chat is a primitive boolean, so it is false whenever nothing sets it.
         */
        public boolean chat;

        /**
         * These ids sit beside departmentName and organizationName above, and nothing in this
         * class keeps each id and name pair consistent.
         */
        public int departmentId;
        public int organizationId;

        @Override
        public String toString() {
            return "UserFollowUpNurse{" +
                    "nurseId=" + nurseId +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", title='" + title + '\'' +
                    ", organizationName='" + organizationName + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    ", chat=" + chat +
                    ", departmentId=" + departmentId +
                    ", organizationId=" + organizationId +
                    '}';
        }
    }

    public static class UserFollowUpEvent implements Serializable {

        private static final long serialVersionUID = 5960873984211873914L;
        public int id;
        public String title;
        public long date;
        public String purpose;
        /**
         * status is free text, not an enum, so any value is held and printed unchanged.
         */
        public String status;

        public ArrayList<UserFollowUpArticle> article;
        public ArrayList<UserFollowUpTool> tool;

        @Override
        public String toString() {
            return "UserFollowUpEvent{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", date=" + date +
                    ", purpose='" + purpose + '\'' +
                    ", status='" + status + '\'' +
                    ", article=" + article +
                    ", tool=" + tool +
                    '}';
        }
    }

    public static class UserFollowUpArticle implements Serializable {

        private static final long serialVersionUID = 7479905954212817308L;
        public int id;
        public String title;
        /**
         * read is a primitive boolean, so an article is false here unless something sets it.
         */
        public boolean read;

        @Override
        public String toString() {
            return "UserFollowUpArticle{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", read=" + read +
                    '}';
        }
    }

    public static class UserFollowUpTool implements Serializable {

        private static final long serialVersionUID = 1635879018316363329L;
        /**
         * id is a String while recordId is an int, so a tool is named by text and points to a
         * record by number.
         */
        public String id;
        public String icon;
        public String iconColor;
        public String title;
        public String status;
        public int recordId;

        @Override
        public String toString() {
            return "UserFollowUpTool{" +
                    "id='" + id + '\'' +
                    ", icon='" + icon + '\'' +
                    ", iconColor='" + iconColor + '\'' +
                    ", title='" + title + '\'' +
                    ", status='" + status + '\'' +
                    ", recordId=" + recordId +
                    '}';
        }
    }

}
