/*
 * Builds a single-line label from three children it creates itself: a TextBack outline, a
 * TextView, and a corner icon that stays invisible until showIcon(true). onMeasure sizes the text
 * first and derives the outline and icon sizes from it and backPaddingSize. It stores these in
 * fields that onLayout reads, so layout depends on a prior measure. Touches switch all three
 * children to their pressed look on down and restore them on up or cancel.
 */
package com.braneno.patientmaster.yhj.widget.illnesstag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.utils.TDevice;

public class YHJLabelTextView extends ViewGroup {

    private TextView textView;

    private TextBack textBack;

    private int backWidth;

    private int backHeight;

    private int textViewWidth;

    private int textViewHeight;

    /**
     * Space on each side of the text; the outline also gets half of it as extra height, and the
     * text sits a quarter of it from the top.
     */
    private int backPaddingSize;

    private int textColor;

    private int textDownColor;

    private ImageView imageView;

    public YHJLabelTextView(Context context) {
        this(context, null);
    }

    public YHJLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = 0xff999999;
        // Pressed text color keeps the RGB and ANDs the alpha byte with 0xb2, the same rule
        // TextBack uses for its pressed colors.
        textDownColor = textColor & 0xb2ffffff;

        textBack = new TextBack(context);
        textBack.setLineColor(textColor);

        textView = new TextView(context);
        textView.setTextColor(textColor);
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        backPaddingSize = (int) TDevice.dp2px(20);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.jiaobiao_xuanzhong);
        imageView.setVisibility(View.INVISIBLE);

        addView(textBack);
        addView(textView);
        addView(imageView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mSize = backPaddingSize;
        measureChild(textView, widthMeasureSpec, heightMeasureSpec);

        // Text whose outline (text plus two paddings) would be wider than the row is squeezed to
        // width minus three paddings and ends with an ellipsis. For example, width 1080 and
        // padding 60 give text 900 and outline 1020.
        if (textView.getMeasuredWidth() + mSize * 2 > width) {
            measureChild(textView, MeasureSpec.makeMeasureSpec(width - mSize * 3, MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        textViewWidth = textView.getMeasuredWidth();
        textViewHeight = textView.getMeasuredHeight();
        // Example: text 200×50 with padding 60 gives an outline of 320×80 and an icon measured at
        // 26×26, since 80/3 truncates to 26.
        backWidth = textViewWidth + mSize * 2;
        backHeight = textViewHeight + mSize / 2;

        measureChild(textBack, MeasureSpec.makeMeasureSpec(backWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(backHeight, MeasureSpec.EXACTLY));
        measureChild(imageView, MeasureSpec.makeMeasureSpec(backHeight / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(backHeight / 3, MeasureSpec.EXACTLY));

        setMeasuredDimension(backWidth, backHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = backPaddingSize;

        // Uses the sizes saved by onMeasure, not l, t, r and b. In the 320×80 example the text
        // spans 60..260 across and 15..65 down, and the icon takes the top-right box from (280,2)
        // to (318,40).
        textBack.layout(0, 0, backWidth, backHeight);
        textView.layout(size, size / 4, backWidth - size, backHeight - size / 4);
        imageView.layout(backWidth - backHeight / 2 , 2, backWidth-2 , backHeight / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean onTouch = true;
        // Down always returns true, whatever super returns, so the rest of the gesture reaches
        // this view; super still runs so its press and click handling starts.
        if (action == MotionEvent.ACTION_DOWN) {
            imageView.setAlpha(0.7f);
            textBack.actionDown();
            textView.setTextColor(textDownColor);
            super.onTouchEvent(event);
        } else {
            // Move events leave the pressed look in place; only up or cancel restore the normal
            // colors and full icon opacity.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                textBack.actionUp();
                textView.setTextColor(textColor);
                imageView.setAlpha(1f);
            }
            onTouch = super.onTouchEvent(event);
        }
        return onTouch;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextSize(float textSize) {
        textView.setTextSize(textSize);
        requestLayout();
    }

    /**
     * Padding feeds every size in onMeasure and onLayout, so a change requests a new layout.
     */
    public void setBackPaddingSize(int backPaddingSize) {
        this.backPaddingSize = backPaddingSize;
        requestLayout();
    }

    public void setBackgroundColor(int color) {
        textBack.setBackgroundColor(color);
    }

    /**
     * Updates the normal and pressed text colors and the outline color together; the fill is set
     * separately through setBackgroundColor.
     */
    public void setColor(int color) {
        textColor = color;
        textDownColor = textColor & 0xb2ffffff;
        textBack.setLineColor(color);
        textView.setTextColor(color);
    }

    public void showIcon(boolean show) {
        // Hiding uses INVISIBLE, and onMeasure and onLayout place the icon either way, so showing
        // or hiding it never changes this view's size.
        if (show) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isIconShown() {
        return imageView.getVisibility() == View.VISIBLE;
    }

    public void setIcon(int iconId) {
        imageView.setImageResource(iconId);
    }

    public void setStrokeWidth(float strokeWidth) {
        textBack.setStrokeWidth(strokeWidth);
    }
}
