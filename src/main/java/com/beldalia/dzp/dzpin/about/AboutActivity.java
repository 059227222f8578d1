/*
 * Shows the about screen. onCreate wires two text views and the toolbar's navigation button to
 * click handlers and fills in the version label. onClick then opens PrivacyActivity or
 * XieyiActivity, depending on the id of the clicked view.
 */
package com.beldalia.dzp.dzpin.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.databinding.ActivityAboutBinding;
import com.beldalia.dzp.dzpin.privacy.PrivacyActivity;
import com.beldalia.dzp.dzpin.privacy.XieyiActivity;

// 关于页面。
public class AboutActivity extends BaseActivity<ActivityAboutBinding> implements View.OnClickListener {

    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected ActivityAboutBinding createBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // A view whose id matches neither branch falls through both checks, so clicking it does
        // nothing.
        if (id == R.id.tvPrivacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (id == R.id.tvXieyi) {
            startActivity(new Intent(this, XieyiActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.privacyText.setOnClickListener(this);
        binding.agreementText.setOnClickListener(this);
        // The navigation arrow behaves like the system back button.
        binding.toolbar.setNavigationOnClickListener(view -> goBack(view));
        // Produces the label "v2.0.1" from a fixed literal, not from the installed package's
        // version.
        binding.versionText.setText(String.format("v%s", "2.0.1"));
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

}
