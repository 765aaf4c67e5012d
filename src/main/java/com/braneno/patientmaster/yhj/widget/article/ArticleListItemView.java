/*
 * Custom list row that inflates article_list_item_view into itself and hands out its image, title
 * and subtitle views so callers can fill them. It keeps no article data of its own.
 */
package com.braneno.patientmaster.yhj.widget.article;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

/**
 * 文章列表项：图片、标题、副标题
 */
public class ArticleListItemView extends LinearLayout {
    private ImageView imgView;
    private TextView title;
    private TextView subTitle;

    public ArticleListItemView(Context context) {
        this(context, null);
    }

    public ArticleListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly under this
        // LinearLayout, which is why the findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.article_list_item_view,this);
        imgView = findViewById(R.id.article_list_item_view_img);
        title = findViewById(R.id.article_list_item_view_title);
        subTitle = findViewById(R.id.article_list_item_view_sub_title);
    }

    public ImageView getImgView() {
        return imgView;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

}
