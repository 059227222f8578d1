package com.beldalia.dzp.dzpin.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.login.LoginAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Privacy consent at first start. */
@RunWith(RobolectricTestRunner.class)
public class SplashAtyTest {
    @Test
    public void firstStartShowsThePrivacyDialogAndAgreeingOpensLogin() throws Exception {
        Screen.backend();
        SplashAty splash = Screen.launch(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = Screen.dialog(splash);
        assertNotNull(dialog);
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("同意"));

        dialog.findViewById(R.id.btn_ok).performClick();
        Screen.settle();
        assertTrue(DzpinApp.getPreferences().getBoolean("Privacy", false));
        assertEquals(LoginAty.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
