package com.beldalia.dzp.dzpin.enterpriseauth;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseInfoFragmentTest {
    @Before
    public void setUp() throws Exception {
        Screen.backend();
        Backend.reset();
    }

    @Test
    public void explore() throws Exception {
        Backend.store().row("companies", "login", "7001").put("state", "1");
        EnterpriseAuthActivity a = Auth.open("7001");
        Auth.until(() -> a.findViewById(R.id.tvCompanyName) != null && a.findViewById(R.id.tvCompanyName).isShown());
        System.out.println(Screen.describe(a) + Auth.step(a));
        EnterpriseInfoFragment f = (EnterpriseInfoFragment) Auth.step(a);
        TextView fax = a.findViewById(R.id.etEnterpriseFax);
        fax.requestFocus();
        f.keyboardListener.onKeyboardShown();
        fax.setText("021-55556666");
        f.keyboardListener.onKeyboardHidden();
        Screen.settle();
        System.out.println(ShadowToast.getTextOfLatestToast() + Backend.store().row("companies", "login", "7001"));
        a.findViewById(R.id.btnCreateItrusign).performClick();
        Screen.settle();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println(next);
    }
}
