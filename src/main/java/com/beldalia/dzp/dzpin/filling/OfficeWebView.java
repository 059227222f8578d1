/*
 * Displays a remote document, given as the "url" extra, in a WebView by loading it through an
 * online office document viewer. The WebView settings enable JavaScript, a wide viewport and pinch
 * zoom. The WebViewClient keeps https links inside the view and, when the viewer's error page
 * finishes loading, ends the activity with isOpenSuccess set to "false". A JavaScript bridge named
 * local_obj accepts page HTML and, unless it is already scaled, reloads a rewritten copy with
 * wider layout and larger sizes.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.databinding.ActivityOfficeWebviewBinding;
import com.beldalia.dzp.dzpin.utils.Logger;

public class OfficeWebView extends BaseActivity<ActivityOfficeWebviewBinding> {

    private String url;
    private String fileName;


    @Override
    protected ActivityOfficeWebviewBinding createBinding() {
        return ActivityOfficeWebviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.title.setText("附件详情");
        url = getIntent().getStringExtra("url");
        // Takes everything after the last slash; for example, ".../docs/report.docx" gives
        // "report.docx". Without any slash, lastIndexOf returns -1 and the whole URL is kept.
        int lastSlashIndex = url.lastIndexOf("/");
        fileName = url.substring(lastSlashIndex + 1);

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);  //是否启动支持JavaScript
        settings.setUseWideViewPort(true); //是否使用宽视口
        settings.setLoadWithOverviewMode(true);  //是否启动适应大屏幕
        settings.setSupportZoom(true);  //是否支持缩放
        settings.setBuiltInZoomControls(true);  //是否启用内置缩放
        settings.setDisplayZoomControls(false);  //是否显示缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);   //是否进行排版
        // Page scripts can reach only methods annotated with @JavascriptInterface, here showSource
        // through the name local_obj.
        binding.webView.addJavascriptInterface(new JsBridge(), "local_obj"); //添加js交互接口类，并起别名 local_obj

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //页面完成时调用
                //在Web客户机完成页面加载时，将调用这个函数
                Log.i("------", "onPageFinished: "+url);

                Log.i("------", "onPageFinished: "+view.getTitle());
                // A failed open is still reported with RESULT_OK, so the caller has to read the
                // isOpenSuccess extra to tell success from failure.
                if (url.contains("view.officeapps.live.com/op/errorpage.htm")){
                    Intent intent = new Intent();
                    intent.putExtra("isOpenSuccess","false");
                    setResult(RESULT_OK,intent);
                    finish();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //开始加载网页时的操作
                //在Web客户机开始加载一个页面时，将调用这个方法
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Returning true means the WebView never navigates by itself: https links are loaded
            // explicitly and every other scheme is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击后的操作，当在你的应用程序中点击一个链接时
                //调用这个方法，如果您返回true，应用程序将需要处理url，
                // 如果返回false，wevbview处理url
                if (url != null && url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

        });

        //设置可以禁止长按事件，返回true就是禁止 false就是允许长按
        binding.webView.setOnLongClickListener(view -> true);

        //加载链接
        binding.webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + url);

    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, which is why
     * loadScaledHtml posts its work to the view.
     */
    final class JsBridge {
        @JavascriptInterface
        public void showSource(String html) {
            // The rewritten HTML contains "90%", so when it is reported again it is not rescaled,
            // and the reload does not repeat.
            if (!html.contains("90%")) {
                loadScaledHtml(html);
            }
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * After a 100 ms delay on the view's thread, the HTML is rewritten with literal replacements
     * in this order: 997px becomes 90%, 23px becomes 60px, and 38px, 46px and 40px become 70px.
     * Because the match is literal, "123px" also turns into "160px". The result is loaded with no
     * base URL.
     */
    private void loadScaledHtml(String html) {
        Logger.log("网页内容", html);
        binding.webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String scaledHtml = html.replace("997px", "90%");
                scaledHtml = scaledHtml.replace("23px", "60px");
                scaledHtml = scaledHtml.replace("38px", "70px");
                scaledHtml = scaledHtml.replace("46px", "70px");
                scaledHtml = scaledHtml.replace("40px", "70px");
                binding.webView.loadDataWithBaseURL(null, scaledHtml, "text/html", "utf-8", null);
            }
        }, 100);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

}
