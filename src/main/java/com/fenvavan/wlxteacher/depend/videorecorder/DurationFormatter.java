package com.fenvavan.wlxteacher.depend.videorecorder;

import java.util.Formatter;
import java.util.Locale;

/**
 * Util class to format milliseconds as seconds with one decimal digit.
 */
public class DurationFormatter {
    public static String formatDuration(int durationInMs) {
        StringBuilder text = new StringBuilder();
        text.setLength(0);
        Formatter formatter = new Formatter(text, Locale.getDefault());
        // Truncates and does not round: 12345 gives 12.3 and 1999 gives 1.9.
        return formatter.format("%d.%d \u79d2", durationInMs / 1000, durationInMs / 100 % 10).toString();
    }
}
