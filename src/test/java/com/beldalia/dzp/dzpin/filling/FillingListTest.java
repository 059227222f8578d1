package com.beldalia.dzp.dzpin.filling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The filling tab of company user 7001. */
@RunWith(RobolectricTestRunner.class)
public class FillingListTest {
    @Test
    public void showsTheRecordsAndPagesToTheEnd() throws Exception {
        FillingHost.signIn();
        FillingFragment1 tab = FillingHost.tab();
        List<String> texts = Screen.texts(tab.getView());
        // the apply still waiting (17) and the record being filled (71): amount in cents / 100
        assertTrue(texts.toString(), texts.containsAll(List.of("500000", "等待填报", "银行产品：信用贷/订单贷", "2024-05-06", "填报",
                "120000", "填报中", "银行产品：订单贷", "2024-04-22", "修改", "完成填报")));
        assertEquals(3, tab.adapter.getCount());

        RecyclerView list = FillingHost.recycler(tab.getView());
        list.scrollToPosition(tab.adapter.getItemCount() - 1);
        FillingHost.until(() -> tab.adapter.getCount() == 4);
        list.scrollToPosition(tab.adapter.getItemCount() - 1);
        Screen.settle();
        texts = Screen.texts(tab.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("80000", "填报完成", "30000", "待评估", "银行产品：订单贷/保理/应收账款融资", "没有更多了")));
        assertEquals(4, tab.adapter.getCount());
        assertEquals(3, tab.page);
    }

    @Test
    public void aRefreshAfterTheSignInLapsedEmptiesTheList() throws Exception {
        FillingHost.signIn();
        FillingFragment1 tab = FillingHost.tab();
        DzpinApp.setToken("lapsed");
        Screen.pull(tab.getView().findViewById(R.id.listView));
        FillingHost.until(() -> tab.adapter.getCount() == 0);
    }
}
