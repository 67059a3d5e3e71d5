package com.talvonex.bc.utils;

import android.content.Context;

import com.talvonex.bc.push.MyApplication;

/**
 * The signed-in user's token, kept in the "token" setting; empty when nobody is signed in.
 */
public class Token {
    public static String getToken(Context context) {
        return SPUtils.getPrefString(context, "token", "");
    }

    public static String getNewToken() {
        return getToken(MyApplication.getContext());
    }

    public static boolean isLogin() {
        return !getNewToken().equals("");
    }
}
