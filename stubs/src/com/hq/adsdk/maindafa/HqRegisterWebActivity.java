/*
 * Stand-in for the ad SDK's 注册 web page; signing in is not rebuilt here: a run acts as a
 * signed-in user by setting the "token" preference.
 */
package com.hq.adsdk.maindafa;

import android.app.Activity;

public class HqRegisterWebActivity extends Activity {
}
