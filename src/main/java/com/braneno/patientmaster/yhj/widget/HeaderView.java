/*
 * Title bar that inflates header_view, hides its back image, title, right text and right image,
 * then applies the default theme. Each getter for those four children makes the child visible
 * before returning it, so fetching a child is what shows it; getStatusView leaves visibility
 * alone. The two theme methods recolour the bar and swap the right and back images, and can be
 * called again later.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class HeaderView extends RelativeLayout {

	private View      statusView;
	private ImageView leftImg;
	private TextView  title;
	private TextView  right;
	private ImageView rightImg;

	public HeaderView(Context context) {
		this(context, null);
	}

	public HeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater.from(context).inflate(R.layout.header_view, this);

		leftImg = findViewById(R.id.left_img);
		// Hidden from the start so a screen shows only the parts it asks for through the getters.
		leftImg.setVisibility(GONE);
		title = findViewById(R.id.header_title);
		title.setVisibility(GONE);
		right = findViewById(R.id.right_text_view);
		right.setVisibility(GONE);
		rightImg = findViewById(R.id.right_image_view);
		rightImg.setVisibility(GONE);
		statusView = findViewById(R.id.header_status_view);

		// Runs after the findViewById calls because it writes to title, right, rightImg and
		// leftImg.
		setDefaultTheme();
	}

	public View getStatusView() {
		return statusView;
	}

	public ImageView getLeftImg() {
		leftImg.setVisibility(VISIBLE);
		return leftImg;
	}

	public TextView getTitle() {
		title.setVisibility(VISIBLE);
		return title;
	}

	public TextView getRightText() {
		right.setVisibility(VISIBLE);
		return right;
	}

	public ImageView getRightImg() {
		rightImg.setVisibility(VISIBLE);
		return rightImg;
	}

	/**
	 * Differs from setDefaultTheme only in the gradient drawable background and the right image;
	 * text colours and the back image are the same.
	 */
	public void setGradientTheme() {
		Context context = getContext();
		if (context != null) {
			setBackgroundResource(R.drawable.gradient_pink_color);
			title.setTextColor(context.getResources().getColor(R.color.white));
			right.setTextColor(context.getResources().getColor(R.color.white));
			rightImg.setImageResource(R.mipmap.icon_plus1_1080_1920);
			leftImg.setImageResource(R.drawable.btn_back_light);
		}
	}

	public void setDefaultTheme() {
		Context context = getContext();
		if (context != null) {
			setBackgroundColor(context.getResources().getColor(R.color.main_color));
			title.setTextColor(context.getResources().getColor(R.color.white));
			right.setTextColor(context.getResources().getColor(R.color.white));
			rightImg.setImageResource(R.mipmap.icon_plus_1080_1920);
			leftImg.setImageResource(R.drawable.btn_back_light);
		}
	}
}
