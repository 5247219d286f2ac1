/*
 * Shows the page named by the intent's "url" extra in a WebView, and the back icon closes the
 * screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;

/**
 * 用户协议：在页内浏览器中打开 intent 的 "url"
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.wv_help)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        // A plain WebViewClient keeps links tapped in the page inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onActivityReady(Context context) {
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        finish();
    }
}
