package com.beldalia.dzp.dzpin;

import android.app.Activity;
import android.content.Intent;

import com.beldalia.dzp.dzpin.splash.SplashAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the stub backend, then SplashAty under Robolectric, following
 * each activity the app starts, as the host would; prints what the last screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Screen.backend();
        Activity screen = Screen.launch(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        for (Activity next = Screen.follow(screen); next != null; next = Screen.follow(next)) {
            screen = next;
        }
        System.out.println(Screen.describe(screen));
    }
}
