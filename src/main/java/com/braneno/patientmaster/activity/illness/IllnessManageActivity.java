/*
 * Lets the user edit which diseases they follow. The followed list arrives in the intent and
 * becomes group 0 of diseaseGroups, and the catalogue fetched from the server is appended after
 * it. Taps on disease labels move entries in and out of group 0 and flip each Disease's choosed
 * flag. The catalogue group objects are shared between diseaseGroups and searchGroups, so choices
 * made while searching also show in the normal list. The search box switches the adapter between
 * the normal list, the catalogue and filtered copies, and save sends group 0's ids to the server,
 * broadcasts events and closes.
 */
package com.braneno.patientmaster.activity.illness;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.AppContext;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.base.BaseRecyclerAdapter;
import com.braneno.patientmaster.events.IllnessFocusChangedEvent;
import com.braneno.patientmaster.events.UpdateHomePageEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.illnesstag.IllnessManageLabelView;
import com.braneno.patientmaster.yhj.widget.illnesstag.YHJLabelTextView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.common.Disease;
import com.braneno.request.mode.first.DiseaseListResult;
import com.braneno.request.mode.user.UserEditFollowDeseaseResult;
import com.braneno.request.mode.user.UserFollowDiseaseResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.FirstPageDataProvider;
import com.braneno.request.provider.UserDataProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IllnessManageActivity extends BaseActivity {
    @Bind(R.id.header)
    HeaderView mHeader;
    @Bind(R.id.activity_illness_manager_save)
    TextView mSaveView;
    @Bind(R.id.activity_illness_manager_search_edit)
    EditText mSearchEdit;
    @Bind(R.id.activity_illness_manager_search_left_img)
    TextView mSearchImg;
    @Bind(R.id.activity_illness_manager_search_right_img)
    TextView mSearchClearView;
    @Bind(R.id.activity_illness_manager_search_cancel)
    TextView mSearchCancelView;
    @Bind(R.id.activity_illness_manager_recycler)
    RecyclerView mRecyclerView;
    /**
     * Longest search text accepted; the text watcher wipes anything longer.
     */
    private final int maxLength = 20;
    /**
     * Followed diseases exactly as passed in the intent; used only to build group 0.
     */
    private ArrayList<UserFollowDiseaseResult.UserFollowDisease> diseases;
    private String iCaredIllness;
    private IllnessManageAdapter illnessManageAdapter;
    /**
     * Normal list: index 0 is the followed group and the server catalogue groups follow from index
     * 1. The click listeners depend on this layout.
     */
    private ArrayList<DiseaseListResult.DiseaseGroup> diseaseGroups = new ArrayList<>();
    /**
     * Server catalogue groups, the same objects that are appended to diseaseGroups. It stays empty
     * until the request succeeds, so a search before then shows nothing.
     */
    private ArrayList<DiseaseListResult.DiseaseGroup> searchGroups = new ArrayList<>();
    /**
     * Filtered per-group copies built by search, cleared and refilled on each non-empty query. The
     * copies hold the original Disease objects, not clones, so toggling one in search results
     * changes the catalogue entry.
     */
    private ArrayList<DiseaseListResult.DiseaseGroup> realSearchGroups = new ArrayList<>();
    private String mToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_illness_manager;
    }

    @Override
    @OnClick({R.id.left_img, R.id.activity_illness_manager_save, R.id.activity_illness_manager_search_right_img, R.id.activity_illness_manager_search_cancel, R.id.activity_illness_manager_search_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.activity_illness_manager_save:
                focusIllness();
                break;
            case R.id.activity_illness_manager_search_right_img:
                // Changing the text runs the watcher, which calls search("") and shows the whole
                // catalogue again.
                mSearchEdit.setText("");
                break;
            case R.id.activity_illness_manager_search_cancel:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
                // setText runs the watcher, which switches the adapter to searchGroups. The
                // changeData below must therefore come after this call, or the screen would stay
                // on the catalogue.
                mSearchEdit.setText("");
                mSearchCancelView.setVisibility(View.GONE);
                // The box is made unfocusable and given this click listener again, so the next tap
                // goes through the search_edit case instead of just opening the keyboard.
                mSearchEdit.setFocusable(false);
                mSearchEdit.setFocusableInTouchMode(false);
                mSearchEdit.setOnClickListener(this);
                if (illnessManageAdapter != null)
                    illnessManageAdapter.changeData(diseaseGroups, false);
                break;
            // Enters search mode. The click listener is dropped so later taps only place the
            // cursor, and the adapter shows the catalogue without the followed group.
            case R.id.activity_illness_manager_search_edit:
                mSearchCancelView.setVisibility(View.VISIBLE);
                mSearchEdit.setOnClickListener(null);
                mSearchEdit.setFocusable(true);
                mSearchEdit.setFocusableInTouchMode(true);
                mSearchEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
                if (illnessManageAdapter != null)
                    illnessManageAdapter.changeData(searchGroups, true);
                break;
        }
    }

    @Override
    public void initView() {
        mHeader.getLeftImg();
        mHeader.getTitle().setText(getResources().getString(R.string.illness_manage));
        mSearchImg.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mSearchClearView.setTypeface(AppContext.getTypeFace(AppContext.FaceType.PROJECT));
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // The clear icon is visible only while there is text; INVISIBLE keeps its space in
                // the layout.
                if (content.length() > 0) {
                    mSearchClearView.setVisibility(View.VISIBLE);
                } else if (content.length() == 0) {
                    mSearchClearView.setVisibility(View.INVISIBLE);
                }

                // Over 20 characters clears the field. setText re-enters this callback with empty
                // text, which already searched "", so this call stops here.
                if (content.length() > maxLength) {
                    mSearchEdit.setText("");
                    showToast("最大长度为" + maxLength);
                    return;
                }

                search(content);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // The caller passes the followed diseases under this key, and changeDiseases iterates the
        // list directly.
        diseases = (ArrayList<UserFollowDiseaseResult.UserFollowDisease>) getIntent().getSerializableExtra("CARE_ILLNESSES");
        iCaredIllness = getResources().getString(R.string.mine_cared_illness);

        // the first group always holds the diseases the user follows
        diseaseGroups.add(changeDiseases(diseases, iCaredIllness));

        // The adapter starts with only the followed group; the catalogue is added to diseaseGroups
        // when the request returns.
        illnessManageAdapter = new IllnessManageAdapter(this, mRecyclerView, diseaseGroups, false);
        mRecyclerView.setAdapter(illnessManageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without a token nothing is fetched, so only the followed group is shown and search has
        // nothing to filter.
        mToken = SpService.getTokenValue();
        if (TextUtils.isEmpty(mToken)) {
            showToast(getResources().getString(R.string.token_none));
        } else {
            showWaitDialog();
            DataProvider.getInstance().getDiseaseList(IllnessManageActivity.this, mToken, CacheType.MUST_NET, new FirstPageDataProvider.IDiseaseListResponse() {

                @Override
                public void sendReport(String urlKey, String url) {

                }

                @Override
                public void success(boolean isFromCache, DiseaseListResult result) {
                    hideWaitDialog();
                    if (result.result.success) {
                        // mRecyclerView is null once unbind has run, so a response that arrives
                        // after the views are released is dropped.
                        if (mRecyclerView != null) {
                            // The response list is kept as searchGroups and its groups are
                            // appended after index 0, so both lists hold the same group and
                            // Disease objects.
                            searchGroups = result.data.diseaseGroup;
                            diseaseGroups.addAll(searchGroups);
                            illnessManageAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void fail(CommonResult commonResult) {
                    hideWaitDialog();
                    showToast(commonResult.displaymsg);
                    judgeLoginStatus(commonResult.code);
                }

                @Override
                public void serverFail(ServerFail serverFail) {
                    // A server failure here only closes the dialog and shows no message, unlike
                    // the save request.
                    hideWaitDialog();
                }
            });
        }
    }

    /**
     * An empty query shows the whole catalogue. Otherwise each catalogue group is copied with only
     * the diseases whose name contains the query as a case-sensitive substring, and groups left
     * empty are dropped. Example: query "ab" over groups A{abc, xyz} and B{xyz} yields one group,
     * A{abc}.
     */
    private void search(String query) {
        if (TextUtils.isEmpty(query)) {
            if (illnessManageAdapter != null)
                illnessManageAdapter.changeData(searchGroups, true);
        } else {
            realSearchGroups.clear();
            for (DiseaseListResult.DiseaseGroup diseaseGroup : searchGroups) {
                DiseaseListResult.DiseaseGroup group = new DiseaseListResult.DiseaseGroup();
                group.disease = new ArrayList<>();
                group.groupName = diseaseGroup.groupName;
                for (Disease disease : diseaseGroup.disease) {
                    if (disease.diseaseName.contains(query)) {
                        group.disease.add(disease);
                    }
                }

                if (group.disease.size() != 0) {
                    realSearchGroups.add(group);
                }
            }

            if (illnessManageAdapter != null)
                illnessManageAdapter.changeData(realSearchGroups, true);
        }
    }

    /**
     * Turns the followed list into a catalogue-style group whose diseases are all marked choosed,
     * so they draw as selected. An empty input gives an empty group.
     */
    private DiseaseListResult.DiseaseGroup changeDiseases(List<UserFollowDiseaseResult.UserFollowDisease> uDiseases, String strGroupName) {
        DiseaseListResult.DiseaseGroup group = new DiseaseListResult.DiseaseGroup();
        group.groupName = strGroupName;
        group.disease = new ArrayList<>();
        for (UserFollowDiseaseResult.UserFollowDisease uDisease : uDiseases) {
            Disease disease = new Disease();
            disease.diseaseId = uDisease.diseaseId;
            disease.choosed = true;
            disease.diseaseName = uDisease.diseaseName;
            disease.icon = uDisease.icon;
            disease.iconColor = uDisease.iconColor;
            group.disease.add(disease);
        }
        return group;
    }

    /**
     * Needs a token and a non-empty group 0. The ids are sent in group 0's order: the initial
     * followed list first, then any diseases added during this visit, in the order they were
     * tapped.
     */
    private void focusIllness() {
        if (TextUtils.isEmpty(mToken)) {
            showToast(R.string.token_none);
        } else if (null != diseaseGroups && diseaseGroups.size() != 0) {
            ArrayList<Disease> diseases = diseaseGroups.get(0).disease;
            if (diseases != null && diseases.size() != 0) {
                int size = diseases.size();
                ArrayList<Integer> ids = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    ids.add(diseases.get(i).diseaseId);
                }

                showWaitDialog();
                DataProvider.getInstance().patchUserEditFollowDisease(
                        IllnessManageActivity.this, mToken, ids, CacheType.MUST_NET, new UserDataProvider.IUserEditFollowDeseaseResponse() {
                            @Override

                            public void sendReport(String urlKey, String url) {

                            }

                            @Override
                            public void success(boolean isFromCache, UserEditFollowDeseaseResult result) {
                                hideWaitDialog();
                                if (result.result.success) {
                                    // mHeader is null once the views are unbound, so a reply after
                                    // the screen is gone posts no events.
                                    if (mHeader != null) {
                                        showToast(R.string.foucus_illness_success);
                                        IllnessFocusChangedEvent illnessFocusChangedEvent = new IllnessFocusChangedEvent();
                                        illnessFocusChangedEvent.change = true;
                                        // The focus-change event goes to subscribers registered
                                        // now. The home-page event is posted sticky, so a
                                        // subscriber that registers later still receives the last
                                        // one.
                                        EventBus.getDefault().post(illnessFocusChangedEvent);
                                        UpdateHomePageEvent updateHomePageEvent = new UpdateHomePageEvent(true);
                                        EventBus.getDefault().postSticky(updateHomePageEvent);
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void fail(CommonResult commonResult) {
                                hideWaitDialog();
                                showToast(commonResult.displaymsg);
                                judgeLoginStatus(commonResult.code);
                            }

                            @Override
                            public void serverFail(ServerFail serverFail) {
                                hideWaitDialog();
                                showToast(serverFail.message);
                            }
                        });
            } else {
                showToast(R.string.no_focus_illness);
            }
        } else {
            showToast(R.string.illness_group_none);
        }
    }

    /**
     * Draws one row per group, each row a set of disease labels. The search flag decides which
     * click listener the labels get; in normal mode the first group in mDatas is treated as the
     * followed group.
     */
    class IllnessManageAdapter extends BaseRecyclerAdapter<IllnessManageAdapter.Holder, DiseaseListResult.DiseaseGroup> {
        CareClickListener careClickListener = new CareClickListener();
        OthersClickListener othersClickListener = new OthersClickListener();
        boolean search;

        public IllnessManageAdapter(Context context, RecyclerView recyclerView, List<DiseaseListResult.DiseaseGroup> datas, boolean isSearch) {
            super(context, recyclerView, datas);
            this.search = isSearch;
        }

        @Override
        protected int getResId() {
            return R.layout.recycler_illness_manage_item;
        }

        @Override
        protected Holder getViewHolder(View itemView) {
            return new Holder(itemView);
        }

        @Override
        protected void bindView(Holder holder, DiseaseListResult.DiseaseGroup data) {
            holder.illnessManageLabelView.getTitleView().getText().setText(data.groupName);
            // Rows are recycled, so labels from the previous group are removed before the new ones
            // are added.
            holder.illnessManageLabelView.getContentView().removeAllViews();
            for (Disease disease : data.disease) {
                YHJLabelTextView labelTextView = new YHJLabelTextView(IllnessManageActivity.this);
                labelTextView.setText(disease.diseaseName);
                // Chosen diseases get one colour and the icon; the others get another colour and
                // no icon.
                labelTextView.setColor(disease.choosed ? 0xff00c1c1 : 0xff666666);
                labelTextView.showIcon(disease.choosed);
                labelTextView.setTextSize(10);
                // The Disease itself is the tag, and the listeners read it back to know which
                // entry was tapped.
                labelTextView.setTag(disease);
                holder.illnessManageLabelView.getContentView().addView(labelTextView);

                // In search mode the followed group is not in the list, so every label toggles. In
                // normal mode only the row that is the same object as mDatas.get(0) uses
                // CareClickListener.
                if (search) {
                    labelTextView.setOnClickListener(othersClickListener);
                } else {
                    labelTextView.setOnClickListener(data == mDatas.get(0) ? careClickListener : othersClickListener);
                }
            }
        }

        /**
         * Swaps the list the adapter reads and the mode together, then redraws. The list is stored
         * as given, so later changes to it, such as search refilling realSearchGroups, show on the
         * next notify.
         */
        void changeData(List<DiseaseListResult.DiseaseGroup> newDatas, boolean searchTag) {
            this.mDatas = newDatas;
            this.search = searchTag;
            notifyDataSetChanged();
        }

        /**
         * Tapping a label in the followed group unfollows it. The entry with the same id leaves
         * group 0, and a catalogue entry with that id, searched from index 1, is marked not
         * chosen. The loop breaks right after the removal, so the for-each never moves on over the
         * changed list.
         */
        class CareClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                Disease disease = (Disease) v.getTag();
                for (Disease dis : diseaseGroups.get(0).disease) {
                    if (dis.diseaseId == disease.diseaseId) {
                        diseaseGroups.get(0).disease.remove(dis);
                        break;
                    }
                }

                // Only the first match across all catalogue groups is cleared; a disease listed in
                // two groups stays chosen in the second.
                outloop:
                for (int i = 1; i < diseaseGroups.size(); i++) {
                    DiseaseListResult.DiseaseGroup diseaseGroup = diseaseGroups.get(i);

                    for (Disease dis : diseaseGroup.disease) {
                        if (dis.diseaseId == disease.diseaseId) {
                            dis.choosed = false;
                            break outloop;
                        }
                    }
                }

                notifyDataSetChanged();
            }
        }

        /**
         * Toggles a catalogue label. A chosen one is removed from group 0 by id, an unchosen one
         * is appended to group 0 as the same object, and then the flag flips. Example: tapping
         * unchosen id 7 adds it to group 0 and marks it chosen; tapping it again removes the id-7
         * entry and clears the flag.
         */
        class OthersClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                Disease disease = (Disease) v.getTag();

                if (disease.choosed) {
                    for (Disease dis : diseaseGroups.get(0).disease) {
                        if (dis.diseaseId == disease.diseaseId) {
                            diseaseGroups.get(0).disease.remove(dis);
                            break;
                        }
                    }
                } else {
                    diseaseGroups.get(0).disease.add(disease);
                }

                disease.choosed = !disease.choosed;

                notifyDataSetChanged();
            }
        }

        /**
         * Holds the label container, found once per row view and reused on every bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            IllnessManageLabelView illnessManageLabelView;

            public Holder(View itemView) {
                super(itemView);

                illnessManageLabelView = itemView.findViewById(R.id.recycler_illness_manage_item_imlv);
            }
        }
    }
}
