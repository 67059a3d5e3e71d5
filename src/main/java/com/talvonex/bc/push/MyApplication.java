/*
 * Starts the app's process-wide services when the application is created. It stores the
 * application context in a static field for code that has no Context of its own, adds an Android
 * log adapter for Logger, and starts JPush and Bugly crash reporting. It then initializes the
 * Baichuan trade SDK asynchronously and, once that succeeds, registers affiliate parameters taken
 * from Pid.
 */
package com.talvonex.bc.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.talvonex.bc.utils.L;
import com.talvonex.bc.utils.Pid;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

public class MyApplication extends Application implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "JPush";
    private AlibcTaokeParams alibcTaokeParams = null;

    /**
     * Null until onCreate runs; it is set from getApplicationContext, so it outlives any single
     * activity that might use it.
     */
    public static  Context  context;
    @Override
    public void onCreate() {
        Log.d(TAG, "[MyApplication] onCreate");
        super.onCreate();
        context=getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);             // 初始化 JPush
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        /*这里的监听是阿里百川监听的callback*/
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                L.i("初始化成功");
                // Taoke parameters are built inside the success callback, after the SDK reports it
                // is ready; Pid.pid fills both pid and subPid.
                alibcTaokeParams = new AlibcTaokeParams();
                alibcTaokeParams.pid = Pid.pid;
                alibcTaokeParams.subPid = Pid.pid;
                alibcTaokeParams.adzoneid = Pid.adzoneid;
                alibcTaokeParams.extraParams = new HashMap<String, String>();
                alibcTaokeParams.extraParams.put("taokeAppkey", Pid.taokeappkey);
                AlibcTradeSDK.setTaokeParams(alibcTaokeParams);
            }
            @Override
            public void onFailure(int code, String msg) {
                // Failure is only logged, so no taoke parameters are registered for the rest of
                // the process.
                L.i("初始化失败,错误码="+code+" / 错误消息="+msg);
            }
        });
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

    }

    public static  Context getContext(){
        return  context;
    }
}
