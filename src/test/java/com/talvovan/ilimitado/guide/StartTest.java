/*
 * Runs the app start on its own runner. It lets SplashActivity's delayed hand-off fire, then
 * starts MainActivity from the intent the splash produced, and asserts that content loaded.
 */
package com.talvovan.ilimitado.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvovan.ilimitado.guide.activity.MainActivity;
import com.talvovan.ilimitado.guide.activity.SplashActivity;

import java.time.Duration;

import model.ContentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app's start (the README's start command): splash, then the main screen, printed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 1500 ms of looper time is enough for the splash to start MainActivity and finish.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (ContentItem item : main.contentItems) {
            // Favorites are marked [*] and other items [ ].
            System.out.println((item.isFavorite ? "[*] " : "[ ] ") + item.title);
        }
        TextView count = main.findViewById(R.id.notificationCount);
        // A hidden badge is printed as 0.
        System.out.println("unread: " + (count.getVisibility() == TextView.VISIBLE ? count.getText() : "0"));
        assertTrue(main.contentItems.size() > 0);
    }
}
