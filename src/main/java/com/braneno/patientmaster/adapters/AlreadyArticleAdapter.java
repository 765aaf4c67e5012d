/*
 * Fills article rows in a recycler list from read-article results. The layout and holder hooks
 * give each row a title, a subtitle and a right-hand image, and bindView copies the article's
 * name, brief and banner into them. The holder type is also used by the collected-article adapter.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.yhj.widget.RightImgListItemView;
import com.braneno.request.mode.user.UserReadArticleResult;

import java.util.List;

public class AlreadyArticleAdapter extends BaseRecyclerAdapter<AlreadyArticleAdapter.Holder,
        UserReadArticleResult.UserReadArticle> {

    public AlreadyArticleAdapter(Context context, RecyclerView recyclerView, List<UserReadArticleResult.UserReadArticle> mDatas) {
        super(context, recyclerView, mDatas);
    }

    @Override
    protected int getResId() {
        return R.layout.recycler_article_item;
    }

    @Override
    protected Holder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected void bindView(Holder holder, UserReadArticleResult.UserReadArticle data) {
        holder.rightImgListItemView.getTitle().setText(data.name);
        holder.rightImgListItemView.getSubTitle().setText(data.brief);
        // The banner value gets "http:" put in front, so it must be stored without a scheme,
        // starting with two slashes. A mipmap resource is passed along for the loader to use.
        GlideImageLoader.loadImage(mContext,"http:"+data.bannerUrl,R.mipmap.pic_moren_32,holder.rightImgListItemView.getRightImg());
    }

    /**
     * Static, so other adapters can create it without an enclosing adapter; the collected-article
     * adapter does this.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        RightImgListItemView rightImgListItemView;
        public Holder(View itemView) {
            super(itemView);
            rightImgListItemView=itemView.findViewById(R.id.recycler_article_item_riliv);
        }
    }
}
