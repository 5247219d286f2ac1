/*
 * Process-wide recorder settings and live recording state kept in mutable static fields that the
 * recorder classes read and write. cameraFacing starts on the back lens, and recordMode values 1
 * and 0 select different resources.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import com.taobao.av.util.SystemUtil;

public class RecordConfig {
    public static String fileNamePrefix = "IMRecordVideo";
    public static int recordMode = 1;
    public static int previewWidth = 640;
    public static int previewHeight = 480;
    public static int cameraFacing = SystemUtil.getCameraFacingBack();
    public static boolean recording = false;
    public static boolean flashVisible = true;

    /**
     * Durations are in milliseconds: 180000 ms is 3 minutes, and the minimum 5000 ms is 5 seconds.
     */
    public static int maxDurationMs = 180000;

    public static int minDurationMs = 5000;

    public static boolean saving = false;
    public static boolean paused = false;
    public static int tempFileIndex = 0;
    public static long recordStartTime = 0L;
    public static boolean compressing = false;
    public static boolean muted = false;


}
