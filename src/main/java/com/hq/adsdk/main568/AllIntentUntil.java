/*
 * Starts app screens through explicit intents built from class-name strings, so each target is
 * resolved only when startActivity runs.
 */
package com.hq.adsdk.main568;

import android.content.Context;
import android.content.Intent;

/**
 * 用于跳转的类 一个重要
 *
 */
public class AllIntentUntil {



    /**
     * Public and non-final, so callers can change the entry screen before goMainActivity reads it.
     */
    public static String  TOMainActivity="com.talvonex.bc.ui.GuideActivity";

    public  static String  GOTime="1100";

    public   static String APPID="YOUR_APP_ID";


    /**
     * 入口
     */
    public static  void  goMainActivity(Context context){
        Intent  intent=new Intent();
        intent.setClassName(context,TOMainActivity);
        context.startActivity(intent);
    }


    /**
     *  启动万能的 公共页面
     */
    public static void  goHqMWeb(Context context,String  url){
        Intent intent = new Intent();
        intent.setClassName(context,"com.hq.adsdk.main568.WebViewActivity");
        // Passed under the key "url"; the receiving screen must read the same key to get the
        // address.
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

}
