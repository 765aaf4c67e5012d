/*
 * Compound view holding three TileView children and one bottom text view, found by id in the
 * bottom_text_one_line_tiles_view layout. It fills nothing itself, so callers set each tile and
 * the caption through the getters; BottomTextTwoLineTilesView nests two of these.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class BottomTextOneLineTilesView extends LinearLayout {

	private TileView tile1;
	private TileView tile2;
	private TileView tile3;
	private TextView bottomText;

	public BottomTextOneLineTilesView(Context context) {
		this(context, null);
	}

	public BottomTextOneLineTilesView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.bottom_text_one_line_tiles_view, this);

		// If the layout element with one of these ids is not a TileView, the generic findViewById
		// assignment throws ClassCastException here.
		tile1 = findViewById(R.id.bottom_text_one_line_tiles_view_1);
		tile2 = findViewById(R.id.bottom_text_one_line_tiles_view_2);
		tile3 = findViewById(R.id.bottom_text_one_line_tiles_view_3);
		bottomText = findViewById(R.id.bottom_text_one_line_tiles_view_text);
	}

	public TileView getTile1() {
		return tile1;
	}

	public TileView getTile2() {
		return tile2;
	}

	public TileView getTile3() {
		return tile3;
	}

	public TextView getBottomText() {
		return bottomText;
	}
}
