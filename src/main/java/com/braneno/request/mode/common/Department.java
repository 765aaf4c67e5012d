/*
 * Holds one department record with its organization id and name, banner image, department number
 * and a nested Suggest. It appears as the latest department on the first page and in department
 * lists.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: 科室
 */
public class Department implements Serializable{
    private static final long serialVersionUID = 8607811106629482762L;
    public int departmentId;
    public String departmentName;
    public int organizationId;
    public String organizationName;
    public String bannerUrl;
    public String departmentNo;
    public Suggest suggest;

    @Override
    public String toString() {
        // The suggest field goes through Suggest.toString, so the dump nests as
        // suggest=Suggest{...}, or suggest=null when the field was never set.
        return "Department{" +
                "departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", organizationId=" + organizationId +
                ", organizationName='" + organizationName + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", departmentNo='" + departmentNo + '\'' +
                ", suggest=" + suggest +
                '}';
    }
}
