package com.beldalia.dzp.dzpin.filling;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Changing a record's state: withdraw (71), complete (72), submit for evaluation (79); a stale sign is refused. */
@RunWith(RobolectricTestRunner.class)
public class FillingStateTest {
    private static void confirm(FillingFragment1 tab, String amount, int button, String question) {
        FillingHost.tap(tab, amount, button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(question, Screen.texts(dialog.getWindow().getDecorView()).get(1));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
    }

    @Test
    public void changesStatesFromTheList() throws Exception {
        FillingHost.signIn();
        FillingFragment1 tab = FillingHost.tab();
        FillingHost.recycler(tab.getView()).scrollToPosition(2);
        Screen.settle();
        confirm(tab, "80000", R.id.btn_withdraw, "确定要撤回吗？");
        FillingHost.until(() -> "填报中".equals(FillingHost.state(tab, "80000")));

        confirm(tab, "120000", R.id.btn_confirm, "确定要完成填报吗？");
        FillingHost.until(() -> "填报完成".equals(FillingHost.state(tab, "120000")));
        confirm(tab, "120000", R.id.btn_submit_evaluation, "确定要递交评估吗？");
        FillingHost.until(() -> "待评估".equals(FillingHost.state(tab, "120000")));
        assertEquals("79", Backend.store().row("evaluations", "id", "411").get("state"));

        // the record was changed elsewhere meanwhile: its sign is no longer the one the list holds
        Backend.store().row("evaluations", "id", "412").put("sign", "0123456789abcdef");
        FillingHost.recycler(tab.getView()).scrollToPosition(2);
        Screen.settle();
        confirm(tab, "80000", R.id.btn_confirm, "确定要完成填报吗？");
        FillingHost.until(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("71", Backend.store().row("evaluations", "id", "412").get("state"));
    }
}
