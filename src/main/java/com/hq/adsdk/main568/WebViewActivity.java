/*
 * Shows the Intent's "url" extra in a full-screen WebView with JavaScript on; the plain
 * WebViewClient keeps taps on links inside this view instead of handing them to another app.
 */
package com.hq.adsdk.main568;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The common web page: loads the "url" extra in a WebView.
 */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
