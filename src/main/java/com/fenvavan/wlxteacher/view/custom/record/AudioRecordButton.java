/*
 * Press-and-hold voice recording button. A long click starts the shared recorder; once the
 * recorder reports it has started, the handler shows the dialog, sets recording and starts a
 * ticker thread that adds 0.1 s to dutation every 100 ms. Touch moves switch between the recording
 * and want-cancel states depending on whether the finger stays near the button. Lifting the finger
 * reports the file and duration to the finish listener, cancels, or rejects the clip if it is too
 * short. The recorder's max-duration event finishes the clip the same way and then ignores touches
 * for three seconds.
 */
package com.fenvavan.wlxteacher.view.custom.record;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.util.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class AudioRecordButton extends AppCompatTextView {
    private static final int STATE_NORMAL = 1;//默认状态
    private static final int STATE_RECORDING = 2;//录音状态
    private static final int STATE_WANT_CANCLE = 3;//取消状态

    private int state = STATE_NORMAL;
    private boolean recording = false;
    private boolean longPressed = false;
    private boolean cooldown = false;

    private float dutation;

    private RecordDialog recordDialog;
    private AudioRecorder recorder;
    private RecordFinishListener finishListener;
    private RecordStartListener startListener;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        recordDialog = new RecordDialog(getContext());
        // The recorder is a singleton, so every button shares it, and its directory is fixed by
        // whichever caller created it first.
        recorder = AudioRecorder.getInstance(Constants.externalCachePath + "/wlx_audios");
        recorder.setListener(new RecordCallback(context));
        this.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Recording starts only on a long click; longPressed lets ACTION_UP tell a hold
                // from a tap, and returning false leaves the event unconsumed.
                longPressed = true;
                recorder.start();
                return false;
            }
        });
    }

    /**
     * 录音计时线程
     */
    private Runnable durationTicker = new Runnable() {
        public void run() {
            // Loops on the recording flag that the UI thread writes; reset clears it, so the loop
            // ends within one 100 ms tick.
            while (recording) {
                try {
                    Thread.sleep(100);
                    dutation += 0.1f;
                    handler.sendEmptyMessage(0x111);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Bound to the thread that builds the view. 0x110 comes from onStarted, and 0x112 is posted
     * 1300 ms after a too-short clip so the hint stays visible before the dialog closes.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x110:
                    recordDialog.show2();
                    // recording is set only here, after the recorder has started, so moves and the
                    // length check treat a hold whose recorder never started as not recording.
                    recording = true;
                    new Thread(durationTicker).start();
                    break;
                case 0x112:
                    recordDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    class RecordCallback implements AudioRecorder.RecorderListener {
        private Context context;

        public RecordCallback(Context context) {
            this.context = context;
        }

        public void onStarted() {
            handler.sendEmptyMessage(0x110);
        }

        /**
         * Runs from the recorder's info listener. cooldown then makes onTouchEvent drop touches
         * for 3000 ms, including the up event of the hold that hit the limit, so that hold cannot
         * finish twice.
         */
        public void onMaxDuration() {
            Toast.makeText(context, "到达了最大录制时间，请分段录制", Toast.LENGTH_SHORT).show();
            recordDialog.dismiss();
            recorder.stop();

            if (finishListener != null) {
                finishListener.onRecordFinish(dutation, recorder.getOutputPath());
            }
            reset();
            cooldown = true;
            new Timer(true).schedule(new TimerTask() {
                public void run() {
                    cooldown = false;
                }
            }, 3000L);
        }
    }

    public static interface RecordFinishListener {
        public void onRecordFinish(float time, String filePath);
    }

    public static interface RecordStartListener {
        public void onRecordStart();
    }

    private void setState(int state) {
        // Returning early on an unchanged state keeps repeated moves inside the button from firing
        // the start listener again.
        if (this.state == state)
            return;
        this.state = state;
        switch (state) {
            case STATE_NORMAL:
                this.setBackgroundResource(R.drawable.btn_recorder_normal);
                this.setText(R.string.btn_recorder_normal);
                break;
            case STATE_RECORDING:
                this.setBackgroundResource(R.drawable.btn_recorder_normal);
                this.setText(R.string.btn_recorder_recording);
                if (startListener != null) {
                    startListener.onRecordStart();
                }
                // On ACTION_DOWN recording is still false, so no animation starts here; show2
                // starts it once the recorder begins.
                if (recording) {
                    recordDialog.startAnimation();
                }
                break;
            case STATE_WANT_CANCLE:
                this.setBackgroundResource(R.drawable.btn_recorder_normal);
                this.setText(R.string.btn_recorder_want_cancel);
                recordDialog.showCancelHint();
                break;
            default:
                break;
        }
    }

    private boolean isOutside(int x, int y) {
        // The horizontal bounds are the button's width; vertically there are 50 px of slack on
        // each side. For a 100 px tall button, y = -40 counts as inside and y = 160 as outside.
        return !(x >= 0 && x <= getWidth() && y >= -50 && y <= getHeight() + 50);
    }

    private void reset() {
        recording = false;
        longPressed = false;
        setState(STATE_NORMAL);
        dutation = 0;
    }

    /**
     * Does nothing unless a recording has started; otherwise it resets, closes the dialog and
     * deletes the partial file.
     */
    public void cancelRecording() {
        if (recording) {
            reset();
            recordDialog.dismiss();
            recorder.cancel();
        }
    }

    /* 处理触摸事件
     *
     * ACTION_DOWN--->开始录制
     * ACTION_MOVE--->取消或继续录制
     * ACTION_UP--->结束录制
     */
    public boolean onTouchEvent(MotionEvent event) {
        // During cooldown every event is refused, so no new long click or recording can begin.
        if (cooldown) {
            return false;
        }

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    if (isOutside(x, y)) {
                        setState(STATE_WANT_CANCLE);
                        recordDialog.showCancelHint();
                    } else {
                        setState(STATE_RECORDING);
                        recordDialog.startAnimation();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d("dev", "up");
                // A tap without a long press never started the recorder, so there is nothing to
                // stop or cancel.
                if (!longPressed) {
                    reset();
                    return super.onTouchEvent(event);
                }

                // 0.6f is roughly six 100 ms ticks. Shorter clips, and holds where the recorder
                // never reported a start, are deleted.
                if (!recording || dutation < 0.6f) {
                    recordDialog.showTooShort();
                    recorder.cancel();
                    handler.sendEmptyMessageDelayed(0x112, 1300);
                } else if (state == STATE_RECORDING) {
                    recordDialog.dismiss();
                    recorder.stop();

                    if (finishListener != null) {
                        finishListener.onRecordFinish(dutation, recorder.getOutputPath());
                    }
                } else if (state == STATE_WANT_CANCLE) {
                    recordDialog.dismiss();
                    recorder.cancel();
                }
                // Runs on every long-press up path, ending the ticker loop and zeroing dutation
                // after it has been reported.
                reset();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setAudioRecordFinishListener(RecordFinishListener listener) {
        finishListener = listener;
    }

    public void setAudioRecordStartListener(RecordStartListener listener) {
        startListener = listener;
    }


}
