package com.beldalia.dzp.dzpin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldalia.dzp.dzpin.splash.SplashPresenter;
import com.beldalia.dzp.dzpin.splash.SplashView;
import com.beldalia.dzp.dzpin.utils.OkHttpProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Does the host's part for the launcher and the tests: starts the stub backend and points the
 * app's server setting at it, starts activities as the app asks for them, lets the main looper
 * and the network settle, and reads what a screen shows.
 */
public final class Screen {
    private Screen() {
    }

    /**
     * Starts the stub backend on its seed and sets the app's server setting to it; and, as a new
     * process would, starts the app with no preferences and no FileProvider roots kept from an
     * earlier test (both live in statics that outlive a Robolectric test).
     */
    public static void backend() throws Exception {
        System.setProperty("dzpin.server", "http://127.0.0.1:" + Backend.start(0));
        Backend.reset();
        DzpinApp.getPreferences().edit().clear().commit();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Signs in through the app's own SplashPresenter, which stores the session in DzpinApp, and
     * marks the privacy consent as given. Returns once the session is stored.
     */
    public static void signIn(String login, String password) {
        DzpinApp.getPreferences().edit().putBoolean("Privacy", true).apply();
        DzpinApp.setToken(null);
        DzpinApp.setAccount(login);
        DzpinApp.setPassword(password);
        new SplashPresenter(new SplashView() {
            @Override
            public void navigateToLogin() {
            }

            @Override
            public void onAgreementChecked(String state) {
            }

            @Override
            public void showError(String errorMessage) {
            }
        }).login();
        until(() -> DzpinApp.getToken() != null);
    }

    /** Settles until the condition holds (the first request of a cold run can outlast one settle). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            settle();
        }
    }

    /** Runs the main looper until nothing more arrives from other threads for a while. */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        while (System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            } else if (OkHttpProvider.getClient().dispatcher().runningCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 600) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts the activity the way the host does and lets it settle. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that from asked for last, if any, as the host would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A downward pull at the top of the list, as a finger does it. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The dialog on top, a DialogFragment's or a plain one, or null. */
    public static Dialog dialog(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    return ((DialogFragment) f).getDialog();
                }
            }
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /** What the screen shows: the activity, its dialog and the visible texts of both. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("activity: ").append(activity.getClass().getSimpleName()).append('\n');
        sb.append("texts: ").append(texts(activity.getWindow().getDecorView())).append('\n');
        Dialog dialog = dialog(activity);
        if (dialog != null) {
            sb.append("dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        return sb.toString();
    }
}
