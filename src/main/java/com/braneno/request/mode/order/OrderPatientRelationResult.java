/*
 * Returns the relation choices, each pairing an int id with a relation label. toString prints the
 * list as relationList=[OrderPatientRelationList{id=..., relation='...'}, ...].
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPatientRelationResult extends BaseResult {
    private static final long serialVersionUID = -8837735974085313677L;

    public ArrayList<OrderPatientRelationList> relationList;

    public static class OrderPatientRelationList implements Serializable {
        private static final long serialVersionUID = 3803313832294910825L;
        /**
         * id and relation are independent values, and nothing here checks that ids are unique.
         */
        public int id;
        public String relation;

        @Override
        public String toString() {
            return "OrderPatientRelationList{" +
                    "id=" + id +
                    ", relation='" + relation + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "OrderPatientRelationResult{" +
                "relationList=" + relationList +
                '}';
    }
}
