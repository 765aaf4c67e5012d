/*
 * Bottom-anchored popup that wraps a ServeDatePicker, with the same dim-on-show, undim-on-dismiss
 * handling as the other windows in this package. Callers pass serving times through setDatas,
 * register a time click listener and query ready(); all three are forwarded to the picker. show
 * and hide control only the popup.
 */
package com.braneno.patientmaster.yhj.window;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.yhj.widget.order.ServeDatePicker;
import com.braneno.request.mode.order.OrderPlaceItemResult;

import java.util.ArrayList;

public class OrderDateTimeWindow {
    private Activity activity;
    private PopupWindow popupWindow;
    private ServeDatePicker serveDatePicker;

    public OrderDateTimeWindow(Activity activity) {
        this.activity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.order_date_time_window, null);
        serveDatePicker = view.findViewById(R.id.order_date_time_window_picker);

        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Gives the popup a background drawable, which PopupWindow needs on older platform
        // versions before an outside touch dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // OrderDateTimeWindow.this reaches the outer activity field from inside the
                // anonymous listener; alpha 1 undoes the 0.4 set in show.
                WindowManager.LayoutParams lp = OrderDateTimeWindow.this.activity.getWindow().getAttributes();
                lp.alpha = 1f;
                OrderDateTimeWindow.this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                OrderDateTimeWindow.this.activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void show(View view) {
        // Closing any open popup first fires the dismiss listener, which sets alpha back to 1, so
        // the dimming below has to follow it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.activity.getWindow().setAttributes(lp);

        if (view != null) {
            // Gravity.BOTTOM with zero offsets pins the picker to the bottom edge of the screen;
            // the anchor only supplies the window token.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void hide() {
        popupWindow.dismiss();
    }

    public boolean ready() {
        return serveDatePicker.ready();
    }

    public void setDatas(ArrayList<OrderPlaceItemResult.OrderPlaceServingTime> datas) {
        serveDatePicker.setDatas(datas);
    }

    public void setTimeClickListener(ServeDatePicker.TimeClickListener timeClickListener) {
        serveDatePicker.setTimeClickListener(timeClickListener);
    }
}
