/*
 * Describes the first-page payload: result.data.loadinfo is a LoadInfo holding a banner list, the
 * latest Department and a list of common Component entries. FirstPageData only wraps LoadInfo;
 * both are inner classes, and toString cascades through each level down to Banner, Department and
 * Component.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Banner;
import com.braneno.request.mode.common.Component;
import com.braneno.request.mode.common.Department;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 首页请求数据 接口返回结果
 */
public class FirstPageDataResult extends BaseResult {
    private static final long serialVersionUID = 7883079805402894587L;

    public FirstPageData data;

    @Override
    public String toString() {
        return "FirstPageDataResult{" +
                "data=" + data +
                '}';
    }

    public class LoadInfo implements Serializable {

        private static final long serialVersionUID = 7365668221816972937L;

        /**
         * Element type is the shared common Banner class imported above.
         */
        public ArrayList<Banner> banner;
        public Department latestDepartment;
        /**
         * Uses the common Component class, not the nested Component declared in
         * FocusDepartmentsResult.
         */
        public ArrayList<Component> component;

        @Override
        public String toString() {
            return "LoadInfo{" +
                    "banner=" + banner +
                    ", latestDepartment=" + latestDepartment +
                    ", component=" + component +
                    '}';
        }
    }

    public class FirstPageData implements Serializable{

        private static final long serialVersionUID = 8689898915945972981L;

        public LoadInfo loadinfo;

        @Override
        public String toString() {
            return "FirstPageData{" +
                    "loadinfo=" + loadinfo +
                    '}';
        }
    }
}
