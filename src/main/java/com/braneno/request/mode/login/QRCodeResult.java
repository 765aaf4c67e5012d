/*
 * Carries one Department inside a QRCodeData held in the data field. toString nests the data's own
 * toString, so an unset data prints as data=null.
 */
package com.braneno.request.mode.login;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Department;

import java.io.Serializable;

public class QRCodeResult extends BaseResult {

    private static final long serialVersionUID = -4199718657351748746L;

    public QRCodeData data;

    @Override
    public String toString() {
        return "QRCodeResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Because this is an inner, non-static class, each instance belongs to an enclosing
     * QRCodeResult, and serializing it also writes that outer object.
     */
    public class QRCodeData implements Serializable {

        private static final long serialVersionUID = 5866598353585781139L;

        public Department department;

        @Override
        public String toString() {
            return "QRodeData{" +
                    "department=" + department +
                    '}';
        }
    }

}
