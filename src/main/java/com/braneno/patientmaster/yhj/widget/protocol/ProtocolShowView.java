/*
 * Compound LinearLayout that inflates a protocol layout into itself. It hands out its title, off,
 * finish and content child views through getters, so a hosting popup can set text, click listeners
 * and body content from outside. The off view is given the PROJECT typeface from AppContext when
 * the view is built.
 */
package com.braneno.patientmaster.yhj.widget.protocol;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;

public class ProtocolShowView extends LinearLayout {

    private TextView titleView;
    private TextView offView;
    private TextView finishView;
    private FrameLayout contentView;

    public ProtocolShowView(Context context) {
        this(context, null);
    }

    public ProtocolShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views as children, and the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.protocol_show_view, this);
        titleView = findViewById(R.id.protocol_show_view_title);
        offView = findViewById(R.id.protocol_show_view_off);
        finishView = findViewById(R.id.protocol_show_view_finish);
        contentView = findViewById(R.id.protocol_show_view_content);
        offView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getOffView() {
        return offView;
    }

    public TextView getFinishView() {
        return finishView;
    }

    public FrameLayout getContentView() {
        return contentView;
    }
}
