package com.beldalia.dzp.dzpin.enterpriseauth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.main.MainActivity;

/** Opens the enterprise-auth screen as a company user reaches it: sign in, the "我的" tab, the auth row. */
final class Steps {
    private Steps() {
    }

    static void signIn(String login) {
        Screen.signIn(login, "dzp" + login);
    }

    static EnterpriseAuthActivity open(String login) {
        signIn(login);
        return open();
    }

    static EnterpriseAuthActivity open() {
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_mine).performClick();
        Screen.until(() -> main.findViewById(R.id.tvAuthenticate) != null
                && ((TextView) main.findViewById(R.id.tvAuthenticate)).length() > 0);
        main.findViewById(R.id.tvAuthenticate).performClick();
        EnterpriseAuthActivity auth = (EnterpriseAuthActivity) Screen.follow(main);
        Screen.settle();
        return auth;
    }

    /** Clicks a view whose listener was clicked less than a second ago (DebouncedClickListener drops those). */
    static void again(View view) throws InterruptedException {
        Thread.sleep(1100);
        view.performClick();
        Screen.settle();
    }

    /** The step fragment the activity shows. */
    static Fragment step(EnterpriseAuthActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Hands the result of the screen from started for a result back to from, as the host does. */
    static void answer(Activity from, Activity child) {
        Intent asked = shadowOf(from).peekNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screen.settle();
    }
}
