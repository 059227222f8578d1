package com.beldalia.dzp.dzpin.guarantees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

/** Edit a document remark from the item screen. */
@RunWith(RobolectricTestRunner.class)
public class EditRemarkActivityTest {

    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    /** Opens the remark editor from the item screen, enters text and submits it. */
    static EditRemarkActivity submit(GuranteeItemActivity item, String text) {
        item.findViewById(R.id.btnChange).performClick();
        EditRemarkActivity edit = (EditRemarkActivity) Screen.follow(item);
        ((EditText) edit.findViewById(R.id.etRemark)).setText(text);
        edit.findViewById(R.id.btnSubmit).performClick();
        Screen.settle();
        return edit;
    }

    static String remark(GuranteeItemActivity item) {
        return ((TextView) item.findViewById(R.id.tvRemark)).getText().toString();
    }

    @Test
    public void aNewRemarkIsSavedAndShownBackOnTheItemScreenAndInTheList() {
        MainActivity main = GuaranteeFragmentTest.recordTab("7001", "dzp7001");
        GuranteeItemActivity item = GuranteeItemActivityTest.open(main, R.id.btn_contract);
        EditRemarkActivity edit = submit(item, "合同已补签");
        assertEquals("更新备注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("合同已补签", Backend.store().row("guarantees", "id", "101").get("contract_remark"));
        assertEquals("合同已补签", remark(item));

        // the refresh event reloaded the list, whose row now opens with the new remark
        item.finish();
        assertEquals("合同已补签", remark(GuranteeItemActivityTest.open(main, R.id.btn_contract)));
    }

    @Test
    public void eachModeWritesItsOwnRemarkField() {
        MainActivity main = GuaranteeFragmentTest.recordTab("7001", "dzp7001");
        GuranteeItemActivity invoices = GuranteeItemActivityTest.open(main, R.id.btn_invoice);
        assertEquals("发票待补充", remark(invoices));
        submit(invoices, "发票已开具");
        submit(GuranteeItemActivityTest.open(main, R.id.btn_receipt), "已签收");
        Map<String, String> g = Backend.store().row("guarantees", "id", "101");
        assertEquals("发票已开具", g.get("invoice_remark"));
        assertEquals("已签收", g.get("proof_remark"));
        assertEquals("", g.get("contract_remark"));
    }
}
