/*
 * Popup that lists strings under a title, centered over an activity, and dims that activity's
 * window while it is open. The constructor inflates the layout, builds a focusable PopupWindow
 * around it and binds an Adapter to the list. show dims the window to 0.4 alpha and displays the
 * popup, and the dismiss listener sets alpha back to 1. resetData swaps the list contents in place
 * and recomputes the list height; row clicks go to whatever listener setOnItemClickListener
 * installed.
 */
package com.braneno.patientmaster.yhj.window;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.PrimaryAdapter;
import com.braneno.patientmaster.utils.TDevice;

import java.util.ArrayList;

public class ChooseItemWindow {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private TextView mTitle;
    private ListView mContent;
    private Adapter adapter;

    public ChooseItemWindow(Activity activity, ArrayList<String> items, String title) {
        this.mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.choose_item_window, null);
        mTitle = view.findViewById(R.id.choose_item_window_title);
        mContent = view.findViewById(R.id.choose_item_window_content);
        // Zero divider height hides the ListView's own dividers; each row draws its own divider
        // instead (see showPerformance).
        mContent.setDividerHeight(0);

        // MATCH_PARENT width spans the screen; the height is then switched to WRAP_CONTENT so the
        // popup fits its content.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        // With 8 or more items, the list is fixed at 300dp tall and scrolls; shorter lists keep
        // the height set in the layout. The cast requires the list's parent in that layout to be a
        // LinearLayout.
        if (items.size() >= 8) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContent.getLayoutParams();
            params.height = (int) TDevice.dp2px(300);
            mContent.setLayoutParams(params);
        }

        adapter = new Adapter(mActivity, items);
        mContent.setAdapter(adapter);
        mTitle.setText(title);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mContent.setOnItemClickListener(listener);
    }

    public void show(View view) {
        // Dismissing first closes a popup that is already open. Its dismiss listener sets alpha
        // back to 1, so the dimming below has to come after it.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);

        if (view != null) {
            // The anchor view only supplies the window token; Gravity.CENTER with zero offsets
            // places the popup in the middle of the screen.
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void hide() {
        mPopupWindow.dismiss();
    }

    public void resetData(ArrayList<String> areas) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContent.getLayoutParams();
        // Same 8-item rule as the constructor, but shorter lists now get WRAP_CONTENT, so a list
        // that shrinks loses the earlier 300dp height. For example, 10 items and then 3 items
        // gives 300dp first, then a height that wraps three rows.
        if (areas.size() >= 8) {
            params.height = (int) TDevice.dp2px(300);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mContent.setLayoutParams(params);

        // mDatas is the list inherited from PrimaryAdapter. It is emptied and refilled, and then
        // the adapter is told to rebind its rows.
        adapter.mDatas.clear();
        adapter.mDatas.addAll(areas);
        adapter.notifyDataSetChanged();
    }

    public static class Adapter extends PrimaryAdapter<String, Adapter.ViewHolder> {

        public Adapter(Context context, ArrayList<String> datas) {
            super(context, datas, ViewHolder.class);
        }

        @Override
        protected View inflate(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.choose_item_window_item, null);
        }

        @Override
        protected void findViews(ViewHolder viewHolder, View convertView) {
            viewHolder.item = convertView.findViewById(R.id.choose_item_window_item_content);
            viewHolder.divider = convertView.findViewById(R.id.choose_item_window_item_divider);
        }

        @Override
        protected void showPerformance(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
            viewHolder.item.setText(mDatas.get(position));

            // Only the last row hides its divider, and INVISIBLE keeps the row height unchanged.
            // With 3 items, rows 0 and 1 show the divider and row 2 does not.
            if (position == mDatas.size() - 1) {
                viewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }

        public static class ViewHolder {
            TextView item;
            View divider;
        }
    }
}
