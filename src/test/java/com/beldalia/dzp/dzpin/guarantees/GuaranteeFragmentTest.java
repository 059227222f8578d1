package com.beldalia.dzp.dzpin.guarantees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.event.RefreshGuaranteesEvent;
import com.beldalia.dzp.dzpin.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** Browse guarantee records: the record tab of a company user. */
@RunWith(RobolectricTestRunner.class)
public class GuaranteeFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    public static MainActivity recordTab(String login, String password) {
        Screen.signIn(login, password);
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_record).performClick();
        Screen.settle();
        return main;
    }

    public static List<String> list(MainActivity main) {
        return Screen.texts(main.findViewById(R.id.guaranteeListView));
    }

    @Test
    public void pagesToTheEndAndReloadsOnResumeEventAndPull() {
        Screen.signIn("7001", "dzp7001");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = host.get();
        main.findViewById(R.id.rb_record).performClick();
        Screen.settle();
        assertTrue(list(main).containsAll(List.of("华东钢材供应有限公司", "审核通过", "热轧卷板", "400000.00元", "2024-05-01")));

        // coming back to the screen reloads the first page
        Backend.store().row("guarantees", "id", "101").put("product", "冷轧卷板");
        host.pause().resume();
        Screen.settle();
        assertTrue(list(main).contains("冷轧卷板"));

        // scrolling to the end loads the next pages: two rows, one row, then an empty page ends it
        RecyclerView rows = (RecyclerView) ((ViewGroup) main.findViewById(R.id.guaranteeListView)).getChildAt(0);
        for (int i = 0; i < 3; i++) {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            Screen.settle();
        }
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(list(main).containsAll(List.of("江南化工原料有限公司", "待审核", "西南电缆有限公司", "审核拒绝", "没有更多了")));

        Backend.store().row("guarantees", "id", "102").put("product", "低密度聚乙烯");
        EventBus.getDefault().post(new RefreshGuaranteesEvent());
        Screen.settle();
        assertTrue(list(main).contains("低密度聚乙烯"));

        // a pull at the top of the list reloads it from the first page
        rows.scrollToPosition(0);
        Screen.settle();
        Backend.store().row("guarantees", "id", "101").put("withdraw_amount", "380000.00");
        View listView = main.findViewById(R.id.guaranteeListView);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        Screen.settle();
        assertTrue(list(main).contains("380000.00元"));
    }

    @Test
    public void accountSetupErrorsShowTheEmptyViewAndAToast() {
        MainActivity main = recordTab("7002", "dzp7002");
        assertEquals(List.of("暂无数据"), list(main));
        assertEquals("platform_user_not_bind", ShadowToast.getTextOfLatestToast());

        Backend.store().row("companies", "login", "7001").put("login", "");
        main = recordTab("7001", "dzp7001");
        assertEquals(List.of("暂无数据"), list(main));
        assertEquals("企业信息未创建，请联系业务人员添加企业信息", ShadowToast.getTextOfLatestToast());
    }
}
