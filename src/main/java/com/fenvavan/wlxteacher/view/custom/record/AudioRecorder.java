/*
 * Process-wide singleton wrapping MediaRecorder to capture microphone audio into AAC files. start
 * creates the directory, picks a random UUID file name, configures and starts a new MediaRecorder,
 * then notifies the listener. stop tears that recorder down, and cancel also deletes the file.
 * outputPath keeps the last file until cancel clears it, so getOutputPath is meant to be read
 * after stop.
 */
package com.fenvavan.wlxteacher.view.custom.record;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音
 */
public class AudioRecorder {

    private static AudioRecorder instance;
    private MediaRecorder mediaRecorder;

    private String directory;
    private String outputPath;

    public boolean recording = false;
    public RecorderListener listener;

    private AudioRecorder(String directory) {
        this.directory = directory;
    }

    /**
     * Double-checked creation; the directory argument is used only on the first call and ignored
     * afterwards.
     */
    public static AudioRecorder getInstance(String directory) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder(directory);
                }
            }
        }

        return instance;
    }

    /*
     * 随机生成文件的名称
     */
    private String newFileName() {
        return UUID.randomUUID().toString() + ".aac";
    }

    /**
     * 开始录音
     */
    public void start() {
        try {
            // The flag stays false if any setup step throws, and onStarted is not called in that
            // case, so the listener hears only about recordings that actually started.
            recording = false;

            //创建根目录
            File folder = new File(directory);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // 文件名称
            String file = newFileName();
            File audioFile = new File(folder, file);
            // Each start replaces the path, so only the most recent file can be fetched or
            // deleted.
            outputPath = audioFile.getAbsolutePath();

            //创建MediaRecorder
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC_ELD);

            //准备、开始
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Only the max-duration info code is forwarded to the listener; other info events are
            // ignored.
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    MediaRecorder m = mediaRecorder;
                    // 检测是否到达最大录音时间
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        if (AudioRecorder.this.listener != null) {
                            AudioRecorder.this.listener.onMaxDuration();
                        }
                    }
                }
            });
            recording = true;
            if (listener != null) {
                listener.onStarted();
            }
        } catch (IllegalStateException | IOException ex) {
            ex.printStackTrace();
        }
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    // 停止录音重新设置参数
    public void stop() {
        try {
            // Clearing the listeners first keeps callbacks from reaching the listener during
            // teardown. Exceptions from stop, such as a recorder that captured no data, are logged
            // and swallowed so that release still runs.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            mediaRecorder.stop();
        }
        catch (IllegalStateException e) {
            Log.i("Exception", Log.getStackTraceString(e));
        }
        catch (RuntimeException e) {
            Log.i("Exception", Log.getStackTraceString(e));
        }
        catch (Exception e) {
            Log.i("Exception", Log.getStackTraceString(e));
        }
        mediaRecorder.release();
        // Nulling the field means the next start builds a fresh recorder.
        mediaRecorder = null;
    }

    // 取消录制的音频
    public void cancel() {
        stop();

        if (outputPath != null) {
            File file = new File(outputPath);
            file.delete();
            // Clearing the path makes getOutputPath return null after a cancel.
            outputPath = null;
        }
    }

    public String getOutputPath() {
        return outputPath;
    }



    public interface RecorderListener {
        void onStarted();
        void onMaxDuration();
    }
}
