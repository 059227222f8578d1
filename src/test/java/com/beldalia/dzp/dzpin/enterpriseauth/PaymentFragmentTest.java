package com.beldalia.dzp.dzpin.enterpriseauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The micro-deposit check, for a company whose account has been sent its deposit. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {
    private EnterpriseAuthActivity a;
    private TextView amount;

    @Before
    public void setUp() throws Exception {
        Screen.backend();
        Steps.signIn("7001");
        // The account check (bankaccount_apply) as the previous step sends it: the platform pays the deposit.
        ServiceProvider.getRemoteService().cancelRequest(DzpinApp.getAccount(), DzpinApp.getToken()).subscribe();
        Screen.until(() -> Backend.store().depositFor("7001") != null);
        a = Steps.open();
        Screen.until(() -> a.findViewById(R.id.etPaymentMount) != null);
        amount = a.findViewById(R.id.etPaymentMount);
    }

    @Test
    public void theDepositAmountVerifiesTheAccountAndTheVerifiedInfoFollows() {
        assertTrue(Steps.step(a) instanceof PaymentFragment);
        amount.setText(Backend.store().depositFor("7001"));
        a.findViewById(R.id.btnSubmit).performClick();
        Screen.until(() -> Steps.step(a) instanceof EnterpriseInfoFragment);
        assertTrue(Steps.step(a) instanceof EnterpriseInfoFragment);
        assertEquals("1", Backend.store().row("companies", "login", "7001").get("state"));
    }

    @Test
    public void anEmptyOrNonNumericAmountIsRefusedHereAndAWrongOneByTheBackend() throws Exception {
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入打款金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0.3元");
        Steps.again(a.findViewById(R.id.btnSubmit));
        assertEquals("请输入正确的打款金额", ShadowToast.getTextOfLatestToast());

        amount.setText("1.00");
        Steps.again(a.findViewById(R.id.btnSubmit));
        Screen.until(() -> ((TextView) a.findViewById(R.id.tvPaymentState)).length() > 0);
        assertEquals("打款金额不正确", ((TextView) a.findViewById(R.id.tvPaymentState)).getText().toString());
        assertTrue(Steps.step(a) instanceof PaymentFragment);
        assertEquals("0", Backend.store().row("companies", "login", "7001").get("state"));
    }
}
