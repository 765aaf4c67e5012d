/*
 * Row from item_bar_view with a left icon rendered as text, a left label, right text, a right
 * image and a divider. XML attributes fill the icon string and its colour, the label, the right
 * text and divider visibility; the getters and setTypeface allow changes afterwards.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class ItemBarView extends RelativeLayout {

	/**
	 * A TextView despite the name: the icon is the ibv_icon string drawn in the text colour.
	 */
	TextView leftImg;
	ImageView rightImg;
	TextView leftText;
	TextView rightText;
	View divider;

	public ItemBarView(Context context) {
		this(context, null);
	}

	public ItemBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.item_bar_view, this);

		leftImg = findViewById(R.id.item_bar_view_left_img);
		rightImg = findViewById(R.id.item_bar_view_right_img);
		leftText = findViewById(R.id.item_bar_view_left_text);
		rightText = findViewById(R.id.item_bar_view_right_text);
		divider = findViewById(R.id.item_bar_view_divider);

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemBarView);

			String img = typedArray.getString(R.styleable.ItemBarView_ibv_icon);
			String name = typedArray.getString(R.styleable.ItemBarView_ibv_name);
			String text = typedArray.getString(R.styleable.ItemBarView_ibv_rightText);
			// Divider defaults to shown; false hides it with INVISIBLE, which keeps its space in
			// the layout.
			boolean showDivider = typedArray.getBoolean(R.styleable.ItemBarView_ibv_showDivider, true);

			// Falls back to 0xff666666 when ibv_iconColor is unset.
			int color = typedArray.getColor(R.styleable.ItemBarView_ibv_iconColor, 0xff666666);

			leftImg.setText(img);
			leftImg.setTextColor(color);
			leftText.setText(name);
			rightText.setText(text);
			divider.setVisibility(showDivider ? VISIBLE : INVISIBLE);
			typedArray.recycle();
		}

	}

	public TextView getLeftImg() {
		return leftImg;
	}

	public ImageView getRightImg() {
		return rightImg;
	}

	public TextView getLeftText() {
		return leftText;
	}

	public TextView getRightText() {
		return rightText;
	}

	/**
	 * Affects only the left icon text; both labels keep their typeface.
	 */
	public void setTypeface(Typeface typeface) {
		leftImg.setTypeface(typeface);
	}
}
