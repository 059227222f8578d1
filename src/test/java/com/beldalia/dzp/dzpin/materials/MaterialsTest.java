package com.beldalia.dzp.dzpin.materials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

/** Material categories, a category's pictures, upload, delete, view or download. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Screen.backend();
        Screen.signIn("7001", "dzp7001");
        // The host's part: granted permissions, mounted storage, and no downloaded files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DzpinApp.getDownloadedFiles().clear();
    }

    /** The user takes a moment: the app drops a tap within a second of the last one. */
    private static void aMoment() throws InterruptedException {
        Thread.sleep(1100);
        Screen.settle();
    }

    private MainActivity main() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Screen.settle();
        return main.get();
    }

    /** Back on the first tab, as after leaving EditPictures. */
    private List<String> back() {
        main.pause().stop().restart().start().resume();
        Screen.settle();
        return Screen.texts(main.get().getWindow().getDecorView());
    }

    private EditPictures open(String category) {
        View name = find(main().getWindow().getDecorView(), category);
        ((View) name.getParent().getParent()).performClick();
        return (EditPictures) Screen.follow(main.get());
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static GridView grid(EditPictures edit) {
        return edit.findViewById(R.id.photoGrid);
    }

    /** Taps the add tile and picks album or camera in the popup; returns the intent that went out. */
    private static Intent add(EditPictures edit, int source) {
        grid(edit).getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(source).performClick();
        return shadowOf(edit).getNextStartedActivityForResult().intent;
    }

    private static File image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    private static Intent picked(String... names) throws Exception {
        ClipData clip = new ClipData("album", new String[]{"image/jpeg"}, new ClipData.Item(Uri.fromFile(image(names[0]))));
        for (int i = 1; i < names.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(image(names[i]))));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    private static String confirm(Activity activity) {
        Dialog dialog = Screen.dialog(activity);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.settle();
        return message;
    }

    private static int stored(String category) {
        return Backend.store().rows("company_materials", "login", "7001", "category", category).size();
    }

    @Test
    public void firstTabListsCategoriesWithTheirPictureCounts() {
        List<String> texts = Screen.texts(main().getWindow().getDecorView());
        assertEquals(List.of("营业执照", "1", "财务报表", "0", "公司章程", "1"),
                texts.subList(texts.indexOf("营业执照"), texts.indexOf("公司章程") + 2));
    }

    @Test
    public void aFailedLoadOffersARetryAndAMissingCompanyIsToasted() {
        Backend.reset(); // the session is gone: the first load fails
        MainActivity activity = main();
        View retry = ((EasyRecyclerView) activity.findViewById(R.id.typeListView)).getErrorView();
        assertEquals(List.of("加载失败", "点击重试"), Screen.texts(retry));
        Screen.signIn("7001", "dzp7001");
        retry.performClick();
        Screen.settle();
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("营业执照"));

        Backend.store().row("companies", "login", "7001").put("login", ""); // no company record
        main();
        assertEquals("企业信息未创建，请联系业务人员添加企业信息", ShadowToast.getTextOfLatestToast());
        assertFalse(Screen.texts(main.get().getWindow().getDecorView()).contains("营业执照"));
    }

    @Test
    public void anErrorPageFromTheServerOffersTheRetry() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> {
            byte[] page = "<html><body>500 Internal Server Error</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        failing.start();
        try {
            System.setProperty("dzpin.server", "http://127.0.0.1:" + failing.getAddress().getPort());
            View retry = ((EasyRecyclerView) main().findViewById(R.id.typeListView)).getErrorView();
            assertEquals(List.of("加载失败", "点击重试"), Screen.texts(retry));
        } finally {
            failing.stop(0);
            System.setProperty("dzpin.server", "http://127.0.0.1:" + Backend.getPort());
        }
    }

    @Test
    public void openingACategoryShowsItsStoredPictures() {
        EditPictures edit = open("营业执照");
        assertTrue(Screen.texts(edit.getWindow().getDecorView()).containsAll(List.of("营业执照", "加盖公章的彩色扫描件", "编辑")));
        // the add tile, then the stored picture with its thumbnail from /0-0/
        assertEquals(2, grid(edit).getChildCount());
        ImageView thumb = grid(edit).getChildAt(1).findViewById(R.id.img_grid_item);
        assertEquals(8, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void albumPicturesAreUploadedOneByOneAndTheCountFollows() throws Exception {
        EditPictures edit = open("财务报表");
        Intent pick = add(edit, R.id.album);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, picked("a.jpg", "b.jpg"));
        Screen.settle();
        assertEquals("确定上传照片吗?", confirm(edit));
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stored("CWBB"));
        assertEquals(3, grid(edit).getChildCount());
        List<String> texts = back();
        assertEquals("2", texts.get(texts.indexOf("财务报表") + 1));
    }

    @Test
    public void aCameraPhotoIsUploaded() throws Exception {
        EditPictures edit = open("财务报表");
        Intent capture = add(edit, R.id.take_pictures);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app writes its photo where the intent says
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(image("camera.jpg").toPath(), new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()).toPath());
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        Screen.settle();
        assertEquals("确定上传照片吗?", confirm(edit));
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("CWBB"));
        assertEquals(2, grid(edit).getChildCount());
    }

    @Test
    public void selectedPicturesAreDeleted() throws Exception {
        File local = new File(DzpinApp.getStorageDir() + "/JFIntentFile/sample.png");
        local.getParentFile().mkdirs();
        local.createNewFile();
        EditPictures edit = open("营业执照");
        edit.findViewById(R.id.tv_edit).performClick();
        Screen.settle();
        edit.findViewById(R.id.img_delete).performClick();
        assertEquals("请选择要删除的图片", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.dialog(edit));

        grid(edit).getChildAt(0).performClick();
        aMoment();
        edit.findViewById(R.id.img_delete).performClick();
        assertEquals("确定删除选中的照片?", confirm(edit));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("YYZZ"));
        assertFalse(local.exists());
        assertEquals(1, grid(edit).getChildCount());
        List<String> texts = back();
        assertEquals("0", texts.get(texts.indexOf("营业执照") + 1));
    }

    @Test
    public void anAttachmentIsDownloadedAndOpenedThroughTheFileProvider() throws Exception {
        EditPictures edit = open("公司章程");
        grid(edit).getChildAt(0).performClick();
        assertEquals("确定下载附件吗?", confirm(edit));
        File file = new File(DzpinApp.getStorageDir() + "/JFIntentFile/gszc-2023.pdf");
        assertArrayEquals(Backend.store().blob("gszc-2023.pdf"), Files.readAllBytes(file.toPath()));
        Intent view = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.beldalia.dzp.dzpin.provider/external/JFIntentFile/gszc-2023.pdf", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aPictureIsShownFullSize() throws Exception {
        EditPictures edit = open("营业执照");
        grid(edit).getChildAt(1).performClick();
        Screen.until(() -> edit.findViewById(R.id.preView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, edit.findViewById(R.id.gridView).getVisibility());
        assertNotNull(((ImageView) edit.findViewById(R.id.ivPreview)).getDrawable());
        assertArrayEquals(Backend.store().blob("sample.png"), Files.readAllBytes(new File(DzpinApp.getStorageDir() + "/JFIntentFile/sample.png").toPath()));
    }

    @Test
    public void aReadOnlyCategoryOffersNoAddTileAndNoEdit() {
        EditPictures edit = open("公司章程");
        assertEquals(1, grid(edit).getChildCount());
        assertNotNull(((ImageAdapter) grid(edit).getAdapter()).getItem(0));
        assertEquals(View.GONE, edit.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void theAddTileStopsAtPicLimitAndAFailedUploadStopsTheChain() throws Exception {
        EditPictures edit = open("营业执照"); // 1 of 2
        Intent pick = add(edit, R.id.album);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, picked("a.jpg", "b.jpg", "c.jpg"));
        Screen.settle();
        confirm(edit);
        assertEquals(2, stored("YYZZ"));
        assertEquals("图片上传失败pic_limit_exceeded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        List<String> texts = back();
        assertEquals("2", texts.get(texts.indexOf("营业执照") + 1));
        edit = open("营业执照");
        assertEquals(2, grid(edit).getChildCount());
        assertNotNull(((ImageAdapter) grid(edit).getAdapter()).getItem(0));
    }
}
