package com.beldalia.dzp.dzpin.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.about.AboutActivity;
import com.beldalia.dzp.dzpin.enterpriseauth.EnterpriseAuthActivity;
import com.beldalia.dzp.dzpin.itrusign_user.CreateItrusignUserActivity;
import com.beldalia.dzp.dzpin.login.LoginAty;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.psesonauth.PersonAuthActivity;
import com.beldalia.dzp.dzpin.utils.OkHttpProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

/** My account and log out, on the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;
    private View mine;

    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    /** Signs in, opens the main screen and its 我的 tab, and waits for the account to show. */
    private void open(String login, String password) {
        Screen.signIn(login, password);
        main = Screen.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        Screen.settle();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = ((MineFragment) f).getView();
            }
        }
        for (int i = 0; i < 20 && (text(R.id.tvAcc).isEmpty()
                || ((TextView) mine.findViewById(R.id.tvItrusign)).getCompoundDrawablesRelative()[0] == null); i++) {
            Screen.settle();
        }
        assertEquals(login, text(R.id.tvAcc));
    }

    private String text(int id) {
        return mine == null ? "" : ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** The resource of the e-sign row's badge. */
    private int badge() {
        return shadowOf(((TextView) mine.findViewById(R.id.tvItrusign)).getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    /** Taps a row and returns the screen it opened. */
    private Intent tap(int id) {
        mine.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aCompanyAccountShowsItsAuthStateAndRows() {
        open("7001", "dzp7001");
        assertEquals("企业账号", text(R.id.tvAccType));
        assertEquals("星河贸易有限公司", text(R.id.tvName));
        // The legal person is verified, the payment account not yet.
        assertEquals("继续认证", text(R.id.tvAuthenticate));
        assertEquals(R.mipmap.ic_un_t, badge());
        Intent auth = tap(R.id.tvAuthenticate);
        assertEquals(EnterpriseAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertNotNull(auth.getParcelableExtra("data"));
        assertEquals(CreateItrusignUserActivity.class.getName(), tap(R.id.tvItrusign).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(R.id.btnAbout).getComponent().getClassName());
    }

    @Test
    public void aPersonAccountShowsItsAuthStateAndRows() {
        open("8002", "dzp8002");
        assertEquals("个人账号", text(R.id.tvAccType));
        assertEquals("赵磊", text(R.id.tvName));
        assertEquals("去认证", text(R.id.tvAuthenticate));
        assertEquals(R.mipmap.ic_un_t, badge());
        assertEquals(PersonAuthActivity.class.getName(), tap(R.id.tvName).getComponent().getClassName());
        assertEquals(PersonAuthActivity.class.getName(), tap(R.id.tvItrusign).getComponent().getClassName());

        open("8001", "dzp8001");
        assertEquals("已认证", text(R.id.tvAuthenticate));
        assertEquals(R.mipmap.ic_t, badge());
        assertEquals(CreateItrusignUserActivity.class.getName(), tap(R.id.tvItrusign).getComponent().getClassName());
    }

    @Test
    public void loggingOutClearsTheSessionAndTheOldTokenIsRefused() throws Exception {
        open("7001", "dzp7001");
        String token = DzpinApp.getToken();
        mine.findViewById(R.id.btnLogout).performClick();
        for (int i = 0; i < 20 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Screen.settle();
        }
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(DzpinApp.getToken());
        assertNull(DzpinApp.getPassword());
        assertEquals("7001", DzpinApp.getAccount());
        String reply = OkHttpProvider.getClient().newCall(new Request.Builder()
                .url("https://app.service.example/index.php?_d=app&_a=itrusign_user&f=detail&login=7001&token=" + token).build())
                .execute().body().string();
        assertTrue(reply, reply.contains("login_inactive"));
    }
}
