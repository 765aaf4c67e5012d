/*
 * Fills ConversationListActivity's four view fields from the layout in bind and clears them in
 * unbind. bind looks up each field by its resource id with findRequiredView, which fails with the
 * quoted field description if the id is absent. castView then converts the found view to the
 * field's declared type. unbind nulls the same fields that bind set, so a field added to one
 * method must also be added to the other.
 */
package com.braneno.patientmaster.activity.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.NoDataView;

public class ConversationListActivity$$ViewBinder<T extends ConversationListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.conversation_list, "field 'mConversationList'");
        target.mConversationList = finder.castView(view, R.id.conversation_list, "field 'mConversationList'");
        view = finder.findRequiredView(source, R.id.header, "field 'mHeadView'");
        target.mHeadView = finder.castView(view, R.id.header, "field 'mHeadView'");
        view = finder.findRequiredView(source, R.id.chat_nurse, "field 'mToNurseList'");
        target.mToNurseList = finder.castView(view, R.id.chat_nurse, "field 'mToNurseList'");
        view = finder.findRequiredView(source, R.id.no_conversation, "field 'mNoConversation'");
        target.mNoConversation = finder.castView(view, R.id.no_conversation, "field 'mNoConversation'");
    }

    @Override public void unbind(T target) {
        target.mConversationList = null;
        target.mHeadView = null;
        target.mToNurseList = null;
        target.mNoConversation = null;
    }
}
