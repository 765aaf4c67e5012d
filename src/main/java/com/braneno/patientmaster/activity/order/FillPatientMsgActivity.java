/*
 * Lets the user enter a patient's name, gender, birth date, phone, province, city, district,
 * street address and relation, then creates or updates that patient on the server, or deletes it.
 * initData picks the mode: a PATIENT_EDIT_MSG extra turns on edit mode with the fields prefilled
 * and the delete and save pair shown, otherwise the form starts empty with a single save button.
 * Taps arrive in onClick, which opens picker windows built lazily from local region data or, for
 * relations, from a server call. Province, city and area are chained through provinceStr, cityStr
 * and areaStr, and choosing a higher level clears the lower ones. savePatientMsg validates every
 * field before calling the edit or add request, and each successful request posts
 * ServeSubcribePatientChangeEvent and closes the screen.
 */
package com.braneno.patientmaster.activity.order;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.events.ServeSubcribePatientChangeEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.LocalUtil;
import com.braneno.patientmaster.utils.TimestampUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.ItemBarView;
import com.braneno.patientmaster.yhj.widget.ItemEditInputView;
import com.braneno.patientmaster.yhj.window.ChooseItemWindow;
import com.braneno.patientmaster.yhj.window.YHJDatePickerWindow;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.order.OrderAddUserResult;
import com.braneno.request.mode.order.OrderDeleteUserResult;
import com.braneno.request.mode.order.OrderEditUserModel;
import com.braneno.request.mode.order.OrderEditUserResult;
import com.braneno.request.mode.order.OrderPatientRelationResult;
import com.braneno.request.mode.order.OrderPlaceItemResult;
import com.braneno.request.mode.order.UserInfoModel;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.OrderDataProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写就诊人信息
 */
public class FillPatientMsgActivity extends BaseActivity {

    /**
     * Views assigned by the view binder; they are null after unbind, so the handlers below rely on
     * the activity still being bound.
     */
    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.activity_fill_patient_msg_name)
    ItemEditInputView mNameInput;
    @Bind(R.id.activity_fill_patient_msg_gender)
    ItemBarView mGenderView;
    @Bind(R.id.activity_fill_patient_msg_birthday)
    ItemBarView mBirthView;
    @Bind(R.id.activity_fill_patient_msg_phone)
    ItemEditInputView mPhoneInput;
    @Bind(R.id.activity_fill_patient_msg_province)
    ItemBarView mProvinceView;
    @Bind(R.id.activity_fill_patient_msg_city)
    ItemBarView mCityView;
    @Bind(R.id.activity_fill_patient_msg_area)
    ItemBarView mAreaView;
    @Bind(R.id.activity_fill_patient_msg_address)
    ItemEditInputView mAddressInput;
    @Bind(R.id.activity_fill_patient_msg_relationship)
    ItemBarView mRelationshipView;
    @Bind(R.id.activity_fill_patient_msg_new_save)
    TextView mSaveView;
    @Bind(R.id.activity_fill_patient_msg_edit_layout)
    LinearLayout mEditLayout;
    @Bind(R.id.activity_fill_patient_msg_edit_delete)
    TextView mEditDelView;
    @Bind(R.id.activity_fill_patient_msg_edit_save)
    TextView mEditSaveView;

    /**
     * Picker windows. Gender and birthday are made in initData only when a token exists, while the
     * province, city, area and relationship windows are created on first tap and reused after
     * that.
     */
    private ChooseItemWindow mChooseGenderWindow;
    private YHJDatePickerWindow mChooseBirthdayWindow;
    private ChooseItemWindow mChooseProvinceWindow;
    private ChooseItemWindow mChooseCityWindow;
    private ChooseItemWindow mChooseAreaWindow;
    private ChooseItemWindow mChooseRelationshipWindow;

    /**
     * The patient passed in for editing. Non-null selects edit mode both for the screen layout and
     * in savePatientMsg, and it supplies the userAddressId that the edit and delete requests
     * target. The delete button is only made visible when this is non-null.
     */
    private OrderPlaceItemResult.OrderPlacePatientList mPatientEditMsg;

    /**
     * Login token, read once in initData and passed with every server request.
     */
    private String mToken;
    /**
     * Current region choice. The city and area pickers refuse to open until the level above is
     * set. Choosing a province nulls cityStr and areaStr, and choosing a city nulls areaStr, so
     * savePatientMsg catches a lower level left over from an earlier province.
     */
    private String provinceStr;
    private String cityStr;
    private String areaStr;
    /**
     * Last relation list received from the server. The relationship picker's tapped position is
     * used as an index into relationList, so the window's strings and this list must keep the same
     * order.
     */
    private OrderPatientRelationResult orderPatientRelationResult;
    /**
     * Relation picked in this session. The add request reads its id, while the edit path maps the
     * label text through getRelationId instead, because a prefilled relation never sets this
     * field.
     */
    private OrderPatientRelationResult.OrderPatientRelationList relationListBean;
    /**
     * Service id from the SERVICE_ID extra, -1 when the extra is absent; it is sent only with
     * new-patient requests.
     */
    private int itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Layout that supplies every id the binder looks up; removing any of them makes binding fail.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_patient_msg;
    }

    /**
     * A single handler for every clickable row and button, dispatched on view id. A picker row
     * whose window already exists shows it anchored to the header; otherwise the matching initial
     * method builds the window and shows it.
     */
    @OnClick({R.id.left_img, R.id.activity_fill_patient_msg_gender, R.id.activity_fill_patient_msg_birthday,
            R.id.activity_fill_patient_msg_province, R.id.activity_fill_patient_msg_city,
            R.id.activity_fill_patient_msg_area, R.id.activity_fill_patient_msg_relationship,
            R.id.activity_fill_patient_msg_edit_delete, R.id.activity_fill_patient_msg_edit_save,
            R.id.activity_fill_patient_msg_new_save})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_img) {
            finish();
        } else if (view.getId() == R.id.activity_fill_patient_msg_gender) {
            // The gender and birthday windows exist only if initData found a token, so without a
            // token these taps do nothing.
            if (mChooseGenderWindow != null) {
                mChooseGenderWindow.show(mHeader);
            }
        } else if (view.getId() == R.id.activity_fill_patient_msg_birthday) {
            if (mChooseBirthdayWindow != null) {
                mChooseBirthdayWindow.show(mHeader);
            }
        } else if (view.getId() == R.id.activity_fill_patient_msg_province) {
            // The province window is built on the first tap and then reused, since the province
            // list does not depend on any other choice.
            if (mChooseProvinceWindow != null) {
                mChooseProvinceWindow.show(mHeader);
            } else {
                initialProvinceWindow();
            }
        } else if (view.getId() == R.id.activity_fill_patient_msg_city) {
            // A city needs a province. An existing window is refilled from the current provinceStr
            // on every tap, because the province may have changed since the window was built.
            if (TextUtils.isEmpty(provinceStr)) {
                showToast(R.string.please_choose_province_first);
            } else {
                if (mChooseCityWindow != null) {
                    resetCityWindow();
                } else {
                    initialCityWindow();
                }
            }
        } else if (view.getId() == R.id.activity_fill_patient_msg_area) {
            // An area needs a city. As with cities, an existing window is refilled from the
            // current province and city each time.
            if (TextUtils.isEmpty(cityStr)) {
                showToast(R.string.please_choose_city_first);
            } else {
                if (mChooseAreaWindow != null) {
                    resetAreaWindow();
                } else {
                    initialAreaWindow();
                }
            }
        } else if (view.getId() == R.id.activity_fill_patient_msg_relationship) {
            // The relationship window is only created after a successful server reply in
            // initialRelationshipWindow. If that call fails, the window stays null and the next
            // tap asks the server again.
            if (mChooseRelationshipWindow != null) {
                mChooseRelationshipWindow.show(mHeader);
            } else {
                initialRelationshipWindow();
            }
        } else if (view.getId() == R.id.activity_fill_patient_msg_edit_delete) {
            deletePatientMsg();
        } else if (view.getId() == R.id.activity_fill_patient_msg_edit_save) {
            // Edit save and new save both call savePatientMsg, which chooses between edit and add
            // by whether mPatientEditMsg is set, not by which button was tapped.
            savePatientMsg();
        } else if (view.getId() == R.id.activity_fill_patient_msg_new_save) {
            savePatientMsg();
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(R.string.patient_manage);
        /**
         * 给ItemBar左边加icon
         */
        mNameInput.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        // The icon font from AppContext is applied to the left glyph of each of the nine form rows
        // so the rows show their icons.
        mGenderView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mBirthView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mPhoneInput.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mProvinceView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mCityView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mAreaView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mAddressInput.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mRelationshipView.getLeftImg().setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));

        // Phone input accepts digits only and at most 11 characters, and savePatientMsg then
        // requires exactly 11, so this filter and that check must change together. For example, a
        // 10-digit number can be typed but is rejected on save.
        mPhoneInput.getInputEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        mPhoneInput.getInputEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * Empty mode shows only the single save button, and each picker row shows its prompt string.
     * savePatientMsg compares the labels with these same prompt strings to detect a choice that
     * was never made, so the strings must stay identical.
     */
    private void initialWithNoData() {
        mSaveView.setVisibility(View.VISIBLE);
        mEditLayout.setVisibility(View.GONE);
        mGenderView.getLeftText().setText(R.string.choose_gender);
        mBirthView.getLeftText().setText(R.string.choose_birth_date);
        mProvinceView.getLeftText().setText(R.string.choose_province);
        mCityView.getLeftText().setText(R.string.choose_city);
        mAreaView.getLeftText().setText(R.string.choose_area);
        mRelationshipView.getLeftText().setText(R.string.choose_relationship_with_patient);
    }

    private void initialWithData() {
        // Edit mode fills the form from mPatientEditMsg. It also seeds provinceStr, cityStr and
        // areaStr so the city and area pickers open without reselecting a province, and so save
        // passes the region checks unchanged.
        mEditLayout.setVisibility(View.VISIBLE);
        mSaveView.setVisibility(View.GONE);

        mNameInput.getInputEdit().setText(mPatientEditMsg.name);
        mGenderView.getLeftText().setText(mPatientEditMsg.sex);
        // The birthday milliseconds are shown as text, and savePatientMsg parses this label back
        // with TimestampUtils.String2Millisecond2, so the display and parse formats need to agree.
        mBirthView.getLeftText().setText(TimestampUtils.Millisecond2String2(mPatientEditMsg.birthday));
        // Concatenating with an empty string turns phone into text whatever its field type is.
        mPhoneInput.getInputEdit().setText("" + mPatientEditMsg.phone);
        provinceStr = mPatientEditMsg.address.province;
        mProvinceView.getLeftText().setText(provinceStr);
        cityStr = mPatientEditMsg.address.city;
        mCityView.getLeftText().setText(cityStr);
        areaStr = mPatientEditMsg.address.district;
        mAreaView.getLeftText().setText(areaStr);
        mAddressInput.getInputEdit().setText(mPatientEditMsg.address.addressDetail);
        mRelationshipView.getLeftText().setText(mPatientEditMsg.relation);
    }

    @Override
    public void initData() {
        // Reads the service id and token, then chooses edit or new mode and builds the gender and
        // birthday pickers. With no token only a toast is shown: neither mode is set up and both
        // pickers stay null.
        itemId = getIntent().getIntExtra("SERVICE_ID", -1);
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            /**
             * 先获取PatientEditMsg数据，若存在则说明是从其他界面点击"编辑"按钮进入本界面，若不存在则说明是新添加
             */
            mPatientEditMsg = (OrderPlaceItemResult.OrderPlacePatientList) getIntent().getSerializableExtra
                    ("PATIENT_EDIT_MSG");
            /**
             * 根据是否存在PatientEditMsg数据，来初始化界面具体数据
             */
            if (mPatientEditMsg != null) {
                initialWithData();
            } else {
                initialWithNoData();
            }
            /**
             * 初始化性别
             */
            mChooseGenderWindow = new ChooseItemWindow(this, new ArrayList<String>(Arrays.asList("男", "女")),
                    "选择性别");
            // The gender label takes the tapped option's text, and savePatientMsg later sends that
            // label as sex, so the list entries are the values the server receives.
            mChooseGenderWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String gender = mChooseGenderWindow.getAdapter().mDatas.get(position);
                    mGenderView.getLeftText().setText(gender);
                    mChooseGenderWindow.hide();
                }
            });
            /**
             * 初始化日期
             */
            mChooseBirthdayWindow = new YHJDatePickerWindow(this, new YHJDatePickerWindow.OnDateSetListener() {
                @Override
                public void onDateSet(int year, int month, int day) {
                    // The label is built as year-month-day without zero padding; for example 1990,
                    // 5 and 3 give 1990-5-3. savePatientMsg parses this text back into
                    // milliseconds.
                    mBirthView.getLeftText().setText(year + "-" + month + "-" + day);
                }
            });
        }
    }

    /**
     * 初始化与就诊人具体关系，从接口获取关系
     */
    private void initialRelationshipWindow() {
        // The wait dialog covers the request; each callback except sendReport hides it again.
        showWaitDialog();
        DataProvider.getInstance().getPatientRelation(this, mToken, CacheType.CACHE_FIRST, new OrderDataProvider
                .IOrderPatientRelationResponse() {
            @Override
            public void fail(CommonResult failResult) {
                hideWaitDialog();
                showToast(failResult.displaymsg);
                // After the message is shown, the failure code is also handed to judgeLoginStatus.
                judgeLoginStatus(failResult.code);
            }

            @Override
            public void serverFail(ServerFail serverFail) {
                hideWaitDialog();
                showToast(serverFail.message);
            }

            @Override
            public void sendReport(String url, String data) {

            }

            @Override
            public void success(boolean isFromCache, OrderPatientRelationResult result) {
                hideWaitDialog();
                // A reply with success false only hides the dialog and leaves the window null, so
                // a later tap asks again. The isFinishing check avoids building a window for a
                // closing activity.
                if (result.result.success) {
                    if (!isFinishing()) {
                        orderPatientRelationResult = result;

                        // Labels are copied in relationList order, so a tapped position maps
                        // straight back to the same relationList entry.
                        ArrayList<String> data = new ArrayList<String>();
                        //将list数据整理为ArrayList<String>,以供adapter使用
                        for (OrderPatientRelationResult.OrderPatientRelationList relationItem : orderPatientRelationResult.relationList) {
                            data.add(relationItem.relation);
                        }

                        mChooseRelationshipWindow = new ChooseItemWindow(FillPatientMsgActivity.this, data, "请选择与患者关系");
                        mChooseRelationshipWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                relationListBean = orderPatientRelationResult.relationList.get(position);
                                mRelationshipView.getLeftText().setText(relationListBean.relation);
                                mChooseRelationshipWindow.hide();
                            }
                        });
                        mChooseRelationshipWindow.show(mHeader);
                    }

                }
            }
        });
    }

    /**
     * 初始化省份，本地获取省份
     */
    private void initialProvinceWindow() {
        // Province names come from LocalUtil for the country key and are copied into a new list
        // for the window.
        ArrayList<String> provinces = new ArrayList<>(LocalUtil.getInstance().getProvinces("中国"));
        mChooseProvinceWindow = new ChooseItemWindow(this, provinces, "选择省份");
        mChooseProvinceWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new province invalidates the old city and area. Both strings are nulled and
                // both rows go back to their prompts, so save fails until they are chosen again.
                provinceStr = mChooseProvinceWindow.getAdapter().mDatas.get(position);
                mProvinceView.getLeftText().setText(provinceStr);
                cityStr = null;
                areaStr = null;
                mCityView.getLeftText().setText(R.string.choose_city);
                mAreaView.getLeftText().setText(R.string.choose_area);
                mChooseProvinceWindow.hide();
            }
        });
        mChooseProvinceWindow.show(mHeader);
    }

    /**
     * 初始化城市，本地获取城市
     */
    private void initialCityWindow() {
        // The city list is built from the province current when the window is created; later taps
        // go through resetCityWindow to refresh it.
        ArrayList<String> citys = new ArrayList<>(LocalUtil.getInstance().getCities("中国", provinceStr));
        mChooseCityWindow = new ChooseItemWindow(this, citys, "选择城市");
        mChooseCityWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new city clears only the area; the province stays as it is.
                cityStr = mChooseCityWindow.getAdapter().mDatas.get(position);
                mCityView.getLeftText().setText(cityStr);
                areaStr = null;
                mAreaView.getLeftText().setText(R.string.choose_area);
                mChooseCityWindow.hide();
            }
        });
        mChooseCityWindow.show(mHeader);
    }

    /**
     * 重置城市，本地获取城市
     */
    private void resetCityWindow() {
        // Refills the existing city window with the cities of the current provinceStr before
        // showing it, leaving its click listener in place.
        ArrayList<String> citys = new ArrayList<>(LocalUtil.getInstance().getCities("中国", provinceStr));
        mChooseCityWindow.resetData(citys);
        mChooseCityWindow.show(mHeader);
    }

    /**
     * 初始化区域，本地获取区域
     */
    private void initialAreaWindow() {
        ArrayList<String> areas = new ArrayList<>(LocalUtil.getInstance().getRegions("中国", provinceStr,
                cityStr));
        // Some cities have no regions. In that case the toast is shown and no window is created,
        // so the next tap builds from scratch, and areaStr stays null, which blocks save.
        if (areas.size() == 0) {
            showToast(R.string.this_area_no_available);
        } else {
            mChooseAreaWindow = new ChooseItemWindow(this, areas, "选择区域");
            mChooseAreaWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    areaStr = mChooseAreaWindow.getAdapter().mDatas.get(position);
                    mAreaView.getLeftText().setText(areaStr);
                    mChooseAreaWindow.hide();
                }
            });
            mChooseAreaWindow.show(mHeader);

        }
    }

    /**
     * 重置区域，本地获取区域
     */
    private void resetAreaWindow() {
        ArrayList<String> areas = new ArrayList<>(LocalUtil.getInstance().getRegions("中国", provinceStr,
                cityStr));
        // This is the same empty-region check as initialAreaWindow. With no regions, the old
        // window keeps its earlier data and is not shown.
        if (areas.size() == 0) {
            showToast(R.string.this_area_no_available);
        } else {
            mChooseAreaWindow.resetData(areas);
            mChooseAreaWindow.show(mHeader);
        }
    }

    /**
     * 点击新建信息（没有传入PatientEditMsg）或者"存"按钮，参数check，并保存就诊人信息
     */
    private void savePatientMsg() {
        // Checks run in form order and stop at the first problem with one toast, so a request is
        // sent only when every field passes. Picker rows are checked by comparing their label with
        // the prompt text from initialWithNoData, while regions are checked through provinceStr,
        // cityStr and areaStr.
        String name = mNameInput.getInputEdit().getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.please_input_name);
            return;
        }
        String gender = mGenderView.getLeftText().getText().toString();
        if (getResources().getString(R.string.choose_gender).equals(gender)) {
            showToast(R.string.please_choose_gender);
            return;
        }
        String birthday = mBirthView.getLeftText().getText().toString();
        if (getResources().getString(R.string.choose_birth_date).equals(birthday)) {
            showToast(R.string.please_choose_your_birth_date);
            return;
        }
        // The birthday label is turned back into milliseconds from whatever text the row shows:
        // prefilled in edit mode or set by the date picker.
        long birthTime = TimestampUtils.String2Millisecond2(birthday);
        String phone = mPhoneInput.getInputEdit().getText().toString();
        // Exactly 11 characters are required. Because the input filter caps the field at 11, this
        // rejects only empty or shorter numbers.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(R.string.please_input_right_phone);
            return;
        }
        if (TextUtils.isEmpty(provinceStr)) {
            showToast(R.string.please_choose_province);
            return;
        }
        if (TextUtils.isEmpty(cityStr)) {
            showToast(R.string.please_choose_city);
            return;
        }
        if (TextUtils.isEmpty(areaStr)) {
            showToast(R.string.please_choose_area);
            return;
        }
        String address = mAddressInput.getInputEdit().getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast(R.string.please_input_detail_area);
            return;
        }
        String relationship = mRelationshipView.getLeftText().getText().toString();
        if (getResources().getString(R.string.choose_relationship_with_patient).equals(relationship)) {
            showToast(R.string.please_choose_relationship);
            return;
        }
        // The dialog is shown only after all checks pass, so the early returns never leave it
        // open.
        showWaitDialog();
        if (mPatientEditMsg != null) {
            //编辑
            OrderEditUserModel model = new OrderEditUserModel();
            model.name = name;
            model.sex = gender;
            model.birthday = birthTime;
            model.phone = phone;
            // The edit path sends a relation id mapped from the label text, because a prefilled
            // relation never sets relationListBean; for example, the label 妈妈 becomes 3.
            model.relation = getRelationId(relationship);

            model.address = new OrderEditUserModel.OrderEditUserAddress();
            model.address.province = provinceStr;
            model.address.city = cityStr;
            model.address.district = areaStr;
            model.address.addressDetail = address;

            // The patient is addressed by the userAddressId carried in mPatientEditMsg, and the
            // request body holds the form values gathered above.
            DataProvider.getInstance().patchEditUser(this, mToken, mPatientEditMsg.userAddressId, model, CacheType
                    .MUST_NET, new OrderDataProvider.IOrderEditUserResponse() {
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

                @Override
                public void sendReport(String url, String data) {

                }

                @Override
                public void success(boolean isFromCache, OrderEditUserResult result) {
                    hideWaitDialog();
                    // On success the change event is posted to EventBus subscribers and then this
                    // screen closes. A reply with success false only hides the dialog and shows no
                    // message.
                    if (result.result.success) {
                        if (!isFinishing()) {
                            EventBus.getDefault().post(new ServeSubcribePatientChangeEvent(true));
                            finish();
                        }
                    }
                }
            });
        } else {
            //新建
            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.item = new UserInfoModel.UserInfoItem();
            // New patients are tied to the service id from the SERVICE_ID extra, or -1 if none was
            // given.
            userInfoModel.item.itemId = itemId;
            userInfoModel.address = new UserInfoModel.UserInfoAddress();
            userInfoModel.address.addressDetail = address;
            userInfoModel.address.city = cityStr;
            userInfoModel.address.district = areaStr;
            userInfoModel.address.province = provinceStr;
            userInfoModel.birthday = birthTime;
            userInfoModel.name = name;
            userInfoModel.sex = gender;
            userInfoModel.phone = phone;
            // The relation id comes from relationListBean. The label check above guarantees it was
            // set, because in new mode the relationship label only changes through the picker that
            // assigns it.
            userInfoModel.relation = relationListBean.id;

            DataProvider.getInstance().postAddUser(this, mToken, userInfoModel, CacheType.MUST_NET, new
                    OrderDataProvider.IOrderAddUserResponse() {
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

                @Override
                public void sendReport(String url, String data) {

                }

                @Override
                public void success(boolean isFromCache, OrderAddUserResult result) {
                    hideWaitDialog();
                    if (result.result.success) {
                        if (!isFinishing()) {
                            // As in the edit path, success posts the change event and closes the
                            // screen; the isFinishing check skips both if the activity is already
                            // closing.
                            EventBus.getDefault().post(new ServeSubcribePatientChangeEvent(true));
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * 点击编辑页面的"删"按钮，删除就诊人信息
     */
    private void deletePatientMsg() {
        // Deletes the patient passed in for editing, identified by its userAddressId. As with
        // save, success posts the change event and closes the screen, while failures show a toast
        // and keep the screen open.
        showWaitDialog();
        DataProvider.getInstance().deleteUser(this, mToken, mPatientEditMsg.userAddressId, CacheType.MUST_NET, new
                OrderDataProvider.IOrderDeleteUserResponse() {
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

            @Override
            public void sendReport(String url, String data) {

            }

            @Override
            public void success(boolean isFromCache, OrderDeleteUserResult result) {
                hideWaitDialog();
                if (result.result.success) {
                    if (!isFinishing()) {
                        EventBus.getDefault().post(new ServeSubcribePatientChangeEvent(true));
                        finish();
                    }

                }
            }
        });
    }

    /**
     * 根据填写的 关系名称，获取接口上相应的 关系ID
     */
    private int getRelationId(String relation) {
        // Maps a relation label to a fixed id through a chain of comparisons: 自己 1, 爸爸 2, 妈妈 3, 孩子
        // 4, 朋友 5, 亲戚 6. Any other label, including null, gives 7. These ids are written here
        // rather than read from relationList.
        return "自己".equals(relation) ? 1 :
                "爸爸".equals(relation) ? 2 :
                        "妈妈".equals(relation) ? 3 :
                                "孩子".equals(relation) ? 4 :
                                        "朋友".equals(relation) ? 5 :
                                                "亲戚".equals(relation) ? 6 :
                                                        7;
    }

}
