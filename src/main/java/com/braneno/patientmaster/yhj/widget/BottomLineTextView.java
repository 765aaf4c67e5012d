/*
 * Compound view that inflates bottom_line_text_view and hands out its text view and its line view,
 * leaving every text, colour and visibility change to the caller.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class BottomLineTextView extends LinearLayout {

	private TextView textView;
	private View lineView;

	public BottomLineTextView(Context context) {
		this(context, null);
	}

	public BottomLineTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.bottom_line_text_view, this);

		textView = findViewById(R.id.bottom_line_text_view_text);
		lineView = findViewById(R.id.bottom_line_text_view_line);
	}

	public TextView getTextView() {
		return textView;
	}

	/**
	 * Typed as a plain View, so callers can only change generic properties such as visibility or
	 * background.
	 */
	public View getLineView() {
		return lineView;
	}
}
