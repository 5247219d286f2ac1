package com.fenvavan.wlxteacher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTimerTest {

    @Test
    public void countsDownThenLetsTheCodeBeAskedAgain() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        new VerifyCodeTimer(60000, 1000, view, android.R.color.darker_gray, android.R.color.white,
                android.R.color.black, android.R.color.white).start();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(view.getText().toString().startsWith("重新发送("));
        assertFalse(view.isClickable());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", view.getText().toString());
        assertTrue(view.isClickable());
    }
}
