/*
 * Builds a message row from simple_msg_view with title, content, status and an extra text view,
 * exposed as public fields that callers write directly. offView is drawn in the PROJECT typeface
 * from AppContext.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;

public class SimpleMsgView extends LinearLayout {

    public TextView titleView;//标题
    public TextView contentView;//内容
    public TextView finishView;//状态
    public TextView offView;

    public SimpleMsgView(Context context) {
        this(context, null);
    }

    public SimpleMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simple_msg_view, this);

        titleView = findViewById(R.id.simple_msg_view_title);
        offView = findViewById(R.id.simple_msg_view_off);
        finishView = findViewById(R.id.simple_msg_view_finish);
        contentView = findViewById(R.id.simple_msg_view_content);

        // offView is the only child given a typeface here.
        offView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
    }

}
