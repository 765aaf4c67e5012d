/*
 * Chat bubble for a tool message. init shows the self or other logo view depending on
 * TIMMessage.isSelf, sets the title from the YhjMessage.Tool, and makes the bubble open
 * EvaluationActivity with the tool's ID. With a null tool only the logo views change and no click
 * listener is attached.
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
import com.braneno.patientmaster.activity.recovery.EvaluationActivity;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.GlideImageLoader;

/**
 * 量表消息
 */

public class ToolMessage extends RelativeLayout {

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

    public ToolMessage(Context context) {
        this(context, null);
        this.context = context;
    }

    public ToolMessage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_tool_message, this);
        otherMessageLogo = findViewById(R.id.other_message_logo);
        selfMessageLogo = findViewById(R.id.self_message_logo);
        articleMessageBackground = findViewById(R.id.article_message_background);
        title = findViewById(R.id.article_title);
        content = findViewById(R.id.article_message_content);
        articleImg = findViewById(R.id.article_img);
    }

    public void init(TIMMessage timMessage, YhjMessage.Tool tool) {
        // id is read before the null check so the anonymous listener can capture it as a final
        // local; it is null for a null tool, but the return below keeps the listener from being
        // attached in that case.
        final String id = tool != null ? tool.ID : null;
        if (timMessage.isSelf()) {
            otherMessageLogo.setVisibility(View.GONE);
            selfMessageLogo.setVisibility(View.VISIBLE);
            articleMessageBackground.setBackgroundResource(R.drawable.other_message_background);
        } else {
            otherMessageLogo.setVisibility(View.VISIBLE);
            selfMessageLogo.setVisibility(View.GONE);
            articleMessageBackground.setBackgroundResource(R.drawable.other_message_background);
        }
        if (tool != null) {
            title.setText(tool.name);
            GlideImageLoader.loadImageRoundRect(getContext(), "", R.drawable.default_article_icon, 4, articleImg);
        }

        if (tool == null) {
            return;
        }
        articleMessageBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluationActivity.class);
                // EvaluationActivity receives the ID unparsed, as a String extra under
                // SELF_EVALUATE_ID, unlike the int id ArticleMessage sends.
                intent.putExtra("SELF_EVALUATE_ID", id);
                context.startActivity(intent);
            }

        });

    }

}
