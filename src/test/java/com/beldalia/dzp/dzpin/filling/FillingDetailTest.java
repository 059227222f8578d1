package com.beldalia.dzp.dzpin.filling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Filling in a waiting record (f=create) and changing one being filled (f=change). */
@RunWith(RobolectricTestRunner.class)
public class FillingDetailTest {
    @Test
    public void fillsInAWaitingRecord() throws Exception {
        FillingHost.signIn();
        FillingFragment1 tab = FillingHost.tab();
        Activity main = tab.requireActivity();
        FillingHost.tap(tab, "500000", R.id.btn_filling);
        FillingDetailActivity form = FillingHost.follow(main);
        FillingHost.until(() -> form.properties.size() == 6);
        assertTrue(Screen.texts(form.getWindow().getDecorView()).containsAll(List.of("500000", "等待填报", "采购原材料", "提交")));

        // month: no future month, then March of last year
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (month < 12) {
            FillingHost.touch(form.findViewById(R.id.et_date));
            form.monthPicker.monthWheel.setSelection(month);
            form.monthPicker.getContentView().findViewById(R.id.btn_confirm).performClick();
            assertEquals("选择月份不能大于当前月份", ShadowToast.getTextOfLatestToast());
        }
        FillingHost.touch(form.findViewById(R.id.et_date));
        form.monthPicker.yearWheel.setSelection(1);
        form.monthPicker.monthWheel.setSelection(2);
        form.monthPicker.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals((year - 1) + "-03", ((TextView) form.findViewById(R.id.et_date)).getText().toString());

        // borrower: the legal representative is proposed; a name is required
        FillingHost.touch(form.findViewById(R.id.et_person));
        AboutPersonActivity person = FillingHost.follow(form);
        RecyclerView persons = FillingHost.recycler(person.getWindow().getDecorView());
        FillingHost.row(persons, "实际控制人").findViewById(R.id.rb).performClick();
        Screen.settle();
        person.findViewById(R.id.btnOk).performClick();
        assertEquals("请先选择借款相关个人", ShadowToast.getTextOfLatestToast());
        ((EditText) FillingHost.row(persons, "实际控制人").findViewById(R.id.et_name)).setText("李娜");
        person.findViewById(R.id.btnOk).performClick();
        FillingHost.back(form, person);
        assertEquals("李娜", ((TextView) form.findViewById(R.id.et_person)).getText().toString());

        // core company: one must be chosen
        FillingHost.touch(form.findViewById(R.id.et_core_company));
        CompanyCheckActivity core = FillingHost.follow(form);
        core.findViewById(R.id.btnOk).performClick();
        assertEquals("请先选择核心企业", ShadowToast.getTextOfLatestToast());
        View northern = FillingHost.row(FillingHost.recycler(core.getWindow().getDecorView()), "华北能源股份有限公司");
        northern.findViewById(R.id.tvBank).performClick();
        Screen.settle();
        // ticked again, it is unticked: no choice
        northern.findViewById(R.id.tvBank).performClick();
        Screen.settle();
        Thread.sleep(1100); // the OK button ignores a second tap within a second
        core.findViewById(R.id.btnOk).performClick();
        assertFalse(core.isFinishing());
        northern.findViewById(R.id.tvBank).performClick();
        Screen.settle();
        Thread.sleep(1100);
        core.findViewById(R.id.btnOk).performClick();
        FillingHost.back(form, core);
        assertEquals("华北能源股份有限公司", ((TextView) form.findViewById(R.id.et_core_company)).getText().toString());
        // opened again, OK alone keeps the company ticked there
        FillingHost.touch(form.findViewById(R.id.et_core_company));
        CompanyCheckActivity coreAgain = FillingHost.follow(form);
        coreAgain.findViewById(R.id.btnOk).performClick();
        FillingHost.back(form, coreAgain);
        assertTrue(coreAgain.isFinishing());
        assertEquals("华北能源股份有限公司", ((TextView) form.findViewById(R.id.et_core_company)).getText().toString());

        // report files: only the listed types; the profit table uploads
        FillingHost.touch(form.findViewById(R.id.et_fzb));
        form.attachPopup.getContentView().findViewById(R.id.tv_addFile).performClick();
        FillingHost.pick(form, "报表.exe", new byte[]{77, 90});
        assertEquals("对不起，上传的文件格式平台不支持", ShadowToast.getTextOfLatestToast());
        FillingHost.touch(form.findViewById(R.id.et_profit));
        Thread.sleep(1100);
        form.attachPopup.getContentView().findViewById(R.id.tv_addFile).performClick();
        FillingHost.pick(form, "利润表.txt", "净利润 86 万元".getBytes(StandardCharsets.UTF_8));
        FillingHost.until(() -> form.findViewById(R.id.ll_profit).isShown());
        assertEquals("利润表.txt", ((TextView) form.findViewById(R.id.tv_profit)).getText().toString());

        // attributes: the required ones must be filled
        RecyclerView attributes = form.findViewById(R.id.recycler_all);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("采购金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) FillingHost.row(attributes, "采购金额(万元)").findViewById(R.id.et_num)).setText("500");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("采购品类不能为空", ShadowToast.getTextOfLatestToast());
        FillingHost.row(attributes, "采购品类()").findViewById(R.id.tv_select).performClick();
        CompanyCheckActivity options = FillingHost.follow(form);
        assertTrue(Screen.texts(options.getWindow().getDecorView()).containsAll(List.of("采购品类", "钢材", "有色金属", "化工原料")));
        FillingHost.row(FillingHost.recycler(options.getWindow().getDecorView()), "化工原料").findViewById(R.id.rb).performClick();
        Screen.settle();
        options.findViewById(R.id.btnOk).performClick();
        FillingHost.back(form, options);
        assertEquals("化工原料", ((TextView) FillingHost.row(attributes, "采购品类()").findViewById(R.id.tv_select)).getText().toString());

        form.findViewById(R.id.btnSubmit).performClick();
        FillingHost.until(form::isFinishing);
        FillingHost.back(main, form);
        // now a record, listed after the others: the next page
        FillingHost.until(() -> {
            FillingHost.recycler(tab.getView()).scrollToPosition(tab.adapter.getItemCount() - 1);
            return "填报中".equals(FillingHost.state(tab, "500000"));
        });

        Map<String, String> stored = Backend.store().row("evaluations", "aid", "401");
        assertEquals("71", stored.get("state"));
        assertEquals((year - 1) + "|03|实际控制人|李娜|7102|华北能源股份有限公司", String.join("|", stored.get("year"), stored.get("month"),
                stored.get("borrower_role"), stored.get("borrower"), stored.get("core_login_id"), stored.get("core_company")));
        assertTrue(stored.get("pic2").endsWith("/利润表.txt"));
        assertEquals("500", Backend.store().row("attrvalues", "eid", stored.get("id"), "attr_id", "52").get("attrvalue"));
        assertEquals("化工原料", Backend.store().row("attrvalues", "eid", stored.get("id"), "attr_id", "53").get("attrvalue"));
    }

    @Test
    public void changesARecordBeingFilledAndCompletesIt() throws Exception {
        FillingHost.signIn();
        // the company has no core company (any more)
        Backend.store().rows("core_companies", "login", "7001").forEach(c -> c.put("login", "7009"));
        FillingFragment1 tab = FillingHost.tab();
        Activity main = tab.requireActivity();
        FillingHost.tap(tab, "120000", R.id.btn_modify);
        FillingDetailActivity form = FillingHost.follow(main);
        FillingHost.until(() -> form.properties.size() == 6);
        RecyclerView attributes = form.findViewById(R.id.recycler_all);
        assertTrue(Screen.texts(form.getWindow().getDecorView()).containsAll(List.of("120000", "2024-04", "张伟", "中远重工集团",
                "填报中", "补充近三月流水", "附件1个", "300", "钢材", "保存", "完成填报")));
        FillingHost.touch(form.findViewById(R.id.et_core_company));
        assertEquals("您还未添加核心企业", ShadowToast.getTextOfLatestToast());

        ((EditText) FillingHost.row(attributes, "采购金额(万元)").findViewById(R.id.et_num)).setText("350");
        form.findViewById(R.id.btnFinish).performClick();
        FillingHost.until(form::isFinishing);
        FillingHost.back(main, form);
        FillingHost.until(() -> "填报完成".equals(FillingHost.state(tab, "120000")));
        assertEquals("350", Backend.store().row("attrvalues", "id", "431").get("attrvalue"));
        assertEquals("钢材", Backend.store().row("attrvalues", "id", "432").get("attrvalue"));
        assertEquals("72", Backend.store().row("evaluations", "id", "411").get("state"));
    }

    @Test
    public void aCompletionRefusedForAnEmptyFieldLeavesTheNextSaveASave() throws Exception {
        FillingHost.signIn();
        FillingFragment1 tab = FillingHost.tab();
        FillingHost.tap(tab, "120000", R.id.btn_modify);
        FillingDetailActivity form = FillingHost.follow(tab.requireActivity());
        FillingHost.until(() -> form.properties.size() == 6);
        EditText amount = FillingHost.row(form.findViewById(R.id.recycler_all), "采购金额(万元)").findViewById(R.id.et_num);
        amount.setText("");
        form.findViewById(R.id.btnFinish).performClick();
        assertEquals("采购金额不能为空", ShadowToast.getTextOfLatestToast());
        amount.setText("350");
        form.findViewById(R.id.btnSubmit1).performClick();
        FillingHost.until(form::isFinishing);
        assertEquals("350", Backend.store().row("attrvalues", "id", "431").get("attrvalue"));
        assertEquals("71", Backend.store().row("evaluations", "id", "411").get("state"));
    }
}
