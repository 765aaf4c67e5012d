/*
 * Runs the first-launch introduction: three full-screen images in a horizontal RecyclerView with a
 * snap helper attached, where tapping the last image ends the introduction. Leaving writes the
 * NEED_WELCOME value, then opens the main screen when a token is stored or the login screen
 * otherwise, and closes this activity. Holder and WelComeAdapter put each drawable id into an
 * item's ImageView.
 */
package com.braneno.patientmaster.activity.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.activity.login.LoginActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.surpport.PagerSnapHelper;
import com.braneno.patientmaster.tool.NormalSpService;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.topslide.YHJTopDotView;

import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends Activity {

    private RecyclerView mContentView;

    private YHJTopDotView mDotView;

    private LinearLayoutManager manager;

    private WelComeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome);
        mContentView = findViewById(R.id.activity_wellcome_content);
        // The list order is the page order; welcome_3, the last entry, is the page whose tap
        // leaves.
        adapter = new WelComeAdapter(this, mContentView, Arrays.asList(R.mipmap.welcome_1, R.mipmap.welcome_2, R.mipmap.welcome_3));
        mContentView.setAdapter(adapter);
        manager = new LinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false);
        mContentView.setLayoutManager(manager);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void click(View view, int pos) {
                // With three images only position 2 reacts; taps on the earlier pages do nothing.
                if (pos == adapter.mDatas.size() - 1) {//最后一个不是一般图片，而是要进去的位置
                    toNextActivity();
                }
            }
        });
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mContentView);
    }

    private void toNextActivity() {
        NormalSpService.putValue("NEED_WELCOME", "NEED_WELCOME");
        // An empty or missing token sends the user to login rather than the main screen.
        if (!TextUtils.isEmpty(SpService.getTokenValue())) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing keeps Back on the next screen from returning to the introduction.
        finish();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        ImageView img;

        public Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.recycler_welcome_item_img);
        }
    }

    /**
     * Each data item is a drawable resource id rather than a loaded image.
     */
    public static class WelComeAdapter extends BaseRecyclerAdapter<Holder, Integer> {


        public WelComeAdapter(Context context, RecyclerView parent, List<Integer> datas) {
            super(context, parent, datas);
        }

        @Override
        protected int getResId() {
            return R.layout.recycler_welcome_item;
        }

        @Override
        protected Holder getViewHolder(View view) {
            return new Holder(view);
        }

        @Override
        protected void bindView(Holder holder, Integer data) {
            holder.img.setImageResource(data);
        }
    }
}
