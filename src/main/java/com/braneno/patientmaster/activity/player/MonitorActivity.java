/*
 * Shows a patient's live sickbed camera feed next to the patient details, bed number and the daily
 * time slots in which the feed is open. initData reads the key, token, URL and serialized user
 * data from the launching intent, then realInit asks the server for the current monitor state.
 * realInit fills in the texts and either starts the player or shows the closed panel. setTimer
 * schedules one refresh for the end of the current open slot or the start of the next one. refresh
 * copies the server's new values, runs realInit again and so re-arms the timer. onStart and onStop
 * pair the receiver registration, playback and the pending timer task.
 */
package com.braneno.patientmaster.activity.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.receiver.MonitorStateReceiver;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.monitor.MonitorUserResult;
import com.braneno.request.mode.user.UserInfoResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.MonitorDataProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

public class MonitorActivity extends BaseActivity {
	@Bind(R.id.player_ui)
	EZUIPlayer mPlayer;
	@Bind(R.id.monitor_back)
	ImageView  mBack;
	@Bind(R.id.monitor_full_screen)
	ImageView  mFullScreen;
	@Bind(R.id.activity_monitor_not_open)
	RelativeLayout mNotOpenContent;
	@Bind(R.id.activity_monitor_not_open_up_text)
	TextView       mNotOpenUpText;
	@Bind(R.id.activity_monitor_not_open_down_text)
	TextView       mNotOpenDownText;

	@Bind(R.id.activity_monitor_bed_num)
	TextView mBedText;
	@Bind(R.id.activity_monitor_patient_msg)
	TextView mPatientText;
	@Bind(R.id.activity_monitor_open_time_content)
	TextView mContentText;

	/**
	 * Only onPrepared acts. Once setUrl has prepared the stream, it starts playback; all other
	 * player events are ignored.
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
	/**
	 * Built with this activity in initView. It is registered for "MONITOR_STATE_CHANGE" in onStart
	 * and unregistered in onStop, so the two calls stay balanced.
	 */
	private MonitorStateReceiver receiver;
	private String mMonitorKey;
	private String mMonitorToken;
	private String mMonitorUrl;
	private UserInfoResult.UserInfoData mUserInfoData;
	/**
	 * A single Timer lasts for the whole activity. Each scheduling uses a new TimerTask, because a
	 * cancelled TimerTask cannot be scheduled again.
	 */
	private Timer timer = new Timer();
	private TimerTask timerTask;
	/**
	 * Milliseconds from now until the next scheduled refresh, as last computed by setTimer.
	 */
	private long delay;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_monitor;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initView() {
		receiver = new MonitorStateReceiver(this);

		// Keeps the display awake while the feed is being watched.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mFullScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes on the current key, token, URL and user data, which may have been
				// replaced by a refresh. Finishing afterwards means only the full-screen activity
				// keeps playing.
				Intent intent = new Intent(MonitorActivity.this, MonitorFullActivity.class);
				intent.putExtra("MONITOR_KEY", mMonitorKey);
				intent.putExtra("MONITOR_TOKEN", mMonitorToken);
				intent.putExtra("MONITOR_URL", mMonitorUrl);
				intent.putExtra("MONITOR_DATA", mUserInfoData);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override protected void onStart() {
		super.onStart();
		// Playback resumes here only when the cached data says the feed is open. On first launch,
		// realInit starts the stream through play instead.
		if (mUserInfoData != null &&mPlayer != null && mUserInfoData.sickbedMonitor != null && mUserInfoData.sickbedMonitor.available) {
			mPlayer.startPlay();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("MONITOR_STATE_CHANGE");
		registerReceiver(receiver, filter);

		// Re-armed on every start, because onStop cancels the pending task.
		setTimer();
	}

	@Override protected void onStop() {
		super.onStop();
		// Stops the stream and cancels the pending task so no refresh runs while hidden. The Timer
		// itself is left running for the next onStart.
		mPlayer.stopPlay();
		unregisterReceiver(receiver);

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	@Override protected void onDestroy() {
		// Frees the player's resources before the base class tears the activity down.
		mPlayer.releasePlayer();
		super.onDestroy();
	}

	@Override
	public void initData() {
		initIntentData();
		realInit();
	}

	private void realInit() {
		// A gender of 0 prints the female label; any other value prints the male label.
		mPatientText.setText("患者信息：" + mUserInfoData.user.userName + (mUserInfoData.user.gender == 0 ? " 女 " : " 男 ") + mUserInfoData.user.age + "岁");

		showWaitDialog();
		DataProvider.getInstance()
				.getMonitorUser(MonitorActivity.this, SpService.getTokenValue(), new MonitorDataProvider.IGetMonitorUserResponse() {
					@Override
					public void success(boolean isFromCache, MonitorUserResult result) {
						hideWaitDialog();
						// The views are left alone when the activity is already finishing at the
						// time the response arrives.
						if(result.result.success && !isFinishing()) {
							mBedText.setText("床位号：" + result.data.sickbedMonitor.sickbedNo);

							if (result.data.sickbedMonitor.enableTimes != null) {
								// Slot times are minutes since midnight. For example, slots
								// 480–600 and 840–900 join as "08:00~10:00\n14:00~15:00", with a
								// newline after every slot except the last.
								String content = "";
								int i = 0;
								for (UserInfoResult.TimeSlotsBean slotsBean: result.data.sickbedMonitor.enableTimes) {
									content += (getHour(slotsBean.startTime) + ":" + getMinute(slotsBean.startTime) + "~" + getHour(slotsBean.endTime) + ":" + getMinute(slotsBean.endTime));
									if (i != result.data.sickbedMonitor.enableTimes.size() - 1) {
										content += "\n";
									}
									i++;
								}
								mContentText.setText(content);
							}

							// An open feed starts through play. A closed one shows the notice
							// panel and hides the full-screen button.
							if (result.data.sickbedMonitor.available) {
								play();
							} else {
								mNotOpenUpText.setText("实时监控视频未开放");
								mNotOpenDownText.setText("此视频暂未开放，具体可参考下方视频开放时段；\n如开放时段仍未显示，则说明护士已关闭此视频。");
								mNotOpenContent.setVisibility(View.VISIBLE);
								mFullScreen.setVisibility(View.GONE);
								// A refresh at the end of an open slot stops the feed that play() started.
								mPlayer.stopPlay();
							}

							// Copies the server's values into the shared user data, so setTimer
							// and the full-screen intent use the new slots and availability.
							mUserInfoData.sickbedMonitor.sickbedNo = result.data.sickbedMonitor.sickbedNo;
							mUserInfoData.sickbedMonitor.accessKey = result.data.sickbedMonitor.accessKey;
							mUserInfoData.sickbedMonitor.accessToken = result.data.sickbedMonitor.accessToken;
							mUserInfoData.sickbedMonitor.available = result.data.sickbedMonitor.available;
							mUserInfoData.sickbedMonitor.enableTimes = result.data.sickbedMonitor.enableTimes;
							mUserInfoData.sickbedMonitor.ezopenUrl = result.data.sickbedMonitor.ezopenUrl;
							mUserInfoData.sickbedMonitor.hasMonitor = result.data.sickbedMonitor.hasMonitor;

							// Re-arms the timer from the newly copied slots.
							setTimer();
						}
					}

					@Override
					public void sendReport(String tag, String url) {

					}

					@Override
					public void fail(CommonResult failResult) {
						hideWaitDialog();
						showToast(failResult.displaymsg);

						judgeLoginStatus(failResult.code);
					}

					@Override
					public void serverFail(ServerFail serverFail) {
						hideWaitDialog();
						showToast(serverFail.message);
					}
				});
	}

	/**
	 * Uses the key, token and URL from the launching intent, or from the last refresh. The SDK key
	 * and token are set before the URL, and the callback is attached before the URL so onPrepared
	 * reaches it.
	 */
	private void play() {
		// Hides the closed panel and shows the full-screen button before playback starts.
		if (mNotOpenContent != null)
			mNotOpenContent.setVisibility(View.GONE);
		if (mFullScreen != null)
			mFullScreen.setVisibility(View.VISIBLE);
		EZUIKit.initWithAppKey(this.getApplication(), mMonitorKey);
		EZUIKit.setAccessToken(mMonitorToken);
		mPlayer.setCallBack(mCallBack);
		mPlayer.setUrl(mMonitorUrl);
	}

	private void initIntentData() {
		mMonitorKey = getIntent().getStringExtra("MONITOR_KEY");
		mMonitorToken = getIntent().getStringExtra("MONITOR_TOKEN");
		mMonitorUrl = getIntent().getStringExtra("MONITOR_URL");
		mUserInfoData = (UserInfoResult.UserInfoData) getIntent().getSerializableExtra("MONITOR_DATA");
	}

	/**
	 * Shows the closed notice and hides full screen, then both stops and releases the player.
	 * Refresh failures call it so the feed does not keep running past its slot.
	 */
	private void stop() {
		if (mNotOpenContent != null) {
			mNotOpenUpText.setText("实时监控视频未开放");
			mNotOpenDownText.setText("此视频暂未开放，具体可参考下方视频开放时段；\n如开放时段仍未显示，则说明护士已关闭此视频。");
			mNotOpenContent.setVisibility(View.VISIBLE);
		}
		if (mFullScreen != null)
			mFullScreen.setVisibility(View.GONE);
		mPlayer.stopPlay();
		mPlayer.releasePlayer();
	}

	/**
	 * Runs on the UI thread when the timer fires. It refetches the monitor state and, on success,
	 * swaps in the new credentials before realInit fetches again and redraws.
	 */
	public void refresh() {
		showWaitDialog();
		DataProvider.getInstance()
				.getMonitorUser(this, SpService.getTokenValue(), new MonitorDataProvider.IGetMonitorUserResponse() {

					@Override
					public void success(boolean isFromCache, MonitorUserResult result) {
						hideWaitDialog();
						if (result.result.success) {

							mUserInfoData.sickbedMonitor.sickbedNo = result.data.sickbedMonitor.sickbedNo;
							mUserInfoData.sickbedMonitor.accessKey = result.data.sickbedMonitor.accessKey;
							mUserInfoData.sickbedMonitor.accessToken = result.data.sickbedMonitor.accessToken;
							mUserInfoData.sickbedMonitor.available = result.data.sickbedMonitor.available;
							mUserInfoData.sickbedMonitor.enableTimes = result.data.sickbedMonitor.enableTimes;
							mUserInfoData.sickbedMonitor.ezopenUrl = result.data.sickbedMonitor.ezopenUrl;
							mUserInfoData.sickbedMonitor.hasMonitor = result.data.sickbedMonitor.hasMonitor;
							// play() and the full-screen intent then use the server's latest key, token and URL.
							mMonitorKey = result.data.sickbedMonitor.accessKey;
							mMonitorToken = result.data.sickbedMonitor.accessToken;
							mMonitorUrl = result.data.sickbedMonitor.ezopenUrl;

							// realInit also calls setTimer, which arms the next refresh.
							realInit();

							System.gc();
						}
					}

					@Override
					public void sendReport(String tag, String url) {

					}

					@Override
					public void fail(CommonResult failResult) {
						hideWaitDialog();
						showToast(failResult.displaymsg);

						judgeLoginStatus(failResult.code);
						// A failed refresh closes the feed instead of leaving the old stream
						// playing.
						stop();
					}

					@Override
					public void serverFail(ServerFail serverFail) {
						hideWaitDialog();
						showToast(serverFail.message);
						stop();
					}
				});
	}

	/**
	 * Cancels any pending task, then looks for the next boundary of the open slots. If the current
	 * time lies strictly inside one or more slots, the latest end among them is used; otherwise
	 * the earliest start at or after now is used. For example, at 09:30 with slots 480–600 and
	 * 840–900, refresh runs at 10:00. At 10:30 it runs at 14:00, and after 15:00 nothing is
	 * scheduled.
	 */
	private void setTimer() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}

		// With no slots, no new task is armed; any old one was cancelled above.
		if (mUserInfoData.sickbedMonitor == null || mUserInfoData.sickbedMonitor.enableTimes == null || mUserInfoData.sickbedMonitor.enableTimes.size() == 0)
			return;

		ArrayList<UserInfoResult.TimeSlotsBean> enableTimes = mUserInfoData.sickbedMonitor.enableTimes;
		Calendar cal = new GregorianCalendar();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long todayTime = cal.getTimeInMillis();

		// Milliseconds since local midnight. A full day is 86,400,000, which fits in an int.
		int curTime = (int) (System.currentTimeMillis() - todayTime);

		Log.i("lqy", "curTime:" + (curTime / 60 / 60 / 1000) + ":" + (curTime / 60 / 1000 % 60));

		boolean find = false;
		int endTime = -1;
		int startTime = Integer.MAX_VALUE;
		for (UserInfoResult.TimeSlotsBean bean: enableTimes) {
			// Minutes times 60,000 stays in int range up to 1440 minutes. A slot that starts
			// exactly now falls into the else branch as an upcoming start.
			if (bean.startTime * 60 * 1000 < curTime && bean.endTime * 60 * 1000 > curTime) {
				if (endTime < bean.endTime)
					endTime = bean.endTime;
				if (!find)
					find = true;
			} else {
				if (curTime <= bean.startTime * 60 * 1000 && startTime > bean.startTime)
					startTime = bean.startTime;
			}
		}

		long cancelTime;
		if (find) {
			cancelTime = todayTime + endTime * 60 * 1000;
			Log.i("lqy", "endTime:" + (endTime  / 60) + ":" + (endTime % 60 ));
		} else if (startTime == Integer.MAX_VALUE){
			return;
		} else {
			cancelTime = todayTime + startTime * 60 * 1000;
			Log.i("lqy", "startTime:" + (startTime  / 60) + ":" + (startTime % 60 ));
		}

		if(cancelTime != -1) {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					// TimerTask runs on the Timer's own thread, so refresh is posted to the UI
					// thread where it can touch views.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							refresh();
						}
					});
				}
			};

			delay = cancelTime - System.currentTimeMillis();
			// A boundary that has already passed, or is exactly now, gives delay ≤ 0, and then no
			// task is scheduled.
			if (delay > 0) {
				Log.i("lqy", "timer start");
				timer.schedule(timerTask, delay);
			}
		}
	}

	/**
	 * Turns minutes since midnight into a two-digit hour; for example, 545 gives 9, printed as
	 * "09".
	 */
	private String getHour(int minutes) {
		int hour = minutes / 60;

		return hour < 10 ? "0" + hour : "" +hour;
	}

	/**
	 * Turns minutes since midnight into two-digit minutes past the hour; for example, 545 % 60 =
	 * 5, printed as "05".
	 */
	private String getMinute(int minutes) {
		int minute = minutes % 60;

		return minute < 10 ? "0" + minute : "" +minute;
	}
}
