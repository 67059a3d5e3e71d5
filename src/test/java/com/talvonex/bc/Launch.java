package com.talvonex.bc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start example, not a test (run it with -Dtest=Launch): starts the shop server
 * stand-in, launches the manifest's launcher Intent under Robolectric, starts each activity the
 * app asks for, lets time pass a second at a time, and prints what each screen shows.
 */
public class Launch extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talvonex.bc");
        while (intent != null) {
            Activity screen = launch(intent);
            String shown = show(screen, "");
            for (int second = 0; (intent = nextStarted(screen)) == null && second < 3; second++) {
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                shown = show(screen, shown);
            }
        }
    }

    private static String show(Activity screen, String before) {
        String now = shows(screen.getWindow().getDecorView());
        if (!now.equals(before)) {
            System.out.println(screen.getClass().getSimpleName() + ": " + now);
        }
        return now;
    }

    private static String shows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() == null ? "" : "[image] ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(shows(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
