/*
 * Plays a monitor stream full screen through EZUIPlayer and sends the user back to MonitorActivity
 * when the current viewing slot ends. initData reads the key, token, stream URL and user data from
 * the launching intent, sets up EZUIKit and hands the URL to the player; the onPrepared callback
 * then starts playback. Each onStart resumes playback if the monitor is available, registers a
 * broadcast receiver and arms a one-shot timer from the enabled time slots. onStop undoes all
 * three, and onDestroy releases the player and ends the timer thread.
 */
package com.braneno.patientmaster.activity.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.receiver.MonitorFullStateReceiver;
import com.braneno.request.mode.user.UserInfoResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

public class MonitorFullActivity extends BaseActivity{
    @Bind(R.id.player_ui_full)
    EZUIPlayer mPlayer;
    @Bind(R.id.monitor_back_full)
    ImageView mBack;
    @Bind(R.id.monitor_full_screen_full)
    ImageView mFullScreen;
    private String mMonitorToken;
    private String mMonitorKey;
    private String mMonitorUrl;
    private UserInfoResult.UserInfoData mUserInfoData;
    private MonitorFullStateReceiver receiver;

    /**
     * Only onPrepared acts: playback starts once the player has prepared the URL set in initData.
     */
    private EZUIPlayer.EZUIPlayerCallBack mCallBack = new EZUIPlayer.EZUIPlayerCallBack() {
        @Override
        public void onPlaySuccess() {
        }

        @Override
        public void onPlayFail(EZUIError ezuiError) {
        }

        @Override
        public void onVideoSizeChange(int width, int height) {

        }

        @Override
        public void onPrepared() {
            mPlayer.startPlay();
        }

        @Override
        public void onPlayTime(Calendar calendar) {

        }

        @Override
        public void onPlayFinish() {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_full;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        receiver=new MonitorFullStateReceiver(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager
                .LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Leaving full screen relaunches MonitorActivity with the same four extras and finishes
        // this screen, so the two replace each other instead of stacking.
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MonitorFullActivity.this, MonitorActivity.class);
                intent.putExtra("MONITOR_KEY", mMonitorKey);
                intent.putExtra("MONITOR_TOKEN", mMonitorToken);
                intent.putExtra("MONITOR_URL", mMonitorUrl);
                intent.putExtra("MONITOR_DATA", mUserInfoData);
                startActivity(intent);
                finish();
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mPlayer.setSurfaceSize(dm.widthPixels, dm.heightPixels);
    }

    @Override
    public void initData() {
        // The intent must be read first because the key, token and URL used on the next lines come
        // from it.
        initIntentData();
        EZUIKit.initWithAppKey(getApplication(), mMonitorKey);
        EZUIKit.setAccessToken(mMonitorToken);
        // The callback is attached before the URL is set, so it is already in place for the
        // prepared event that leads to startPlay.
        mPlayer.setCallBack(mCallBack);
        mPlayer.setUrl(mMonitorUrl);
    }

    private void initIntentData() {
        mMonitorKey = getIntent().getStringExtra("MONITOR_KEY");
        mMonitorToken = getIntent().getStringExtra("MONITOR_TOKEN");
        mMonitorUrl = getIntent().getStringExtra("MONITOR_URL");
        mUserInfoData = (UserInfoResult.UserInfoData) getIntent().getSerializableExtra(
                "MONITOR_DATA");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Playback resumes only when the monitor data is present and flagged available. back()
        // sets that flag to false.
        if (mUserInfoData != null && mPlayer != null && mUserInfoData.sickbedMonitor != null &&
                mUserInfoData.sickbedMonitor.available) {
            mPlayer.startPlay();
        }
        IntentFilter filter=new IntentFilter();
        filter.addAction("MONITOR_STATE_CHANGE");
        registerReceiver(receiver,filter);
        // The timer is armed again on each start because onStop cancels the pending task.
        setTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
        mPlayer.stopPlay();
        // Only the pending task is dropped here. The Timer stays alive so that onStart can
        // schedule a fresh task.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        mPlayer.releasePlayer();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Ends the timer thread. A cancelled Timer cannot schedule again, which is why this
        // happens only on destroy.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * A TimerTask can run only once, so each setTimer call builds a new one and cancels the old
     * one.
     */
    private TimerTask timerTask;
    private Timer timer=new Timer();
    private long delay;

    /**
     * 取离当前时间最近的一个允许时间，设定定时，定时到达后设置成不可用并且回退到前一个activity
     */
    private void setTimer() {
        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
        if(mUserInfoData.sickbedMonitor.enableTimes==null||mUserInfoData.sickbedMonitor.enableTimes.size()==0){
              return;
        }
        ArrayList<UserInfoResult.TimeSlotsBean> enableTimes=mUserInfoData.sickbedMonitor.enableTimes;
        // Midnight today in the default time zone. Slot times are minutes after it.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long todayTime=cal.getTimeInMillis();
        int curTime= (int) (System.currentTimeMillis()-todayTime);
        Log.i("MonitorFull","curTime:"+curTime/60/60/1000+":"+curTime/60/1000%60);


        // Slots count as holding now only when start < now < end. A slot that has already ended
        // matches neither branch. For example, at 10:30 (630 min), the slots 540–660 and 600–720
        // both hold now, so endTime becomes 720.
        int endTime=-1;//当前所在时段中最晚的结束时间（分钟）
        int startTime=Integer.MAX_VALUE;//之后最早的开始时间（分钟）
        boolean find=false;
        for(UserInfoResult.TimeSlotsBean bean:enableTimes){
            if(bean.startTime*60*1000<curTime&&bean.endTime*60*1000>curTime){
                if(endTime<bean.endTime){
                    endTime=bean.endTime;
                }
                if(!find){
                    find=true;
                }
            }else if(curTime<=bean.startTime*60*1000){
                if(startTime>bean.startTime){
                    startTime=bean.startTime;
                }
            }
        }
        long cancelTime=-1;
        // Inside a slot, the cutoff is the latest end among the matching slots, so 720 gives 12:00
        // today. Otherwise the cutoff is the earliest slot start still ahead. If no start is left
        // today, nothing is scheduled.
        if(find){
            cancelTime=todayTime+endTime*60*1000;
            Log.i("MonitorFull","endTime:"+endTime/60+":"+endTime%60);
        }else{
            if(startTime==Integer.MAX_VALUE)return;
            cancelTime=todayTime+startTime*60*1000;
            Log.i("MonitorFull","startTime:"+startTime/60+":"+startTime%60);
        }

        if(cancelTime!=-1)
        {
            timerTask=new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so back() is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            back();
                        }
                    });
                }
            };
            delay=cancelTime-System.currentTimeMillis();
            // A cutoff at or before now schedules nothing.
            if(delay>0){
                Log.i("MonitorFull","timer start");
                timer.schedule(timerTask,delay);
            }
        }
    }

    /**
     * The monitor is marked unavailable before the data goes into the intent, so MonitorActivity
     * receives the flag as false.
     */
    public void back(){
        mUserInfoData.sickbedMonitor.available = false;
        Intent intent = new Intent(this, MonitorActivity.class);
        intent.putExtra("MONITOR_KEY", mMonitorKey);
        intent.putExtra("MONITOR_TOKEN", mMonitorToken);
        intent.putExtra("MONITOR_URL", mMonitorUrl);
        intent.putExtra("MONITOR_DATA", mUserInfoData);
        startActivity(intent);
        finish();
    }
}
