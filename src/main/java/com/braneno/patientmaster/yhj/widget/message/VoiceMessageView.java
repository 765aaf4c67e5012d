/*
 * Shows one voice chat message as a bubble on either the sender's or the other side, with its
 * length and, for own messages, a sending or failed marker, and plays or stops the audio on tap.
 * The constructor inflates the layout and takes the frame animations from both play icons; init
 * then binds a message and attaches one tap listener to both bubbles. Playback fetches the sound
 * bytes through a callback, writes them to a temp file, plays that file through the object
 * MediaUtil.getInstance returns, and runs both animations until its stop event resets them. The
 * isPlaying flag is shared by the tap handler, the fetch callback and the stop listener.
 */
package com.braneno.patientmaster.yhj.widget.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.utils.FileUtil;
import com.braneno.patientmaster.utils.MediaUtil;
import com.braneno.patientmaster.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceMessageView extends RelativeLayout {

    private Context context;
    private LinearLayout otherMessageZone;
    private ImageView selfMessageTri;
    private LinearLayout selfMessageZone;
    private TextView selfMessageContent;
    public RelativeLayout selfVoiceMessage;
    private ImageView selfMessagePlay;
    private TextView otherMessageContent;
    public RelativeLayout otherVoiceMessage;
    private ImageView leftMessagePlay;
    private RelativeLayout sendStatus;
    public ProgressBar sending;
    public ImageView error;

    /**
     * Both animations are started, stopped and rewound as a pair, whichever side the message is
     * on.
     */
    private AnimationDrawable selfAnimation;
    private AnimationDrawable leftAnimation;

    /**
     * True from the moment sound bytes arrive until playback stops or fails; a tap reads it to
     * choose between stopping and fetching to play.
     */
    private boolean isPlaying = false;

    public VoiceMessageView(Context context) {
        this(context, null);
    }

    public VoiceMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_vioce_message, this);
        otherMessageZone = findViewById(R.id.text_other_message_zone);
        selfMessageTri = findViewById(R.id.self_message_tri);
        selfMessageZone = findViewById(R.id.text_self_message_zone);
        selfMessageContent = findViewById(R.id.self_message_content);
        selfVoiceMessage = findViewById(R.id.self_voice_message);
        selfMessagePlay = findViewById(R.id.self_message_play);
        otherMessageContent = findViewById(R.id.other_message_content);
        otherVoiceMessage = findViewById(R.id.other_voice_message);
        leftMessagePlay = findViewById(R.id.left_message_play);
        sendStatus = findViewById(R.id.sendStatus);
        sending = findViewById(R.id.sending);
        error = findViewById(R.id.sendError);

        // The play icons' backgrounds in the layout must be AnimationDrawable, or these casts
        // throw ClassCastException.
        selfAnimation = (AnimationDrawable) selfMessagePlay.getBackground();
        leftAnimation = (AnimationDrawable) leftMessagePlay.getBackground();
    }

    public void init(final TIMMessage timMessage) {
        // Element 0 must be a TIMSoundElem, or this cast throws ClassCastException.
        final TIMSoundElem elem = (TIMSoundElem) timMessage.getElement(0);
        long duration = elem.getDuration();
        String durationStr;
        // Only durations above 60 take the minute form: 75 gives 1' 15'', while 60 gives 60'' and
        // 45 gives 45''.
        if (duration > 60) {
            durationStr = duration / 60 + "' " + duration % 60 + "''";
        } else {
            durationStr = duration + "''";
        }
        if (timMessage.isSelf()) {
            selfMessageContent.setText(durationStr);
            selfMessageTri.setVisibility(VISIBLE);
            selfMessageZone.setVisibility(VISIBLE);
            otherMessageZone.setVisibility(GONE);
            // Any status other than these three leaves both indicators as they were.
            switch (timMessage.status()) {
                case Sending:
                    sending.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                    break;
                case SendSucc:
                    sending.setVisibility(View.GONE);
                    error.setVisibility(View.GONE);
                    break;
                case SendFail:
                    sending.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Incoming messages leave the sending and error indicators untouched.
            otherMessageContent.setText(durationStr);
            selfMessageTri.setVisibility(GONE);
            selfMessageZone.setVisibility(GONE);
            otherMessageZone.setVisibility(VISIBLE);
        }

        // One listener serves both bubbles, so a tap on either toggles the same isPlaying flag.
        OnClickListener readVoiceListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping also rewinds both animations to frame 0, so the icons show their first
                // frame instead of the frame they stopped on.
                if (isPlaying) {
                    MediaUtil.getInstance().stop();
                    selfAnimation.stop();
                    selfAnimation.selectDrawable(0);
                    leftAnimation.stop();
                    leftAnimation.selectDrawable(0);
                    isPlaying = false;
                } else {
                    // The bytes arrive through the callback, so nothing plays and isPlaying stays
                    // false until onSuccess runs.
                    elem.getSound(new TIMValueCallBack<byte[]>() {
                        @Override
                        public void onError(int code, String desc) {
                            // Only error code -995 shows the time-out toast; any other failure is
                            // silent.
                            if (code == -995) {
                                ToastUtils.showToast(context, context.getString(R.string.time_out));
                            }
                        }

                        @Override
                        public void onSuccess(byte[] bytes) {
                            try {
                                isPlaying = true;
                                // The output stream is closed in finally so the file handle is
                                // released even when the write throws; the file is then reopened
                                // for reading because play takes a stream.
                                File tempFile = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
                                FileOutputStream fos = new FileOutputStream(tempFile);
                                try {
                                    fos.write(bytes);
                                } finally {
                                    fos.close();
                                }
                                FileInputStream fis = new FileInputStream(tempFile);
                                MediaUtil.getInstance().play(fis);
                                selfAnimation.start();
                                leftAnimation.start();
                                // When playback stops, the flag clears and both animations rewind
                                // to frame 0, so the next tap fetches and plays again.
                                MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                                    @Override
                                    public void onStop() {
                                        isPlaying = false;
                                        selfAnimation.stop();
                                        selfAnimation.selectDrawable(0);
                                        leftAnimation.stop();
                                        leftAnimation.selectDrawable(0);
                                    }
                                });
                            } catch (IOException e) {
                                // Nothing plays, so the next tap plays again instead of stopping.
                                isPlaying = false;
                            }
                        }
                    });
                }
            }
        };
        selfVoiceMessage.setOnClickListener(readVoiceListener);
        otherVoiceMessage.setOnClickListener(readVoiceListener);
    }
}
