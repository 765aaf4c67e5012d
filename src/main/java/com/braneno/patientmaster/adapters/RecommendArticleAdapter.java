/*
 * Lists recommended articles in a RecyclerView, binding each Article into a RightImgListItemView
 * with its title, brief, banner image and a read or unread mark.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.yhj.widget.RightImgListItemView;
import com.braneno.request.mode.common.Article;

import java.util.List;

public class RecommendArticleAdapter extends BaseRecyclerAdapter<RecommendArticleAdapter.Holder,Article> {

    public RecommendArticleAdapter(Context context, RecyclerView recyclerView, List<Article> datas) {
        super(context, recyclerView, datas);
    }

    @Override
    protected int getResId() {
        return R.layout.recycler_recommend_article_item;
    }

    @Override
    protected Holder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    protected void bindView(Holder holder, Article data) {
        holder.rightImgListItemView.getTitle().setText(data.name);
        holder.rightImgListItemView.getSubTitle().setText(data.brief);
        // The image URL is formed by putting "http:" in front of bannerUrl, and
        // R.mipmap.pic_moren_32 is passed to the loader with it; mContext comes from
        // BaseRecyclerAdapter, as this class declares none.
        GlideImageLoader.loadImage(mContext,"http:"+data.bannerUrl,R.mipmap.pic_moren_32,holder.rightImgListItemView.getRightImg());

        // Both text and background are set on each bind, so a recycled row never keeps the other
        // state's look.
        TextView markTextView = holder.rightImgListItemView.getMark();
        if(data.read){
            markTextView.setText(R.string.already_read);
            markTextView.setBackgroundResource(R.drawable.corner_backgound_blue_4px);
        }else{
            markTextView.setText(R.string.not_read);
            markTextView.setBackgroundResource(R.drawable.corner_backgound_orange_4px);
        }
    }

    /**
     * Holds the single compound item view, found once per inflated row.
     */
    public class Holder extends RecyclerView.ViewHolder{
        RightImgListItemView rightImgListItemView;

        public Holder(View itemView) {
            super(itemView);
            rightImgListItemView = itemView.findViewById(R.id.recycler_recommend_article_item_riliv);
        }
    }
}
