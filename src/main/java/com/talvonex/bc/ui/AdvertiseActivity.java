/*
 * Shows a full-screen splash advert with a visible countdown, then opens MainActivity. initData
 * starts three things at once: a cached POST for the advert, a GO_HOME message delayed by
 * SPLASH_DELAY_MILLIS, and a Timer that posts a tick to mHandler every second. The first entry of
 * the advert response supplies the image loaded into img, and mHandler updates the counter on the
 * UI thread. onDestroy cancels the timer and clears the handler's queue so neither fires after the
 * screen is gone.
 */
package com.talvonex.bc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talvonex.bc.MainActivity;
import com.talvonex.bc.R;
import com.talvonex.bc.dao.BaseActivity;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertiseActivity extends BaseActivity  implements NetAccess.NetAccessListener{
    private ImageView img;
    /**
     * Starts at 4 because the first tick fires immediately: ticks at 0, 1000, 2000 and 3000 ms
     * show 3, 2, 1 and 0.
     */
    private int second = 4;
    private static final long SPLASH_DELAY_MILLIS = 3000;
    private MQuery mq;
    private static final int GO_HOME = 1000;
    Timer timer;
    TimerTask timerTask;
    /**
     * Message 0 is a countdown tick. Message GO_HOME moves on to the main screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    second--;
                    // At zero the timer is cancelled so the count never goes negative; GO_HOME,
                    // due at the same 3000 ms, then leaves the screen.
                    if (second == 0 ) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timerTask != null) {
                            timerTask = null;
                        }
                    }
                    mq.id(R.id.time).text(""+second);
                    break;
                case GO_HOME:
                    goHome();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void createActivity(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_advertise);

        // initData and mHandler both use mq, so it is created here before them.
        mq=new MQuery(this);

    }

    @Override
    public void initData() {
        img=(ImageView)findViewById(R.id.img);
        mq.id(R.id.time).text(""+second);
        mq.request().byCachePost(Urls.advertise, this);

        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so it only posts a message; the counter and
                // its view change in handleMessage on the main thread.
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);//延时0ms，每隔1000ms执行一次run方法
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early, with Back, stops the countdown and the pending GO_HOME.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goHome() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onAccessComplete(boolean isSuccess, String object, VolleyError error, String flag) {
        try {
            // Only the first element of the response's data array is used. An empty array or any
            // parsing exception leaves img unchanged, and the countdown continues either way.
            if(NetResult.isSuccess(this, isSuccess, object, error)){
                JSONArray jsarr=JSONObject.parseObject(object).getJSONArray("data");
                if(jsarr.size()>0){
                    JSONObject data=jsarr.getJSONObject(0);

                    Glide.with(this).load(data.getString("img")).dontAnimate().into(img);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
