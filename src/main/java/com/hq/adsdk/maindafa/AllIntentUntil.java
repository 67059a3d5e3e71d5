/*
 * Opens app screens through explicit intents named by class-name strings, passing a page address
 * under the "url" extra where one is given. The web, register, H5 and login helpers each target a
 * fixed class in this package, while the entry screen comes from the mutable TOMainActivity field.
 */
package com.hq.adsdk.maindafa;

import android.content.Context;
import android.content.Intent;

/**
 * 用于跳转的类 一个重要
 *
 */
public class AllIntentUntil {


    private  String  hite="dafa1   yingcai2    567wei3";

    public  static String  GOSWITCH="1";

    /**
     * Static and non-final; goMainActivity reads it on every call, so a reassignment changes the
     * entry screen for later launches.
     */
    public  static String  TOMainActivity="com.talvonex.bc.ui.GuideActivity";

    public  static String  GOTime="1000";

    public  static String  Providerfile="fileInstalleProvider";

    public   static String APPID="YOUR_APP_ID";


    /**
     * 入口
     */
    public static  void  goMainActivity(Context context){
        Intent  intent=new Intent();
        // The entry launch always carries this fixed address, unlike goHqMWeb, which takes the
        // address from its caller.
        intent.putExtra("url","http://www.tiku.cn/");
        intent.setClassName(context,TOMainActivity);
        context.startActivity(intent);
    }


    /**
     *  启动万能的 公共页面
     */
    public static void  goHqMWeb(Context context,String  url){
        Intent intent = new Intent();
        intent.setClassName(context,"com.hq.adsdk.maindafa.WebViewActivity");
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * 打开注册页面
     */
    public static void goRegisterActivity(Context context){
        Intent intent = new Intent();
        intent.setClassName(context,"com.hq.adsdk.maindafa.HqRegisterWebActivity");
        context.startActivity(intent);
    }

    /**
     * 打开 H5 页面
     */
    public static void goXiaoZhuHqMWeb(Context context,String url){
        Intent intent = new Intent();
        intent.setClassName(context,"com.hq.adsdk.maindafa.HqMWeb");
        intent.putExtra("url",url);
        context.startActivity(intent);

    }

    /**
     * 打开登陆的 activity
     */
    public static void goLoginActivity(Context context){
        Intent intent = new Intent();
        intent.setClassName(context,"com.hq.adsdk.maindafa.HqLoginWebActivity");
        context.startActivity(intent);
    }

}
