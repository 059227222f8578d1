package com.beldalia.dzp.dzpin.itrusign_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

/** Creating the e-sign (T签约) user with the SMS code sent to the identity's mobile. */
@RunWith(RobolectricTestRunner.class)
public class CreateItrusignUserActivityTest {

    private static int badge(Activity main) {
        TextView itrusign = main.findViewById(R.id.tvItrusign);
        return shadowOf(itrusign.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    private static void type(Activity create, String code) {
        ((EditText) create.findViewById(R.id.edit_text_view)).setText(code);
        Screen.settle();
    }

    @Test
    public void aCompanyCreatesItsSigningUserFromTheMineTab() throws Exception {
        EsignScreens.signIn("7001");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = host.get();
        main.findViewById(R.id.rb_mine).performClick();
        Screen.settle();
        EsignScreens.until(() -> badge(main) != 0);
        assertEquals(R.mipmap.ic_un_t, badge(main));

        main.findViewById(R.id.tvItrusign).performClick();
        host.pause().stop();
        Activity create = Screen.follow(main);
        assertTrue(Screen.texts(create.findViewById(R.id.tvMobile)).get(0).startsWith("将发送短信验证码至13800138001，"));

        create.findViewById(R.id.btnCaptcha).performClick();
        Screen.settle();
        String code = Backend.store().captchaFor("13800138001");
        assertNotNull(code);
        TextView again = create.findViewById(R.id.btnCaptcha);
        assertTrue(again.getText().toString().endsWith("s后重新发送"));
        assertFalse(again.isClickable());

        type(create, code);
        Map<String, String> user = Backend.store().row("itrusign_users", "login", "7001");
        assertEquals("星河贸易有限公司", user.get("name"));
        assertEquals(View.VISIBLE, create.findViewById(R.id.clCreateSuccess).getVisibility());
        assertTrue(Screen.texts(create.findViewById(R.id.clCreateSuccess)).contains("T签约用户创建成功"));

        // After 60 s the code may be asked for again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", again.getText().toString());
        assertTrue(again.isClickable());

        create.findViewById(R.id.btnOk).performClick();
        assertTrue(create.isFinishing());
        host.restart().resume();
        EsignScreens.until(() -> badge(main) == R.mipmap.ic_t);
        assertEquals(R.mipmap.ic_t, badge(main));

        // Opened again, the screen shows the user instead of the code step.
        Thread.sleep(1000); // the button drops a tap within a second of the last one
        main.findViewById(R.id.tvItrusign).performClick();
        Activity shown = Screen.follow(main);
        assertEquals(View.GONE, shown.findViewById(R.id.llCreate).getVisibility());
        assertEquals(user.get("userId"), ((TextView) shown.findViewById(R.id.tvItrusign)).getText().toString());
        assertEquals("13800138001", ((TextView) shown.findViewById(R.id.tvUsrMobile)).getText().toString());
    }

    @Test
    public void reopenedWithinTheCooldownTheScreenStillShowsTheMobile() throws Exception {
        EsignScreens.signIn("7001");
        ActivityController<CreateItrusignUserActivity> first = Robolectric.buildActivity(CreateItrusignUserActivity.class, new Intent()).setup();
        Screen.settle();
        first.get().findViewById(R.id.btnCaptcha).performClick();
        Screen.settle();
        first.pause().stop().destroy();

        Activity again = Screen.launch(CreateItrusignUserActivity.class, new Intent());
        assertTrue(Screen.texts(again.findViewById(R.id.tvMobile)).get(0).startsWith("将发送短信验证码至13800138001，"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // lets the cooldown end
    }

    @Test
    public void aWrongCodeIsClearedAndAnUncheckedCompanyIsRefused() throws Exception {
        EsignScreens.signIn("7001");
        Activity create = Screen.launch(CreateItrusignUserActivity.class, new Intent());
        type(create, "123456");
        assertEquals(View.VISIBLE, create.findViewById(R.id.tvError).getVisibility());
        assertEquals("", ((EditText) create.findViewById(R.id.edit_text_view)).getText().toString());
        assertNull(Backend.store().row("itrusign_users", "login", "7001"));

        // Typing again hides the error; a company without its checked name is not sent at all.
        Backend.store().row("companies", "login", "7001").put("name", "");
        type(create, "1");
        assertEquals(View.GONE, create.findViewById(R.id.tvError).getVisibility());
        type(create, "123456");
        assertEquals("还未认证", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.store().row("itrusign_users", "login", "7001"));
    }

    @Test
    public void aPersonsSigningUserIsCreatedFromThePersonDetail() throws Exception {
        EsignScreens.signIn("8001");
        Backend.store().row("itrusign_users", "login", "8001").put("login", ""); // no signing user yet
        Activity create = Screen.launch(CreateItrusignUserActivity.class, new Intent());
        create.findViewById(R.id.btnCaptcha).performClick();
        Screen.settle();
        type(create, Backend.store().captchaFor("13900139001"));
        Map<String, String> user = Backend.store().row("itrusign_users", "login", "8001");
        assertEquals("王芳", user.get("name"));
        assertFalse(user.get("userId").isEmpty());
        assertEquals(View.VISIBLE, create.findViewById(R.id.clCreateSuccess).getVisibility());
    }
}
