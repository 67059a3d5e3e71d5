package com.hq.adsdk.maindafa;

/**
 * H5 page: loads the "url" extra in a WebView.
 */
public class HqMWeb extends com.hq.adsdk.main568.WebViewActivity {
}
