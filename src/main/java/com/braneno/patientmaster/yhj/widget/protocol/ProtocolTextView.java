/*
 * LinearLayout that inflates a checkbox-and-text layout into itself and exposes both children, so
 * callers can read the checked state and set the label directly.
 */
package com.braneno.patientmaster.yhj.widget.protocol;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class ProtocolTextView extends LinearLayout {

    private TextView textView;
    private CheckBox checkView;

    public ProtocolTextView(Context context) {
        this(context, null);
    }

    public ProtocolTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must run before the lookups below, because with this as root the inflated views become
        // children that this view can find.
        LayoutInflater.from(context).inflate(R.layout.protocol_view, this);
        checkView = findViewById(R.id.protocol_view_check);
        textView = findViewById(R.id.protocol_view_text);
    }

    public CheckBox getCheckView() {
        return checkView;
    }

    public TextView getTextView() {
        return textView;
    }
}
