package com.beldalia.dzp.dzpin.itrusign_user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.data.bean.GetContractListResponseBean;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the e-sign tests share: a fresh backend and session, and the contract rows on screen. */
final class EsignScreens {
    private EsignScreens() {
    }

    /** Fresh seed, then signs in. */
    static void signIn(String login) throws Exception {
        Screen.backend();
        Screen.signIn(login, "dzp" + login);
    }

    /** Settles until the condition holds, then lets a frame pass so the views are laid out. */
    static void until(BooleanSupplier condition) {
        Screen.until(condition);
        frame();
    }

    /** Lets a frame pass, so that views are laid out. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row of the contract list with this title, scrolled into view, or null. */
    static View row(View root, String title) {
        RecyclerView list = find(root, RecyclerView.class);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(((GetContractListResponseBean.ContractBean) adapter.getItem(i)).getContract_title())) {
                list.scrollToPosition(i);
                frame();
                return list.getLayoutManager().findViewByPosition(i);
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
