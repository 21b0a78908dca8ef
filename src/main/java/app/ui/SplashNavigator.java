/*
 * Runnable that leaves the splash screen: when run, it launches MainActivity from the
 * SplashActivity with true as the final flag, as NavigationActivity does for the favorites screen.
 */
package app.ui;

import app.util.AudioTables;

import com.talvovan.ilimitado.guide.activity.MainActivity;
import com.talvovan.ilimitado.guide.activity.SplashActivity;

public class SplashNavigator implements Runnable {

    public final SplashActivity activity;
    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AudioTables.getInstance().launchActivity(activity.activity, MainActivity.class, true);
    }
}
