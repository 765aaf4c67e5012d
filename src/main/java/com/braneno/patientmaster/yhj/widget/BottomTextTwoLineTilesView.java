/*
 * Holds two BottomTextOneLineTilesView children from the bottom_text_two_line_tiles_view layout,
 * giving six TileView slots and two bottom texts that callers reach through each child's own
 * getters.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.braneno.patientmaster.R;

public class BottomTextTwoLineTilesView extends LinearLayout {

	private BottomTextOneLineTilesView oneLineTilesView1;
	private BottomTextOneLineTilesView oneLineTilesView2;

	public BottomTextTwoLineTilesView(Context context) {
		this(context, null);
	}

	public BottomTextTwoLineTilesView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.bottom_text_two_line_tiles_view, this);

		oneLineTilesView1 = findViewById(R.id.bottom_text_two_line_tiles_view_1);
		oneLineTilesView2 = findViewById(R.id.bottom_text_two_line_tiles_view_2);
	}

	/**
	 * Child bound to id _1; its tiles are reached through getTile1 to getTile3 on the returned
	 * view.
	 */
	public BottomTextOneLineTilesView getOneLineTilesView1() {
		return oneLineTilesView1;
	}

	public BottomTextOneLineTilesView getOneLineTilesView2() {
		return oneLineTilesView2;
	}
}
