package com.beldalia.dzp.dzpin.guaranteedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.guarantees.GuaranteeFragmentTest;
import com.beldalia.dzp.dzpin.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import backend.Backend;

/** Guarantee detail, opened from the list or from a link handed to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeActivityTest {

    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    @Test
    public void aRowOpensTheDetailWithEveryField() {
        MainActivity main = GuaranteeFragmentTest.recordTab("7001", "dzp7001");
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.guaranteeListView)).getChildAt(0);
        rows.getChildAt(0).performClick();
        Activity detail = Screen.follow(main);
        assertTrue(detail instanceof GuaranteeActivity);
        assertEquals(List.of("担保详情", "订单号", "DD20240501001", "销售方", "华东钢材供应有限公司", "产品", "热轧卷板",
                "规格", "Q235B 4.75mm", "数量", "120", "总金额", "528000.00元", "提款金额", "400000.00元", "地区", "上海",
                "地址", "上海市宝山区友谊路1号", "运输方式", "汽运", "创建日期", "2024-05-01", "申请日期", "2024-05-02",
                "银行", "示范银行上海分行", "授信机构", "示范融资担保有限公司", "状态", "审核通过", "发票状态", "未锁定",
                "凭证状态", "审核锁定", "合同状态", "未锁定", "授信备注", "资信良好", "银行备注", "同意放款"),
                Screen.texts(detail.getWindow().getDecorView()));
    }

    @Test
    public void aGuaranteeLinkHandedToMainOpensThatGuarantee() {
        Screen.signIn("7001", "dzp7001");
        MainActivity main = Screen.launch(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("beldalia://com.beldalia.dzp.dzpin/main?action=guarantee&id=102")));
        assertEquals("action is guarantee", ShadowToast.getTextOfLatestToast());
        Activity detail = Screen.follow(main);
        assertTrue(Screen.texts(detail.getWindow().getDecorView()).containsAll(List.of("DD20240512002", "江南化工原料有限公司", "待审核")));
    }

    @Test
    public void aDetailTheServerRefusedIsAskedForAgainOnReturn() {
        Screen.signIn("7001", "dzp7001");
        ActivityController<GuaranteeActivity> screen = Robolectric.buildActivity(GuaranteeActivity.class, new Intent().putExtra("id", "104")).setup();
        Screen.settle();
        assertEquals("guarantee_not_exist", ShadowToast.getTextOfLatestToast());

        Backend.store().row("guarantees", "id", "103").put("id", "104");
        screen.pause().resume();
        Screen.settle();
        assertTrue(Screen.texts(screen.get().getWindow().getDecorView()).contains("DD20240520003"));
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryLoads() throws Exception {
        Screen.signIn("7001", "dzp7001");
        // a server that never answers, then goes away once the screen is up
        Activity detail;
        try (ServerSocket dead = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("dzpin.server", "http://127.0.0.1:" + dead.getLocalPort());
            detail = Robolectric.buildActivity(GuaranteeActivity.class, new Intent().putExtra("id", "103")).setup().get();
        }
        Screen.settle();
        assertEquals(List.of("担保详情", "加载失败", "点击重试"), Screen.texts(detail.getWindow().getDecorView()));

        System.setProperty("dzpin.server", "http://127.0.0.1:" + Backend.getPort());
        // the inflated error layout is the retry view
        ((View) detail.findViewById(R.id.tvError).getParent().getParent()).performClick();
        Screen.settle();
        List<String> shown = Screen.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("DD20240520003", "西南电缆有限公司", "审核拒绝", "担保额度不足")));
    }
}
