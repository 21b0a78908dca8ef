/*
 * Shows activity_splash and posts a SplashNavigator to a main-looper Handler with a 1500 ms delay,
 * so navigation runs about 1.5 seconds after onCreate.
 */
package com.talvovan.ilimitado.guide.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.talvovan.ilimitado.guide.R;

import app.ui.SplashNavigator;

/**
 * The launcher screen: shows the splash, then SplashNavigator opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash);
        // The main looper makes the navigator, and the activity start it performs, run on the UI
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), 1500);
    }
}
