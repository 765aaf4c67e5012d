/*
 * Shows a list of nurses in a RecyclerView, each as a name and a rounded avatar, by filling in the
 * layout, holder and binding hooks of BaseRecyclerAdapter.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.utils.DisplayTool;
import com.braneno.request.mode.center.CenterNurseListResult;

import java.util.List;

public class NurseListAdapter extends BaseRecyclerAdapter<NurseListAdapter.ViewHolder, CenterNurseListResult.CenterNurseList> {

    private Context mContext;

    public NurseListAdapter(Context context, RecyclerView mRecyclerView, List<CenterNurseListResult.CenterNurseList> datas) {
        super(context, mRecyclerView, datas);
        this.mContext = context;
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_nurse;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(ViewHolder holder, CenterNurseListResult.CenterNurseList data) {
        // The avatar is loaded at 40 dp converted to pixels with a corner value of 4, the same
        // size and rounding MessageAdapter uses for chat avatars.
        int length = DisplayTool.dip2px(mContext, 40);
        holder.name.setText(data.name);
        GlideImageLoader.loadImageRoundSquare(mContext, data.avatar, 4, length, holder.header);
    }

    /**
     * Looks up the avatar and name views once per inflated row, so bindView only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView header;
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.nurse_header);
            name = itemView.findViewById(R.id.nurse_name);
        }
    }
}
