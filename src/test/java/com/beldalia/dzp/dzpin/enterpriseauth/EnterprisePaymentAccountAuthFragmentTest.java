package com.beldalia.dzp.dzpin.enterpriseauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class EnterprisePaymentAccountAuthFragmentTest {
    @Before
    public void setUp() throws Exception {
        Screen.backend();
        Backend.reset();
    }

    private static void pick(EnterpriseAuthActivity a, int field, String name) throws Exception {
        Thread.sleep(1100);
        a.findViewById(field).performClick();
        Screen.settle();
        Activity picker = Screen.follow(a);
        System.out.println(Screen.describe(picker));
        RecyclerView list = picker.findViewById(R.id.recyclerBank);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvBank)).getText().toString())) {
                row.performClick();
            }
        }
        picker.findViewById(R.id.btnOk).performClick();
        Auth.answer(a, picker);
    }

    @Test
    public void explore() throws Exception {
        EnterpriseAuthActivity a = Auth.open("7001");
        Auth.until(() -> a.findViewById(R.id.tvBank) != null);
        pick(a, R.id.tvBank, "中国工商银行");
        System.out.println(Screen.describe(a));
        pick(a, R.id.tvProvince, "上海市");
        System.out.println(Screen.describe(a));
        pick(a, R.id.tvCity, "上海市");
        System.out.println(Screen.describe(a));
        pick(a, R.id.tvBranchBankName, "中国工商银行上海市分行营业部");
        System.out.println(Screen.describe(a));
        System.setProperty("hms.bcr.number", "6222021001112223334");
        a.findViewById(R.id.ivScanBankCard).performClick();
        Screen.settle();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Screen.settle();
        System.clearProperty("hms.bcr.number");
        System.out.println(Screen.describe(a));
        a.findViewById(R.id.tvQuery).performClick();
        Screen.settle();
        System.out.println(Screen.describe(a));
        a.findViewById(R.id.btnSubmit).performClick();
        Auth.until(() -> a.findViewById(R.id.clSubmitSuccess).isShown());
        System.out.println(Screen.describe(a) + ShadowToast.getTextOfLatestToast());
        System.out.println(Backend.store().row("bankaccounts", "login", "7001"));
        a.findViewById(R.id.btnAuth).performClick();
        Auth.until(() -> a.findViewById(R.id.clBankApply).isShown());
        System.out.println(Screen.describe(a) + ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        a.findViewById(R.id.tvQuery).performClick();
        Screen.settle();
        System.out.println(Screen.describe(a));
        a.findViewById(R.id.btnPayment).performClick();
        Screen.settle();
        System.out.println(Screen.describe(a) + Auth.step(a));
    }
}
