/*
 * Holds one disease entry with its id, name, icon, icon color and a choosed flag. It is the
 * element type of the disease lists in DiseaseListResult and DiseaseOfFocusResult.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: 疾病
 */
public class Disease implements Serializable{
    private static final long serialVersionUID = 1492793493818708776L;
    public int diseaseId;
    public String diseaseName;
    public String iconColor;
    public String icon;
    public boolean choosed;

    @Override
    public String toString() {
        // Booleans print bare, e.g. choosed=false when the field is left at its default.
        return "Disease{" +
                "diseaseId=" + diseaseId +
                ", diseaseName='" + diseaseName + '\'' +
                ", iconColor='" + iconColor + '\'' +
                ", icon='" + icon + '\'' +
                ", choosed=" + choosed +
                '}';
    }
}
