/*
 * Draws a five-star rating bar whose filled amount is the fraction showPercent, with each star
 * standing for 0.2 of it. Full stars are painted in SHOW_COLOR, empty ones in DEFAULT_COLOR, and
 * at most one star is split by a vertical clip. onMeasure sets the star size and content box that
 * onDraw relies on, so drawing needs a prior measure pass. onDraw walks the stars through
 * drawStar, which paints whole stars at once but only records the split one in partI; drawClipPart
 * then paints that star last and clears partI. The value comes from setShowPercent or, after
 * setCanTouch(true), from the touch x position over the content width.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PentagramEvaluationView extends View{

    private static final int DEFAULT_COLOR = 0xffe8e8e8;
    private static final int SHOW_COLOR = 0xffff9e00;

    /**
     * Fraction of the whole bar to fill, normally 0 to 1; -1 means not set and suppresses all
     * drawing.
     */
    private float showPercent;
    private int pentagramInterval;//五星的间距
    private int mPentagramLength;//五星的边长
    private int mWidth;//view的内容宽度
    private int mHeight;

    /**
     * Index of the partly filled star, or -1; drawStar sets it and drawClipPart consumes it within
     * the same onDraw.
     */
    private int partI = -1;//占部分的边标
    /**
     * Starts at 0.5, not DEFAULT_SCALE, until setInOfOutScale is called.
     */
    private float inOfOutScale = 0.5f;//内圈半径与外圈半径的比值

    /**
     * About 0.382, the ratio of a regular pentagram, where each inner corner lies on the straight
     * line joining two outer tips.
     */
    public static final float DEFAULT_SCALE = sin(18) / sin(126);//内圈半径与外圈半径的默认比值

    /**
     * While false, touches go to View's default handling and the value changes only through
     * setShowPercent.
     */
    private boolean canTouch = false;

    private Paint mPaint ;
    /**
     * mPath holds one star outline and is rebuilt for every star; mPath1 holds the clip rectangle
     * of the partial star.
     */
    private Path mPath, mPath1;

    public PentagramEvaluationView(Context context) {
        this(context, null);
    }

    public PentagramEvaluationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();
        mPath1 = new Path();
        // One dp converted to whole pixels by truncation, e.g. density 2.75 gives a 2 px gap and
        // density 0.75 gives 0.
        pentagramInterval = (int) context.getResources().getDisplayMetrics().density;
        // With the -1 sentinel, nothing is painted until setShowPercent or a touch supplies a
        // value.
        showPercent = -1;
    }

    /**
     * 是否可以接收touch事件
     * @param canTouch
     */
    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * 设置显示量
     * @param showPercent
     */
    public void setShowPercent(float showPercent) {
        this.showPercent = showPercent;
        // postInvalidate lets this setter run off the UI thread.
        postInvalidate();
    }

    /**
     * 返回显示量
     * @return
     */
    public float getShowPercent() {
        return showPercent;
    }

    /**
     * 设置内圈距离与外圈的比值
     * @param scale
     */
    public void setInOfOutScale(float scale){
        // A value outside 0 to 1 stores DEFAULT_SCALE instead; this branch posts no redraw, so the
        // ratio shows at the next draw.
        if (scale < 0f|| scale > 1f){
            this.inOfOutScale = PentagramEvaluationView.DEFAULT_SCALE;
            return;
        }
        this.inOfOutScale = scale;
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultWidth, resultHeight;

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if(heightMode == MeasureSpec.EXACTLY){
            resultHeight = heightSize;
        } else {
            // Without an exact height, the view asks for 30 dp rounded to pixels plus vertical
            // padding, capped by an AT_MOST limit.
            int textHeight = (int) (30*getResources().getDisplayMetrics().density + 0.5f);
            resultHeight = textHeight + getPaddingBottom() + getPaddingTop();
            if(heightMode == MeasureSpec.AT_MOST){
                resultHeight = Math.min(resultHeight, heightSize);
            }
        }
        // Width ignores widthMeasureSpec: five cells as wide as the full measured height plus six
        // gaps, e.g. height 60 and gap 2 give 312 plus horizontal padding.
        resultWidth = 5 * resultHeight + 6 * pentagramInterval + getPaddingLeft() + getPaddingRight();

        mWidth = resultWidth - getPaddingLeft() - getPaddingRight();
        mHeight = resultHeight - getPaddingBottom() - getPaddingTop();
        // This reduces to resultHeight, so each cell is as wide as the measured height including
        // vertical padding, while the stars are centred in mHeight.
        mPentagramLength = (mWidth - 6 * pentagramInterval ) / 5;

        setMeasuredDimension(resultWidth, resultHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is off, View handles the event and showPercent is left alone.
        if (!canTouch) return super.onTouchEvent(event);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Dividing x by the content width maps the touch to a fraction, e.g. x 150 on a
                // 312 px bar gives about 0.48; an unchanged value skips the redraw.
                if (showPercent == event.getX() / mWidth) break;
                showPercent = event.getX() / mWidth;
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (showPercent == event.getX() / mWidth) break;
                showPercent = event.getX() / mWidth;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (showPercent == event.getX() / mWidth) break;
                showPercent = event.getX() / mWidth;
                postInvalidate();
                break;
            // Other actions, such as cancel, fall back to View; down, move and up are consumed by
            // returning true.
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showPercent == -1) return;//不设置显示量不画
        super.onDraw(canvas);
        // Chosen so the two side tips, at outR*cos(18) from the centre, span exactly one cell: a
        // 60 px cell gives 30/sin(72) ≈ 31.5, and 31.5*cos(18) ≈ 30. mPentagramLength / 2 uses
        // integer division.
        float outR = (mPentagramLength / 2) / sin(72);//外圈半径
        float inR = outR * inOfOutScale;
        for (int i = 0; i < 5; i++) {
            drawStar(i, canvas, inR, outR);
        }
        // The partial star is drawn after the loop because drawClipPart clips the canvas, and
        // nothing else is drawn after it here.
        if (partI != -1){
            drawClipPart(inR, outR, canvas);
        }
    }

    private void drawStar(int i, Canvas canvas, final float inR, final float outR){
        // With showPercent 0.48, stars 0 and 1 are full, (int)(0.48/0.2) = 2 marks star 2 as
        // partial, and stars 3 and 4 are empty.
        if (this.showPercent >= (i + 1) * 0.2f){
            drawSingle(i, SHOW_COLOR, canvas, inR, outR);
        } else if((int)(this.showPercent / 0.2f) == i) {
            // Not painted here; drawClipPart paints this star after the loop.
            partI = i;
        }  else {
            drawSingle(i, DEFAULT_COLOR, canvas, inR, outR);
        }
    }

    private void drawSingle(int i, int color, Canvas canvas, final float inR, final float outR){
        // Centre x of star i, e.g. length 60, gap 2 and i = 2 give 30*5 + 2*3 = 156, the middle of
        // the cell starting at 126.
        float x0 = mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        // The top tip sits outR above the vertical centre of the content height.
        float y0 = -outR + mHeight / 2;

        float x1 = - inR * cos(54) + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y1 = - inR * sin(54) + mHeight / 2;

        float x2 = - outR * cos(18) + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y2 = -outR * sin(18) + mHeight / 2;

        float x3 = - inR * cos(18) + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y3 = sin(18) * inR + mHeight / 2;

        float x4 = - outR * cos(54) + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y4 = sin(54) * outR + mHeight / 2;

        float x5 = mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y5 = inR + mHeight / 2;

        float x6 = cos(54) * outR + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y6 = sin(54) * outR + mHeight / 2;

        float x7 = cos(18) * inR + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y7 = sin(18) * inR + mHeight / 2;

        float x8 = cos(18) * outR + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y8 = -outR * sin(18) + mHeight / 2;

        float x9 = cos(54) * inR + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y9 = -inR * sin(54) + mHeight / 2;

        // The outline alternates outer tips and inner corners, starting at the top tip and moving
        // left, then closes back at the top.
        mPath.reset();
        mPath.moveTo(x0, y0);
        mPath.lineTo(x1, y1);
        mPath.lineTo(x2, y2);
        mPath.lineTo(x3, y3);
        mPath.lineTo(x4, y4);
        mPath.lineTo(x5, y5);
        mPath.lineTo(x6, y6);
        mPath.lineTo(x7, y7);
        mPath.lineTo(x8, y8);
        mPath.lineTo(x9, y9);
        mPath.lineTo(x0, y0);
        mPath.close();

        // mPaint is shared by every star, so the colour is set on each call.
        mPaint.setColor(color);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Paints the star recorded in partI, first fully empty and then filled from its left edge by
     * the fractional remainder of showPercent.
     */
    public void drawClipPart(final float inR, final float outR, Canvas canvas){
        // Cleared here so a later draw does not reuse an old index. drawStar sets it again whenever a
        // star is partial.
        int i = partI; partI = -1;

        float x0 = mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y0 = -outR + mHeight / 2;

        float x1 = - inR * cos(54) + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y1 = - inR * sin(54) + mHeight / 2;

        float x2 = - outR * cos(18) + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y2 = -outR * sin(18) + mHeight / 2;

        float x3 = - inR * cos(18) + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y3 = sin(18) * inR + mHeight / 2;

        float x4 = - outR * cos(54) + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y4 = sin(54) * outR + mHeight / 2;

        float x5 = mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y5 = inR + mHeight / 2;

        float x6 = cos(54) * outR + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y6 = sin(54) * outR + mHeight / 2;

        float x7 = cos(18) * inR + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y7 = sin(18) * inR + mHeight / 2;

        float x8 = cos(18) * outR + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y8 = -outR * sin(18) + mHeight / 2;

        float x9 = cos(54) * inR + mPentagramLength / 2 * (i * 2  + 1) + pentagramInterval * (i + 1);
        float y9 = -inR * sin(54) + mHeight / 2;

        // Share of this star to fill, e.g. 0.48 leaves 0.08 in the last fifth, and 0.08/0.2 fills
        // 40% of the cell width.
        float fillFraction = (showPercent % 0.2f) / 0.2f;
        // The empty star is painted before the clip so it stays whole; since drawSingle resets
        // mPath, the outline is rebuilt below.
        drawSingle(i, DEFAULT_COLOR, canvas, inR, outR);

        // Left edge of cell i. The clip rectangle runs from here for mPentagramLength * fillFraction
        // pixels over the full content height.
        float xx0 = (mPentagramLength + pentagramInterval) * i + pentagramInterval;
        float xx1 = (mPentagramLength + pentagramInterval) * i + pentagramInterval + mPentagramLength * fillFraction;

        mPath1.reset();
        mPath1.moveTo(xx0, 0);
        mPath1.lineTo(xx0, mHeight);
        mPath1.lineTo(xx1, mHeight);
        mPath1.lineTo(xx1, 0);
        mPath1.lineTo(xx0, 0);
        mPath1.close();

        mPath.reset();
        mPath.moveTo(x0, y0);
        mPath.lineTo(x1, y1);
        mPath.lineTo(x2, y2);
        mPath.lineTo(x3, y3);
        mPath.lineTo(x4, y4);
        mPath.lineTo(x5, y5);
        mPath.lineTo(x6, y6);
        mPath.lineTo(x7, y7);
        mPath.lineTo(x8, y8);
        mPath.lineTo(x9, y9);
        mPath.lineTo(x0, y0);
        mPath.close();

        // The clip keeps only the left part of the rebuilt outline, so the SHOW_COLOR fill covers
        // just that share of the empty star.
        canvas.clipPath(mPath1, Region.Op.INTERSECT);
        mPaint.setColor(SHOW_COLOR);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * sin and cos take whole degrees and convert them to radians for Math.
     */
    public static float cos(int num) {
        return (float) Math.cos(num * Math.PI / 180);
    }

    public static float sin(int num) {
        return (float) Math.sin(num * Math.PI / 180);
    }
}
