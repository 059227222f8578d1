package com.beldalia.dzp.dzpin.filling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** The attachments of an attribute of the record being filled (add image, add document, delete). */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPQqDiBFTEMLQkAAtVaAbl+5LMAAAAASUVORK5CYII=");

    /** Taps the add tile, picks a file and confirms the upload. */
    private static void add(FileListActivity files, String name, byte[] bytes) throws Exception {
        GridView grid = files.findViewById(R.id.photoGrid);
        grid.getChildAt(0).performClick();
        files.typePopup.getContentView().findViewById(R.id.tv_addFile).performClick();
        FillingHost.pick(files, name, bytes);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        Thread.sleep(1100); // the popup's buttons ignore a second tap within a second
    }

    private static List<String> stored() {
        return Backend.store().rows("attrvalue_pics", "e_a_id", "431").stream()
                .map(f -> f.get("type") + ":" + f.get("pic1").substring(f.get("pic1").lastIndexOf('.'))).collect(Collectors.toList());
    }

    @Test
    public void addsAndDeletesAttachments() throws Exception {
        FillingHost.signIn();
        Intent intent = new Intent().putExtra("from", "change").putExtra("id", "411").putExtra("aid", "402").putExtra("state", "71");
        FillingDetailActivity form = Screen.launch(FillingDetailActivity.class, intent);
        FillingHost.until(() -> form.properties.size() == 6);
        FillingHost.row(form.findViewById(R.id.recycler_all), "采购金额(万元)").findViewById(R.id.tv_attachments).performClick();
        FileListActivity files = FillingHost.follow(form);
        GridView grid = files.findViewById(R.id.photoGrid);
        FillingHost.until(() -> grid.getCount() == 2);
        assertTrue(Screen.texts(files.getWindow().getDecorView()).containsAll(List.of("“采购金额”附件", "编辑")));

        add(files, "现场照片.png", PNG);
        FillingHost.until(() -> grid.getCount() == 3);
        add(files, "授信说明.txt", "授信用途说明".getBytes(StandardCharsets.UTF_8));
        FillingHost.until(() -> grid.getCount() == 4);
        assertEquals(List.of("images:.png", "images:.jpg", "files:.txt"), stored());
        add(files, "安装包.exe", new byte[]{77, 90});
        assertEquals("对不起，上传的文件格式平台不支持", ShadowToast.getTextOfLatestToast());

        // delete: nothing selected yet, then the first two
        files.findViewById(R.id.tv_edit).performClick();
        Screen.settle();
        files.findViewById(R.id.img_delete).performClick();
        assertEquals("请选择要删除的图片", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        Thread.sleep(1100);
        files.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FillingHost.until(() -> stored().size() == 1);
        assertEquals(List.of("files:.txt"), stored());

        files.findViewById(R.id.ivBack).performClick();
        FillingHost.back(form, files);
        assertEquals("附件1个", ((android.widget.TextView) FillingHost.row(form.findViewById(R.id.recycler_all), "采购金额(万元)")
                .findViewById(R.id.tv_attachments)).getText().toString());
    }
}
