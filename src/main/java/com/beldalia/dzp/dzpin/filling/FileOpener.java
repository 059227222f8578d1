/*
 * Opens a downloaded attachment in whatever installed app handles its type, after recording its
 * name in the app's recent list. The file is looked up by name under the JFIntentFile folder of
 * the app's external files directory and typed by its suffix through getMimeType. It is then
 * shared through the FileProvider registered under the package name plus ".provider".
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.utils.MimeTypes;

import java.io.File;

public class FileOpener {
    public static void openFile(Context context, String fileName) {

        // The name is recorded even when the file turns out not to exist, in which case nothing
        // else happens.
        DzpinApp.getRecentList().add(fileName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
//        在新任务中启动 activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile" + "/" + fileName);
        if (file.exists()) {
            String type = getMimeType(file);
            //打开文件的Intent必须设置FLAG_GRANT_READ_URI_PERMISSION才能进行读文件的操作（如果是写文件还需要加上FLAG_GRANT_WRITE_URI_PERMISSION）
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), type);
            try {
                // When no app accepts the intent, the failure becomes a long toast instead of
                // propagating.
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "请安装相应的软件客户端,打开文件!", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static String getMimeType(File file) {
        String suffix = "";
        String type = "*/*";
        String name = file.getName();
        final int index = name.lastIndexOf(".");
        if (index < 0) {
            return type;
        }
        suffix = name.substring(index).toLowerCase();//小写
        if (suffix.length() == 0) {
            return type;
        }
        for (int i = 0; i < MimeTypes.MIME_TABLE.length; i++) {
            if (TextUtils.equals(suffix, MimeTypes.MIME_TABLE[i][0])) {
                type = MimeTypes.MIME_TABLE[i][1];
                break;
            }
        }
        return type;
    }
}
