// Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils: display() loads a picture from an
// http(s) URL (through the app's OkHttp client) or a local file path and shows it in the view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.beldalia.dzp.dzpin.utils.OkHttpProvider;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtils {

    /**
     * The uri each view was last asked to show, so a late answer for a recycled view is dropped.
     */
    private static final Map<View, String> requested = new WeakHashMap<>();
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public <T extends View> void display(final T container, final String uri) {
        requested.put(container, uri);
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            show(container, uri, BitmapFactory.decodeFile(uri));
            return;
        }
        Request request = new Request.Builder().url(uri).build();
        OkHttpProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("BitmapUtils", "display: " + uri, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    mainHandler.post(() -> show(container, uri, bitmap));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void show(View container, String uri, Bitmap bitmap) {
        if (bitmap == null || !uri.equals(requested.get(container))) {
            return;
        }
        if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else {
            container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }
}
