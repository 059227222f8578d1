/*
 * Base activity for screens built on a view binding. onCreate styles the status bar, inflates the
 * subclass's binding and shows it, adds the activity to ActivityStack and, if asked, registers it
 * with EventBus. onDestroy undoes the EventBus and stack steps and closes the loading dialog.
 * Subclasses choose behaviour by overriding the boolean hooks. usesEventBus must give the same
 * answer in onCreate and onDestroy so register and unregister pair up.
 */
package com.beldalia.dzp.dzpin;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.utils.ActivityStack;
import com.beldalia.dzp.dzpin.utils.LoadingDialog;
import com.beldalia.dzp.dzpin.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;


/**
 * Subclasses pick full-screen or a status bar tinted with action_bar_color; this runs after
 * super.onCreate and before the subclass sets its layout.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    protected B binding;
    /**
     * One dialog instance per activity, reused by every show and dismiss call.
     */
    private final LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen or transparent wins over the tinted bar; if all three hooks return false the
        // status bar is left as the theme sets it.
        if (isFullScreen() || isTransparentStatusBar()) {
            StatusBarUtil.setTranslucentStatusBar(this);
        } else if (isLightStatusBar()) {
            StatusBarUtil.setStatusBarColor(this, ResourcesCompat.getColor(getResources(), R.color.action_bar_color, null));
        }
        // createBinding is called once per onCreate and must not return null, since getRoot is
        // read right after.
        binding = createBinding();
        setContentView(binding.getRoot());
        ActivityStack.push(this);
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.remove(this);
        // Closes a loading dialog still open when the activity is torn down.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    protected abstract B createBinding();

    protected boolean usesEventBus() {
        return false;
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    public void showLoading() {
        showLoadingMessage("加载中...");
    }

    public void showLoadingMessage(String msg) {
        loadingDialog.show(this, msg);
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void hideKeyboard() {
        // With no focused view nothing is hidden, because the window token comes from that view.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
