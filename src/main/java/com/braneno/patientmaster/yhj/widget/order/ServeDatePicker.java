/*
 * Builds a two-grid picker: the upper grid lists serving dates and the lower grid lists the time
 * slots of the highlighted date. setDatas wraps each OrderPlaceServingTime in a DateBean that
 * carries the highlight flag, fills the date grid, shows the first date's slots and installs both
 * click handlers, so it must run before any tap is handled. Tapping a date that cannot be picked
 * shows a toast; otherwise the highlight moves to it and the time adapter is given that date's
 * time list. Tapping a slot forwards it to the TimeClickListener only if it passes the same test
 * the time adapter uses for its colors.
 */
package com.braneno.patientmaster.yhj.widget.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.PrimaryAdapter;
import com.braneno.patientmaster.utils.ToastUtils;
import com.braneno.request.mode.order.OrderPlaceItemResult;

import java.util.ArrayList;

public class ServeDatePicker extends LinearLayout{

    private GridView dateGrid;
    private GridView timeGrid;

    /**
     * Wrapped date entries shared by reference with dateAdapter; setDatas clears and refills this
     * same list instead of replacing it.
     */
    private ArrayList<DateBean> datas = new ArrayList<>();
    private DateAdapter dateAdapter;
    private TimeAdapter timeAdapter;

    public ServeDatePicker(Context context) {
        this(context, null);
    }

    public ServeDatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.serve_date_picker, this);
        dateGrid = findViewById(R.id.serve_date_picker_date_grid);
        timeGrid = findViewById(R.id.serve_date_picker_time_grid);
    }

    public GridView getDateGrid() {
        return dateGrid;
    }

    public GridView getTimeGrid() {
        return timeGrid;
    }

    /**
     * Tests only that the list reference is set; it does not look at the list's size.
     */
    public boolean ready() {
        return datas != null;
    }

    /**
     * Precondition: the list needs at least one entry, because the first entry's time list is read
     * directly below, and an empty list throws IndexOutOfBoundsException there. Only index 0
     * starts highlighted: for three dates the flags are true, false, false, whatever the dates'
     * own choose values are. Each call builds new adapters and listeners that replace earlier
     * ones.
     */
    public void setDatas(ArrayList<OrderPlaceItemResult.OrderPlaceServingTime> datas) {
        this.datas.clear();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            this.datas.add(new DateBean(i == 0, datas.get(i)));
        }
        dateAdapter = new DateAdapter(getContext(), this.datas);
        dateGrid.setAdapter(dateAdapter);
        dateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field when the tap happens, so it always uses the adapter from the
                // latest setDatas call.
                DateAdapter adapter = dateAdapter;
                DateBean data = adapter.mDatas.get(position);
                // servingTimeBean.choose decides whether the date may be picked; DateBean.choose
                // is only the highlight shown in the grid.
                if (!data.servingTimeBean.choose){
                    ToastUtils.showToast(getContext(), "该日期无效，请选择其他日期");
                } else {
                    // Clears every highlight before setting the tapped one, so one date is
                    // highlighted afterwards.
                    for (DateBean bean : adapter.mDatas) {
                        bean.choose = false;
                    }
                    data.choose = true;
                    adapter.notifyDataSetChanged();
                    // The time grid keeps the same adapter and only its list is swapped, so the
                    // time click listener set below goes on working.
                    timeAdapter.resetData(data.servingTimeBean.time);
                }

            }
        });

        // Starts with the first date's slots to match the first date's initial highlight.
        timeAdapter = new TimeAdapter(getContext(), this.datas.get(0).servingTimeBean.time);
        timeGrid.setAdapter(timeAdapter);
        timeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TimeAdapter adapter = timeAdapter;
                OrderPlaceItemResult.OrderPlaceTime data = adapter.mDatas.get(position);
                long currentTime = System.currentTimeMillis();
                // A slot is rejected if it is not selectable or starts less than 1800000 ms (30
                // minutes) after now; for example, now = 1,000,000 and detailTime = 2,000,000
                // gives 2,800,000 > 2,000,000, so the slot is rejected. TimeAdapter greys slots by
                // the same test, but it only evaluates that test when a row is drawn.
                if (currentTime + 1800000 > data.detailTime || !data.choose){
                    ToastUtils.showToast(getContext(), "该时间无效，请选择其他时间");
                } else {
                    adapter.notifyDataSetChanged();
                    if (listener != null){
                        listener.click(data);
                    }
                }
            }
        });
    }

    /**
     * May be null or set before or after setDatas, since it is read only when a slot is tapped.
     */
    private TimeClickListener listener;
    public void setTimeClickListener(TimeClickListener timeClickListener) {
        this.listener = timeClickListener;
    }
    public interface TimeClickListener{
        void click(OrderPlaceItemResult.OrderPlaceTime data);
    }

    /**
     * Text color follows whether the date can be picked, while the background follows the DateBean
     * highlight, so a date can be highlighted and greyed at once.
     */
    public static class DateAdapter extends PrimaryAdapter<DateBean, DateAdapter.Holder> {

        public DateAdapter(Context context, ArrayList<DateBean> datas) {
            super(context, datas, Holder.class);
        }

        @Override
        protected View inflate(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.serve_date_picker_date_item, null);
        }

        @Override
        protected void findViews(Holder holder, View convertView) {
            holder.date = convertView.findViewById(R.id.serve_date_picker_date_item_date);
            holder.weekday = convertView.findViewById(R.id.serve_date_picker_date_item_weekday);
            holder.background = convertView.findViewById(R.id.serve_date_picker_date_item_background);
        }

        @Override
        protected void showPerformance(int position, View convertView, ViewGroup parent, Holder holder) {
            DateBean data = mDatas.get(position);
            holder.date.setText(data.servingTimeBean.date);
            holder.weekday.setText(data.servingTimeBean.weekdays);
            // Pickable dates get the first color, others the second; both texts always change
            // together.
            if (data.servingTimeBean.choose){
                holder.date.setTextColor(0xff333333);
                holder.weekday.setTextColor(0xff333333);
            } else {
                holder.date.setTextColor(0xff999999);
                holder.weekday.setTextColor(0xff999999);
            }
            holder.background.setBackgroundResource(data.choose ? R.color.main_color : R.color.white);
        }

        public static class Holder{
            TextView date;
            TextView weekday;
            RelativeLayout background;
        }
    }

    /**
     * Shows each slot's title and greys it by the same time-and-choose rule the click handler
     * uses.
     */
    public static class TimeAdapter extends PrimaryAdapter<OrderPlaceItemResult.OrderPlaceTime, TimeAdapter.Holder>{

        public TimeAdapter(Context context, ArrayList<OrderPlaceItemResult.OrderPlaceTime> datas) {
            super(context, datas, Holder.class);
        }

        @Override
        protected View inflate(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.serve_date_picker_time_item, null);
        }

        @Override
        protected void findViews(Holder holder, View convertView) {
            holder.time = convertView.findViewById(R.id.serve_date_picker_time_item_time);
        }

        @Override
        protected void showPerformance(int position, View convertView, ViewGroup parent, Holder holder) {
            OrderPlaceItemResult.OrderPlaceTime data = mDatas.get(position);
            holder.time.setText(data.title);
            long currentTime = System.currentTimeMillis();
            // Evaluated with the clock at bind time, so a slot drawn as selectable can become
            // rejected by the click check once time passes.
            holder.time.setTextColor(currentTime + 1800000 > data.detailTime || !data.choose ? 0xff999999 : 0xff333333);
        }

        /**
         * Takes the given list by reference instead of copying it, then redraws the grid with that
         * date's slots.
         */
        void resetData(ArrayList<OrderPlaceItemResult.OrderPlaceTime> time) {
            mDatas = time;
            notifyDataSetChanged();
        }

        public static class Holder{
            TextView time;
        }
    }

    /**
     * Pairs a serving date with a highlight flag kept apart from the date's own choose field.
     */
    static class DateBean{
        boolean choose;
        OrderPlaceItemResult.OrderPlaceServingTime servingTimeBean;

        public DateBean(boolean choose, OrderPlaceItemResult.OrderPlaceServingTime servingTimeBean) {
            this.choose = choose;
            this.servingTimeBean = servingTimeBean;
        }
    }
}
