/*
 * Inflates followup_item_view into this LinearLayout and hands its img, title, status and divider
 * views to callers as public fields, which they set directly. Both constructors reach the
 * two-argument one, so the lookups run however the view is created.
 */
package com.braneno.patientmaster.yhj.widget.followup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class FollowupItemView extends LinearLayout{
    public TextView img;
    public TextView title;
    public TextView status;
    public View divider;

    public FollowupItemView(Context context) {
        this(context, null);
    }

    public FollowupItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated children to this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.followup_item_view, this);
        img = findViewById(R.id.followup_item_view_img);
        title = findViewById(R.id.followup_item_view_title);
        status = findViewById(R.id.followup_item_view_status);
        divider = findViewById(R.id.followup_item_view_divider);
    }
}
