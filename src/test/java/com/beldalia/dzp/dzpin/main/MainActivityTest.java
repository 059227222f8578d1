package com.beldalia.dzp.dzpin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.filling.FillingFragment1;
import com.beldalia.dzp.dzpin.guarantees.GuaranteeFragment;
import com.beldalia.dzp.dzpin.itrusign_user.ItrusignUserFragment;
import com.beldalia.dzp.dzpin.login.LoginAty;
import com.beldalia.dzp.dzpin.materials.MaterialFragment;
import com.beldalia.dzp.dzpin.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The main screen: the update check and the tabs per account category. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    /** The update dialog MainActivity showed, if it is showing. */
    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionOffersItsDownload() {
        Screen.signIn("7001", "dzp7001");
        Backend.store().row("apk_version").put("version", "2.0.2");
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        for (int i = 0; i < 20 && updateDialog() == null; i++) {
            Screen.settle();
        }
        AlertDialog dialog = updateDialog();
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("检测到有新版本"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Backend.store().row("apk_version").get("url"), download.getDataString());

        Backend.store().row("apk_version").put("version", "2.0.1");
        Screen.launch(MainActivity.class, new Intent());
        assertNull(updateDialog());
    }

    @Test
    public void backTwiceClosesTheLoginBelowToo() {
        Screen.signIn("7001", "dzp7001");
        LoginAty login = Screen.launch(LoginAty.class, new Intent());
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing() && login.isFinishing());
    }

    @Test
    public void aCompanyGetsFiveTabsAndAPersonTwo() {
        Screen.signIn("7001", "dzp7001");
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        assertEquals("[材料, 填报, 记录, 合同, 我的]", Screen.texts(main.findViewById(R.id.bottomRadioGroup)).toString());
        assertTrue(shown(main) instanceof MaterialFragment);
        assertTrue(tab(main, R.id.rb_filling) instanceof FillingFragment1);
        assertTrue(tab(main, R.id.rb_record) instanceof GuaranteeFragment);
        assertTrue(tab(main, R.id.rb_contract) instanceof ItrusignUserFragment);
        assertTrue(tab(main, R.id.rb_mine) instanceof MineFragment);
        assertTrue(tab(main, R.id.rb_material) instanceof MaterialFragment);
        assertTrue(tab(main, R.id.rb_filling) instanceof FillingFragment1);

        Screen.signIn("8001", "dzp8001");
        main = Screen.launch(MainActivity.class, new Intent());
        assertEquals("[合同, 我的]", Screen.texts(main.findViewById(R.id.bottomRadioGroup)).toString());
        assertTrue(shown(main) instanceof ItrusignUserFragment);
        assertTrue(tab(main, R.id.rb_mine) instanceof MineFragment);
        assertTrue(tab(main, R.id.rb_contract) instanceof ItrusignUserFragment);
    }

    /** Taps a bottom tab and returns the one fragment then shown. */
    private static Fragment tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Screen.settle();
        return shown(main);
    }

    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }
}
