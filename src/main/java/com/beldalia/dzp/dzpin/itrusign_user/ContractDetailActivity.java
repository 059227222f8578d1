/*
 * Shows one contract and lets the user sign it with an SMS code. Each onResume loads, through
 * ItrusignUserPresenter, either the signed contract (state "1") or the unsigned detail, and the
 * results come back through viewListener: detail HTML is rewritten and shown in the WebView, while
 * a signed contract arrives as a PDF stream for pdfView. When the detail is ready to sign, the
 * bottom bar appears; requesting a code starts a 60 s countdown whose start time is kept in
 * DzpinApp so a recreated activity can resume it. A successful sign posts a ContractSignedEvent
 * and reloads the contract as signed.
 */
package com.beldalia.dzp.dzpin.itrusign_user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.event.ContractSignedEvent;
import com.beldalia.dzp.dzpin.data.bean.GetContractDetailResponseBean;
import com.beldalia.dzp.dzpin.data.bean.SignedContractBean;
import com.beldalia.dzp.dzpin.databinding.ActivityContractDetailBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.DisplayUtils;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleTextWatcher;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/*
 * 爱签合同详情
 * */

public class ContractDetailActivity extends BaseActivity<ActivityContractDetailBinding> {

    /**
     * Assigned only in viewListener.setPresenter. onResume and the click handlers use it without a
     * null check.
     */
    private ItrusignUserPresenter presenter;

    private String contractId;
    /**
     * "1" means signed. It chooses between loadSignedContract and loadContractDetail on resume and
     * on retry, and is set to "1" after signing.
     */
    private String state;
    private String contractSignId;

    /**
     * mobile and sign come from onContractDetailLoaded, and captcha from readCaptcha; all three
     * feed requestCaptcha or signContract.
     */
    private String mobile;
    private String captcha;
    private String sign;

    private CountDownTimer countDownTimer;

    /**
     * Set in startCaptchaCountdown and cleared in the timer's onFinish.
     */
    private boolean captchaCounting = false;

    /**
     * Casts the background to GradientDrawable, so the button's background must be a shape
     * drawable. The cast changes that drawable in place and sets its corner radius again to 5 dp
     * each time.
     */
    private void setButtonStyle(Context context, View button, boolean active) {
        GradientDrawable drawable = (GradientDrawable) button.getBackground();
        int inactiveColor = Color.parseColor("#A7D4FE");

        drawable.setColor(active ? Color.parseColor("#52ABFF") : inactiveColor);
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, 5.0F));
    }

    /**
     * Plain text replacement over the whole HTML: each collected value is swapped for "100%"
     * wherever it occurs, not only after "width:".
     */
    private void loadContractHtml(String str) {

        List<String> oldList = extractFixedWidths(str);
        for (String element : oldList) {
            str = str.replace(element, "100%");
        }

        // Inserts the viewport tag right after a literal "<head>"; HTML without that exact tag
        // loads unchanged. The base URL is null, so the page has no origin for relative links.
        String newStr = str.replace("<head>", "<head><meta name=\"viewport\" content=\"width=device-width,user-scalable=no,initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0\">\n");
        binding.webView.loadDataWithBaseURL(null, newStr, "text/html", "UTF-8", null);
        binding.webView.setVisibility(View.VISIBLE);

        dismissLoading();
    }

    /**
     * This collects the four characters after "width:" when "px" follows them. For example,
     * "width:1200px" yields "1200". HTML without "width:" returns an empty list, because the
     * offset is then 5, below 6.
     */
    private List<String> extractFixedWidths(String textToStudy) {

        StringBuilder stringBuilder = new StringBuilder(textToStudy);
        int offset = 0;
        List<String> widths = new ArrayList<>();

        int start = stringBuilder.indexOf("width:");
        offset = start + 6;

        // The loop ends once no further "width:" is found (indexOf gives -1, so the offset becomes 5).
        while (offset >= 6 && offset - 6 <= stringBuilder.lastIndexOf("width:")) {

            // Only values of exactly four characters are collected. For "width:800px" the four
            // characters read are "800p", and the next two begin with "x", so they are not "px"
            // and the value is skipped.
            if ("px".equals(stringBuilder.substring(offset + 4, offset + 6))) {
                widths.add(stringBuilder.substring(offset, offset + 4));
            }

            // The search restarts from the current offset, past the match just handled, so each
            // "width:" is visited once.
            offset = stringBuilder.indexOf("width:", offset);
            offset += 6;
        }

        return widths;
    }

    /**
     * An empty field returns false and leaves the previous captcha in place. Any non-empty length
     * passes here, although the button only looks active at six or more characters.
     */
    private boolean readCaptcha() {
        if (binding.etCaptcha.length() == 0) {
            return false;
        }

        captcha = String.valueOf(binding.etCaptcha.getText());
        return true;
    }

    /**
     * Inflated from the ViewStub on the first error only, then reused and shown again.
     */
    View errorView;

    private final ItrusignUserListenerAdapter viewListener = new ItrusignUserListenerAdapter() {
        @Override
        public void setPresenter(ItrusignUserPresenter p) {
            presenter = p;
        }

        @Override
        public void onFileDownloaded(InputStream stream) {

            // The onLoad callback dismisses the loading indicator once the PDF has loaded.
            binding.pdfView.fromStream(stream).onLoad(page -> onPdfError(page)).enableSwipe(true).load();
            binding.pdfView.setVisibility(View.VISIBLE);
        }

        private void onPdfError(int page) {
            dismissLoading();
        }

        @Override
        public void onContractSigned(SignedContractBean b) {
            // Without a PDF path nothing is shown, and only the loading indicator is dismissed.
            if (!TextUtils.isEmpty(b.getPdf())) {
                presenter.loadContractPdf(b.getPdf());
            }
            else {
                dismissLoading();
            }
        }

        @Override
        public void onCodeSent() {
            // Elapsed 0 gives a full 60 s countdown.
            startCaptchaCountdown(0);
            binding.etCaptcha.requestFocus();
        }

        @Override
        public void onStatusMessage(String s) {

            showError(s);
        }

        @Override
        public void onCancelled() {

            // Reached after a sign: the bottom bar is hidden and state becomes "1", so later
            // resumes and retries load the signed contract; other screens are told through
            // EventBus.
            showShortToast("合同签约成功");
            binding.clBottom.setVisibility(View.GONE);

            state = "1";
            presenter.loadSignedContract(contractId);

            EventBus.getDefault().post(new ContractSignedEvent());
        }

        @Override
        public void onSignFailed(String error) {
            showError("合同签约失败：" + error);
        }

        @Override
        public void onContractDetailLoaded(GetContractDetailResponseBean t) {
            sign = t.getSign();
            mobile = t.getMobile();

            binding.tvMobile.setText(mobile);

            // Same ready-to-sign condition as the list's sign button, so the bottom bar shows
            // exactly when the list offered "签约".
            if (TextUtils.equals(t.getEsign_state(), "3") && TextUtils.equals(t.getEsign_contract_state(), "2") && !"1".equals(t.getState())) {
                binding.clBottom.setVisibility(View.VISIBLE);
                setButtonStyle(ContractDetailActivity.this, binding.btnApply, false);

                // Only the button's look changes at six characters; its click handler still runs
                // for any non-empty code.
                binding.etCaptcha.setTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.length() < 6)
                            setButtonStyle(ContractDetailActivity.this, binding.btnApply, false);
                        else
                            setButtonStyle(ContractDetailActivity.this, binding.btnApply, true);
                    }
                });
            }

            loadContractHtml(t.getContract_html());
        }

        @Override
        public void showError(String errorMessage) {

            if (errorView == null) {
                ViewStub viewStub = ContractDetailActivity.this.findViewById(R.id.viewStub);
                errorView = viewStub.inflate();
            }
            errorView.setVisibility(View.VISIBLE);

            TextView errorTv = errorView.findViewById(R.id.tvError);
            errorTv.setText(errorMessage);

            // Replaced on every error; the retry repeats whichever load matches the current state.
            errorView.findViewById(R.id.tv_resume).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {

                    errorView.setVisibility(View.GONE);
                    showLoading();
                    if ("1".equals(state)) {
                        presenter.loadSignedContract(contractId);
                    }
                    else {
                        presenter.loadContractDetail(contractId, contractSignId);
                    }
                }
            });
            dismissLoading();
            Toast.makeText(ContractDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCodeSendFailed(String message) {

            showShortToast(message);
        }
    };

    private void bindListeners() {
        binding.btnApply.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (readCaptcha()) {
                    showLoading();
                    presenter.signContract(contractSignId, contractId, sign, captcha);
                }
            }
        });

        binding.tvCaptcha.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // mobile stays null until the detail has loaded, so earlier taps do nothing.
                if (mobile != null) {
                    presenter.requestCaptcha(mobile, "sign");
                }
            }
        });

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void hideKeyboard2() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.pdfView.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.clBottom.getWindowToken(), 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);// 关键点
        webSettings.setLoadWithOverviewMode(true);

        // 缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成
                dismissLoading();
            }
        };
        binding.webView.setWebViewClient(webViewClient);

        // The instance is not kept here; the presenter field is filled through
        // viewListener.setPresenter.
        new ItrusignUserPresenter(ServiceProvider.getRemoteService(), viewListener);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            contractId = bundle.getString("e_c_id");
            contractSignId = bundle.getString("e_c_s_id");
            state = bundle.getString("state");
        }

        // A signed contract whose esign_state is 3, 4 or 9 shows no bottom bar.
        if ("1".equals(state) && (bundle.getString("esign_state").equals("3") || bundle.getString("esign_state").equals("4") ||
                bundle.getString("esign_state").equals("9"))) {//是否已完成
            binding.clBottom.setVisibility(View.GONE);
        }

        bindListeners();

        // A fresh launch with no countdown running returns here. Otherwise the remaining time is
        // rebuilt from DzpinApp: a code sent 15 s ago gives an elapsed of 15000 and a 45 s timer,
        // and after 60 s no timer starts.
        if (savedInstanceState == null && !captchaCounting) {
            return;
        }

        long elapsed = System.currentTimeMillis() - DzpinApp.getStartTime();
        if (elapsed < 60 * 1000) {
            startCaptchaCountdown(elapsed);
        }
    }

    @Override
    protected ActivityContractDetailBinding createBinding() {
        return ActivityContractDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops ticks from touching this activity's views after it is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, including the first one after onCreate and any return from
        // another screen.
        showLoading();
        if ("1".equals(state)) {

            presenter.loadSignedContract(contractId);
        }
        else {
            presenter.loadContractDetail(contractId, contractSignId);
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Hides the soft keyboard when a touch reaches the activity itself rather than a child
        // view.
        hideKeyboard2();
        return super.onTouchEvent(event);
    }

    /**
     * The timer counts what is left of 60 s, elapsed ms after the code was sent, and ticks every
     * 1 s.
     */
    public void startCaptchaCountdown(long elapsed) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // For an elapsed of 15000 the timer runs 45000 ms with 1 s ticks; l / 1000 truncates, so
        // the first label reads about "44s" or "45s".
        countDownTimer = new CountDownTimer(60 * 1000 - elapsed, 1000) {

            @Override
            public void onTick(long l) {
                binding.tvCaptcha.setClickable(false);
                String m = String.format(Locale.CHINA, "%ds后重新发送", l / 1000);
                binding.tvCaptcha.setText(m);
                binding.tvCaptcha.setTextColor(getResources().getColor(R.color.frameColor));
            }

            @Override
            public void onFinish() {
                captchaCounting = false;
                binding.tvCaptcha.setClickable(true);
                binding.tvCaptcha.setTextColor(getResources().getColor(R.color.color_button_active_bk));
                binding.tvCaptcha.setText(getResources().getString(R.string.get_captcha));
            }
        };
        captchaCounting = true;
        // Stores the moment the code was sent (now minus elapsed), so a later onCreate computes
        // the same elapsed time.
        DzpinApp.setStartTime(System.currentTimeMillis() - elapsed);
        countDownTimer.start();
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }
}
