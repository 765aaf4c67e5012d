/*
 * Response model for article groups, nested three levels deep: data holds a component, the
 * component holds a title and a list of groups, and each group carries an id, a name, an icon and
 * an icon colour. Every level is a non-static inner class of the result, so building one by hand
 * needs an enclosing instance, e.g. result.new CenterArticleGroupList(). Each toString delegates
 * to the level below, so printing the result dumps the whole tree.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterArticleGroupResult extends BaseResult {
    private static final long serialVersionUID = -1784712269770240665L;

    public CenterArticleGroupResultData data;

    public class CenterArticleGroupResultData implements Serializable{
        private static final long serialVersionUID = 7671565874452760592L;
        public CenterArticleGroupComponent component;

        @Override
        public String toString() {
            return "CenterArticleGroupResultData{" +
                    "component=" + component +
                    '}';
        }
    }

    public class CenterArticleGroupComponent implements Serializable {
        private static final long serialVersionUID = 765015429573066139L;
        public String title;
        /**
         * Has no initializer, so it stays null until filled; callers iterating it must check
         * first.
         */
        public ArrayList<CenterArticleGroupList> articleGroup;

        @Override
        public String toString() {
            return "CenterArticleGroupComponent{" +
                    "title='" + title + '\'' +
                    ", articleGroup=" + articleGroup +
                    '}';
        }
    }

    public class CenterArticleGroupList implements Serializable {
        private static final long serialVersionUID = 7382086219725338064L;
        /**
         * Primitive int, so it reads 0 when never set rather than null.
         */
        public int articleGroupId;
        public String articleGroupName;
        public String iconColor;
        public String icon;

        @Override
        public String toString() {
            return "CenterArticleGroupList{" +
                    "articleGroupId=" + articleGroupId +
                    ", articleGroupName='" + articleGroupName + '\'' +
                    ", iconColor='" + iconColor + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CenterArticleGroupResult{" +
                "data=" + data +
                '}';
    }
}
