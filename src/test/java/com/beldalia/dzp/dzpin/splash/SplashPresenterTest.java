package com.beldalia.dzp.dzpin.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** SplashPresenter as SplashAty wires it (ServiceProvider, HttpRepository, OkHttpProvider) against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {
    private final StringBuilder calls = new StringBuilder();
    private final SplashView view = new SplashView() {
        @Override
        public void navigateToLogin() {
            calls.append("login;");
        }

        @Override
        public void onAgreementChecked(String state) {
            calls.append("agreement=").append(state).append(';');
        }

        @Override
        public void showError(String errorMessage) {
            calls.append("error=").append(errorMessage).append(';');
        }
    };

    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    private void signIn(String account, String password) {
        DzpinApp.setAccount(account);
        DzpinApp.setPassword(password);
        int before = calls.length();
        new SplashPresenter(view).login();
        // The first request of a run can take longer than one settle.
        for (int i = 0; i < 20 && calls.length() == before; i++) {
            Screen.settle();
        }
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndGoesToLogin() {
        DzpinApp.setToken(null);
        signIn("7001", "wrong");
        assertEquals("error=账号或密码错误;login;", calls.toString());
        assertNull(DzpinApp.getToken());
    }

    @Test
    public void emptyCredentialsGoToLoginWithoutARequest() {
        Backend.stop();
        signIn("", "");
        assertEquals("login;", calls.toString());
    }
}
