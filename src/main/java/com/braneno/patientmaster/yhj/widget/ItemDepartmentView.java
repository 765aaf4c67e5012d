/*
 * Row inflated from item_department_view with an image, a department name, a hospital name, right
 * text, a right image and a divider. Unlike the other item views it reads no XML attributes, so
 * callers set all content and divider visibility through the six getters.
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

public class ItemDepartmentView extends RelativeLayout {

	private ImageView leftImg;
	private TextView  leftTopText;
	private TextView  leftBottomText;
	private TextView  rightText;
	private ImageView rightImg;
	private View      divider;

	public ItemDepartmentView(Context context) {
		this(context, null);
	}

	public ItemDepartmentView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.item_department_view, this);

		leftImg = findViewById(R.id.item_department_view_img);
		// leftTopText is bound to the department-name id and leftBottomText to the hospital-name
		// id.
		leftTopText = findViewById(R.id.item_department_view_department_name);
		leftBottomText = findViewById(R.id.item_department_view_hospital_name);
		rightText = findViewById(R.id.item_department_view_right_text);
		rightImg = findViewById(R.id.item_department_view_right_img);
		divider = findViewById(R.id.item_department_view_divider);
	}

	public ImageView getLeftImg() {
		return leftImg;
	}

	public TextView getLeftTopText() {
		return leftTopText;
	}

	public TextView getLeftBottomText() {
		return leftBottomText;
	}

	public TextView getRightText() {
		return rightText;
	}

	public ImageView getRightImg() {
		return rightImg;
	}

	public View getDivider() {
		return divider;
	}
}
