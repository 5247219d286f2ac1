/*
 * Reports recording as unsupported unless three checks pass: the media-encode native library is
 * present, the phone is not flagged as a special model, and an SD card is available.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.content.Context;

import com.im.Util;
import com.taobao.av.util.MediaFileUtils;
import com.taobao.av.util.SystemUtil;

public class RecordSupportChecker {

    public static boolean isRecordUnsupported(Context context) {
        return !isRecordSupported(context);
    }

    private static boolean isRecordSupported(Context context) {
        return Util.hasMediaEncodeSo(context)
                && !SystemUtil.isSpecialMobileType()
                && MediaFileUtils.checkSDCardAvailable();
    }

}
