package com.beldalia.dzp.dzpin.enterpriseauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.privacy.TPrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.Backend;

/** The company info step (a company whose legal person is verified but not the company). */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseInfoAuthFragmentTest {
    private static final String MOBILE = "13800138001";
    private EnterpriseAuthActivity a;

    @Before
    public void setUp() throws Exception {
        Screen.backend();
        Backend.store().row("companies", "login", "7001").put("apply_state", "0");
    }

    /** Opens the company step of this login and sends the code to the legal person's mobile. */
    private void open(String login) {
        a = Steps.open(login);
        Screen.until(() -> text(R.id.etLegalMobile).length() > 0);
        a.findViewById(R.id.btnGetCaptcha).performClick();
        Screen.until(() -> Backend.store().captchaFor(MOBILE) != null);
    }

    private TextView text(int id) {
        return a.findViewById(id);
    }

    /** Lets the 60 s countdown run out, which also frees the next test's captcha button. */
    private void countdownEnds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(R.id.btnGetCaptcha).getText().toString());
    }

    @Test
    public void loadsTheCompanySendsTheCodeAgreesSubmitsAndVerifies() throws Exception {
        open("7001");
        assertTrue(Steps.step(a) instanceof EnterpriseInfoAuthFragment);
        assertEquals("91310115MA1H7XKX3B", text(R.id.etIdCode).getText().toString());
        assertEquals(MOBILE, text(R.id.etLegalMobile).getText().toString());
        RadioGroup type = a.findViewById(R.id.rgpCompType);
        assertEquals("企业", ((RadioButton) a.findViewById(type.getCheckedRadioButtonId())).getText().toString());
        assertTrue(text(R.id.btnGetCaptcha).getText().toString().matches("\\d+s后重新发送"));
        countdownEnds();

        text(R.id.etCaptcha).setText(Backend.store().captchaFor(MOBILE));
        text(R.id.etEnterpriseAddr).setText("上海市浦东新区张江路1号");
        CheckBox agree = a.findViewById(R.id.cbPrivacy);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        Activity privacy = Screen.follow(a);
        assertTrue(privacy instanceof TPrivacyActivity);
        privacy.finish();
        Steps.answer(a, privacy);
        assertTrue(agree.isChecked());

        a.findViewById(R.id.btnSubmit).performClick();
        Screen.until(() -> a.findViewById(R.id.clSubmitSuccess).isShown());
        Map<String, String> company = Backend.store().row("companies", "login", "7001");
        assertEquals("上海市浦东新区张江路1号", company.get("address"));
        assertEquals("ET_PE", company.get("type"));

        a.findViewById(R.id.btnSubmitSuccess).performClick();
        Screen.settle();
        Screen.dialog(a).findViewById(R.id.btnOk).performClick();
        Screen.until(() -> a.findViewById(R.id.clAuthSuccess).isShown());
        assertEquals("1", company.get("apply_state"));

        a.onBackPressed();
        assertTrue(a.findViewById(R.id.clSubmitSuccess).isShown());
        assertFalse(a.isFinishing());
        Steps.again(a.findViewById(R.id.btnSubmitSuccess));
        Screen.dialog(a).findViewById(R.id.btnOk).performClick();
        Screen.until(() -> a.findViewById(R.id.clAuthSuccess).isShown());
        a.findViewById(R.id.btnAuthSuccess).performClick();
        Screen.settle();
        assertTrue(Steps.step(a) instanceof EnterprisePaymentAccountAuthFragment);
    }

    @Test
    public void aShortIdCodeIsRefusedHereAndAWrongCaptchaByTheBackend() throws Exception {
        open("7001");
        String code = Backend.store().captchaFor(MOBILE);
        text(R.id.etIdCode).setText("91310115MA1H7XKX3");
        text(R.id.etCaptcha).setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        text(R.id.etEnterpriseAddr).setText("上海市浦东新区张江路1号");
        ((CheckBox) a.findViewById(R.id.cbPrivacy)).setChecked(true);
        a.findViewById(R.id.btnSubmit).performClick();
        Screen.settle();
        assertEquals("请输入一个长度最少是 18 的字符串", text(R.id.etIdCode).getError().toString());

        text(R.id.etIdCode).setText("91310115MA1H7XKX3B");
        Steps.again(a.findViewById(R.id.btnSubmit));
        Screen.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("修改企业基本信息失败 ： captcha_error", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.clSubmitSuccess).isShown());
        assertNotEquals("上海市浦东新区张江路1号", Backend.store().row("companies", "login", "7001").get("address"));
        countdownEnds();
    }

    @Test
    public void aCompanyWithoutLegalDataShowsTheLegalPersonJustCheckedAndIsSubmitted() throws Exception {
        // 7002's company record holds no legal person; 张伟 has just passed its bank-card and face checks.
        Backend.store().row("persons", "login", "7001").put("login", "7002");
        open("7002");
        assertTrue(Steps.step(a) instanceof EnterpriseInfoAuthFragment);
        assertEquals("张伟", text(R.id.etLegalName).getText().toString());
        assertEquals("310101198001011234", text(R.id.etLegalIdCard).getText().toString());
        assertEquals(MOBILE, text(R.id.etLegalMobile).getText().toString());
        countdownEnds();

        ((RadioButton) a.findViewById(R.id.rbSE)).setChecked(true);
        text(R.id.etIdCode).setText("91330106MA2H3K4L5M");
        text(R.id.etCaptcha).setText(Backend.store().captchaFor(MOBILE));
        text(R.id.etEnterpriseAddr).setText("杭州市西湖区文三路2号");
        ((CheckBox) a.findViewById(R.id.cbPrivacy)).setChecked(true);
        a.findViewById(R.id.btnSubmit).performClick();
        Screen.until(() -> a.findViewById(R.id.clSubmitSuccess).isShown());
        Map<String, String> company = Backend.store().row("companies", "login", "7002");
        assertEquals("张伟", company.get("legalName"));
        assertEquals("310101198001011234", company.get("legalId"));
        assertEquals(MOBILE, company.get("legalMobile"));

        a.findViewById(R.id.btnSubmitSuccess).performClick();
        Screen.settle();
        Screen.dialog(a).findViewById(R.id.btnOk).performClick();
        Screen.until(() -> a.findViewById(R.id.clAuthSuccess).isShown());
        assertEquals("1", company.get("apply_state"));
    }
}
