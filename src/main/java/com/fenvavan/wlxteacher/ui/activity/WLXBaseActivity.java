package com.fenvavan.wlxteacher.ui.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the older screens. Each subclass sets its own content view and binds its views itself.
 */
public abstract class WLXBaseActivity extends AppCompatActivity {

    public void startActivity(Class<?> pClass) {
        startActivity(pClass, false);
    }

    /**
     * With finish true this activity closes after the new one is started.
     */
    public void startActivity(Class<?> pClass, boolean finish) {
        startActivity(new Intent(this, pClass));
        if (finish) {
            finish();
        }
    }
}
