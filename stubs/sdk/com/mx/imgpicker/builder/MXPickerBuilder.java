// Stand-in for MXImagePicker's com.mx.imgpicker.builder.MXPickerBuilder: makes the Intent for the
// system picker (ACTION_GET_CONTENT, several items allowed when maxSize > 1), and
// Companion.getPickerResult turns the picker's answer into file paths: a file:// or plain path as it
// is, a content:// item copied to a file in the cache dir. At most maxSize paths are returned.
package com.mx.imgpicker.builder;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.mx.imgpicker.models.MXPickerType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MXPickerBuilder {

    public static final Companion Companion = new Companion();

    /**
     * Context and limit of the last launched picker, for reading its answer.
     */
    private static Context pickerContext;
    private static int pickerMaxSize;

    private int maxSize = 1;
    private MXPickerType type = MXPickerType.Image;

    public MXPickerBuilder setMaxSize(int size) {
        maxSize = size;
        return this;
    }

    public MXPickerBuilder setType(MXPickerType type) {
        this.type = type;
        return this;
    }

    public Intent createIntent(Context context) {
        pickerContext = context.getApplicationContext();
        pickerMaxSize = maxSize;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type.mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize > 1);
        return intent;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * A null intent (cancelled pick) gives an empty list; an item that can't be read is left out.
         */
        public List<String> getPickerResult(Intent intent) {
            List<String> paths = new ArrayList<>();
            if (intent == null) {
                return paths;
            }
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < pickerMaxSize; i++) {
                    addPath(paths, clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                addPath(paths, intent.getData());
            }
            return paths;
        }

        private void addPath(List<String> paths, Uri uri) {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                return;
            }
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(pickerContext.getContentResolver().getType(uri));
            File file = new File(pickerContext.getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + paths.size() + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = pickerContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
