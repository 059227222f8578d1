package com.beldalia.dzp.dzpin.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.privacy.PrivacyActivity;
import com.beldalia.dzp.dzpin.privacy.TPrivacyActivity;
import com.beldalia.dzp.dzpin.privacy.XieyiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About (opened from 我的) and the policy pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void aboutShowsTheVersionAndItsLinksOpenThePolicyPages() {
        AboutActivity about = Screen.launch(AboutActivity.class, new Intent());
        assertTrue(Screen.texts(about.getWindow().getDecorView()).contains("v2.0.1"));

        about.findViewById(R.id.tvPrivacy).performClick();
        Activity privacy = Screen.follow(about);
        assertTrue(privacy instanceof PrivacyActivity);
        assertTrue(Screen.texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        assertEquals("https://www.company.example/law.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        about.findViewById(R.id.tvXieyi).performClick();
        Activity xieyi = Screen.follow(about);
        assertTrue(xieyi instanceof XieyiActivity);
        assertTrue(Screen.texts(xieyi.getWindow().getDecorView()).contains("用户协议"));

        // Opened from the authentication forms' agreement boxes.
        Activity itrus = Screen.launch(TPrivacyActivity.class, new Intent());
        assertEquals("https://www.company.example/itrus_user_agreement.html", shadowOf((WebView) itrus.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
