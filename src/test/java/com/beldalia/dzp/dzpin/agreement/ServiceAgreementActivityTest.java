package com.beldalia.dzp.dzpin.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.splash.SplashAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Accepting the service agreement (7002 has not accepted it yet). */
@RunWith(RobolectricTestRunner.class)
public class ServiceAgreementActivityTest {
    private ServiceAgreementActivity agreement;

    @Before
    public void setUp() throws Exception {
        Screen.backend();
        Screen.signIn("7002", "dzp7002");
        agreement = Screen.launch(ServiceAgreementActivity.class, new Intent());
    }

    @Test
    public void acceptingIsStoredSoTheNextSignInGoesToMain() {
        assertEquals(MainActivity.class.getName(), submit());
        assertEquals("1", Backend.store().row("users", "login", "7002").get("state_agreement"));
        Activity splash = Screen.launch(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        for (int i = 0; i < 20 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Screen.settle();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedTokenOpensMainUnstoredAndAMissingCompanyToasts() {
        String token = DzpinApp.getToken();
        DzpinApp.setToken("0123456789abcdef");
        assertEquals(MainActivity.class.getName(), submit());
        assertEquals("0", Backend.store().row("users", "login", "7002").get("state_agreement"));

        DzpinApp.setToken(token);
        Backend.store().row("companies", "login", "7002").put("login", "");
        assertNull(submit());
        assertEquals("企业信息未创建，请联系客户经理！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Backend.store().row("users", "login", "7002").get("state_agreement"));
    }

    /** Taps the button and returns the screen it opened, or null once a toast came instead. */
    private String submit() {
        ShadowToast.reset();
        agreement.findViewById(R.id.btnSubmit).performClick();
        for (int i = 0; i < 20 && shadowOf(agreement).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
            Screen.settle();
        }
        Intent next = shadowOf(agreement).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
