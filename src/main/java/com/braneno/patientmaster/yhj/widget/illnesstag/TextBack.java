/*
 * Draws a rounded rectangle, filled and outlined, behind a label, and switches both to paler
 * pressed colors from actionDown until actionUp. YHJLabelTextView owns one, measures it exactly
 * and forwards touches and colors to it. Setters store a value and post a redraw, and onDraw uses
 * the size saved in onMeasure.
 */
package com.braneno.patientmaster.yhj.widget.illnesstag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.braneno.patientmaster.utils.TDevice;

public class TextBack extends View {

    private int width;

    private int height;

    private float cornerRadius = 0;

    private int backColor;

    private int lineColor;

    private float strokeWidth;

    private Paint paint;

    private RectF rect;

    /**
     * Pressed colors keep the RGB and AND the alpha byte with 0xb2, so 0xff999999 becomes
     * 0xb2999999.
     */
    private int backDownColor;

    private int lineDownColor;

    private boolean down = false;

    public TextBack(Context context) {
        this(context, null);
    }

    public TextBack(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rect = new RectF();
        cornerRadius = TDevice.dp2px(4);
        strokeWidth = 2;
        // Both fill colors start with a zero alpha byte, so no fill shows until setBackgroundColor
        // supplies one.
        backDownColor = 0xffffff;
        backColor = 0xffffff;
        lineColor = 0xff999999;
        lineDownColor = lineColor & 0xb2ffffff;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box is inset by one stroke width at the top-left and two at the bottom-right: width
        // 100 and stroke 2 give x from 2 to 96.
        rect.set(strokeWidth, strokeWidth, width - strokeWidth * 2, height - strokeWidth * 2);
        paint.setColor(down ? backDownColor : backColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);//画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
        paint.setColor(down ? lineDownColor : lineColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);//画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
    }

    public void actionDown() {
        down = true;
        // postInvalidate schedules the redraw on the UI thread, so these calls also work from
        // other threads.
        postInvalidate();
    }

    public void actionUp() {
        down = false;
        postInvalidate();
    }

    public void setBackgroundColor(int color) {
        backColor = color;
        backDownColor = backColor & 0xb2ffffff;
        postInvalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        lineDownColor = lineColor & 0xb2ffffff;
        postInvalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        postInvalidate();
    }
}
