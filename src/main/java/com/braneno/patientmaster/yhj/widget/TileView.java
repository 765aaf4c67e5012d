/*
 * Builds one grid cell from tile_view, an icon slot and a caption, both TextViews that callers
 * reach through the two getters.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class TileView extends RelativeLayout {

    /**
     * The icon slot is a TextView, so its content is set as text rather than an image.
     */
    private TextView img;
    private TextView text;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tile_view, this);

        img = findViewById(R.id.tile_view_img);
        text = findViewById(R.id.tile_view_text);
    }

    public TextView getImg() {
        return img;
    }

    public TextView getText() {
        return text;
    }
}
