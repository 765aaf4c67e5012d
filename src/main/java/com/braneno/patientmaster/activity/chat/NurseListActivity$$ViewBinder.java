/*
 * Binds NurseListActivity's list, header and empty-state views by resource id in bind, and sets
 * the same three fields back to null in unbind. findRequiredView fails with the quoted field
 * description if an id is missing from the layout. castView converts each found view to its
 * field's type, so layout ids and field types must stay in step.
 */
package com.braneno.patientmaster.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;

public class NurseListActivity$$ViewBinder<T extends NurseListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nurse_list, "field 'mNurseListView'");
        target.mNurseListView = finder.castView(view, R.id.nurse_list, "field 'mNurseListView'");
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.no_nurse, "field 'mNoNurse'");
        target.mNoNurse = finder.castView(view, R.id.no_nurse, "field 'mNoNurse'");
    }

    @Override public void unbind(T target) {
        target.mNurseListView = null;
        target.mHeader = null;
        target.mNoNurse = null;
    }
}
