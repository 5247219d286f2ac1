/*
 * Turns touches on the record button into controller calls, sharing state through static
 * RecordConfig flags. A press marks a pending gesture and schedules the long-press runnable for
 * 250 ms later. A release before then cancels it and starts recording as a tap. A release after a
 * long-press start, which set paused, stops the recording.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RecordTouchListener implements View.OnTouchListener {
    private Handler handler;
    private VideoRecordController controller;

    public RecordTouchListener(Handler handler, VideoRecordController controller) {
        this.handler = handler;
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        int action = e.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN :

                // With a gesture already pending, a press only reschedules the long-press
                // runnable; while both recording and compressing, it instead stops the recording
                // and schedules nothing.
                if (!RecordConfig.saving) {
                    if (!RecordConfig.recording || !RecordConfig.compressing) {
                        RecordConfig.saving = true;
                    } else {
                        controller.stopRecording();
                        break;
                    }
                }
                handler.postDelayed(controller.getLongPressRunnable(), 250);
                break;

            case MotionEvent.ACTION_UP :

                if (RecordConfig.saving) {
                    handler.removeCallbacks(controller.getLongPressRunnable());

                    if (RecordConfig.paused) {
                        if (RecordConfig.recording) {
                            controller.stopRecording();
                        }
                    } else {
                        if (!RecordConfig.recording && controller.getRecorder() != null && controller.getRecorder().canStartRecord() && RecordConfig.compressing) {
                            controller.startRecording();
                        } else if (controller.getRecorder() == null) {
                            controller.onRecordFailed();
                        }
                    }
                }
                // Both flags are cleared on every up event, so the next press starts fresh.
                RecordConfig.saving = false;
                RecordConfig.paused = false;
        }
        // Returning true claims the gesture, which the view needs to deliver the later up event.
        return true;
    }
}
