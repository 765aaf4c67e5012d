/*
 * Collects name, gender and birth date for a user who logged in for the first time, then registers
 * them and signs the user in. initData reads the user object and the captcha that LoginActivity
 * passes as extras. initView builds the gender and date pickers, whose callbacks write into the
 * sex and birth text views, and onClick dispatches taps. register validates the three inputs into
 * the user, calls the register endpoint, then fetches the chat account with the returned token.
 * Token, user and chat account are saved and MainActivity opened only when both requests succeed.
 */
package com.braneno.patientmaster.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.patientmaster.R;
import com.braneno.patientmaster.activity.MainActivity;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.window.ChooseItemWindow;
import com.braneno.patientmaster.yhj.window.YHJDatePickerWindow;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.User;
import com.braneno.request.mode.login.ChatAccountResult;
import com.braneno.request.mode.login.RegisterResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.LoginDataProvider;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 完善资料Activity
 */
public class FillInformationActivity extends BaseActivity {

    @Bind(R.id.header)
    HeaderView mHeaderView;

    @Bind(R.id.activity_fill_information_name)
    EditText mNameEdit;

    @Bind(R.id.activity_fill_information_sex)
    TextView mSexView;

    @Bind(R.id.activity_fill_information_birth)
    TextView mBirthView;

    @Bind(R.id.activity_fill_information_next)
    TextView mNextView;

    /**
     * Both picker windows are created in initView; until then, taps on sex or birth do nothing
     * because of the null checks in onClick.
     */
    private ChooseItemWindow mChooseGenderWindow;

    private YHJDatePickerWindow mChooseBirthdayWindow;

    /**
     * Starts as the user passed in by LoginActivity, gets name, gender and birthday filled in by
     * register, and is replaced by the server's user once registration succeeds.
     */
    private User user;

    /**
     * Token from the register response, kept in a field so the chat-account callback can save it.
     */
    private String token;

    private String captcha;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_information;
    }

    @Override
    @OnClick({R.id.activity_fill_information_sex, R.id.activity_fill_information_birth,
            R.id.activity_fill_information_next,R.id.left_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_fill_information_sex:
                if (mChooseGenderWindow != null) {
                    mChooseGenderWindow.show(mHeaderView);
                }
                break;
            case R.id.activity_fill_information_birth:
                if (mChooseBirthdayWindow != null) {
                    mChooseBirthdayWindow.show(mHeaderView);
                }
                break;
            case R.id.activity_fill_information_next:
                register();
                break;
            case R.id.left_img:
                // Going back starts a new LoginActivity, because LoginActivity finished itself
                // before opening this screen.
                startActivity(new Intent(FillInformationActivity.this, LoginActivity.class));
                FillInformationActivity.this.finish();
                break;
        }
    }

    @Override
    public void initView() {

        mHeaderView.getTitle().setText(R.string.complete_information);
        mHeaderView.getLeftImg();

        mChooseGenderWindow = new ChooseItemWindow(this, new ArrayList<>(
                Arrays.asList("男", "女"))
                , "选择性别");

        mChooseGenderWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's data list, which holds the two items given
                // above, so position 1 yields the second option.
                final String item = mChooseGenderWindow.getAdapter().mDatas.get(position);
                mSexView.setText(item);
                mChooseGenderWindow.hide();
            }
        });

        mChooseBirthdayWindow = new YHJDatePickerWindow(this, new YHJDatePickerWindow.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                // Writes the date as unpadded year-month-day, e.g. 1990, 5, 3 becomes "1990-5-3";
                // register later parses this text with TimestampUtils.
                mBirthView.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @Override
    public void initData() {
        // These extra keys must match the ones LoginActivity uses when it starts this screen.
        user = (User) getIntent().getSerializableExtra("REGISTER_USER");
        captcha = getIntent().getStringExtra("REGISTER_CAPTCHA");
    }

    private void register() {
        String name = mNameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.please_input_name);
            return;
        } else {
            // Each valid field is written into user before the next check runs. A later failing
            // check therefore leaves earlier fields already set, and the next attempt overwrites
            // them.
            user.name = name;
        }

        String gender = mSexView.getText().toString();
        // Sex text still equal to the prompt string counts as not chosen; the birth date check
        // below works the same way.
        if (getResources().getString(R.string.please_choose_your_sex).equals(gender)) {
            showToast(R.string.please_choose_your_sex);
            return;
        } else {
            // Text equal to the male string resource maps to 1, and any other chosen text maps to
            // 0.
            user.gender = getResources().getString(R.string.male).equals(gender) ? 1 : 0;
        }

        String birthDay = mBirthView.getText().toString();
        if (getResources().getString(R.string.please_choose_your_birth_date).equals(birthDay)) {
            showToast(R.string.please_choose_your_birth_date);
            return;
        } else {
            user.birthday = TimestampUtils.String2Millisecond2(birthDay);
        }

        // The wait dialog stays up across both requests and is hidden on the fail, serverFail and
        // success paths of either callback.
        showWaitDialog();
        DataProvider.getInstance().register(this, user, captcha, new LoginDataProvider.IRegisterResponse() {
            @Override
            public void fail(CommonResult aCommonResult) {
                hideWaitDialog();
                showToast(aCommonResult.displaymsg);
            }

            @Override
            public void serverFail(ServerFail aServerFail) {
                hideWaitDialog();
                showToast(aServerFail.message);
            }

            @Override
            public void success(boolean aIsFromCache, RegisterResult aRegisterResult) {
                // A rejected result or a finishing activity ends the flow here, without fetching
                // the chat account.
                if (!aRegisterResult.result.success || isFinishing()) {
                    hideWaitDialog();
                    return;
                }

                token = aRegisterResult.data.user.token;
                // The server's user replaces the locally filled one, so the user that gets saved
                // is the one the server returned.
                user = aRegisterResult.data.user;

                //获取聊天室账号
                DataProvider.getInstance().getImInfo(FillInformationActivity.this, token, new LoginDataProvider.IChatAccountResponse() {
                    @Override
                    public void fail(CommonResult aCommonResult) {
                        hideWaitDialog();
                        showToast(aCommonResult.displaymsg);
                    }

                    @Override
                    public void serverFail(ServerFail aServerFail) {
                        hideWaitDialog();
                        showToast(aServerFail.message);
                    }

                    @Override
                    public void success(boolean aIsFromCache, ChatAccountResult aChatAccountResult) {
                        hideWaitDialog();
                        // Only a successful chat-account result leads to saving token, user and
                        // chat account and opening MainActivity; otherwise a register-fail toast
                        // shows and the form stays open.
                        if (!aChatAccountResult.result.success) {
                            showToast(R.string.register_fail);
                        } else {
                            //保存数据
                            SpService.putTokenValue(token);
                            SpService.putUserValue(user);
                            SpService.putIMAccountValue(aChatAccountResult.data.chatAccount);

                            // This activity finishes after starting MainActivity, so back does not
                            // return to the form.
                            Intent intent = new Intent(FillInformationActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void sendReport(String aType, String aMsg) {

                    }
                });
            }

            @Override
            public void sendReport(String aType, String aMsg) {

            }
        });
    }
}
