/*
 * Inflates followup_nurse_view into this LinearLayout and exposes its image, name, position,
 * organization and divider views as public fields for callers to fill. Both constructors reach the
 * two-argument one, where the inflation and lookups happen.
 */
package com.braneno.patientmaster.yhj.widget.followup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class FollowupNurseView extends LinearLayout{
    public ImageView img ;
    public TextView name;
    public TextView position;
    public TextView organization;
    public View divider;

    public FollowupNurseView(Context context) {
        this(context, null);
    }

    public FollowupNurseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.followup_nurse_view, this);
        // These ids must exist in followup_nurse_view; findViewById returns null for any that do
        // not, and that field then stays null.
        img = findViewById(R.id.activity_followup_detail_executor_img);
        name = findViewById(R.id.activity_followup_detail_executor_name);
        position = findViewById(R.id.activity_followup_detail_executor_position);
        organization = findViewById(R.id.activity_followup_detail_executor_organization);
        divider = findViewById(R.id.activity_followup_detail_executor_divider);
    }
}
