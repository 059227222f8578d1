package com.beldalia.dzp.dzpin.guarantees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

/** A guarantee's contract, invoice and proof pictures. */
@RunWith(RobolectricTestRunner.class)
public class GuranteeItemActivityTest {

    @Before
    public void setUp() throws Exception {
        Screen.backend();
        // as the host gives a fresh process: granted permissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The item screen of the first guarantee (101) in the given mode, opened from its row button. */
    static GuranteeItemActivity open(MainActivity main, int button) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.guaranteeListView)).getChildAt(0);
        rows.getChildAt(0).findViewById(button).performClick();
        return (GuranteeItemActivity) Screen.follow(main);
    }

    static View tile(Activity item, int position) {
        return ((ViewGroup) item.findViewById(R.id.recyclerInvoice)).getChildAt(position).findViewById(R.id.ivPic);
    }

    static int contracts() {
        return Backend.store().rows("guarantee_pics", "gid", "101", "kind", "contract").size();
    }

    /** Clicks after the 1 s the app's DebouncedClickListener drops repeated clicks for. */
    static void click(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
        Screen.settle();
    }

    static void confirm(Activity activity) {
        ((AlertDialog) Screen.dialog(activity)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
    }

    @Test
    public void listViewFullSizeAddFromAlbumAndCameraDeleteOneAndSeveral() throws Exception {
        MainActivity main = GuaranteeFragmentTest.recordTab("7001", "dzp7001");
        GuranteeItemActivity item = open(main, R.id.btn_contract);
        assertEquals("订货合同", ((android.widget.TextView) item.findViewById(R.id.tvCaption)).getText().toString());
        assertEquals(2, ((ViewGroup) item.findViewById(R.id.recyclerInvoice)).getChildCount());

        // a picture opens at full size
        tile(item, 1).performClick();
        Activity detail = Screen.follow(item);
        assertTrue(Screen.texts(detail.getWindow().getDecorView()).contains("合同详情"));
        assertNotNull(((ImageView) detail.findViewById(R.id.picImage)).getDrawable());
        detail.findViewById(R.id.picImage).performClick();
        Screen.settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.previewFrame).getVisibility());
        assertNotNull(((ImageView) detail.findViewById(R.id.previewImage)).getDrawable());

        // two photos from the album, one request each
        tile(item, 0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // the unattached anchor still puts the popup on the activity's window
        assertEquals(item.getWindow().getDecorView().getWindowToken(),
                ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).token);
        popup.getContentView().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(item).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(photo("a.png"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(photo("b.png"))));
        shadowOf(item).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        confirm(item);
        assertEquals("添加合同成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, contracts());

        // two more from the album, cancelled: they are not sent, not even with the next photo
        click(tile(item, 0));
        popup.getContentView().findViewById(R.id.album).performClick();
        shadowOf(item).receiveResult(shadowOf(item).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        ((AlertDialog) Screen.dialog(item)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.settle();

        // one photo from the camera, written to the file behind the output uri (the picture dir)
        click(tile(item, 0));
        popup.getContentView().findViewById(R.id.take_pictures).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(item).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(item.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(),
                Backend.store().blob("sample.png"));
        shadowOf(item).receiveResult(shot.intent, Activity.RESULT_OK, null);
        confirm(item);
        assertEquals(4, contracts());
        assertEquals(5, ((ViewGroup) item.findViewById(R.id.recyclerInvoice)).getChildCount());

        // delete one, then two at once
        click(item.findViewById(R.id.btnEdit));
        tile(item, 0).performClick();
        click(item.findViewById(R.id.btnEdit));
        assertEquals("删除合同成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, contracts());
        click(item.findViewById(R.id.btnEdit));
        tile(item, 0).performClick();
        tile(item, 1).performClick();
        click(item.findViewById(R.id.btnEdit));
        assertEquals(1, contracts());
        assertEquals(2, ((ViewGroup) item.findViewById(R.id.recyclerInvoice)).getChildCount());
    }

    @Test
    public void deletingIsRefusedOnceThePicturesAreReviewed() {
        MainActivity main = GuaranteeFragmentTest.recordTab("7001", "dzp7001");
        // guarantee 101's proof_status is "11"
        GuranteeItemActivity item = open(main, R.id.btn_receipt);
        assertEquals("收货凭证", ((android.widget.TextView) item.findViewById(R.id.tvCaption)).getText().toString());
        item.findViewById(R.id.btnEdit).performClick();
        assertEquals("图片已审核，暂时不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑图片", ((android.widget.Button) item.findViewById(R.id.btnEdit)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.recyclerInvoice).findViewById(R.id.cbSelect).getVisibility());
    }

    static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), Backend.store().blob("sample.png"));
        return file;
    }
}
