// Stand-in for the Alibaba short-video SDK (com.taobao.av.util.SystemUtil): camera facing
// constants and the device quirk checks. No device is known here to need the focus-mode or
// special-model workarounds, so both checks answer false.
package com.taobao.av.util;

import android.hardware.Camera;

public class SystemUtil {

    public static boolean isMobileInFocusModeBlackList() {
        return false;
    }

    public static boolean isSpecialMobileType() {
        return false;
    }

    public static int getCameraFacingBack() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public static int getCameraFacingFront() {
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}
