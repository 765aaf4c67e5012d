/*
 * Singleton around one MediaPlayer: play releases any current player and notifies its listener,
 * then starts a new player from the file descriptor. A listener fires once, on completion, on
 * failure or on the next stop or play, and is cleared when it fires.
 */
package com.braneno.patientmaster.utils;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 全应用共用的一个播放器，新的播放会停止正在播放的并通知它的监听
 */
public class MediaUtil {

    private static MediaUtil instance;

    private MediaPlayer player;

    private EventListener eventListener;

    public interface EventListener {
        void onStop();
    }

    public static synchronized MediaUtil getInstance() {
        if (instance == null) {
            instance = new MediaUtil();
        }
        return instance;
    }

    public void play(FileInputStream inputStream) {
        // Because this notifies and clears the listener, setEventListener must be called after
        // play for the new playback.
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            player.setDataSource(inputStream.getFD());
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    /**
     * 停止播放并通知监听
     */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (eventListener != null) {
            // The field is cleared before the callback, so a listener that calls stop or play is
            // not notified twice.
            EventListener listener = eventListener;
            eventListener = null;
            listener.onStop();
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
