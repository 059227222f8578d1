/*
 * Shows a remote legal page in a WebView, then shows it again from local markup with some sizes
 * changed. When a page finishes loading, injected JavaScript passes the markup of the html element
 * to SourceBridge, which hands it to showWebContent. That method rewrites a few fixed width and
 * font-size values and loads the result as local HTML. The about:blank check in onPageFinished and
 * the "90%" check in SourceBridge keep the rewritten copy from being captured and rewritten again.
 */
package com.beldalia.dzp.dzpin.privacy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.databinding.ActivityPrivacyBinding;
import com.beldalia.dzp.dzpin.utils.Logger;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {
    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected ActivityPrivacyBinding createBinding() {
        return ActivityPrivacyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        WebSettings webSettings = binding.webView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //以下两种方法让webview显示内容自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //是否应该支持使用其屏幕缩放控件和手势缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 先加载网页，后获取网页的html文档，显示出来
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Exposes SourceBridge to page scripts as window.local_obj, which is the name the script
        // injected in onPageFinished calls showSource on.
        binding.webView.addJavascriptInterface(new SourceBridge(), "local_obj");

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后把html内容回传给本地对象
                if (!url.equals("about:blank")) {
                    view.loadUrl("javascript:window.local_obj.showSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView.
                return true;
            }
        });

        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        binding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        binding.webView.loadUrl("https://www.company.example/law.html");

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void showWebContent(String content) {
        Logger.log( "网页内容", content);
        // JavascriptInterface methods are called off the main thread, so the WebView work is
        // posted back to the view's thread and runs 100 ms later.
        binding.webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //替换加载的html代码中的页面宽度和字体大小
                String html = content.replace("997px", "90%").
                        replace("23px", "60px").
                        replace("38px", "70px").
                        replace("46px", "70px").
                        replace("40px", "70px");
                binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }, 100);
    }

    final class SourceBridge {
        @JavascriptInterface
        public void showSource(String content) {
            // The rewritten markup contains "90%" once the 997px width has been replaced, so a
            // second capture of it is ignored. A page that already contained "90%" is never
            // rewritten.
            if(!content.contains("90%")) {
                showWebContent(content);
            }
        }
    }
}
