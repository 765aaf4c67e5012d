/*
 * Shows the diseases a user follows as simple list rows. Each row has an icon-font glyph on the
 * left, the disease name beside it and a divider under it. bindView sets the divider's visibility
 * for each row so the list ends without a trailing line.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.utils.IconFontUtils;
import com.braneno.patientmaster.yhj.widget.SimpleListItemView;
import com.braneno.request.mode.user.UserFollowDiseaseResult;

import java.util.List;

public class CareIllnessAdapter extends BaseRecyclerAdapter<CareIllnessAdapter.Holder, UserFollowDiseaseResult.UserFollowDisease> {

    public CareIllnessAdapter(Context context, RecyclerView recyclerView, List<UserFollowDiseaseResult.UserFollowDisease> mDatas) {
        super(context, recyclerView, mDatas);
    }

    @Override
    protected int getResId() {
        return R.layout.recycler_care_illness_item;
    }

    @Override
    protected Holder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected void bindView(Holder holder, UserFollowDiseaseResult.UserFollowDisease data) {
        // The glyph text and its colour come from the server record and are drawn with the server
        // icon font.
        IconFontUtils.setIconfont2TextView(holder.simpleListItemView.getLeftImg(), data.icon, data.iconColor, AppContext.FaceType.SERVER);
        holder.simpleListItemView.getLeftText().setText(data.diseaseName);
        // Compares by reference with the object stored last in the list, so only that entry hides
        // its divider. For example, with three items rows 0 and 1 show it and row 2 does not.
        if (data==mDatas.get(mDatas.size()-1)){
            holder.simpleListItemView.getDivider().setVisibility(View.INVISIBLE);
        }else{
            // Set explicitly so that a recycled row, which may have been the last row before the
            // list grew, shows its divider again.
            holder.simpleListItemView.getDivider().setVisibility(View.VISIBLE);
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private SimpleListItemView simpleListItemView;

        public Holder(View itemView) {
            super(itemView);
            simpleListItemView = itemView.findViewById(R.id.recycler_care_illness_item_sliv);
        }
    }
}
