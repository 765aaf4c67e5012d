/*
 * Block made of a HomePageItemNameView header and a LinearLayout body from
 * home_page_component_view; callers fill the body returned by getBottomView with their own child
 * views.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.braneno.patientmaster.R;

public class HomePageComponentView extends LinearLayout {


	private HomePageItemNameView topView;
	private LinearLayout bottomView;


	public HomePageComponentView(Context context) {
		this(context,null);
	}

	public HomePageComponentView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.home_page_component_view, this);

		// The header's label and icon come from that child's own attributes in the layout, or from
		// its getters.
		topView = findViewById(R.id.home_page_component_view_top);
		bottomView = findViewById(R.id.home_page_component_view_bottom);
	}

	public LinearLayout getBottomView() {
		return bottomView;
	}

	public HomePageItemNameView getTopView() {
		return topView;
	}
}
