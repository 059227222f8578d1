package com.beldalia.dzp.dzpin.filling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Opening report files and attachments of a completed record, downloaded into JFIntentFile. */
@RunWith(RobolectricTestRunner.class)
public class OpenAttachmentTest {
    private static String cached(Activity activity, String name) throws Exception {
        File file = new File(activity.getExternalFilesDir(null), "JFIntentFile/" + name);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void opensEachKindOfFile() throws Exception {
        FillingHost.signIn();
        Intent intent = new Intent().putExtra("aid", "403").putExtra("id", "412").putExtra("state", "72");
        FillingDetailCheckActivity check = Screen.launch(FillingDetailCheckActivity.class, intent);
        FillingHost.until(() -> check.propertyList.size() == 6);

        // pdf: PDFActivity gets the cached file's name (its native renderer can't load here)
        check.findViewById(R.id.tv_pic1).performClick();
        FillingHost.until(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals("经营报表.pdf", shadowOf(check).peekNextStartedActivity().getStringExtra("name"));
        assertTrue(cached(check, "经营报表.pdf").startsWith("%PDF-1.4"));
        assertTrue(FillingHost.follow(check) instanceof PDFActivity);

        // txt: shown as text
        check.findViewById(R.id.tv_pic2).performClick();
        FillingHost.until(() -> shadowOf(check).peekNextStartedActivity() != null);
        TextViewActivity text = FillingHost.follow(check);
        assertEquals("2023年营业收入 1200 万元\n净利润 86 万元\n", ((TextView) text.findViewById(R.id.tv_file_text)).getText().toString());
        assertEquals("如无法显示或乱码，请往PC端查看", ShadowToast.getTextOfLatestToast());

        // image: the preview popup
        check.findViewById(R.id.tv_pic3).performClick();
        FillingHost.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof ImagePreviewPopup && popup.isShowing());
        popup.dismiss();

        // the attribute's attachments: read-only once the record is complete
        FillingHost.row(FillingHost.recycler(check.getWindow().getDecorView()), "采购金额").findViewById(R.id.tv_annex).performClick();
        FileListActivity files = FillingHost.follow(check);
        GridView grid = files.findViewById(R.id.photoGrid);
        FillingHost.until(() -> grid.getCount() == 3);
        assertFalse(files.findViewById(R.id.tv_edit).isShown());

        grid.getChildAt(2).performClick();
        FillingHost.until(() -> "压缩文件，请往PC端查看".equals(ShadowToast.getTextOfLatestToast()));
        grid.getChildAt(1).performClick();
        FillingHost.until(() -> shadowOf(files).peekNextStartedActivity() != null);
        TextViewActivity csv = FillingHost.follow(files);
        assertEquals("月份,流入,流出\n2024-01,320,290\n", ((TextView) csv.findViewById(R.id.tv_file_text)).getText().toString());

        // doc: Office Online's viewer; when it shows its error page the file goes to another app
        grid.getChildAt(0).performClick();
        FillingHost.until(() -> shadowOf(files).peekNextStartedActivity() != null);
        OfficeWebView office = FillingHost.follow(files);
        WebView web = office.findViewById(R.id.webView);
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=https://upload.dataportal.example/files/d1e2f3/采购合同.doc",
                shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://view.officeapps.live.com/op/errorpage.htm");
        FillingHost.back(files, office);
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/msword content", view.getAction() + " " + view.getType() + " " + view.getData().getScheme());
        assertEquals("采购合同 HT-2024-031", cached(files, "采购合同.doc"));
    }
}
