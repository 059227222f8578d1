package com.beldalia.dzp.dzpin.enterpriseauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** The payment account step (7001: company checked, its account on file not yet verified). */
@RunWith(RobolectricTestRunner.class)
public class EnterprisePaymentAccountAuthFragmentTest {
    private EnterpriseAuthActivity a;

    @Before
    public void setUp() throws Exception {
        Screen.backend();
        a = Steps.open("7001");
        Screen.until(() -> text(R.id.tvCity).length() > 0);
    }

    private TextView text(int id) {
        return a.findViewById(id);
    }

    /** Opens the picker behind field, ticks the row named name and confirms. */
    private void pick(int field, String name) {
        a.findViewById(field).performClick();
        Activity picker = Screen.follow(a);
        RecyclerView list = picker.findViewById(R.id.recyclerBank);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvBank)).getText().toString())) {
                row.performClick();
            }
        }
        picker.findViewById(R.id.btnOk).performClick();
        Steps.answer(a, picker);
    }

    @Test
    public void pickersAndCardScanFillTheAccountWhichIsSubmittedVerifiedAndPaid() throws Exception {
        assertTrue(Steps.step(a) instanceof EnterprisePaymentAccountAuthFragment);
        assertEquals("上海市", text(R.id.tvProvince).getText().toString());

        pick(R.id.tvBank, "中国建设银行");
        assertEquals("", text(R.id.tvBranchBankName).getText().toString());
        Steps.again(a.findViewById(R.id.btnSubmit));
        assertEquals("请选择开户支行", ShadowToast.getTextOfLatestToast());
        pick(R.id.tvBranchBankName, "中国建设银行上海浦东分行");

        System.setProperty("hms.bcr.number", "6217001210024455667");
        try {
            a.findViewById(R.id.ivScanBankCard).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            Screen.settle();
        } finally {
            System.clearProperty("hms.bcr.number");
        }
        assertEquals("6217001210024455667", text(R.id.etBankAccount).getText().toString());

        Steps.again(a.findViewById(R.id.btnSubmit));
        Screen.until(() -> a.findViewById(R.id.clSubmitSuccess).isShown());
        Map<String, String> account = Backend.store().row("bankaccounts", "login", "7001");
        assertEquals("105", account.get("bankCode"));
        assertEquals("中国建设银行上海浦东分行", account.get("branchBankName"));
        assertEquals("6217001210024455667", account.get("bankAccount"));

        a.findViewById(R.id.btnAuth).performClick();
        Screen.until(() -> a.findViewById(R.id.clBankApply).isShown());
        assertNotNull(Backend.store().depositFor("7001"));
        a.findViewById(R.id.btnPayment).performClick();
        Screen.settle();
        assertTrue(Steps.step(a) instanceof PaymentFragment);
    }

    @Test
    public void backStepsThroughThePanelsBeforeLeavingAndTheQueryTellsOfTheDeposit() throws Exception {
        a.findViewById(R.id.btnSubmit).performClick();
        Screen.until(() -> a.findViewById(R.id.clSubmitSuccess).isShown());
        a.findViewById(R.id.btnAuth).performClick();
        Screen.until(() -> a.findViewById(R.id.clBankApply).isShown());

        a.onBackPressed();
        assertTrue(a.findViewById(R.id.clSubmitSuccess).isShown());
        a.onBackPressed();
        assertTrue(a.findViewById(R.id.tvQuery).isShown());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.tvQuery).performClick();
        Screen.until(() -> text(R.id.tvQueryState).isShown());
        assertEquals("已向尾号0001的账户打款，请查询到账金额", text(R.id.tvQueryState).getText().toString());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
