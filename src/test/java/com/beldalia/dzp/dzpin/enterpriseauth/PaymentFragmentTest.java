package com.beldalia.dzp.dzpin.enterpriseauth;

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

@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {
    @Before
    public void setUp() throws Exception {
        Screen.backend();
        Backend.reset();
    }

    @Test
    public void explore() throws Exception {
        Auth.signIn("7001");
        ServiceProvider.getRemoteService().cancelRequest(DzpinApp.getAccount(), DzpinApp.getToken()).subscribe();
        Auth.until(() -> Backend.store().depositFor("7001") != null);
        EnterpriseAuthActivity a = Auth.open();
        Auth.until(() -> a.findViewById(R.id.etPaymentMount) != null);
        System.out.println(Screen.describe(a) + Auth.step(a));
        ((TextView) a.findViewById(R.id.etPaymentMount)).setText("abc");
        a.findViewById(R.id.btnSubmit).performClick();
        Screen.settle();
        System.out.println(Screen.describe(a) + ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.etPaymentMount)).setText("1.00");
        Thread.sleep(1100);
        a.findViewById(R.id.btnSubmit).performClick();
        Screen.settle();
        System.out.println(Screen.describe(a) + ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.etPaymentMount)).setText(Backend.store().depositFor("7001"));
        Thread.sleep(1100);
        a.findViewById(R.id.btnSubmit).performClick();
        Auth.until(() -> a.findViewById(R.id.tvCompanyName) != null && a.findViewById(R.id.tvCompanyName).isShown());
        System.out.println(Screen.describe(a) + ShadowToast.getTextOfLatestToast() + Auth.step(a));
    }
}
