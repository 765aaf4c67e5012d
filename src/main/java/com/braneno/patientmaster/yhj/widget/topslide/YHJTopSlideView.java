/*
 * RelativeLayout that inflates a slide layout with an image and two titles into itself and returns
 * those children through getters for callers to fill. The fields are package-private, so classes
 * in this package can also reach them without the getters.
 */
package com.braneno.patientmaster.yhj.widget.topslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class YHJTopSlideView extends RelativeLayout {
    ImageView image;
    TextView title1;
    TextView title2;

    public YHJTopSlideView(Context context) {
        this(context, null);
    }

    public YHJTopSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root, the inflated views are attached as children before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.yhj_top_slide_view, this);
        image = findViewById(R.id.yhj_top_slide_view_img);
        title1 = findViewById(R.id.yhj_top_slide_view_title_1);
        title2 = findViewById(R.id.yhj_top_slide_view_title_2);
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getTitle1() {
        return title1;
    }

    public TextView getTitle2() {
        return title2;
    }
}
