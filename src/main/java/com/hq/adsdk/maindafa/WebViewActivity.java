package com.hq.adsdk.maindafa;

/**
 * This package's common web page: loads the "url" extra, as main568's does.
 */
public class WebViewActivity extends com.hq.adsdk.main568.WebViewActivity {
}
