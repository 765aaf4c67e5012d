/*
 * Wraps a title-less Dialog that shows the voice-recording prompt, whose text and icon switch
 * between recording, too-short and canceling states through the VoiceDialogInterf callbacks. show
 * opens it at wrap-content size and hide closes it half a second later. isRecording is a flag held
 * for callers; nothing in this class reads it.
 */
package com.braneno.patientmaster.yhj.widget.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneno.patientmaster.R;

public class VoiceDialog implements VoiceDialogInterf {

    private Dialog dialog;
    private Context context;

    private View view;

    private TextView voiceText;

    private ImageView voiceImage;

    private boolean isRecording;

    public VoiceDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(context).inflate(R.layout.voice_dialog, null);
        voiceText = view.findViewById(R.id.voice_dialog_text);
        voiceImage = view.findViewById(R.id.voice_dialog_img);
        dialog.setContentView(view);
        // A transparent window background lets the layout's own shape show, and touches outside
        // the dialog do not close it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        isRecording = true;
    }

    public void show() {
        dialog.show();
        // A fresh LayoutParams replaces every window attribute with its defaults, apart from the
        // wrap-content width and height set here.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    public void hide() {
        if (view!=null) {
            // The 500 ms delay runs on the view's message queue; hide keeps the dialog, so show
            // can open it again.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.hide();
                }
            }, 500);
        }
    }

    @Override
    public void tooLow() {
        voiceText.setText(R.string.record_time_too_low);
        // setBackground exists from API 16 on, and older versions use setBackgroundDrawable;
        // either call clears the pink background that canceling sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            voiceText.setBackground(null);
        } else {
            voiceText.setBackgroundDrawable(null);
        }
        voiceImage.setImageResource(R.drawable.icon_gantan);
    }

    @Override
    public void recording() {
        voiceText.setText(R.string.finger_sweep_up);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            voiceText.setBackground(null);
        } else {
            voiceText.setBackgroundDrawable(null);
        }
        voiceImage.setImageResource(R.drawable.icon_yuyin);
    }

    @Override
    public void canceling() {
        voiceText.setText(R.string.finger_sweep_leave);
        voiceText.setBackgroundResource(R.drawable.corner_background_pink_10px);
        voiceImage.setImageResource(R.drawable.icon_quxiao);
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

}
