/*
 * Draws a corner badge: a filled right triangle in one of four corners with a text label laid
 * along a path. The constructor reads text, colours, corner and image mode once; onMeasure derives
 * the font size and diagonal from the measured size, and onDraw paints the background and then the
 * text. Both steps share one Path and one Paint, so each resets the path and sets its own colour
 * first.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.braneno.patientmaster.R;

/**
 * 角标布局
 */
public class CornerMarkView extends View {


	public enum CornerPosition {
		TOP_LEFT(0),
		TOP_RIGHT(1),
		BOTTOM_LEFT(2),
		BOTTOM_RIGHT(3);


		private int index;

		CornerPosition(int index){
			this.index = index;
		}

		/**
		 * Linear search over the four values; any integer outside 0 to 3 falls back to TOP_LEFT
		 * instead of failing.
		 */
		static CornerPosition fromIndex(int index){
			for (CornerPosition p : values()){
				if (p.index == index){
					return p;
				}
			}

			return TOP_LEFT;
		}
	}

	private int                textColor;
	private int                backColor;
	private int                width;
	private int                height;
	private int                textSize;
	private int edgeLength;// length of the view's diagonal, truncated
	private String             text;
	private CornerPosition     position;

	private Paint paint;
	private Path  path;

	private boolean isImage = false;

	public CornerMarkView(Context context) {
		this(context,null);
	}

	public CornerMarkView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// Indices are positions in R.styleable.CornerMarkView: 0 position, 1 text, 2 text colour,
		// 3 background colour, 4 image mode.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerMarkView);

		textColor = a.getColor(R.styleable.CornerMarkView_cmv_textColor, 0xffffffff);
		text = a.getString(R.styleable.CornerMarkView_cmv_text);
		// Null when cmv_text is unset; replaced by an empty string so text.length() in drawText
		// never meets null.
		text = text == null ? "" : text;
		backColor = a.getColor(R.styleable.CornerMarkView_cmv_backColor, 0xff999999);
		int index = a.getInteger(R.styleable.CornerMarkView_cmv_position, 0);
		isImage = a.getBoolean(R.styleable.CornerMarkView_cmv_isImage,false);

		position = CornerPosition.fromIndex(index);

		a.recycle();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a measured 90 by 120 view gives textSize 30 and edgeLength 150.
		width = getMeasuredWidth();
		height = getMeasuredHeight();

		//text size is a third of the shorter side.
		textSize = width > height ? height / 3 : width / 3;

		//diagonal length, truncated to int.
		edgeLength = (int) Math.sqrt(width * width + height * height);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawBackgound(canvas);
		drawText(canvas);
	}

	private void drawText(Canvas canvas) {

		path.reset();

		paint.setColor(textColor);

		// In image mode the label runs horizontally across half the width, at mid-height for top
		// corners and along the bottom edge for bottom corners; otherwise the path runs along the
		// triangle's long edge that drawBackgound closes.
		if (position == CornerPosition.TOP_LEFT) {
			if (isImage) {
				path.moveTo(0, height / 2);
				path.lineTo(width / 2, height / 2);
			} else{
				path.moveTo(0, height);
				path.lineTo(width, 0);
			}
		} else if (position == CornerPosition.TOP_RIGHT) {
			if (isImage){
				path.moveTo(width / 2, height / 2);
				path.lineTo(width, height / 2);
			}else {
				path.moveTo(0, 0);
				path.lineTo(width, height);
			}
		} else if (position == CornerPosition.BOTTOM_LEFT) {
			if (isImage){
				path.moveTo(0, height);
				path.lineTo(width / 2, height);
			}else {
				path.moveTo(width, height);
				path.lineTo(0, 0);
			}
		} else if (position == CornerPosition.BOTTOM_RIGHT) {
			if (isImage) {
				path.moveTo(width / 2, height);
				path.lineTo(width, height);
			}else {
				path.moveTo(width, 0);
				path.lineTo(0, height);
			}
		}

		// Any typeface from setTypeface stays on the shared paint; only colour and size are set
		// per draw.
		paint.setTextSize(textSize);

		if (isImage) {
			// The horizontal offset centres the label on the half-width line assuming each
			// character is about textSize wide; minus a quarter textSize lifts the text off the
			// path line.
			canvas.drawTextOnPath(text, path, (width/2 - textSize * text.length()) / 2, -(textSize) / 4, paint);
		}else {
			// With edgeLength 150, textSize 30 and two characters, the offset is (150 - 60) / 2 =
			// 45 and the vertical offset is -30 / 4 = -7 after integer division.
			canvas.drawTextOnPath(text, path, (edgeLength - textSize * text.length()) / 2, -(textSize) / 4, paint);
		}
	}

	private void drawBackgound(Canvas canvas) {
		path.reset();

		paint.setColor(backColor);

		// Each branch closes a right triangle whose right angle sits in the chosen corner and
		// whose long edge is the view's diagonal.
		if (position == CornerPosition.TOP_LEFT) {
			path.moveTo(0, 0);
			path.lineTo(0, height);
			path.lineTo(width, 0);
			path.lineTo(0, 0);
		} else if (position == CornerPosition.TOP_RIGHT) {
			path.moveTo(0, 0);
			path.lineTo(width, 0);
			path.lineTo(width, height);
			path.lineTo(0, 0);
		} else if (position == CornerPosition.BOTTOM_LEFT) {
			path.moveTo(0, height);
			path.lineTo(width, height);
			path.lineTo(0, 0);
			path.lineTo(0, height);
		} else if (position == CornerPosition.BOTTOM_RIGHT) {
			path.moveTo(0, height);
			path.lineTo(width, height);
			path.lineTo(width, 0);
			path.lineTo(0, height);
		}

		canvas.drawPath(path, paint);
	}

	/**
	 * postInvalidate schedules the redraw and, unlike invalidate, may be called off the UI thread.
	 */
	public void setIsImage(boolean isImage) {
		this.isImage = isImage;
		postInvalidate();
	}

	public void setTypeface(Typeface typeface){
		paint.setTypeface(typeface);
		postInvalidate();
	}
}
