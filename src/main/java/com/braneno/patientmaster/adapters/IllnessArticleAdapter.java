/*
 * Lists articles about an illness as rows showing a title, a brief and a banner image. The layout
 * and holder hooks give each row an article list item view, and bindView copies one Article into
 * it.
 */
package com.braneno.patientmaster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.tool.GlideImageLoader;
import com.braneno.patientmaster.utils.UrlUtil;
import com.braneno.patientmaster.yhj.widget.article.ArticleListItemView;
import com.braneno.request.mode.common.Article;

import java.util.List;

public class IllnessArticleAdapter extends BaseRecyclerAdapter<IllnessArticleAdapter.Holder, Article> {

    public IllnessArticleAdapter(Context context, RecyclerView recyclerView, List<Article> mDatas) {
        super(context, recyclerView, mDatas);
    }

    @Override
    protected int getResId() {
        return R.layout.recycler_illness_article_item;
    }

    @Override
    protected Holder getViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    protected void bindView(Holder holder, Article data) {
        holder.articleListItemView.getTitle().setText(data.name);
        holder.articleListItemView.getSubTitle().setText(data.brief);
        // Unlike the other article lists, the banner address goes through UrlUtil.getUrl rather
        // than a fixed "http:" prefix. A different mipmap resource is passed to the loader.
        GlideImageLoader.loadImage(mContext, UrlUtil.getUrl(data.bannerUrl),R.mipmap.banner_zhanwei,holder.articleListItemView.getImgView());

    }

    /**
     * Inner holder that finds the illness article item view in its layout.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ArticleListItemView articleListItemView;
        public Holder(View itemView) {
            super(itemView);
            articleListItemView=itemView.findViewById(R.id.recycler_illness_article_item_aliv);
        }
    }
}
