package com.beldalia.dzp.dzpin.enterpriseauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.itrusign_user.CreateItrusignUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The verified info page of a fully verified company. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseInfoFragmentTest {
    @Test
    public void showsTheCompanySendsTheEditWhenTheKeyboardHidesAndOffersTheTSignUser() throws Exception {
        Screen.backend();
        Backend.store().row("companies", "login", "7001").put("state", "1");
        EnterpriseAuthActivity a = Steps.open("7001");
        Screen.until(() -> a.findViewById(R.id.btnCreateItrusign) != null && a.findViewById(R.id.btnCreateItrusign).isShown());
        EnterpriseInfoFragment info = (EnterpriseInfoFragment) Steps.step(a);
        assertEquals("星河贸易有限公司", ((TextView) a.findViewById(R.id.tvCompanyName)).getText().toString());
        assertEquals("企业", ((TextView) a.findViewById(R.id.tvCategory)).getText().toString());

        // The keyboard comes up on the fax field, the user types, the keyboard goes away.
        TextView fax = a.findViewById(R.id.etEnterpriseFax);
        fax.requestFocus();
        info.keyboardListener.onKeyboardShown();
        fax.setText("021-55556666");
        info.keyboardListener.onKeyboardHidden();
        Screen.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("021-55556666", Backend.store().row("companies", "login", "7001").get("fax"));

        a.findViewById(R.id.btnCreateItrusign).performClick();
        assertEquals(CreateItrusignUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
