/*
 * Chat bubble for a text message that holds both an own-message and a received-message layout and
 * shows one of them. init picks the side from TIMMessage.isSelf and puts the content there. For
 * the sender's own messages it also shows a progress bar or an error icon according to the message
 * status. The sending and error views are public fields, reachable by callers outside init.
 */
package com.braneno.patientmaster.yhj.widget.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMMessage;
import com.braneno.patientmaster.R;

/**
 * 文字消息
 */

public class TextMessageView extends RelativeLayout{

    private LinearLayout otherMessageZone;
    private ImageView selfMessageTri;
    private LinearLayout selfMessageZone;
    private TextView selfMessageContent;
    private TextView otherMessageContent;
    private RelativeLayout sendStatus;
    public ProgressBar sending;
    public ImageView error;

    public TextMessageView(Context context) {
        this(context, null);
    }

    public TextMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_text_message, this);
        otherMessageZone = findViewById(R.id.text_other_message_zone);
        selfMessageTri = findViewById(R.id.self_message_tri);
        selfMessageZone = findViewById(R.id.text_self_message_zone);
        selfMessageContent = findViewById(R.id.self_message_content);
        otherMessageContent = findViewById(R.id.other_message_content);
        sendStatus = findViewById(R.id.sendStatus);
        sending = findViewById(R.id.sending);
        error = findViewById(R.id.sendError);
    }

    public void init(TIMMessage timMessage , String content) {
        // Empty or null content returns without touching any view, so the view keeps whatever
        // state an earlier init left.
        if (!TextUtils.isEmpty(content)) {
            if (timMessage.isSelf()) {
                selfMessageContent.setText(content);
                selfMessageZone.setVisibility(View.VISIBLE);
                selfMessageTri.setVisibility(View.VISIBLE);
                otherMessageZone.setVisibility(View.GONE);
                // Only the own-message branch reads the status; any status other than these three
                // leaves both indicators as they were.
                switch (timMessage.status()) {
                    case Sending: // 消息发送中
                        sending.setVisibility(VISIBLE);
                        error.setVisibility(GONE);
                        break;
                    case SendSucc: // 消息发送成功
                        sending.setVisibility(GONE);
                        error.setVisibility(GONE);
                        break;
                    case SendFail: // 消息发送失败
                        sending.setVisibility(GONE);
                        error.setVisibility(VISIBLE);
                        break;
                    default:
                        break;
                }
            } else {
                // This branch changes no send indicator, only text and zone visibility.
                otherMessageContent.setText(content);
                selfMessageTri.setVisibility(View.GONE);
                selfMessageZone.setVisibility(View.GONE);
                otherMessageZone.setVisibility(View.VISIBLE);
            }
        }

    }
}
