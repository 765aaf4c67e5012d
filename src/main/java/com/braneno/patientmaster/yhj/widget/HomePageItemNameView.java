/*
 * Label row inflated from home_page_item_name_view that fills its text and image from the
 * hpinv_text and hpinv_image XML attributes, and exposes both children for later changes.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class HomePageItemNameView extends RelativeLayout {

	ImageView imageView;
	TextView textView;

	public HomePageItemNameView(Context context) {
		this(context, null);
	}

	public HomePageItemNameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.home_page_item_name_view, this);

		imageView = findViewById(R.id.home_page_item_name_view_image);
		textView = findViewById(R.id.home_page_item_name_view_text);

		// Views built in code pass null attrs and skip this block, keeping the layout's own text
		// and image.
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageItemNameView);

			String text = typedArray.getString(R.styleable.HomePageItemNameView_hpinv_text);
			int image = typedArray.getResourceId(R.styleable.HomePageItemNameView_hpinv_image, 0);

			textView.setText(text);
			// 0 means no hpinv_image was given, so the layout's default image is kept.
			if (image != 0) {
				imageView.setImageResource(image);
			}

			typedArray.recycle();
		}
	}

	public ImageView getImage() {
		return imageView;
	}

	public TextView getText() {
		return textView;
	}
}
