/*
 * Chat screen for one Tencent IM conversation, either one-to-one or group, picked by the intent's
 * "conversation_type". initData resolves the conversation from the intent peer, fills the header
 * title asynchronously, logs in to IM if no user is logged in, registers with MessageEvent and
 * loads the message list. Text is sent as a JSON-wrapped YhjMessage, and voice is recorded by a
 * press-and-hold touch listener that drives RecorderUtil and VoiceDialog. After every send and
 * every incoming message for this peer, the whole list is fetched again and a new adapter replaces
 * the old one. The observer added in initData is removed in onDestroy.
 */
package com.braneno.patientmaster.activity.chat;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.adapters.MessageAdapter;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.chat.LoginBusiness;
import com.braneno.patientmaster.chat.MessageEvent;
import com.braneno.patientmaster.chat.YhjMessage;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.DisplayTool;
import com.braneno.patientmaster.utils.RecorderUtil;
import com.braneno.patientmaster.utils.ToastUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.message.VoiceDialog;
import com.braneno.utils.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatActivity extends BaseActivity implements Observer {

    private ListView mAllMessages;
    private ImageView mSendVoiceOrText;
    private TextView mSendVoice;
    private EditText mEditText;
    private Button mSendMessage;
    private HeaderView mHeadView;
    /**
     * Stays null until initIntentData runs; initData registers the observer and loads messages
     * only when it has been set.
     */
    private TIMConversation mConversation = null;
    private TIMGroupDetailInfo mGroupProfile;
    private TIMUserProfile mPersonProfile;
    private String mPeer;
    private int mConversationType;
    /**
     * Peer of this screen's conversation; update compares incoming messages against it to decide
     * whether to reload.
     */
    private String mConversationIdentifier = null;
    /**
     * Starts true and becomes false only when the IM login started in initIntentData fails. Only
     * the text send button checks it.
     */
    private boolean mCanChat = true;
    /**
     * False while the text box is shown and true while the hold-to-talk button is shown; flipped
     * by mSendVoiceOrText.
     */
    private boolean mIsSendVoice = false;
    /**
     * Created on the first ACTION_DOWN that finds the network available, then reused for later
     * presses.
     */
    private VoiceDialog voiceDialog;

    /**
     * voiceStartY is the touch Y where the last cancel/send switch happened, not only where the
     * press began. voiceCancelLength is the vertical distance that triggers a switch.
     */
    private float voiceStartY, voiceCancelLength;
    /**
     * Chooses at ACTION_UP whether the recording is discarded or sent.
     */
    private boolean voiceCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        mHeadView = findViewById(R.id.activity_header);
        mAllMessages = findViewById(R.id.all_messages);
        mSendVoiceOrText = findViewById(R.id.send_voice);
        mSendVoice = findViewById(R.id.activity_chat_send_voice);
        mEditText = findViewById(R.id.edit_message);
        mSendMessage = findViewById(R.id.send_message);

        mSendVoice.setOnTouchListener(sendVoiceTouchListener);

        // The threshold is compared with MotionEvent.getY values, which are in pixels.
        voiceCancelLength = DisplayTool.dip2px(this, 50);

        mHeadView.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.finish();
            }
        });

        mSendMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String contentStr = mEditText.getText().toString();
                // Empty text is ignored here without a message, so the empty-content toast in
                // sendMessage is not reached from this button.
                if (mCanChat) {
                    if (!TextUtils.isEmpty(contentStr)) {
                        sendMessage(contentStr);
                    }
                } else {
                    ToastUtils.showToast(ChatActivity.this, getString(R.string.im_service_exception));
                }
            }
        });


        mSendVoiceOrText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switching to text mode. The keyboard is shown by globalLayoutListener on the
                // next layout pass rather than here, because the EditText has only just been made
                // visible.
                if (mIsSendVoice) {
                    mSendVoiceOrText.setImageResource(R.drawable.voice_selector);
                    mSendVoice.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    mEditText.requestFocus();
                    mEditText.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                } else {
                    mSendVoiceOrText.setImageResource(R.drawable.keyboard_selector);
                    mSendVoice.setVisibility(View.VISIBLE);
                    mEditText.setVisibility(View.GONE);
                    // Switching to voice mode hides the keyboard using the EditText's window
                    // token.
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                }
                // Flipped after the views are updated, so the flag describes the mode now on
                // screen.
                mIsSendVoice = !mIsSendVoice;
            }
        });
    }

    /**
     * Reads the peer and the type, which defaults to C2C, then fetches a profile with a
     * one-element list holding that peer. Each onSuccess reads element 0 to set the header title.
     * An onError leaves the title unchanged.
     */
    private void initIntentData() {
        mPeer = getIntent().getStringExtra("conversation_peer");
        mConversationType = getIntent().getIntExtra("conversation_type", YhjMessage.ConversationType.C2C);
        ArrayList<String> imIdentifier = new ArrayList<>();
        imIdentifier.add(mPeer);
        if (mConversationType == YhjMessage.ConversationType.C2C) {//单聊
            mConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mPeer);
            mConversationIdentifier = mConversation.getPeer();
            TIMFriendshipManager.getInstance().getFriendsProfile(imIdentifier, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    mPersonProfile = timUserProfiles.get(0);
                    mHeadView.getTitle().setText(mPersonProfile.getNickName());
                }
            });
        } else {//群聊
            mConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, mPeer);
            mConversationIdentifier = mConversation.getPeer();
            TIMGroupManager.getInstance().getGroupDetailInfo(imIdentifier, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                    mGroupProfile = timGroupDetailInfos.get(0);
                    // Group title example: a group named "Ward" with 12 members shows "Ward (12)".
                    mHeadView.getTitle().setText(mGroupProfile.getGroupName() + " (" + mGroupProfile.getMemberNum() + ")");

                }
            });
        }
        // Login runs only when no user is logged in. It is asynchronous, so mCanChat keeps its
        // starting value of true until the callback arrives.
        if (TextUtils.isEmpty(LoginBusiness.getLoginUser())) {
            LoginBusiness.loginIm(SpService.getIMAccountValue().identifier, SpService.getIMAccountValue().signature, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    mCanChat = false;
                }

                @Override
                public void onSuccess() {
                    mCanChat = true;
                }
            });
        }
    }

    @Override
    public void initData() {
        initIntentData();
        // Without a conversation, nothing is registered and no list is loaded.
        if (mConversation != null) {
            MessageEvent.getInstance().addObserver(this);
            initMessageList();
        }
    }

    /**
     * Marks the conversation as read, then asks for 200 messages. On error it falls back to
     * getLastMsgs(20). Either path ends in handleMessage, which replaces the adapter.
     */
    private void initMessageList() {
        mConversation.setReadMessage();
        mConversation.getMessage(200, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                handleMessage(mConversation.getLastMsgs(20));
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                handleMessage(timMessages);
            }
        });
    }

    /**
     * A null or empty list leaves the current adapter in place. Otherwise the list is reversed in
     * place, so rows appear in the opposite of the order the SDK returned. setSelection(size) then
     * scrolls to the last row.
     */
    private void handleMessage(List<TIMMessage> timMessages) {
        if (timMessages != null && timMessages.size() > 0) {
            Collections.reverse(timMessages);
            MessageAdapter adapter = new MessageAdapter(this, timMessages);
            mAllMessages.setAdapter(adapter);
            mAllMessages.setSelection(timMessages.size());
        }
    }

    /**
     * The text element holds the JSON from buildMessage, not the raw input. A non-zero result from
     * addElement means the element was not added, so nothing is sent.
     */
    private void sendMessage(String contentStr) {
        if (!TextUtils.isEmpty(contentStr)) {
            TIMMessage message = new TIMMessage();
            String contentBuild = buildMessage(contentStr);
            TIMTextElem text = new TIMTextElem();
            text.setText(contentBuild);
            if (message.addElement(text) != 0) {
                ToastUtils.showToast(this, getString(R.string.im_service_exception));
            } else {
                if (NetUtils.isNetAvailable(this)) {
                    // Both callbacks reload the list, but only success clears the input, so the
                    // text is kept for a retry after a failure.
                    mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            initMessageList();
                            ToastUtils.showToast(ChatActivity.this, getString(R.string.im_service_exception));
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            mEditText.setText("");
                            initMessageList();
                        }
                    });
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.no_net_work));
                }
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.content_can_not_empty));
        }
    }

    /**
     * Wraps the typed text in a YhjMessage with sender data read from SpService and serializes it
     * with Gson. For example, "hi" becomes JSON with conversationType, messageType TEXT,
     * text.content "hi", timestamp in milliseconds, and the sender's avatar, name and IM
     * identifier.
     */
    private String buildMessage(String contentStr) {
        YhjMessage message = new YhjMessage();
        message.conversationType = mConversationType;
        message.messageType = YhjMessage.MessageType.TEXT;
        YhjMessage.Text text = new YhjMessage.Text();
        text.content = contentStr;
        message.text = text;
        message.timestamp = System.currentTimeMillis();
        YhjMessage.Sender sender = new YhjMessage.Sender();
        sender.avatarUrl = SpService.getUserValue().avatar;
        sender.nickName = SpService.getUserValue().name;
        sender.identifier = SpService.getIMAccountValue().identifier;
        message.sender = sender;
        return new Gson().toJson(message);
    }

    /**
     * Called by MessageEvent with a TIMMessage as data. The list is reloaded only when that
     * message's conversation peer equals this screen's peer, so messages for other chats are
     * ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) data;
            String senderIdentifier = msg.getConversation().getPeer();
            if (mConversationIdentifier.equals(senderIdentifier)) {
                initMessageList();
            }
        }
    }

    /**
     * Shows the keyboard once and then removes itself, so later layout passes do not reopen it.
     * Versions from JELLY_BEAN on use removeOnGlobalLayoutListener, and older ones use the earlier
     * method name.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(mEditText, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mEditText.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                mEditText.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops MessageEvent from holding this activity and calling update after it
        // is gone.
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Shared by sendVoiceListener, which starts and stops it, and sendVoice, which reads the
     * duration and data.
     */
    private RecorderUtil recorder = new RecorderUtil();
    /**
     * cancel stops recording without sending, while finish stops it and then sends the recording.
     */
    private OnSendVoiceListener sendVoiceListener = new OnSendVoiceListener() {
        @Override
        public void startRecordVoice() {
            recorder.startRecording();
        }

        @Override
        public void cancel() {
            recorder.stopRecording();
        }

        @Override
        public void finish() {
            recorder.stopRecording();
            sendVoice();
        }
    };

    /**
     * A duration below 1 shows the dialog's too-short state and sends nothing. Otherwise one sound
     * element with the recorded bytes and duration is sent, and the list is reloaded whatever the
     * result.
     */
    private void sendVoice() {
        long messageLength = recorder.getTimeInterval();
        if (messageLength < 1) {
            voiceDialog.tooLow();
        } else {
            if (NetUtils.isNetAvailable(this)) {
                TIMMessage message = new TIMMessage();
                TIMSoundElem soundElem = new TIMSoundElem();
                soundElem.setData(recorder.getData());// 音频文件的二进制数据
                soundElem.setDuration(messageLength);// 语音时长
                message.addElement(soundElem);
                mConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        initMessageList();
                        ToastUtils.showToast(ChatActivity.this, getString(R.string.im_service_exception));
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        initMessageList();
                    }
                });
            }
        }
    }

    private void createVoiceDialog() {
        voiceDialog = new VoiceDialog(this);
    }

    /**
     * Hold-to-talk state machine. DOWN starts recording, MOVE switches between the cancel and send
     * states, and UP or CANCEL ends the recording.
     */
    private View.OnTouchListener sendVoiceTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // without network on the first press the dialog was never created
            if (action != MotionEvent.ACTION_DOWN && voiceDialog == null) {
                return true;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // Without network no recording starts, and voiceDialog may stay null, which the
                // earlier check relies on.
                if (NetUtils.isNetAvailable(ChatActivity.this)) {
                    if (voiceDialog == null) {
                        createVoiceDialog();
                    }
                    voiceDialog.show();
                    voiceDialog.recording();
                    voiceStartY = event.getY();
                    voiceCancel = false;
                    mSendVoice.setBackgroundResource(R.drawable.main_button_pressed);
                    mSendVoice.setText(R.string.loose_finish);
                    sendVoiceListener.startRecordVoice();
                } else {
                    ToastUtils.showToast(ChatActivity.this,
                            getResources().getString(R.string.no_net_work));
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Each switch resets voiceStartY to the current Y, so returning requires moving
                // the full threshold back the other way. Example with a 100 px threshold: a press
                // at y=500 moved to y=390 is 110 up, so it switches to cancel and the start
                // becomes 390. At y=480 it is 90 down, which changes nothing. At y=491 it is 101
                // down, which switches back to send.
                if ((voiceStartY - event.getY()) > voiceCancelLength) {
                    voiceStartY = event.getY();
                    voiceCancel = true;
                    sendCancelRemindListener.cancelRemind();
                } else {
                    if ((event.getY() - voiceStartY) > voiceCancelLength) {
                        voiceStartY = event.getY();
                        voiceCancel = false;
                        sendCancelRemindListener.sendRemind();
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                mSendVoice.setBackgroundResource(R.drawable.main_button_default);
                mSendVoice.setText(R.string.push_down_speak);
                if (voiceCancel) {
                    sendVoiceListener.cancel();
                } else {
                    sendVoiceListener.finish();
                }
                voiceDialog.hide();
                voiceDialog.setRecording(true);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mSendVoice.setBackgroundResource(R.drawable.main_button_default);
                mSendVoice.setText(R.string.push_down_speak);
                sendVoiceListener.cancel();
                voiceDialog.hide();
                voiceDialog.setRecording(true);
            }
            // Consuming every event keeps MOVE and UP events coming to this view for the whole
            // gesture.
            return true;
        }
    };

    /**
     * Updates the dialog only when the state actually changes, using isRecording as the current
     * state, so repeated threshold crossings in the same direction do not redraw it.
     */
    private OnSendCancelRemindListener sendCancelRemindListener = new OnSendCancelRemindListener() {

        @Override
        public void sendRemind() {
            if (!voiceDialog.isRecording()) {
                voiceDialog.setRecording(true);
                voiceDialog.recording();
            }
        }

        @Override
        public void cancelRemind() {
            if (voiceDialog.isRecording()) {
                voiceDialog.setRecording(false);
                voiceDialog.canceling();
            }
        }
    };

    /**
     * Callbacks fired by the touch listener when a slide crosses the threshold: sendRemind when
     * moving down, cancelRemind when moving up.
     */
    public interface OnSendCancelRemindListener {
        void sendRemind();

        void cancelRemind();
    }

    /**
     * Recording lifecycle used by the touch listener: startRecordVoice on press, and on release
     * either cancel or finish.
     */
    public interface OnSendVoiceListener {
        void startRecordVoice();

        void cancel();

        void finish();
    }
}
