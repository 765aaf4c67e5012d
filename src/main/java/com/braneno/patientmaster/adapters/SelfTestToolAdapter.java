/*
 * Shows self-test evaluations in a RecyclerView as tiles, each with the evaluation name and an
 * icon-font glyph.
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
import com.braneno.patientmaster.yhj.widget.TileView;
import com.braneno.request.mode.common.Evaluation;

import java.util.List;

public class SelfTestToolAdapter extends BaseRecyclerAdapter<SelfTestToolAdapter.ViewHolder, Evaluation> {

    private Context context;

    public SelfTestToolAdapter(Context context, RecyclerView mRecyclerView, List<Evaluation> datas) {
        super(context, mRecyclerView, datas);
        this.context = context;
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_self_test_tool;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(ViewHolder holder, Evaluation data) {
        holder.tileView.getText().setText(data.evaluationName);

        // The tile's image is a TextView drawing a glyph in the server icon font, with character
        // and color produced by IconFontUtils from the evaluation's icon and iconColor; all three
        // are set on every bind so recycled tiles carry nothing over.
        TextView imgView = holder.tileView.getImg();
        imgView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.SERVER));
        imgView.setText(IconFontUtils.getShowIcon(data.icon));
        imgView.setTextColor(IconFontUtils.getShowColor(data.iconColor));
    }

    /**
     * Holds the tile view, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TileView tileView;

        public ViewHolder(View itemView) {
            super(itemView);
            tileView = itemView.findViewById(R.id.list_item_self_test);
        }
    }
}
