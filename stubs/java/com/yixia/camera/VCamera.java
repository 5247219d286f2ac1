// Stand-in for the Yixia VCamera SDK (com.yixia.camera.VCamera): where recordings are cached
// (the app's cache dir unless set before initialize) and the debug-log switch.
package com.yixia.camera;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class VCamera {

    private static String videoCachePath;
    private static boolean debugMode;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void initialize(Context context) {
        if (videoCachePath == null) {
            videoCachePath = new File(context.getCacheDir(), "vcamera").getAbsolutePath();
        }
        if (debugMode) {
            Log.d("VCamera", "video cache " + videoCachePath);
        }
    }
}
