/*
 * Holds diseases in named groups: result.data.diseaseGroup is a list of DiseaseGroup, each pairing
 * a groupName with its own Disease list. The data class is an inner class, while DiseaseGroup is a
 * static nested class.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Disease;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 疾病列表 接口返回结果
 */
public class DiseaseListResult extends BaseResult {
    private static final long serialVersionUID = -3440268644957071968L;
    public DiseaseData data;

    @Override
    public String toString() {
        return "DiseaseListResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Inner class: each instance is tied to an enclosing DiseaseListResult.
     */
    public class DiseaseData implements Serializable{
        private static final long serialVersionUID = 1565462283926839638L;

        public ArrayList<DiseaseGroup> diseaseGroup;

        @Override
        public String toString() {
            return "DiseaseData{" +
                    "diseaseGroup=" + diseaseGroup +
                    '}';
        }
    }

    /**
     * Static nested class, so it can be created without a DiseaseListResult instance and holds no
     * reference to one.
     */
    public static class DiseaseGroup implements Serializable{
        private static final long serialVersionUID = 2902876478191615834L;

        public String groupName;
        public ArrayList<Disease> disease;

        @Override
        public String toString() {
            // Two groups print as diseaseGroup=[DiseaseGroup{groupName='a', disease=[...]},
            // DiseaseGroup{...}] inside the enclosing dump.
            return "DiseaseGroup{" +
                    "groupName='" + groupName + '\'' +
                    ", disease=" + disease +
                    '}';
        }
    }
}
