/*
 * Flow layout for tags: onMeasure measures every child against the available width, then calls
 * flow without placing to total the rows' heights. onLayout calls flow again to position the
 * children. Both passes share flow, so the measured height and the placement follow the same
 * wrapping rules.
 */
package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.braneno.patientmaster.utils.TDevice;

/**
 * 标签的流式布局：子 View 从左到右排列，一行放不下时换行，高度为各行之和
 */
public class YHJLabelLayout extends ViewGroup {

    //标签之间的间距
    private int spacing = (int) TDevice.dp2px(10);

    public YHJLabelLayout(Context context) {
        this(context, null);
    }

    public YHJLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child may be as tall as it likes, but no wider than the content width.
            getChildAt(i).measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(flow(maxWidth, false) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 按行排列已测量的子 View，place 为 true 时摆放它们
     * @return 各行的总高度
     */
    private int flow(int maxWidth, boolean place) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The x > 0 check puts a child wider than the row on a row by itself rather than
            // leaving an empty row above it. Example: with maxWidth 300, spacing 20 and widths
            // 120, 120, 120, the first two go at x 0 and 140, and the third would end at 400, so
            // it starts a new row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (place) {
                int left = getPaddingLeft() + x;
                int top = getPaddingTop() + y;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            // spacing is added after every child, so the wrap test above already includes the gap
            // after the previous tag.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the top of the last row plus its tallest child; with no visible children it is
        // 0.
        return y + rowHeight;
    }
}
