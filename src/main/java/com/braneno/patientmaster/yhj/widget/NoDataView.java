/*
 * Compound view from no_data_view showing a message and an image set once from the ndv_text and
 * ndv_image attributes; it has no getters, so this class offers no way to change either after
 * construction.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class NoDataView extends LinearLayout {

	private TextView  textView;
	private ImageView img;

	public NoDataView(Context context) {
		this(context, null);
	}

	public NoDataView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.no_data_view, this);

		textView = findViewById(R.id.no_data_view_text);
		img = findViewById(R.id.no_data_view_img);

		// Attributes are read only for XML-inflated views; with null attrs both children keep the
		// layout's content.
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoDataView);

			String text = typedArray.getString(R.styleable.NoDataView_ndv_text);

			// -1 marks a missing ndv_image, leaving the layout's image in place.
			int image = typedArray.getResourceId(R.styleable.NoDataView_ndv_image, -1);

			textView.setText(text == null ? "" : text);
			if (image != -1) {
				img.setImageResource(image);
			}
			typedArray.recycle();
		}
	}
}
