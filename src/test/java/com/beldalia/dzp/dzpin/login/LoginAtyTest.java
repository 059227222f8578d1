package com.beldalia.dzp.dzpin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.agreement.ServiceAgreementActivity;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.privacy.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Manual sign-in on LoginAty. */
@RunWith(RobolectricTestRunner.class)
public class LoginAtyTest {
    private LoginAty login;
    private EditText account, password;
    private View button;

    @Before
    public void setUp() throws Exception {
        Screen.backend();
        DzpinApp.setAccount("7001");
        DzpinApp.setPassword("dzp7001");
        login = Screen.launch(LoginAty.class, new Intent());
        account = login.findViewById(R.id.account);
        password = login.findViewById(R.id.password);
        button = login.findViewById(R.id.btnLogin);
    }

    @Test
    public void theSavedAccountSignsInAndOpensMain() {
        assertEquals("7001", account.getText().toString());
        assertEquals("dzp7001", password.getText().toString());
        assertEquals(0, login.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        login.findViewById(R.id.tvPrivacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), signIn());
        assertEquals("itrus_company", DzpinApp.getCategory());
    }

    @Test
    public void emptyFieldsWrongPasswordAndAnAgreementNotYetAccepted() {
        account.setText("");
        button.performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("7001");
        password.setText("");
        button.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        assertNull(signIn());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isClickable());

        account.setText("7002");
        password.setText("dzp7002");
        assertEquals(ServiceAgreementActivity.class.getName(), signIn());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
    }

    /** Taps 登录 and returns the screen it opened, or null once it came back with a toast. */
    private String signIn() {
        ShadowToast.reset();
        button.performClick();
        for (int i = 0; i < 20 && shadowOf(login).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
            Screen.settle();
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
