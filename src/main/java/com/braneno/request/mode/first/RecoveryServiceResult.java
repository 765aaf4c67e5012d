/*
 * Returns a titled list of service items, each tagged with an organization name, a department name
 * and a department number. The path is result.data.component.itemGroup, where each
 * RecoveryServiceItemGroup holds exactly one Item rather than a list. All three nested classes are
 * inner classes, and each toString embeds the next level.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Item;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 自我调理服务返回类
 */
public class RecoveryServiceResult extends BaseResult {
    private static final long serialVersionUID = 7907425910813914238L;

    public RecoveryServiceData data;

    @Override
    public String toString() {
        return "RecoveryServiceResult{" +
                "data=" + data +
                '}';
    }

    public class RecoveryServiceData implements Serializable{
        private static final long serialVersionUID = 3465668551423861316L;

        public RecoveryServiceComponent component;

        @Override
        public String toString() {
            return "RecoveryServiceData{" +
                    "component=" + component +
                    '}';
        }
    }

    public class RecoveryServiceComponent implements Serializable{
        private static final long serialVersionUID = -2425037519836003183L;

        public String title;
        /**
         * Each element carries a single Item, so two items under one department appear as two
         * entries repeating the same department fields.
         */
        public ArrayList<RecoveryServiceItemGroup> itemGroup;

        @Override
        public String toString() {
            return "RecoveryServiceComponent{" +
                    "title='" + title + '\'' +
                    ", itemGroup=" + itemGroup +
                    '}';
        }
    }

    public class RecoveryServiceItemGroup implements Serializable{
        private static final long serialVersionUID = 2007419972533036073L;

        /**
         * Department details are held as plain strings on the group rather than as a Department
         * object.
         */
        public String organizationName;
        public String departmentName;
        public String departmentNo;
        public Item item;

        @Override
        public String toString() {
            // With item unset this ends in item=null}; otherwise the Item's own dump is inlined.
            return "RecoveryServiceItemGroup{" +
                    "organizationName='" + organizationName + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    ", departmentNo='" + departmentNo + '\'' +
                    ", item=" + item +
                    '}';
        }
    }
}
