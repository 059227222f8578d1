package com.beldalia.dzp.dzpin.filling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** A completed record read-only, its attribute rows, and a state change from there (submit, 79). */
@RunWith(RobolectricTestRunner.class)
public class FillingDetailCheckTest {
    @Test
    public void showsACompletedRecordAndSubmitsItForEvaluation() throws Exception {
        FillingHost.signIn();
        FillingFragment1 tab = FillingHost.tab();
        Activity main = tab.requireActivity();
        FillingHost.recycler(tab.getView()).scrollToPosition(2);
        Screen.settle();
        FillingHost.tap(tab, "80000", R.id.rl);
        FillingDetailCheckActivity check = FillingHost.follow(main);
        FillingHost.until(() -> check.propertyList.size() == 6);
        List<String> texts = Screen.texts(check.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("80000", "2024-03", "实际控制人 李娜", "华北能源股份有限公司", "补充流动资金",
                "填报完成", "经营报表.pdf", "利润表.txt", "sample.png", "资金用途", "采购金额", "800万元", "附件 3 个", "有色金属", "撤回", "提交评估")));

        View amount = FillingHost.row(FillingHost.recycler(check.getWindow().getDecorView()), "采购金额");
        amount.findViewById(R.id.tv_annex).performClick();
        Intent files = shadowOf(check).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("433|52|采购金额", files.getStringExtra("attrvalue_id") + "|" + files.getStringExtra("id") + "|" + files.getStringExtra("name"));

        check.findViewById(R.id.btnUpdate).performClick();
        FillingHost.until(check::isFinishing);
        FillingHost.back(main, check);
        FillingHost.until(() -> "待评估".equals(FillingHost.state(tab, "80000")));
        assertEquals("79", Backend.store().row("evaluations", "id", "412").get("state"));
    }
}
