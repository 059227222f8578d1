/*
 * Sets up a screen that does nothing beyond the base activity setup except send its toolbar's
 * navigation click to onBackPressed.
 */
package com.beldalia.dzp.dzpin.privacy;

import android.os.Bundle;
import android.view.View;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.databinding.ActivityXieyiBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class XieyiActivity extends BaseActivity<ActivityXieyiBinding> {
    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected ActivityXieyiBinding createBinding() {
        return ActivityXieyiBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click reaches onBackPressed through the onSafeClick method of
        // DebouncedClickListener, not through a plain click listener as in the other privacy
        // screens.
        binding.toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });

    }
}
