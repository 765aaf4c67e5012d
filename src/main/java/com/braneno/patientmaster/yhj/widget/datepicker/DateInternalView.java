/*
 * Draws a three-column scrolling date wheel (year, month, day) and turns vertical drags into
 * one-step changes of the selected date. caculate is the single place that stores year, month and
 * day and rebuilds the seven visible values per column in years, months and days. onDraw only
 * reads those arrays, and onTouchEvent changes the date only through caculate. Row index 3 is the
 * selected centre row. The month is kept zero-based as in Calendar.MONTH and becomes 1-12 only for
 * display, getMonth and getDate. An optional listener is told when a drag hits minYear or maxYear.
 */
package com.braneno.patientmaster.yhj.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braneno.patientmaster.utils.TDevice;

import java.util.Calendar;

/**
 * 年、月、日三列滑动的日期视图，负责绘制和触摸处理
 */
public class DateInternalView extends View {
    private int width; //控件宽度

    private int height;//控件高度

    private int initialLineHeight;//初始（中间）行的高度

    /**
     * Row heights shrink geometrically from the centre: heights[i] = initialLineHeight * 0.95^i,
     * truncated. With initialLineHeight 45 px this gives 45, 42, 40, 38, 36, 34, 33. Index 0 is
     * the centre row, and each later value serves both rows at that distance above and below it.
     */
    private int[] heights = new int[7];//7行的高度必须是对称的，中间大，两边小

    private Paint paint;//画笔

    /**
     * Visible values per row, top to bottom, with index 3 as the selected value; months holds
     * zero-based months.
     */
    private int[] years = new int[7];
    private int[] months = new int[7];
    private int[] days = new int[7];

    /**
     * Touch position from ACTION_DOWN. mX is not updated on moves, so the column chosen at the
     * press holds for the whole drag, while mY is reset after each step.
     */
    private float mX;
    private float mY;

    private int minYear;
    private int maxYear;

    private int year;
    private int month;
    private int day;

    private Vibrator vibrator;//震动

    private Calendar calendar;

    private YHJDatePicker.OnYHJDatePickerListener yhjDatePickerListener;

    public DateInternalView(Context context) {
        this(context, null);
    }

    public DateInternalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        calendar = Calendar.getInstance();
        // The default selectable range is the current year plus or minus 100, until setMinYear or
        // setMaxYear changes it.
        maxYear = calendar.get(Calendar.YEAR) + 100;
        minYear = calendar.get(Calendar.YEAR) - 100;

        // Also used as the centre row's text size in pixels.
        initialLineHeight = (int) TDevice.dp2px(15);
        for (int i = 0; i < 7; i++) {
            heights[i] = (int) (initialLineHeight * Math.pow(0.95, i));
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(initialLineHeight);

        // Starts on today's date; vibrate is false, so creation does not buzz.
        caculate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false);
    }

    /**
     * 触摸事件将改变绘图的年月日，因此与绘图数据的计算写在一个方法里，同时注意震动
     */
    private void caculate(int year, int month, int day, boolean vibrate) {
        // month is zero-based (1 is February), and day must already fit that month. Callers clamp
        // it first, because the day rows below are built from the month length.
        this.year = year;
        this.month = month;
        this.day = day;
        int firstOfMonth;// 第一行显示的月份
        // firstOfMonth is the month three rows above the centre, i.e. month - 3 wrapped into 0-11.
        // For month 1 (February) it is 10, giving rows 10, 11, 0, 1, 2, 3, 4, shown as November to
        // May.
        if (month > 2) {
            firstOfMonth = month - 3;
        } else if (month == 2) {
            firstOfMonth = 11;
        } else if (month == 1) {
            firstOfMonth = 10;
        } else {
            firstOfMonth = 9;
        }
        for (int i = 0; i < 7; i++) {
            years[i] = year - 3 + i;
            months[i] = (firstOfMonth + i) % 12;
        }
        days[3] = day;
        // Day rows wrap within the selected month's own length. February uses the Gregorian leap
        // rule (divisible by 4 and not by 100, or divisible by 400). Months 3, 5, 8 and 10 (April,
        // June, September, November) have 30 days, and the rest have 31.
        if (month == 1) {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                // Above the centre, values below 1 wrap to the month end: in a leap February with
                // day 2, the top three rows are 28, 29, 1.
                days[0] = day == 3 ? 29 : day == 2 ? 28 : day == 1 ? 27 : day - 3;
                days[1] = day == 2 ? 29 : day == 1 ? 28 : day - 2;
                days[2] = day == 1 ? 29 : day - 1;
                // Below the centre, (day + k - 1) % length + 1 wraps past the end back to 1: with
                // day 28 in a leap February, rows 4 to 6 are 29, 1, 2.
                days[4] = (day % 29) + 1;
                days[5] = (day + 1) % 29 + 1;
                days[6] = (day + 2) % 29 + 1;
            } else {
                days[0] = day == 3 ? 28 : day == 2 ? 27 : day == 1 ? 26 : day - 3;
                days[1] = day == 2 ? 28 : day == 1 ? 27 : day - 2;
                days[2] = day == 1 ? 28 : day - 1;
                days[4] = (day % 28) + 1;
                days[5] = (day + 1) % 28 + 1;
                days[6] = (day + 2) % 28 + 1;
            }
        } else if (month == 3 || month == 5 || month == 8 || month == 10) {
            days[0] = day == 3 ? 30 : day == 2 ? 29 : day == 1 ? 28 : day - 3;
            days[1] = day == 2 ? 30 : day == 1 ? 29 : day - 2;
            days[2] = day == 1 ? 30 : day - 1;
            days[4] = (day % 30) + 1;
            days[5] = (day + 1) % 30 + 1;
            days[6] = (day + 2) % 30 + 1;
        } else {
            days[0] = day == 3 ? 31 : day == 2 ? 30 : day == 1 ? 29 : day - 3;
            days[1] = day == 2 ? 31 : day == 1 ? 30 : day - 2;
            days[2] = day == 1 ? 31 : day - 1;
            days[4] = (day % 31) + 1;
            days[5] = (day + 1) % 31 + 1;
            days[6] = (day + 2) % 31 + 1;
        }
        if (vibrate) {
            // A 5 ms pulse acts as a tick for each step.
            vibrator.vibrate(5);
        }
        // Schedules onDraw, which only reads the arrays filled above; postInvalidate may also be
        // called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores heightMeasureSpec: it is the centre row plus the six outer row heights
        // counted twice. With the 45 px example: 45 + 2 * (42 + 40 + 38 + 36 + 34 + 33) = 45 + 446
        // = 491 px. Width takes the spec size as given.
        height = heights[0] + (heights[1] + heights[2] + heights[3] + heights[4] + heights[5] + heights[6]) * 2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x;
        float y;
        float y2;

        // The year column is centred 2.5 line heights from the left edge. The day column mirrors
        // it from the right edge, and months sit at width / 2.
        x = initialLineHeight * 2.5f;
        // height / 2 is integer division. The centre baseline sits there; y then walks upward for
        // rows 2, 1, 0 and y2 walks downward for rows 4, 5, 6.
        y2 = y = height / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff333333);
        paint.setTextSkewX(0);
        paint.setTextSize(initialLineHeight);
        canvas.drawText(years[3] + "年", x, y, paint);
        paint.setColor(0xff999999);
        paint.setTextSkewX(-0.1f);
        // Each row outward shrinks the text by 4 px and adds more skew, with opposite signs above
        // and below the centre. Each column resets skew to 0 for its centre row, because Paint
        // keeps the last setting.
        paint.setTextSize(initialLineHeight - 4);
        // The step to the next row is heights[k] + heights[k+1] / 2 (integer half), accumulated.
        // With the 45 px example, the first rows sit 42 + 20 = 62 px from the centre, then 38 + 18
        // = 56 px and 34 + 16 = 50 px further out.
        y -= (heights[1] + heights[2] / 2);
        canvas.drawText(years[2] + "年", x, y, paint);
        paint.setTextSkewX(0.1f);
        paint.setTextSize(initialLineHeight - 4);
        y2 += (heights[1] + heights[2] / 2);
        canvas.drawText(years[4] + "年", x, y2, paint);
        paint.setTextSkewX(-0.2f);
        paint.setTextSize(initialLineHeight - 8);
        y -= (heights[3] + heights[4] / 2);
        canvas.drawText(years[1] + "年", x, y, paint);
        paint.setTextSkewX(0.2f);
        paint.setTextSize(initialLineHeight - 8);
        y2 += (heights[3] + heights[4] / 2);
        canvas.drawText(years[5] + "年", x, y2, paint);
        paint.setTextSkewX(-0.3f);
        paint.setTextSize(initialLineHeight - 12);
        y -= (heights[5] + heights[6] / 2);
        canvas.drawText(years[0] + "年", x, y, paint);
        paint.setTextSkewX(0.3f);
        paint.setTextSize(initialLineHeight - 12);
        y2 += (heights[5] + heights[6] / 2);
        canvas.drawText(years[6] + "年", x, y2, paint);

        x = width / 2;
        y = y2 = height / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff333333);
        paint.setTextSkewX(0);
        paint.setTextSize(initialLineHeight);
        // months[3] + 1 is int addition done before the string concatenation, so the zero-based
        // month shows as 1-12.
        canvas.drawText(months[3] + 1 + "月", x, y, paint);
        // The month rows after this keep the skew of 0 set for the centre, so this column is drawn
        // upright.
        paint.setColor(0xff999999);

        paint.setTextSize(initialLineHeight - 4);
        y -= (heights[1] + heights[2] / 2);
        canvas.drawText(months[2] + 1 + "月", x, y, paint);

        paint.setTextSize(initialLineHeight - 4);
        y2 += (heights[1] + heights[2] / 2);
        canvas.drawText(months[4] + 1 + "月", x, y2, paint);

        paint.setTextSize(initialLineHeight - 8);
        y -= (heights[3] + heights[4] / 2);
        canvas.drawText(months[1] + 1 + "月", x, y, paint);

        paint.setTextSize(initialLineHeight - 8);
        y2 += (heights[3] + heights[4] / 2);
        canvas.drawText(months[5] + 1 + "月", x, y2, paint);

        paint.setTextSize(initialLineHeight - 12);
        y -= (heights[5] + heights[6] / 2);
        canvas.drawText(months[0] + 1 + "月", x, y, paint);

        paint.setTextSize(initialLineHeight - 12);
        y2 += (heights[5] + heights[6] / 2);
        canvas.drawText(months[6] + 1 + "月", x, y2, paint);

        x = width - initialLineHeight * 2.5f;
        y = y2 = height / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff333333);
        paint.setTextSkewX(0);
        paint.setTextSize(initialLineHeight);
        canvas.drawText(days[3] + "日", x, y, paint);
        paint.setColor(0xff999999);
        // The skew signs are the reverse of the year column's, so the slant is mirrored on the
        // right side.
        paint.setTextSkewX(0.1f);
        paint.setTextSize(initialLineHeight - 4);
        y -= (heights[1] + heights[2] / 2);
        canvas.drawText(days[2] + "日", x, y, paint);
        paint.setTextSkewX(-0.1f);
        paint.setTextSize(initialLineHeight - 4);
        y2 += (heights[1] + heights[2] / 2);
        canvas.drawText(days[4] + "日", x, y2, paint);
        paint.setTextSkewX(0.2f);
        paint.setTextSize(initialLineHeight - 8);
        y -= (heights[3] + heights[4] / 2);
        canvas.drawText(days[1] + "日", x, y, paint);
        paint.setTextSkewX(-0.2f);
        paint.setTextSize(initialLineHeight - 8);
        y2 += (heights[3] + heights[4] / 2);
        canvas.drawText(days[5] + "日", x, y2, paint);
        paint.setTextSkewX(0.3f);
        paint.setTextSize(initialLineHeight - 12);
        y -= (heights[5] + heights[6] / 2);
        canvas.drawText(days[0] + "日", x, y, paint);
        paint.setTextSkewX(-0.3f);
        paint.setTextSize(initialLineHeight - 12);
        y2 += (heights[5] + heights[6] / 2);
        canvas.drawText(days[6] + "日", x, y2, paint);

    }

    /**
     * Reset to true on each ACTION_DOWN, so arriveMinYear or arriveMaxYear fires at most once per
     * press even if the drag keeps pushing past the limit.
     */
    private boolean criticalOnce;// 每次按下后，到达最大或最小年份时只通知一次

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isEvent = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the vertical drag until ACTION_UP or
                // ACTION_CANCEL releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                isEvent = true;
                criticalOnce = true;
                mX = event.getX();
                mY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dY = event.getY() - mY;
                // Each step needs 1.2 line heights of travel since the last step (54 px with the
                // 45 px example). Smaller moves leave mY unchanged, so travel accumulates.
                if (Math.abs(dY) < initialLineHeight * 1.2f) {// 移动一小段再绘制
                    break;
                }
                if (dY > 0) {// 向下滑动
                    // The column is picked by thirds of the width at the press position: left
                    // third year, right third day, middle month.
                    if (mX < width / 3) {// 第一列 年
                        // February 29 becomes 28 before a year step, so the day stays valid
                        // whatever the target year. The field is set directly, so at the limit the
                        // day stays 28 even though no step is taken.
                        if (month == 1 && day == 29) {
                            day = 28;
                        }
                        // At minYear no step is taken; the listener is notified instead, once per
                        // press.
                        if (year > minYear) {
                            caculate(year - 1, month, day, true);
                        } else {
                            if (null != yhjDatePickerListener && criticalOnce) {
                                criticalOnce = false;
                                yhjDatePickerListener.arriveMinYear(year);
                            }
                        }
                    } else if (mX > width / 3 * 2) {// 第三列 日
                        int daysOfMonth = 31;
                        if (month == 1) {
                            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                                daysOfMonth = 29;
                            } else {
                                daysOfMonth = 28;
                            }
                        } else if (month == 3 || month == 5 || month == 8 || month == 10) {
                            daysOfMonth = 30;
                        }
                        // Dragging down decrements the day, wrapping 1 to the month's last day;
                        // for example, 1 April becomes 30 April.
                        caculate(year, month, day - 1 == 0 ? daysOfMonth : day - 1, true);
                    } else {// 第二列 月
                        // The previous month wraps January (0) to December (11), and the day is
                        // clamped to the new month's length. For example, 31 March (2) becomes
                        // February (1) 29 in a leap year and 28 otherwise.
                        int month_ = month - 1 == -1 ? 11 : month - 1;
                        int day_ = day;
                        if (month_ == 1) {
                            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                                day_ = day_ <= 29 ? day_ : 29;
                            } else {
                                day_ = day > 28 ? 28 : day_;
                            }
                        } else if (month_ == 3 || month_ == 5 || month_ == 8 || month_ == 10) {
                            day_ = day > 30 ? 30 : day_;
                        }
                        caculate(year, month_, day_, true);
                    }

                } else {
                    // Dragging up mirrors the branch above, with increments and the maxYear limit.
                    if (mX < width / 3) {// 第一列 年
                        if (month == 1 && day == 29) {
                            day = 28;
                        }
                        if (year < maxYear) {
                            caculate(year + 1, month, day, true);
                        } else {
                            if (null != yhjDatePickerListener && criticalOnce) {
                                criticalOnce = false;
                                yhjDatePickerListener.arriveMaxYear(year);
                            }
                        }
                    } else if (mX > width / 3 * 2) {// 第三列 日
                        int daysOfMonth = 31;
                        if (month == 1) {
                            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                                daysOfMonth = 29;
                            } else {
                                daysOfMonth = 28;
                            }
                        } else if (month == 3 || month == 5 || month == 8 || month == 10) {
                            daysOfMonth = 30;
                        }
                        // day % daysOfMonth + 1 wraps the last day to 1: at the end of April, 30 %
                        // 30 + 1 = 1.
                        caculate(year, month, day % daysOfMonth + 1, true);
                    } else {// 第二列 月
                        // December (11) wraps to January (0), and the day is clamped the same way;
                        // for example, 31 January becomes 28 or 29 February.
                        int month_ = month + 1 == 12 ? 0 : month + 1;
                        int day_ = day;
                        if (month_ == 1) {
                            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                                day_ = day_ <= 29 ? day_ : 29;
                            } else {
                                day_ = day_ <= 28 ? day_ : 28;
                            }
                        } else if (month_ == 3 || month_ == 5 || month_ == 8 || month_ == 10) {
                            day_ = day_ > 30 ? 30 : day_;
                        }
                        caculate(year, month_, day_, true);
                    }
                }
                // Re-anchoring mY after each step makes a long drag advance one value per further
                // 1.2 line heights, not one per move event.
                mY = event.getY();
                isEvent = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                isEvent = true;
                break;
        }
        // All three handled actions set isEvent, so they consume the event; any other action goes
        // to View's default handling.
        return isEvent ? isEvent : super.onTouchEvent(event);
    }

    String getDate() {
        // Unpadded, with a 1-based month: year Y, month index 2 and day 5 give Y-3-5.
        return year + "-" + (month + 1) + "-" + day;
    }

    void setYhjDatePickerListener(YHJDatePicker.OnYHJDatePickerListener yhjDatePickerListener) {
        this.yhjDatePickerListener = yhjDatePickerListener;
    }

    void setMinYear(int minYear) {
        // Only stores the bound; it is checked on the next year drag.
        this.minYear = minYear;
    }

    void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    int getYear() {
        return year;
    }

    int getMonth() {
        // Converts the zero-based internal month to 1-12.
        return month + 1;
    }

    int getDay() {
        return day;
    }
}
