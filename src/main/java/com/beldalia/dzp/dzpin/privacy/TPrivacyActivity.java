/*
 * Shows a remote user agreement in a WebView with JavaScript, overview mode and zoom enabled, and
 * resets the zoom to 100 percent each time a page finishes loading. Unlike PrivacyActivity, it
 * shows the page as served, without capturing or rewriting its markup.
 */
package com.beldalia.dzp.dzpin.privacy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.databinding.ActivityTPrivacyBinding;

public class TPrivacyActivity extends BaseActivity<ActivityTPrivacyBinding> {
    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected ActivityTPrivacyBinding createBinding() {
        return ActivityTPrivacyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings setting = binding.webView.getSettings();

        setting.setJavaScriptEnabled(true);//允许使用js

        // SINGLE_COLUMN：把所有内容放到与WebView组件等宽的一列中
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        setting.setLoadWithOverviewMode(true);

        setting.setSupportZoom(true);//页面可以缩放
        setting.setBuiltInZoomControls(true);//启用内置缩放装置
        // Zoom gestures stay available while the on-screen zoom buttons are hidden.
        setting.setDisplayZoomControls(false);

        binding.webView.loadUrl("https://www.company.example/itrus_user_agreement.html");

        // Only onPageFinished is overridden, so every other callback, including link handling,
        // keeps WebViewClient's default behaviour.
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished page, so a page the user navigates to also gets a
                // 100 percent initial scale.
                binding.webView.setInitialScale(100);
            }
        };
        binding.webView.setWebViewClient(client);
    }
}
