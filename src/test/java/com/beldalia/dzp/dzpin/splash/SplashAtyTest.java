package com.beldalia.dzp.dzpin.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.agreement.ServiceAgreementActivity;
import com.beldalia.dzp.dzpin.login.LoginAty;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.privacy.PrivacyActivity;
import com.beldalia.dzp.dzpin.privacy.XieyiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Privacy consent at first start; the automatic sign-in with saved credentials. */
@RunWith(RobolectricTestRunner.class)
public class SplashAtyTest {
    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    @Test
    public void firstStartShowsThePrivacyDialogAndAgreeingOpensLogin() throws Exception {
        SplashAty splash = Screen.launch(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = Screen.dialog(splash);
        assertNotNull(dialog);
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("同意"));

        dialog.findViewById(R.id.btn_ok).performClick();
        Screen.settle();
        assertTrue(DzpinApp.getPreferences().getBoolean("Privacy", false));
        assertEquals(LoginAty.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePrivacyDialogIsShownAgainWhenTheSplashIsRecreated() {
        ActivityController<SplashAty> splash = Robolectric.buildActivity(SplashAty.class, new Intent(Intent.ACTION_MAIN)).setup();
        Screen.settle();
        splash.recreate();
        Screen.settle();
        assertNotNull(Screen.dialog(splash.get()));
    }

    @Test
    public void theDialogsLinksOpenThePoliciesAndDecliningClosesEveryActivity() throws Exception {
        SplashAty splash = Screen.launch(SplashAty.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = Screen.dialog(splash);
        TextView content = dialog.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        links[0].onClick(content);
        Activity xieyi = Screen.follow(splash);
        assertTrue(xieyi instanceof XieyiActivity);
        links[1].onClick(content);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(xieyi.isFinishing());
        assertTrue(!DzpinApp.getPreferences().getBoolean("Privacy", false));
    }

    @Test
    public void savedCredentialsSignInAndOpenMainOrTheAgreement() throws Exception {
        DzpinApp.getPreferences().edit().putBoolean("Privacy", true).apply();
        DzpinApp.setAccount("7001");
        DzpinApp.setPassword("dzp7001");
        assertEquals(MainActivity.class.getName(), next(Screen.launch(SplashAty.class, new Intent(Intent.ACTION_MAIN))));
        assertNotNull(DzpinApp.getToken());
        assertEquals("itrus_company", DzpinApp.getCategory());
        assertEquals("星河贸易有限公司", DzpinApp.getCompany());
        assertEquals("张伟", DzpinApp.getPersonal());

        // 7002 has not accepted the service agreement yet.
        DzpinApp.setAccount("7002");
        DzpinApp.setPassword("dzp7002");
        assertEquals(ServiceAgreementActivity.class.getName(), next(Screen.launch(SplashAty.class, new Intent(Intent.ACTION_MAIN))));
        assertEquals("远山科技有限公司", DzpinApp.getCompany());
    }

    /** The activity the screen started, once its sign-in came back. */
    private static String next(Activity screen) {
        for (int i = 0; i < 20 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Screen.settle();
        }
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }
}
