/*
 * Logs a user in with a phone number and a captcha requested from the server. The get-captcha
 * button checks the number, requests a captcha, and on success starts a 60-second countdown that
 * blocks new requests until it ends. The login button sends number and captcha. A new user is
 * handed, with the captcha, to FillInformationActivity; an existing user has the chat account
 * fetched, after which token, user and chat account are saved and MainActivity opens. The activity
 * also listens on EventBus for a RegisterFinishEvent and closes when told to.
 */
package com.braneno.patientmaster.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braneno.ConfigInfo;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.events.RegisterFinishEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.ToastUtils;
import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.User;
import com.braneno.request.mode.login.ChatAccountResult;
import com.braneno.request.mode.login.LoginResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.LoginDataProvider;
import com.braneno.request.response.ICommonResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.edit_phone_num)
    EditText mPhoneEdit;

    @Bind(R.id.edit_captcha)
    EditText mCaptcha;

    @Bind(R.id.get_captcha)
    TextView mGetCaptcha;

    @Bind(R.id.login)
    TextView mLogin;

    private User user;

    private String token;

    /**
     * True from the moment a captcha is requested until the request fails or the countdown ends;
     * while it is set, get-captcha taps are ignored.
     */
    private boolean captchaGetting = false;
    /**
     * Runs for 60 seconds with one tick per second, and is started only after a successful captcha
     * request.
     */
    private CountDownTimer captchaTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mGetCaptcha != null) {
                // Integer division shows whole seconds left, e.g. 59500 ms remaining shows 59.
                mGetCaptcha.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            } else {
                // A null view means onDestroy has unbound the activity, so the countdown stops
                // itself instead of updating a view that is gone.
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // If the view is already null the flag is left set, but by then the activity has been
            // destroyed.
            if (mGetCaptcha != null) {
                mGetCaptcha.setText(R.string.get_captcha);
                captchaGetting = false;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so pressing back does not leave the login
            // screen.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limits event delivery to the activity's
        // lifetime.
        EventBus.getDefault().register(this);

        // Environment label appended to the login button text, e.g. STAGING yields the login
        // string followed by STAGING; any other environment leaves the text unchanged.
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
        mLogin.setText(this.getResources().getString(R.string.login) + env);
    }

    /**
     * Delivered on the main thread, so finish can be called directly; an event whose finish is
     * false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerFinish(RegisterFinishEvent aEvent) {
        if (aEvent.finish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and the captcha timer checks for that to stop itself.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.get_captcha, R.id.login})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.get_captcha:
                if (captchaGetting) {
                    return;
                }
                String phone = mPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_input_your_phone));
                    return;
                } else if (phone.length() != 11) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_input_right_phone));
                    return;
                } else {
                    // Set before the request is sent, so taps while the request is in flight are
                    // ignored.
                    captchaGetting = true;
                    DataProvider.getInstance().getCaptcha(this, phone, new ICommonResponse() {
                        @Override
                        public void fail(CommonResult aCommonResult) {
                            captchaGetting = false;
                            ToastUtils.showToast(LoginActivity.this, aCommonResult.displaymsg);
                        }

                        @Override
                        public void serverFail(ServerFail aServerFail) {
                            captchaGetting = false;
                            ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.time_out));
                        }

                        @Override
                        public void sendReport(String aType, String aMsg) {

                        }

                        @Override
                        public void success(boolean aIsFromCache, BaseResult aResult) {
                            // The flag stays true on success; the timer's onFinish clears it 60
                            // seconds later.
                            captchaTimer.start();
                        }
                    });

                    break;
                }

            case R.id.login:
                final String phoneNum = mPhoneEdit.getText().toString();
                final String captcha = mCaptcha.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_input_phone_first));
                    return;
                } else if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.please_input_captcha));
                    return;
                } else {
                    DataProvider.getInstance().login(this, phoneNum, captcha, new LoginDataProvider.ILoginResponse() {
                        @Override
                        public void fail(CommonResult aCommonResult) {
                            ToastUtils.showToast(LoginActivity.this, aCommonResult.displaymsg);
                        }

                        @Override
                        public void serverFail(ServerFail aServerFail) {
                            ToastUtils.showToast(LoginActivity.this, aServerFail.message);
                        }

                        @Override
                        public void success(boolean aIsFromCache, LoginResult aLoginResult) {

                            // A rejected result or a finishing activity stops the flow here
                            // without a toast.
                            if (!aLoginResult.result.success || isFinishing()) {
                                return;
                            }

                            // A new user still needs profile data, so the returned user and the
                            // captcha just typed go to FillInformationActivity, which registers
                            // with them.
                            if (aLoginResult.data.isNew) {
                                Intent intent = new Intent(LoginActivity.this, FillInformationActivity.class);
                                intent.putExtra("REGISTER_USER", aLoginResult.data.user);
                                intent.putExtra("REGISTER_CAPTCHA", captcha);
                                startActivity(intent);
                                finish();
                            } else {
                                // Kept in fields so the chat-account callback below can save them.
                                user = aLoginResult.data.user;
                                token = aLoginResult.data.user.token;

                                //获取聊天室账号
                                DataProvider.getInstance().getImInfo(LoginActivity.this, token, new LoginDataProvider.IChatAccountResponse() {
                                    @Override
                                    public void fail(CommonResult aCommonResult) {
                                        ToastUtils.showToast(LoginActivity.this, aCommonResult.displaymsg);
                                    }

                                    @Override
                                    public void serverFail(ServerFail aServerFail) {
                                        ToastUtils.showToast(LoginActivity.this, aServerFail.message);
                                    }

                                    @Override
                                    public void success(boolean aIsFromCache, ChatAccountResult aChatAccountResult) {

                                        // Without a successful chat-account result nothing is
                                        // saved and the user stays on the login screen.
                                        if (!aChatAccountResult.result.success) {
                                            ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_fail));
                                        } else {
                                            //保存数据
                                            SpService.putTokenValue(token);
                                            SpService.putUserValue(user);
                                            SpService.putIMAccountValue(aChatAccountResult.data.chatAccount);

                                            // MainActivity opens only after token, user and chat
                                            // account are stored, and this activity finishes so it
                                            // is not left underneath.
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void sendReport(String aType, String aMsg) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void sendReport(String aType, String aMsg) {

                        }
                    });
                    break;
                }

        }
    }
}
