/*
 * Records microphone audio as AMR narrowband into a fresh temp file and tracks the
 * elapsed-realtime span of the recording. startRecording first ends any running recording.
 * stopRecording stamps the stop time and releases the recorder, after which getTimeInterval and
 * getData report on the last file.
 */
package com.braneno.patientmaster.utils;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 录音：录到临时文件，记下开始和结束的时间
 */
public class RecorderUtil {

    private MediaRecorder recorder;

    private File file;

    private long startTime;

    private long stopTime;

    public void startRecording() {
        stopRecording();
        try {
            file = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            // Equal stamps make the interval 0 until stopRecording sets stopTime.
            stopTime = startTime;
        } catch (IOException | RuntimeException e) {
            // On failure the recorder is released, but file still points at the new temp file.
            release();
        }
    }

    /**
     * Safe when nothing is being recorded, so cancel and finish may both call it.
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        stopTime = SystemClock.elapsedRealtime();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when it comes right after start(); the file is then empty
        }
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 录音时长，单位秒
     */
    public long getTimeInterval() {
        // Integer division truncates: 2999 ms yields 2.
        return (stopTime - startTime) / 1000;
    }

    /**
     * 录音文件的内容
     */
    public byte[] getData() {
        if (file == null) {
            return new byte[0];
        }
        // The whole file is read into one array sized from its length.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        } catch (IOException e) {
            return new byte[0];
        }
        return data;
    }
}
