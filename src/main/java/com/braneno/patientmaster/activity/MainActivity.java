/*
 * Main tabbed screen that shows one of three fragments in a content container, chosen by a
 * radio-button group. initView builds the fragments, and setFragment both swaps the container and
 * sets up the shared header for the shown tab. The back key needs a second press within two
 * seconds to close the screen. On every resume, if a stored chat account exists, the screen logs
 * into the IM service.
 */
package com.braneno.patientmaster.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.IdRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.dtr.zxing.activity.CaptureActivity;
import com.tencent.TIMCallBack;
import com.braneno.ConfigInfo;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseFragment;
import com.braneno.patientmaster.chat.LoginBusiness;
import com.braneno.patientmaster.chat.MessageEvent;
import com.braneno.patientmaster.fragment.HealthCenterFragment;
import com.braneno.patientmaster.fragment.HomePageFragment;
import com.braneno.patientmaster.fragment.MineFragment;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.request.mode.login.ChatAccountResult;

public class MainActivity extends BaseActivity {
    @Bind(R.id.main_activity_tab_group) RadioGroup mRadioGroup;
    @Bind(R.id.main_activity_tab_home_page) RadioButton mRadioButtonHomePage;
    @Bind(R.id.main_activity_tab_health_center) RadioButton mRadioButtonHealthCenter;
    @Bind(R.id.main_activity_tab_mine) RadioButton mRadioButtonMine;
    @Bind(R.id.header) HeaderView mHeadView;
    /**
     * The fragment last passed to setFragment; the header setup is chosen from its type.
     */
    private BaseFragment mCurrentFragment;
    private HomePageFragment mHomePageFragment;
    private HealthCenterFragment mHealthCenterFragment;
    private MineFragment mMineFragment;
    /**
     * Uptime of the last back press that did not close the screen; 0 means no press has been
     * recorded yet.
     */
    private long exitTime = 0;

    /**
     * The first back press records the time and shows a hint. A later press within 2000 ms closes
     * the screen; otherwise the timer restarts. For example, presses at 10000 and 11500 give a gap
     * of 1500 and the screen finishes, while 12500 after 10000 gives 2500 and only resets. Back is
     * always consumed here, and other keys go to the superclass.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitTime == 0) {
                exitTime = SystemClock.uptimeMillis();
                showToast(R.string.out_click_again);
            }  else {
                if ((SystemClock.uptimeMillis() - exitTime) < 2000) {
                    finish();
                } else {
                    exitTime = SystemClock.uptimeMillis();
                    showToast(R.string.out_click_again);
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A new intent rebuilds all three fragments, shows the home page again and re-registers the
     * tab listener.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
        initData();
        System.gc();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Only the header's right image reacts here, by starting CaptureActivity.
     */
    @Override @OnClick(R.id.right_image_view) public void onClick(View v) {
        if (v.getId() == R.id.right_image_view) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivity(intent);
        }
    }

    /**
     * New fragment instances replace any earlier ones, and home is shown first. The listener is
     * registered after that first setFragment, so the setChecked inside it cannot trigger a second
     * replace. Later, setFragment re-checks the button that is already checked, which does not
     * fire the listener again.
     */
    @Override public void initView() {
        mHomePageFragment = HomePageFragment.newInstance(null);
        mHealthCenterFragment = HealthCenterFragment.newInstance(null);
        mMineFragment = MineFragment.newInstance(null);
        mCurrentFragment = mHomePageFragment;
        setFragment(mCurrentFragment);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.main_activity_tab_home_page) {
                    //首页
                    MainActivity.this.setFragment(mHomePageFragment);
                } else if (checkedId == R.id.main_activity_tab_health_center) {
                    MainActivity.this.setFragment(mHealthCenterFragment);
                } else if (checkedId == R.id.main_activity_tab_mine) {
                    MainActivity.this.setFragment(mMineFragment);
                }
            }
        });
    }

    @Override public void initData() {
    }

    /**
     * The login runs on each resume, not only once. A login error is ignored, and success creates
     * the MessageEvent instance so message listening starts.
     */
    @Override protected void onResume() {
        super.onResume();
        ChatAccountResult.ChatAccount chatAccount = SpService.getIMAccountValue();
        if (chatAccount != null) {
            LoginBusiness.loginIm(chatAccount.identifier, chatAccount.signature, new TIMCallBack() {
                @Override public void onError(int code, String desc) {
                }

                @Override public void onSuccess() {
                    //初始化消息监听
                    MessageEvent.getInstance();
                }
            });
        }
        reportCid();
    }

    /**
     * Replaces the content container's fragment; commit schedules the change instead of running it
     * at once. Home and health center show the right image wired to onClick. The "mine" tab hides
     * the image, drops its listener and adds a suffix to the title for DEV, DEV2 or STAGING. For
     * example, DEV gives the "mine" string followed by "DEV", while any other environment leaves
     * the title plain. Checking the matching radio button keeps the tabs in step when this is
     * called from initView.
     */
    private void setFragment(BaseFragment fragment) {
        mCurrentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_content, fragment).commit();
        if (mCurrentFragment instanceof HomePageFragment) {
            mHeadView.getRightImg().setImageResource(R.mipmap.btn_saomiao);
            mHeadView.getRightImg().setOnClickListener(this);
            mHeadView.getRightImg().setVisibility(View.VISIBLE);
            mHeadView.getTitle().setText(R.string.home_page);
            mRadioButtonHomePage.setChecked(true);
        } else if (mCurrentFragment instanceof HealthCenterFragment) {
            mHeadView.getTitle().setText(R.string.health_center);
            mHeadView.getRightImg().setImageResource(R.mipmap.btn_saomiao);
            mHeadView.getRightImg().setOnClickListener(this);
            mHeadView.getRightImg().setVisibility(View.VISIBLE);
            mRadioButtonHealthCenter.setChecked(true);
        } else if (mCurrentFragment instanceof MineFragment) {
            String env = "";
            switch (ConfigInfo.ENVIRONMENT) {
                case DEV:
                    env = "DEV";
                    break;
                case DEV2:
                    env = "DEV2";
                    break;
                case STAGING:
                    env = "STAGING";
                    break;
                default:
                    break;
            }
            String title = getResources().getString(R.string.mine) + env;
            mHeadView.getTitle().setText(title);
            mHeadView.getRightImg().setOnClickListener(null);
            mHeadView.getRightImg().setVisibility(View.GONE);
            mRadioButtonMine.setChecked(true);
        }
    }
}
