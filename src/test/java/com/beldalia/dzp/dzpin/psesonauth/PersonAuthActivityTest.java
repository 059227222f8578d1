package com.beldalia.dzp.dzpin.psesonauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.almevel.common.liveness.motion.MotionLivenessActivity;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.itrusign_user.CreateItrusignUserActivity;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.privacy.TPrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import backend.Backend;

/** Personal authentication, opened from the mine tab and the contract tab, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class PersonAuthActivityTest {
    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    @After
    public void tearDown() {
        System.clearProperty("hms.icr.name");
        System.clearProperty("hms.icr.idNum");
        System.clearProperty("hms.bcr.number");
    }

    private static MainActivity main(String login) {
        Screen.signIn(login, "dzp" + login);
        return Screen.launch(MainActivity.class, new Intent());
    }

    private static PersonAuthActivity openFromMine(MainActivity main) {
        click(main, R.id.rb_mine);
        click(main, R.id.tvAuthenticate);
        return (PersonAuthActivity) Screen.follow(main);
    }

    /** Grants the permissions the activity asked for last, as the user would. */
    private static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Screen.settle();
    }

    /** Leaves opened (if it has not ended itself) and hands its result to from, as the host does. */
    private static void back(Activity from, Activity opened) {
        if (!opened.isFinishing()) {
            opened.onBackPressed();
        }
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        Screen.settle();
    }

    /** The soft keyboard takes (or gives back) the lower 300 px of the window's visible frame. */
    private static void keyboard(Activity activity, boolean shown) {
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setHeight(ShadowDisplay.getDefaultDisplay().getHeight() + (shown ? -300 : 300));
        activity.getWindow().getDecorView().requestLayout();
        Screen.settle();
    }

    /** Asks for the SMS code, lets the 60 s countdown run out and returns the code the backend sent. */
    private static String captcha(Activity auth, String mobile) {
        type(auth, R.id.etMobile, mobile);
        click(auth, R.id.btnGetCaptcha);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        assertEquals("60s后重新发送", text(auth, R.id.btnGetCaptcha));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(auth, R.id.btnGetCaptcha));
        return Backend.store().captchaFor(mobile);
    }

    private static void fill(Activity auth, String captcha) {
        type(auth, R.id.etName, "赵磊");
        type(auth, R.id.etIdCard, "110105199203154517");
        type(auth, R.id.etBankCard, "6222600260001072444");
        type(auth, R.id.etMobile, "13700137002");
        type(auth, R.id.etEMail, "zl@mail.example");
        type(auth, R.id.etCaptcha, captcha);
        ((CheckBox) auth.findViewById(R.id.cbPrivacy)).setChecked(true);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screen.settle();
    }

    @Test
    public void bankCardCheckFromMineLeadsToTheFaceStep() {
        PersonAuthActivity auth = openFromMine(main("8002"));
        assertTrue(Screen.texts(auth.getWindow().getDecorView()).contains("请填写本人银行卡信息"));

        System.setProperty("hms.icr.name", "赵磊");
        System.setProperty("hms.icr.idNum", "110105199203154517");
        click(auth, R.id.ivScanIdCard);
        assertEquals("", text(auth, R.id.etName));
        grant(auth);
        assertEquals("赵磊", text(auth, R.id.etName));
        assertEquals("110105199203154517", text(auth, R.id.etIdCard));
        System.setProperty("hms.bcr.number", "6222600260001072444");
        click(auth, R.id.ivScanBankCard);
        assertEquals("6222600260001072444", text(auth, R.id.etBankCard));
        type(auth, R.id.etCaptcha, captcha(auth, "13700137002"));

        CheckBox box = auth.findViewById(R.id.cbPrivacy);
        ((Spanned) box.getText()).getSpans(0, box.length(), ClickableSpan.class)[0].onClick(box);
        Activity privacy = Screen.follow(auth);
        assertTrue(privacy instanceof TPrivacyActivity);
        back(auth, privacy);
        assertTrue(box.isChecked());

        click(auth, R.id.btnSubmit);
        Map<String, String> person = Backend.store().row("persons", "login", "8002");
        assertEquals("1", person.get("state"));
        assertEquals("6222600260001072444", person.get("bankcard"));
        assertTrue(Screen.texts(auth.getWindow().getDecorView()).contains("银行卡信息已提交"));
        click(auth, R.id.btnSubmitSuccess);
        assertEquals("确认提交吗？", Screen.texts(Screen.dialog(auth).getWindow().getDecorView()).get(0));
        Screen.dialog(auth).findViewById(R.id.btnOk).performClick();
        Screen.settle();
        assertEquals("1", person.get("apply_state"));
        assertTrue(Screen.texts(auth.getWindow().getDecorView()).contains("银行卡认证成功"));

        click(auth, R.id.btnAuthSuccess);
        assertTrue(auth.findViewById(R.id.ivFaceAuth).isShown());
        assertTrue(((CheckBox) auth.findViewById(R.id.secondCheckBox)).isChecked());
    }

    @Test
    public void faceStepFromTheContractTabEndsAtTheRefusedLicence() {
        Map<String, String> person = Backend.store().row("persons", "login", "8001");
        person.put("face_state", "0");
        MainActivity main = main("8001");
        // The user scrolls the contract list back to its first row, the contract to sign.
        ((RecyclerView) ((ViewGroup) main.findViewById(R.id.contractRecycler)).getChildAt(0)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.tvItrusign && "签约".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        Screen.settle();
        ((AlertDialog) Screen.dialog(main)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        PersonAuthActivity auth = (PersonAuthActivity) Screen.follow(main);
        assertTrue(auth.findViewById(R.id.ivFaceAuth).isShown());

        click(auth, R.id.ivFaceAuth);
        grant(auth);
        Activity liveness = Screen.follow(auth);
        assertTrue(liveness instanceof MotionLivenessActivity);
        assertTrue(liveness.isFinishing());
        assertEquals("授权未通过", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(liveness).getResultCode());
        back(auth, liveness);
        assertTrue(auth.findViewById(R.id.ivFaceAuth).isShown());
        assertEquals("0", person.get("face_state"));
    }

    @Test
    public void infoShowsTheStoredPersonAndSavesAnEditedAddress() {
        Backend.store().row("itrusign_users", "login", "8001").put("userId", "");
        MainActivity main = main("8001");
        PersonAuthActivity auth = openFromMine(main);
        assertTrue(Screen.texts(auth.getWindow().getDecorView()).containsAll(Arrays.asList(
                "王芳", "110101199002023456", "6217000010001234567", "13900139001", "北京市朝阳区建国路8号", "wf@mail.example")));

        auth.findViewById(R.id.etLinkAddr).requestFocus();
        keyboard(auth, true);
        type(auth, R.id.etLinkAddr, "北京市海淀区中关村大街1号");
        keyboard(auth, false);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("北京市海淀区中关村大街1号", Backend.store().row("persons", "login", "8001").get("address"));
        auth.finish();
        auth = openFromMine(main);
        assertEquals("北京市海淀区中关村大街1号", text(auth, R.id.etLinkAddr));

        click(auth, R.id.btnCreateItrusign);
        assertEquals(CreateItrusignUserActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each check of the bank-card form with one bad value; none of them reaches the backend. */
    @Test
    public void inputChecksRefuseEachBadValue() throws Exception {
        PersonAuthActivity auth = openFromMine(main("8002"));
        String[][] bad = {
                {"" + R.id.etName, "", "姓名不能为空"},
                {"" + R.id.etIdCard, "11010519920315", "无效的身份证号"},
                {"" + R.id.etBankCard, "622260026000107", "无效的银行卡号"},
                {"" + R.id.etBankCard, "62226002600010724441", "无效的银行卡号"},
                {"" + R.id.etMobile, "1370013700", "无效的手机号码"},
                {"" + R.id.etEMail, "zl.mail.example", "请输入正确的邮箱格式"},
                {"" + R.id.etCaptcha, "", "验证码不能为空"},
        };
        for (String[] b : bad) {
            fill(auth, "123456");
            type(auth, Integer.parseInt(b[0]), b[1]);
            Thread.sleep(1000); // the submit button takes one click a second
            click(auth, R.id.btnSubmit);
            assertEquals(b[1], b[2], ShadowToast.getTextOfLatestToast());
        }
        fill(auth, "123456");
        ((CheckBox) auth.findViewById(R.id.cbPrivacy)).setChecked(false);
        Thread.sleep(1000);
        click(auth, R.id.btnSubmit);
        assertEquals("请勾选我已同意《天威诚信电子认证服务协议》", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.etMobile, "1370013700");
        click(auth, R.id.btnGetCaptcha);
        assertEquals("无效的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.store().captchaFor("1370013700"));
        assertEquals("0", Backend.store().row("persons", "login", "8002").get("state"));
        assertTrue(auth.findViewById(R.id.btnSubmit).isShown());
    }

    @Test
    public void wrongCaptchaIsRefusedAndTheRecordStaysAsItWas() {
        PersonAuthActivity auth = openFromMine(main("8002"));
        String code = captcha(auth, "13700137002");
        fill(auth, code.equals("000000") ? "111111" : "000000");
        click(auth, R.id.btnSubmit);
        assertEquals("captcha_error", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.findViewById(R.id.btnSubmit).isShown());
        assertEquals("", Backend.store().row("persons", "login", "8002").get("name"));
        assertEquals(code, Backend.store().captchaFor("13700137002"));
    }

    @Test
    public void scansWithNothingBeforeTheCameraLeaveTheFormAsItWas() {
        PersonAuthActivity auth = openFromMine(main("8002"));
        click(auth, R.id.ivScanIdCard);
        grant(auth);
        click(auth, R.id.ivScanBankCard);
        assertEquals("", text(auth, R.id.etName));
        assertEquals("", text(auth, R.id.etIdCard));
        assertEquals("", text(auth, R.id.etBankCard));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
