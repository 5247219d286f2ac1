/*
 * Activity that serves as a URI entry point: it looks up the incoming URI's host in the Router's
 * activity routes and starts the mapped activity with the same URI as data. It then either
 * finishes at once or stays to relay the target's result back to its own caller.
 */
package com.fenvavan.wlxteacher.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.fenvavan.wlxteacher.R;

/**
 * Intent启动Activity
 *
 */
public class IntentActivity extends Activity {

    /**
     * Text of the request_code value from the URI's body JSON. It is null until
     * startTargetActivity reads it, and null or empty means no result is expected.
     */
    private String requestCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();              // 获得IntentActivity 的data
        Router router = Router.getInstance();
        RouteInfo route = router.getActivityRoute(uri);
        if (route != null) {
            startTargetActivity(uri);
        } else {
            showNotFoundAndFinish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result for the stored code is forwarded, so whoever started this activity
        // receives the target's result code and data.
        if (requestCode == Integer.parseInt(this.requestCode)) {
            setResult(resultCode, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startTargetActivity(Uri uri) {
        Router router = Router.getInstance();
        // 根据host获取要启动的Activity
        RouteInfo route = router.getActivityRoute(uri);
        if(route == null){
            showNotFoundAndFinish();
        }
        else{
            Intent intent = new Intent(this, route.getTargetClass());
            intent.setData(uri);
            JSONObject jsonParams = UrlUtil.parseParams(uri);
            if (jsonParams != null){
                // 获取requestCode
                requestCode = (String)jsonParams.get("request_code");
            }

            // With no request code nothing comes back, so this activity finishes right away;
            // otherwise it stays alive until onActivityResult.
            if (TextUtils.isEmpty(requestCode)) {
                startActivity(intent);
                finish();
            } else {
                startActivityForResult(intent, Integer.parseInt(requestCode));
            }
        }
    }

    private void showNotFoundAndFinish() {
        Toast.makeText(this, R.string.page_is_not_exist, Toast.LENGTH_LONG).show();
        finish();
    }
}
