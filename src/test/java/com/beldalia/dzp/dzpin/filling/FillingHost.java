package com.beldalia.dzp.dzpin.filling;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part for the filling tests: sign-in, the tab, touches and activity results. */
final class FillingHost {
    private FillingHost() {
    }

    /** Company user 7001 signed in against a fresh backend, storage permission granted. */
    static void signIn() throws Exception {
        Screen.backend();
        Screen.signIn("7001", "dzp7001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Settles until done holds (a first request on a busy machine can outlast one settle), or fails. */
    static void until(BooleanSupplier done) {
        Screen.until(done);
        if (!done.getAsBoolean()) {
            throw new AssertionError("the screen never got there");
        }
    }

    /** MainActivity with the filling tab shown and its first page loaded. */
    static FillingFragment1 tab() {
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_filling).performClick();
        Screen.settle();
        FillingFragment1 tab = (FillingFragment1) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FillingFragment1).findFirst().get();
        until(() -> tab.adapter.getCount() > 0);
        return tab;
    }

    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view of the list (or form) item whose texts include text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Screen.texts(list));
    }

    /** The state label the list shows for the record of this amount. */
    static String state(FillingFragment1 tab, String amount) {
        List<String> texts = Screen.texts(tab.getView());
        return texts.indexOf(amount) < 0 ? null : texts.get(texts.indexOf(amount) + 1);
    }

    /** Taps a button (or the row itself, R.id.rl) of the list row showing this amount. */
    static void tap(FillingFragment1 tab, String amount, int button) {
        row(recycler(tab.getView()), amount).findViewById(button).performClick();
        Screen.settle();
    }

    /** A finger put on the view (the form's fields open their pickers on touch). */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screen.settle();
    }

    /** The activity host started for a result last, started as the system does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity host) {
        return (T) Screen.follow(host);
    }

    /**
     * Answers the file picker activity last started for a result with a file of this name and
     * content, as a content Uri of the app's FileProvider (which gives its name and type). Robolectric's
     * resolver can't hand out a provider's file descriptors, so it serves the bytes itself.
     */
    static void pick(Activity activity, String name, byte[] bytes) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = new Uri.Builder().scheme("content").authority(activity.getPackageName() + ".provider")
                .path("external_files/picked/" + name).build();
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Screen.settle();
    }

    /** child finished: host receives its result, as the system delivers it. */
    static void back(Activity host, Activity child) {
        shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screen.settle();
    }
}
