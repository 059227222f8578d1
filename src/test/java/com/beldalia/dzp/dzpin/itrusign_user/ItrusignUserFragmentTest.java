package com.beldalia.dzp.dzpin.itrusign_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.event.ContractSignedEvent;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.psesonauth.PersonAuthActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The contract tab, the first tab of a person user. */
@RunWith(RobolectricTestRunner.class)
public class ItrusignUserFragmentTest {

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.cbState)).getText() + "/" + ((TextView) row.findViewById(R.id.tvItrusign)).getText();
    }

    @Test
    public void contractsLoadPageByPageAndReloadOnRefreshAndOnTheSignedEvent() throws Exception {
        EsignScreens.signIn("8001");
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        View root = main.getWindow().getDecorView();
        EasyRecyclerView contracts = main.findViewById(R.id.contractRecycler);
        RecyclerView list = EsignScreens.find(contracts, RecyclerView.class);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        // Page 1 holds ten; the footer asked for page 2, the last, which ends with "没有更多了".
        EsignScreens.until(() -> adapter.getCount() == 11);
        assertEquals(11, adapter.getCount());
        list.scrollToPosition(11);
        EsignScreens.frame();
        assertTrue(Screen.texts(list).contains("没有更多了"));
        assertEquals("待签约/签约", state(EsignScreens.row(root, "应收账款质押合同")));
        assertEquals("已完成/查看签约合同", state(EsignScreens.row(root, "保理服务协议")));
        assertEquals("制作中/查看", state(EsignScreens.row(root, "担保合同")));

        // A pull at the top starts over from page 1 with what the backend holds now.
        Backend.store().row("contracts", "id", "301").put("contract_title", "应收账款质押合同（修订）");
        EsignScreens.row(root, "应收账款质押合同");
        Screen.pull(contracts);
        EsignScreens.until(() -> adapter.getCount() == 11);
        assertNotNull(EsignScreens.row(root, "应收账款质押合同（修订）"));
        assertNull(EsignScreens.row(root, "应收账款质押合同"));
        assertEquals(11, adapter.getCount());

        // The signed-contract event reloads the current page (here page 2), whose rows change in place.
        Backend.store().row("contracts", "id", "312").put("esign_state", "8");
        EventBus.getDefault().post(new ContractSignedEvent());
        Screen.settle();
        assertEquals("已取消/查看签约合同", state(EsignScreens.row(root, "账户监管协议")));
        assertEquals(11, adapter.getCount());
    }

    @Test
    public void withoutASigningUserNoContractsAreAskedFor() throws Exception {
        EsignScreens.signIn("8002");
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        EasyRecyclerView contracts = main.findViewById(R.id.contractRecycler);
        assertEquals(0, ((RecyclerArrayAdapter<?>) EsignScreens.find(contracts, RecyclerView.class).getAdapter()).getCount());
        // A list request would have failed with itrusign_user_not_exist and shown the error view.
        assertFalse(contracts.getErrorView().getVisibility() == View.VISIBLE);
    }

    @Test
    public void signingWithoutTheFaceStepOffersTheAuthScreen() throws Exception {
        EsignScreens.signIn("8001");
        Backend.store().row("persons", "login", "8001").put("face_state", "0");
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        EsignScreens.until(() -> EsignScreens.row(main.getWindow().getDecorView(), "应收账款质押合同") != null);
        EsignScreens.row(main.getWindow().getDecorView(), "应收账款质押合同").findViewById(R.id.tvItrusign).performClick();
        Screen.settle();
        Dialog dialog = Screen.dialog(main);
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("在线签约须完善人脸识别认证，是否去完善认证信息"));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screen.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", ((com.beldalia.dzp.dzpin.data.bean.PersonAuthBean) next.getParcelableExtra("data")).getFaceState());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
