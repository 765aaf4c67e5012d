/*
 * Chat bubble for an article message. init shows the self or other logo view depending on who sent
 * the TIMMessage, and fills the title, summary and rounded cover image from the
 * YhjMessage.Article. It also makes the bubble open ArticleDetailActivity with the article's id.
 * With a null article only the logo views change and no click listener is attached.
 */
package com.braneno.patientmaster.yhj.widget.message;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMMessage;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.article.ArticleDetailActivity;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.GlideImageLoader;

/**
 * 文章消息
 */

public class ArticleMessage extends RelativeLayout {

    private ImageView otherMessageLogo, selfMessageLogo;

    private LinearLayout articleMessageBackground;

    private TextView title;

    private TextView content;

    private ImageView articleImg;

    /**
     * The click handler starts the activity through this field, and only the one-argument
     * constructor assigns it, after delegation returns.
     */
    private Context context;

    public ArticleMessage(Context context) {
        this(context, null);
        this.context = context;
    }

    public ArticleMessage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_article_message, this);
        otherMessageLogo = findViewById(R.id.other_message_logo);
        selfMessageLogo = findViewById(R.id.self_message_logo);
        articleMessageBackground = findViewById(R.id.article_message_background);
        title = findViewById(R.id.article_title);
        content = findViewById(R.id.article_message_content);
        articleImg = findViewById(R.id.article_img);
    }

    public void init(TIMMessage timMessage, YhjMessage.Article article) {
        // Only logo visibility differs between the two branches; both set the same bubble
        // background.
        if (timMessage.isSelf()) {
            otherMessageLogo.setVisibility(View.GONE);
            selfMessageLogo.setVisibility(View.VISIBLE);
            articleMessageBackground.setBackgroundResource(R.drawable.other_message_background);
        } else {
            otherMessageLogo.setVisibility(View.VISIBLE);
            selfMessageLogo.setVisibility(View.GONE);
            articleMessageBackground.setBackgroundResource(R.drawable.other_message_background);
        }
        if (article != null) {
            title.setText(article.name);
            content.setText(article.brief);
            GlideImageLoader.loadImageRoundRect(getContext(), article.url, R.drawable.default_article_icon, 4, articleImg);
        }

        if (article == null) {
            return;
        }
        // The id is parsed once here and captured by the listener; an ID that is not a decimal int
        // makes parseInt throw NumberFormatException out of init.
        final int id = Integer.parseInt(article.ID);
        articleMessageBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                // ArticleDetailActivity receives the id as an int extra under ARTICLE_ID.
                intent.putExtra("ARTICLE_ID", id);
                context.startActivity(intent);
            }
        });

    }

}
