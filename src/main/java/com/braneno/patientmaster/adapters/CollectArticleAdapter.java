/*
 * Lists the user's collected articles with the same row layout and holder type as the read-article
 * list. It binds each collection entry's name, brief and banner into the shared title, subtitle
 * and image, and only the data type differs from that adapter.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.request.mode.user.UserCollectionArticleListResult;

import java.util.List;

public class CollectArticleAdapter extends BaseRecyclerAdapter<AlreadyArticleAdapter.Holder, UserCollectionArticleListResult.UserCollectionArticle> {

    public CollectArticleAdapter(Context context, RecyclerView recyclerView, List<UserCollectionArticleListResult.UserCollectionArticle> mDatas) {
        super(context, recyclerView, mDatas);
    }

    @Override
    protected int getResId() {
        return R.layout.recycler_article_item;
    }

    @Override
    protected AlreadyArticleAdapter.Holder getViewHolder(View view) {
        // Reuses the read-article holder, which finds the item view in the shared layout.
        return new AlreadyArticleAdapter.Holder(view);
    }

    @Override
    protected void bindView(AlreadyArticleAdapter.Holder holder, UserCollectionArticleListResult.UserCollectionArticle data) {
        holder.rightImgListItemView.getTitle().setText(data.name);
        holder.rightImgListItemView.getSubTitle().setText(data.brief);
        // As in the read-article list, "http:" is put in front of a banner stored without a
        // scheme.
        GlideImageLoader.loadImage(mContext,"http:"+data.bannerUrl,R.mipmap.pic_moren_32,holder.rightImgListItemView.getRightImg());
    }

}
