/*
 * Returns a titled disease list at result.data.component, where DiseaseOfFocusData wraps one
 * DiseaseOfFocusComponent holding the title and an ArrayList of Disease. Both nested classes are
 * inner classes tied to an enclosing result instance, and each toString embeds the next level.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Disease;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 我的专属疾病推荐类
 */
public class DiseaseOfFocusResult extends BaseResult {
    private static final long serialVersionUID = -8839605153021082219L;

    public DiseaseOfFocusData data;

    @Override
    public String toString() {
        return "DiseaseOfFocusResult{" +
                "data=" + data +
                '}';
    }

    public class DiseaseOfFocusComponent implements Serializable{
        private static final long serialVersionUID = 2779778621578874643L;

        public String title;
        public ArrayList<Disease> disease;

        @Override
        public String toString() {
            // An empty list prints disease=[] and an unset one prints disease=null, so logs tell
            // the two cases apart.
            return "DiseaseOfFocusComponent{" +
                    "title='" + title + '\'' +
                    ", disease=" + disease +
                    '}';
        }
    }

    public class DiseaseOfFocusData implements Serializable{
        private static final long serialVersionUID = -2695731058840804716L;
        public DiseaseOfFocusComponent component;

        @Override
        public String toString() {
            return "DiseaseOfFocusData{" +
                    "component=" + component +
                    '}';
        }
    }
}
