/*
 * Covers app start: the launcher activity, the AdvertiseActivity splash and its timer, and the
 * taoke params the application sets. The launcher activity is expected to finish at once after
 * starting the splash. The splash counts down and starts MainActivity after 3000 ms of main-looper
 * time, but not once the user has left it. A second splash with ShopServer down must still get an
 * ad image set and move on.
 */
package com.talvonex.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.talvonex.bc.push.MyApplication;
import com.talvonex.bc.ui.AdvertiseActivity;
import com.talvonex.bc.utils.Pid;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shop.ShopServer;

public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensSplashWhichCountsDownAndOpensMainAfterThreeSeconds() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talvonex.bc");
        Activity guide = launch(launcher);
        assertTrue(guide.isFinishing());

        Activity splash = launch(nextStarted(guide));
        assertEquals(AdvertiseActivity.class, splash.getClass());
        waitFor(() -> text(splash, R.id.time).equals("0"));
        waitFor(() -> ((ImageView) splash.findViewById(R.id.img)).getDrawable() != null);

        // Nothing may start after 2900 ms of idle looper time, and MainActivity must start once
        // the next 100 ms pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<AdvertiseActivity> left = Robolectric.buildActivity(AdvertiseActivity.class).setup();
        // Leaving with back and destroying the splash must cancel its pending start, so four
        // seconds later nothing has been started.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(nextStarted(left.get()));
    }

    @Test
    public void applicationStartSetsTheTaokeParamsOnceTheTradeSdkIsUp() throws Exception {
        // The field is private, so reflection reads it from the running application.
        Field field = MyApplication.class.getDeclaredField("alibcTaokeParams");
        field.setAccessible(true);
        AlibcTaokeParams params = (AlibcTaokeParams) field.get(RuntimeEnvironment.getApplication());
        // Pid.pid is expected as both pid and subPid, and the app key under the taokeAppkey extra.
        assertEquals(Pid.pid, params.pid);
        assertEquals(Pid.pid, params.subPid);
        assertEquals(Pid.adzoneid, params.adzoneid);
        assertEquals(Pid.taokeappkey, params.extraParams.get("taokeAppkey"));
    }

    @Test
    public void splashShowsTheCachedAdAndMovesOnWhenTheServerIsDown() throws Exception {
        Activity first = launch(AdvertiseActivity.class, null);
        // The first launch, with ShopServer up, must set a tag on the image before the server is
        // stopped.
        waitFor(() -> ((ImageView) first.findViewById(R.id.img)).getTag() != null);
        ShopServer.stop();
        try {
            Activity splash = launch(AdvertiseActivity.class, null);
            waitFor(() -> ((ImageView) splash.findViewById(R.id.img)).getTag() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        } finally {
            ShopServer.start();
        }
    }
}
