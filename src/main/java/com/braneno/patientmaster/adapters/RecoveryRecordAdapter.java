/*
 * Lists a user's recovery records in a RecyclerView, showing each record's time, an icon-font
 * glyph, its title, organization and department, and its status.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.request.mode.user.UserRecordResult;

import java.util.List;

public class RecoveryRecordAdapter extends BaseRecyclerAdapter<RecoveryRecordAdapter.ViewHolder, UserRecordResult.UserRecord> {

    private Context context;

    public RecoveryRecordAdapter(Context context, RecyclerView mRecyclerView, List<UserRecordResult.UserRecord> datas) {
        super(context, mRecyclerView, datas);
        this.context = context;
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_recovery_record;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(ViewHolder holder, UserRecordResult.UserRecord data) {
        holder.time.setText(TimestampUtils.getFullTime(data.date));
        // A record with an icon uses the server icon font, with the glyph and color IconFontUtils
        // derives from icon and iconColor; without one it falls back to the local font, the
        // health-record glyph string and a fixed color. Typeface, text and color are set on both
        // branches, so a recycled row carries nothing over.
        if (data.icon != null) {
            holder.icon.setTypeface(AppContext.getTypeFace(AppContext.FaceType.SERVER));
            holder.icon.setText(IconFontUtils.getShowIcon(data.icon));
            holder.icon.setTextColor(IconFontUtils.getShowColor(data.iconColor));
        } else {
            holder.icon.setTypeface(AppContext.getTypeFace(AppContext.FaceType.LOCAL));
            holder.icon.setText(R.string.iconfont_health_record);
            holder.icon.setTextColor(0xFF5BC8CE);
        }
        holder.title.setText(data.title);
        holder.departmentInfo.setText(data.organizationName + " " + data.departmentName);
        // Only a status equal to the fixed literal gets text_color_999; any other value, null
        // included since equals is called on the literal, gets text_color_fc4c4c. The status text
        // itself is shown as given either way.
        if ("已完成".equals(data.status)) {
            holder.doStatus.setText(data.status);
            holder.doStatus.setTextColor(context.getResources().getColor( R.color.text_color_999));
        } else {
            holder.doStatus.setText(data.status);
            holder.doStatus.setTextColor(context.getResources().getColor( R.color.text_color_fc4c4c));
        }
    }

    /**
     * Caches the five row views, looked up once per inflated row so bindView only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView icon;
        TextView title;
        TextView departmentInfo;
        TextView doStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.list_item_time);
            icon = itemView.findViewById(R.id.list_item_icon);
            title = itemView.findViewById(R.id.list_item_title);
            departmentInfo = itemView.findViewById(R.id.list_item_department_info);
            doStatus = itemView.findViewById(R.id.list_item_status);
        }
    }
}
