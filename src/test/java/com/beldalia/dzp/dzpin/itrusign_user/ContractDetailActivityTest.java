package com.beldalia.dzp.dzpin.itrusign_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.event.ContractSignedEvent;
import com.beldalia.dzp.dzpin.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** A contract opened from the contract tab: its HTML or signed PDF, and signing it. */
@RunWith(RobolectricTestRunner.class)
public class ContractDetailActivityTest {
    private int signedEvents;

    @Subscribe
    public void onSigned(ContractSignedEvent event) {
        signedEvents++;
    }

    /** Signs 8001 in, opens the contract tab and taps the row's button; returns the screen it opens. */
    private static Activity open(String title) throws Exception {
        EsignScreens.signIn("8001");
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        View root = main.getWindow().getDecorView();
        EsignScreens.until(() -> EsignScreens.row(root, title) != null);
        EsignScreens.row(root, title).findViewById(R.id.tvItrusign).performClick();
        Activity detail = Screen.follow(main);
        EsignScreens.frame();
        return detail;
    }

    @Test
    public void anUnsignedContractShowsItsHtml() throws Exception {
        Activity detail = open("担保合同");
        View web = detail.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data.contains("<p>保证人：王芳</p>"));
        assertEquals(View.GONE, detail.findViewById(R.id.clBottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pdfView).getVisibility());
    }

    @Test
    public void aSignedContractShowsThePdfTheBackendServes() throws Exception {
        Activity detail = open("保理服务协议");
        assertNotNull(Backend.store().blob("contract-302.pdf"));
        // The stream reached PDFView (whose own rendering needs native pdfium, absent here).
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.webView).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.clBottom).getVisibility());
    }

    @Test
    public void signingNeedsTheSmsCodeThenShowsThePdfAndTellsTheList() throws Exception {
        EventBus.getDefault().register(this);
        Activity detail = open("应收账款质押合同");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.clBottom).getVisibility());
        assertTrue(Screen.texts(detail.findViewById(R.id.clBottom)).contains("13900139001"));
        Map<String, String> contract = Backend.store().row("contracts", "id", "301");

        // No code typed: nothing is sent.
        detail.findViewById(R.id.btnApply).performClick();
        Screen.settle();
        assertEquals("0", contract.get("state"));

        detail.findViewById(R.id.tvCaptcha).performClick();
        Screen.settle();
        String code = Backend.store().captchaFor("13900139001");
        assertNotNull(code);
        assertTrue(Screen.texts(detail.findViewById(R.id.tvCaptcha)).get(0).endsWith("s后重新发送"));

        // A wrong code is refused with the backend's message; retry brings the contract back.
        EditText captcha = detail.findViewById(R.id.etCaptcha);
        captcha.setText(code.equals("000000") ? "111111" : "000000");
        detail.findViewById(R.id.btnApply).performClick();
        Screen.settle();
        assertEquals("0", contract.get("state"));
        assertTrue(Screen.texts(detail.findViewById(R.id.tvError)).get(0).contains("验证码错误"));
        detail.findViewById(R.id.tv_resume).performClick();
        Screen.settle();
        assertFalse(detail.findViewById(R.id.tvError).isShown());

        captcha.setText(code);
        Thread.sleep(1000); // the button drops a tap within a second of the last one
        detail.findViewById(R.id.btnApply).performClick();
        EsignScreens.until(() -> detail.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE);
        assertEquals("1", contract.get("state"));
        assertEquals("合同签约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.clBottom).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pdfView).getVisibility());
        assertNotNull(Backend.store().blob("contract-301.pdf"));
        assertEquals(1, signedEvents);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void signingIsRefusedWhenTheContractStatesDoNotAllowIt() throws Exception {
        // The list offers "签约", but by the time of signing the contract was voided.
        Activity detail = open("应收账款质押合同");
        Backend.store().row("contracts", "id", "301").put("esign_contract_state", "8");
        detail.findViewById(R.id.tvCaptcha).performClick();
        Screen.settle();
        ((EditText) detail.findViewById(R.id.etCaptcha)).setText(Backend.store().captchaFor("13900139001"));
        detail.findViewById(R.id.btnApply).performClick();
        Screen.settle();
        assertTrue(Screen.texts(detail.findViewById(R.id.tvError)).get(0).contains("合同当前不可签约"));
        assertEquals("0", Backend.store().row("contracts", "id", "301").get("state"));
        assertNull(Backend.store().blob("contract-301.pdf"));
    }
}
