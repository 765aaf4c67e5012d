/*
 * Custom View that draws a row of equal dots with one of them highlighted, sized from the dot
 * count and the radius. setDotCount and setDotRadius request a new layout because they change the
 * view's size. The index and color setters only redraw.
 */
package com.braneno.patientmaster.yhj.widget.topslide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.braneno.patientmaster.utils.TDevice;

public class YHJTopDotView extends View {
    private int defaultColor = 0xffffffff;
    private int showColor = 0x80ffffff;
    private Paint paint;
    private int dotCount = 0;
    private int showIndex = 0;
    private int dotRadius = (int) TDevice.dp2px(3);

    public YHJTopDotView(Context context) {
        this(context, null);
    }

    public YHJTopDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Replaces the highlight color from the field initializer; a color passed to setShowColor
        // later takes precedence.
        showColor = 0xff00c1c1;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dotCount > 0) {
            // The width fits n dots whose centers are 4r apart: 2r + (n-1)·4r. With r = 3dp and 3
            // dots that gives 6 + 24 = 30dp wide and 6dp high. With no dots, the size measured by
            // super is kept.
            setMeasuredDimension(dotRadius * 2 + (dotCount - 1) * dotRadius * 4, dotRadius * 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotCount > 0) {
            paint.setColor(defaultColor);
            for (int i = 0; i < dotCount; i++) {
                canvas.drawCircle(i * dotRadius * 4 + dotRadius, dotRadius, dotRadius, paint);
            }
            paint.setColor(showColor);
            // Drawn after the full row, so the highlighted dot covers the default dot at the same
            // center.
            canvas.drawCircle(showIndex * dotRadius * 4 + dotRadius, dotRadius, dotRadius, paint);
        }
    }

    public void setDotCount(int dotCount) {
        // A count outside 1..20 is ignored and the old count stays.
        if (dotCount >= 1 && dotCount <= 20) {
            this.dotCount = dotCount;
            requestLayout();
        }
    }

    public void setShowIndex(int showIndex) {
        // Only an index in 0..dotCount-1 is accepted; while dotCount is 0, every call is ignored.
        if (showIndex >= 0 && showIndex <= dotCount - 1) {
            this.showIndex = showIndex;
            postInvalidate();
        }
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        postInvalidate();
    }

    public void setShowColor(int showColor) {
        this.showColor = showColor;
        postInvalidate();
    }

    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
        requestLayout();
    }
}
