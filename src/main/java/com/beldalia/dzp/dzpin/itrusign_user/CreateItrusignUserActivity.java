/*
 * Runs the screen where a user without a signing user id receives an SMS code and enters it, or
 * sees the existing account's name, mobile and id when one is returned. onCreate builds a
 * presenter whose instance comes back through onResult, and onResume asks it for account info; the
 * loaded details decide which panel is shown. The resend cooldown is shared through the static
 * flag and a start time kept in DzpinApp, so a reopened screen resumes the remaining seconds
 * instead of a full minute.
 */
package com.beldalia.dzp.dzpin.itrusign_user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.databinding.ActivityCreateItrusignUserBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.widget.VerifyCodeView;

public class CreateItrusignUserActivity extends BaseActivity<ActivityCreateItrusignUserBinding> {
    // Static so the resend cooldown carries over when the activity is opened again.
    private static boolean isCodeCooling = false;
    /**
     * Milliseconds already spent in a cooldown begun on an earlier instance; startCountDown
     * subtracts it from the 60 s and then resets it to 0.
     */
    private long countDown;
    private String mobile;
    /**
     * Assigned only through onResult, never from the constructor call in onCreate.
     */
    private ItrusignUserPresenter presenter;
    private CountDownTimer countDownTimer;
    private final ItrusignUserListenerAdapter viewListener = new ItrusignUserListenerAdapter() {

        @Override
        public void onCodeSendFailed(String message) {
            dismissLoading();
            showShortToast(message);
        }

        @Override
        public void onResult(ItrusignUserPresenter presenter) {
            CreateItrusignUserActivity.this.presenter = presenter;
        }

        @Override
        public void onUserDetailLoaded(ItrusignUserDetailBean result) {
            dismissLoading();
            // No user id yet means the account must be created, so the SMS form is shown;
            // otherwise the id is stored app-wide and the read-only account details are shown.
            if (TextUtils.isEmpty(result.getUserId())) {
                mobile = result.getMobile();
                String content = String.format("将发送短信验证码至%s，在下方输入验证码，点亮T签约用户标识。", mobile);
                SpannableString string = new SpannableString(content);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_button_active_bk));
                // Colors characters 9 to 20: the text before the number is 9 characters long, so
                // with an 11-character mobile the span covers exactly the number.
                string.setSpan(span, 9, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvMobile.setText(string);
                binding.llCreate.setVisibility(View.VISIBLE);
                binding.llItrusignView.setVisibility(View.GONE);
            } else {
                DzpinApp.setItrusId(result.getUserId());
                binding.tvName.setText(result.getName());
                binding.tvUsrMobile.setText(result.getMobile());
                binding.tvItrusign.setText(result.getUserId());
                binding.llCreate.setVisibility(View.GONE);
                binding.llItrusignView.setVisibility(View.VISIBLE);


            }
        }

        @Override
        public void onVerifyCodeFailed(String message) {
            dismissLoading();
            // Only a message containing this wrong-code text clears the boxes and shows the inline
            // error, which onInputIncomplete hides again; any other failure becomes a long toast.
            if (message.contains("验证码错误")) {
                binding.verifyCodeView.clear();
                binding.tvError.setVisibility(View.VISIBLE);
            } else {
                showError(message);
            }

        }

        @Override
        public void showError(String message) {
            dismissLoading();
            showLongToast(message);
        }

        @Override
        public void onLoadFailed(String message) {
            dismissLoading();
            // Reuses the send-failure path, which dismisses loading again and shows a short toast.
            onCodeSendFailed(message);
        }

        @Override
        public void onCodeSent() {
            dismissLoading();
            startCountDownOnUiThread();
        }

        @Override
        public void onVerifyStepShown() {
            dismissLoading();
            binding.llCreate.setVisibility(View.GONE);
            binding.clCreateSuccess.setVisibility(View.VISIBLE);
        }
    };

    private void startCountDown() {
        // Runs for what is left of 60 s; e.g. reopened 15000 ms after sending, countDown is 15000,
        // the timer runs 45000 ms and the first tick reads about 45s.
        countDownTimer = new CountDownTimer(60000 - countDown, 1000) {
            @Override
            public void onTick(long l) {
                String timerText = String.format("%ds后重新发送", l / 1000);
                binding.btnCaptcha.setText(timerText);
                binding.btnCaptcha.setClickable(false);
                binding.btnCaptcha.setTextColor(getResources().getColor(R.color.frameColor));
            }

            @Override
            public void onFinish() {
                isCodeCooling = false;
                binding.btnCaptcha.setClickable(true);
                binding.btnCaptcha.setTextColor(getResources().getColor(R.color.color_button_active_bk));
                binding.btnCaptcha.setText(getResources().getString(R.string.get_captcha));
            }
        };
        isCodeCooling = true;
        countDownTimer.start();
        // Back-dating by countDown keeps the first send's start time, so a later reopen still
        // measures elapsed time from that send; resetting countDown afterwards gives the next send
        // a full minute.
        DzpinApp.setStartTime(System.currentTimeMillis() - countDown);
        countDown = 0;
    }

    private void startCountDownOnUiThread() {
        // Posting to the UI thread keeps the timer and its button updates on the main thread
        // whatever thread the caller is on.
        runOnUiThread(() -> startCountDown());
    }

    private void bindListeners() {
        binding.btnCaptcha.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Taps during a cooldown are ignored; each tick also keeps the button unclickable.
                if (!isCodeCooling) {
                    showLoading();
                    presenter.requestCaptcha(mobile, "create");
                }
            }
        });
        binding.verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                String code = binding.verifyCodeView.getEditContent();
                showLoading();
                // Called once all boxes are filled; a failure reported as a wrong code clears them
                // again through onVerifyCodeFailed.
                presenter.submitCertification(code);
            }

            @Override
            public void onInputIncomplete() {
                binding.tvError.setVisibility(View.GONE);
            }
        });
        binding.btnOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                setResult(RESULT_OK);
                CreateItrusignUserActivity.this.onBackPressed();
            }
        });


        binding.toolbar.setNavigationOnClickListener(this::finishWithResult);
    }

    private void finishWithResult(View view) {
        setResult(RESULT_OK);
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListeners();
        new ItrusignUserPresenter(ServiceProvider.getRemoteService(), viewListener);
        if (!isCodeCooling) {
            return;
        }
        long elapsedTime = System.currentTimeMillis() - DzpinApp.getStartTime();
        countDown = elapsedTime;
        // Under 60 s there is a remainder to count down; e.g. elapsed 70000 ms means the cooldown
        // is already over.
        if (elapsedTime < 60000) {
            startCountDownOnUiThread();
        } else {
            // The previous timer was cancelled before it could finish.
            isCodeCooling = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling means onFinish never runs, so isCodeCooling can stay true; onCreate then
        // checks elapsed time against DzpinApp's start time before resuming.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected ActivityCreateItrusignUserBinding createBinding() {
        return ActivityCreateItrusignUserBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen reopened during a cooldown still loads the account once (mobile is still
        // null); after that, details are not reloaded while the cooldown runs.
        if (!isCodeCooling || mobile == null) {
            showLoading();
            presenter.loadAccountInfo();
        }

    }
}
