// Stand-in for the EZVIZ UIKit player SDK (a camera streamed through the vendor's cloud): a plain
// black placeholder surface. setUrl reports prepared, startPlay (once a url is set) reports play
// success; stopPlay and releasePlayer drop what is pending and are safe in any order.
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Calendar;

public class EZUIPlayer extends FrameLayout {

    public interface EZUIPlayerCallBack {
        void onPlaySuccess();

        void onPlayFail(EZUIError error);

        void onVideoSizeChange(int width, int height);

        void onPrepared();

        void onPlayTime(Calendar calendar);

        void onPlayFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EZUIPlayerCallBack callBack;
    private String url;

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            this.url = null;
            handler.post(() -> {
                if (callBack != null) {
                    callBack.onPlayFail(new EZUIError("empty url"));
                }
            });
            return;
        }
        this.url = url;
        handler.post(() -> {
            if (callBack != null) {
                callBack.onPrepared();
            }
        });
    }

    public void startPlay() {
        if (url == null) {
            return;
        }
        handler.post(() -> {
            if (callBack != null) {
                callBack.onPlaySuccess();
            }
        });
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
    }

    public void releasePlayer() {
        handler.removeCallbacksAndMessages(null);
        url = null;
    }

    public void setSurfaceSize(int width, int height) {
    }
}
