/*
 * Collects a person's name, ID number, bank card, mobile number and SMS code, plus an optional
 * address and email, and sends them through the presenter for bank-card identity checks. The
 * camera can fill the card fields once permissions are granted, and captureType records which
 * capture to resume after the permission prompt. The presenter reports back through the view
 * methods, which switch among three panels: the edit form, the submit-success panel and the
 * auth-success panel. canGoBack walks back through those panels. The 60-second SMS countdown and
 * the typed address and email live in static fields and the application object, so a recreated
 * fragment picks them up.
 */
package com.beldalia.dzp.dzpin.psesonauth;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureConfig;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureFactory;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureResult;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.contract.PermissionContract;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.databinding.FragmentPersonBankAuthBinding;
import com.beldalia.dzp.dzpin.dialog.HintDialog;
import com.beldalia.dzp.dzpin.privacy.TPrivacyActivity;
import com.beldalia.dzp.dzpin.utils.ClickSpan;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.Logger;
import com.beldalia.dzp.dzpin.utils.PermissionUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the view for PersonAuthInfoPresenter2; the presenter field is filled only through
 * setPresenter, while onCreate builds a presenter with this view and keeps no reference to it.
 */
public class PersonBankAuthFragment extends BaseFragment<FragmentPersonBankAuthBinding> implements PersonAuthInfoView {

    /**
     * These permissions must be granted before either capture starts; storage is not asked for
     * from Android 10 on.
     */
    private static final String[] requiredPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.CAMERA}
            : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * name, idCard, bankCard, mobile and captcha are set by validateInput just before a submit;
     * mobile is also set when a captcha is requested.
     */
    private String name;
    private String idCard;
    private String bankCard;
    private String mobile;
    private String captcha;

    /**
     * Last record passed to showPersonAuth; its id, when not empty, goes into the submit so the
     * existing record is updated.
     */
    private PersonAuthBean personAuth;

    private PersonAuthInfoPresenter2 presenter;
    /**
     * Created on the first submit-success click and reused after that, with its listeners reset on
     * each click.
     */
    private HintDialog hintDialog;
    /**
     * Inflated from the ViewStub on the first load failure only; later failures reuse it and
     * change only its message.
     */
    private View errorView;
    // 验证码倒计时，时长60秒
    private CountDownTimer captchaTimer;
    // 是否正在倒计时
    private static boolean captchaSending;

    /**
     * Must be set before the auth-success button is clicked, because that click calls it with no
     * null check.
     */
    private FaceAuthNavigator listener;

    // 1：识别身份证，2：识别银行卡
    private int captureType;

    /**
     * Registered while the fragment is being constructed, which registerForActivityResult requires
     * before the fragment is created.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new PermissionContract(), this::onPermissionResult);

    /**
     * Any return from the agreement screen ticks the checkbox, whatever result code it carries.
     */
    private final ActivityResultLauncher<Intent> privacyLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPrivacyResult);

    /**
     * Ignores the result map and checks the granted state again through PermissionUtils, so a
     * capture starts only when every required permission is held.
     */
    private void onPermissionResult(Map map) {
        if(PermissionUtils.arePermissionsGranted(requiredPermissions)) {
            if(captureType == 1) {
                startIdCapture();
            } else if(captureType == 2) {
                startBcrCapture();
            }
        }
    }

    /**
     * Opens the bank-card capture. A result fills the card field, a null result or a cancel is
     * only logged, and a failure shows a toast with the return code logged.
     */
    private void startBcrCapture() {
        MLBcrCaptureConfig config = new MLBcrCaptureConfig.Factory()
                .setOrientation(0)
                .create();
        MLBcrCapture bankCardCapture = MLBcrCaptureFactory.getInstance().getBcrCapture(config);
        bankCardCapture.captureFrame(getContext(), new MLBcrCapture.Callback() {
            @Override
            public void onSuccess(MLBcrCaptureResult bankCardResult) {
                Logger.log("EditPersonalFragment", "BankCallBack onRecSuccess");
                if (bankCardResult == null) {
                    Logger.log("EditPersonalFragment", "BankCallBack onRecSuccess idCardResult is null");
                    return;
                }
                fillBankCardResult(bankCardResult);
            }

            @Override
            public void onCanceled() {
                Logger.log("EditPersonalFragment", "BankCallBack onRecCanceled");
            }

            @Override
            public void onFailure(int retCode, Bitmap bitmap) {
                showLongToastRes(R.string.get_data_failed);
                Logger.log("EditPersonalFragment", "BankCallBack onRecFailed: " + retCode);
            }

            @Override
            public void onDenied() {
                // Called if the user denies the camera permission.
                Logger.log("EditPersonalFragment", "BankCallBack onCameraDenied");
            }
        });
    }

    /**
     * Supplies an empty arguments bundle; the fragment reads nothing from it.
     */
    public static PersonBankAuthFragment newInstance() {
        Bundle args = new Bundle();
        PersonBankAuthFragment fragment = new PersonBankAuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the ID-card capture. A non-null result fills both the name and the ID number fields,
     * and a failure shows the same toast as the bank-card path.
     */
    private void startIdCapture() {
        Logger.log("EditPersonalFragment", "startCaptureActivity");
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory()
                .setFront(true)
                .setRemote(false)
                .create();
        MLCnIcrCapture mCnCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
        MLCnIcrCapture.CallBack callBack = new MLCnIcrCapture.CallBack() {
            @Override
            public void onSuccess(MLCnIcrCaptureResult idCardResult) {
                Logger.log("EditPersonalFragment", "IdCallBack onRecSuccess");
                if (idCardResult == null) {
                    Logger.log("EditPersonalFragment", "IdCallBack onRecSuccess idCardResult is null");
                    return;
                }
                fillIdCardResult(idCardResult);
            }

            @Override
            public void onCanceled() {
                Logger.log("EditPersonalFragment", "IdCallBack onRecCanceled");
            }

            @Override
            public void onFailure(int retCode, Bitmap bitmap) {
                showLongToastRes(R.string.get_data_failed);
                Logger.log("EditPersonalFragment", "IdCallBack onRecFailed: " + retCode);
            }

            @Override
            public void onDenied() {
                // Called if the user denies the camera permission.
                Logger.log("EditPersonalFragment", "IdCallBack onCameraDenied");
            }
        };
        mCnCapture.capture(callBack, getContext());
    }

    /**
     * Checks each field in order, and the first failure shows its toast and returns false. The
     * limits are: an ID of at least 15 characters, a bank card of 16 to 19, a mobile of exactly
     * 11, and an '@' in the email only when one is typed. Lengths are counted before trimming, so
     * a name of three spaces passes the first check but fails the final isEmpty test, which
     * returns false with no toast.
     */
    private boolean validateInput() {
        // 姓名
        if (binding.nameEditText.length() == 0) {
            onError("姓名不能为空");
            return false;
        }

        // 身份证号
        if (binding.idCardEditText.length() <= 14) {
            onError("无效的身份证号");
            return false;
        }

        // 银行卡号
        if (binding.bankCardEditText.length() > 19 || binding.bankCardEditText.length() < 16) {
            onError("无效的银行卡号");
            return false;
        }

        // 手机号
        if (binding.mobileEditText.length() != 11) {
            onError("无效的手机号码");
            return false;
        }

        // 邮箱
        if (binding.emailEditText.length() > 0) {
            String email = String.valueOf(binding.emailEditText.getText());
            if (!email.contains("@")) {
                onError("请输入正确的邮箱格式");
                return false;
            }
        }

        // 验证码
        if (binding.captchaEditText.length() == 0) {
            onError("验证码不能为空");
            return false;
        }

        // 服务协议
        if (!binding.privacyCheckBox.isChecked()) {
            onError("请勾选我已同意《天威诚信电子认证服务协议》");
            return false;
        }

        // 数据处理
        name = String.valueOf(binding.nameEditText.getText()).trim();
        idCard = String.valueOf(binding.idCardEditText.getText()).trim();
        bankCard = String.valueOf(binding.bankCardEditText.getText()).trim();
        mobile = String.valueOf(binding.mobileEditText.getText()).trim();
        captcha = String.valueOf(binding.captchaEditText.getText()).trim();

        // Address and email are kept untrimmed in the static fields, so showPersonAuth can put
        // them back after the fragment is recreated.
        savedAddress = String.valueOf(binding.linkAddrEditText.getText());
        savedEmail = String.valueOf(binding.emailEditText.getText());
        return !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(idCard)
                && !TextUtils.isEmpty(bankCard)
                && !TextUtils.isEmpty(mobile)
                && !TextUtils.isEmpty(captcha);
    }

    private void fillBankCardResult(MLBcrCaptureResult bankCardResult) {
        binding.bankCardEditText.setText(bankCardResult.getNumber());
        binding.bankCardEditText.requestFocus();
        // Moves the cursor to the end of the filled number so the user can keep editing from
        // there.
        binding.bankCardEditText.setSelection(binding.bankCardEditText.length());
    }

    private void fillIdCardResult(MLCnIcrCaptureResult result) {
        binding.nameEditText.setText(result.name);
        binding.idCardEditText.setText(result.idNum);
        binding.idCardEditText.requestFocus();
        binding.idCardEditText.setSelection(binding.idCardEditText.length());
    }

    /**
     * Shared by every instance. They are written by validateInput and onDestroy, and
     * showPersonAuth reads them back into the form.
     */
    private static String savedAddress;
    private static String savedEmail;

    private void onPrivacyResult(ActivityResult result) {
        // Returning from the agreement by any route, including back, counts as agreeing.
        binding.privacyCheckBox.setChecked(true);
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Characters 4 to 18 (end exclusive) span the bracketed agreement title, from 《 at index 4 to
     * 》 at index 17, so only the title is tappable and opens the agreement screen.
     * LinkMovementMethod is needed for the span to receive clicks.
     */
    @Override
    protected void initViews() {
        String pStr = "我已同意《天威诚信电子认证服务协议》";
        SpannableString spanStr = new SpannableString(pStr);
        spanStr.setSpan(new ClickSpan(getResources().getColor(R.color.colorAccent), new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(getActivity(), TPrivacyActivity.class);
                privacyLauncher.launch(intent);
            }
        }), 4, 18, 18);
        binding.privacyCheckBox.setText(spanStr);
        binding.privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns false when it handles back itself by sliding one panel back (auth-success to
     * submit-success, or submit-success to the form). It returns true only when the edit form is
     * showing.
     */
    @Override
    public boolean canGoBack() {
        if (binding.authSuccessLayout.isShown()) {
            slideTransition(binding.authSuccessLayout, binding.submitSuccessLayout, true);
        } else if (binding.submitSuccessLayout.isShown()) {
            slideTransition(binding.submitSuccessLayout, binding.editScrollView, true);
        } else {
            return true;
        }
        return false;
    }

    public void setListener(FaceAuthNavigator listener) {
        this.listener = listener;
    }

    @Override
    public void setPresenter(PersonAuthInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showChangeFailed(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showBankAuthFailed(String msg) {
        showLongToast(msg);
    }

    /**
     * The retry button hides the error view and shows loading before asking the presenter to
     * reload, so loading covers the gap until the next callback.
     */
    @Override
    public void showLoadFailed(String msg) {
        if (errorView == null) {
            ViewStub viewStub = binding.getRoot().findViewById(R.id.viewStub);
            errorView = viewStub.inflate();
            View button = errorView.findViewById(R.id.tv_resume);
            button.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    showLoading();
                    errorView.setVisibility(View.GONE);
                    presenter.reload();
                }
            });
        }
        TextView tvErrorMsg = errorView.findViewById(R.id.tvError);
        tvErrorMsg.setText(msg);
        dismissLoading2();
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Wires every button, resumes any running captcha countdown, then shows loading and asks for
     * the saved record.
     */
    @Override
    public void initData() {
        binding.idCardEditText.setTransformationMethod(new MaskTransformation());
        binding.scanIdCardImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                captureType = 1;
                // When the permissions are already held, the capture starts at once; otherwise
                // onPermissionResult starts it after the prompt, using captureType set on the line
                // above.
                if (PermissionUtils.requestPermissions(requireActivity(), requiredPermissions, permissionLauncher)) {
                    startIdCapture();
                }
            }
        });
        binding.scanBankCardImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                captureType = 2;
                if (PermissionUtils.requestPermissions(requireActivity(), requiredPermissions, permissionLauncher)) {
                    startBcrCapture();
                }
            }
        });

        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (validateInput()) {
                    // A LinkedHashMap keeps the insertion order. agree_flag is always "1" because
                    // validation has already required the checkbox, and address and email are
                    // added only when not empty.
                    Map<String, String> params = new LinkedHashMap<>();
                    if (personAuth != null && !TextUtils.isEmpty(personAuth.getId())) {
                        params.put("id", personAuth.getId());
                    }
                    params.put("name", name);
                    params.put("idCard", idCard);
                    params.put("bankcard", bankCard);
                    params.put("mobile", mobile);
                    params.put("captcha", captcha);
                    params.put("agree_flag", "1");
                    if (!TextUtils.isEmpty(savedAddress)) {
                        params.put("address", savedAddress);
                    }
                    if (!TextUtils.isEmpty(savedEmail)) {
                        params.put("email", savedEmail);
                    }
                    presenter.updateAuthInfo(params);
                }
            }
        });

        binding.submitSuccessButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The dialog cannot be dismissed, so the user must choose. OK asks for the bank
                // check, and Cancel reloads the record and slides back to the form.
                if (hintDialog == null) {
                    hintDialog = new HintDialog();
                }
                hintDialog.setOkListener(new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        presenter.loadBankAuth();
                    }

                }).setCancelListener(new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        presenter.loadPersonAuth();
                        slideTransition(binding.submitSuccessLayout, binding.editScrollView, true);
                    }

                }).setCancelableFlag(false, "");
                hintDialog.show(getParentFragmentManager(), "");
            }
        });

        binding.authSuccessButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                listener.close();
            }
        });
        binding.getCaptchaButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Clicks do nothing while a countdown runs. The countdown itself starts only from
                // onCaptchaSent, once the presenter reports the code was sent.
                if (!captchaSending) {
                    if (binding.mobileEditText.length() == 11) {
                        mobile = String.valueOf(binding.mobileEditText.getText());
                        presenter.sendCaptcha(mobile);
                    } else {
                        onError("无效的手机号码");
                    }
                }
            }
        });
        // 倒计时未结束时重新开始倒计时
        if (captchaSending) {
            // Elapsed time since the last countdown started, stored in the application object so
            // it survives this fragment being recreated. Only under 60000 ms is a countdown
            // started again, for what is left of the 60 seconds.
            long timeDiff = System.currentTimeMillis() - DzpinApp.getStartTime();
            if (timeDiff < 60000) {
                // For example, if the fragment is recreated 20000 ms after sending, the timer runs
                // for 40000 ms and starts by showing 39s.
                startCaptchaCountdown(timeDiff);
            } else {
                captchaSending = false;
            }
        }
        // Loading stays visible until showPersonAuth or showLoadFailed dismisses it.
        showLoading();
        presenter.loadPersonAuth();
    }

    /**
     * Cancels any earlier timer so only one updates the button. It stores the start time as now
     * minus elapsed, so a later recreation computes the same elapsed time, for example now minus
     * 20000 for elapsed 20000.
     */
    public void startCaptchaCountdown(long elapsed) {
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        // Counts what is left of 60 seconds, elapsed ms after the code was sent, with one
        // tick per 1000 ms.
        captchaTimer = new CountDownTimer(60000 - elapsed, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCaptchaButton.setClickable(false);
                // Whole seconds by integer division, so 59999 ms shows 59. A fixed locale keeps
                // the number format from depending on the device settings.
                String text = String.format(Locale.CHINA, "%ds后重新发送", millisUntilFinished / 1000);
                binding.getCaptchaButton.setText(text);
                binding.getCaptchaButton.setTextColor(getResources().getColor(R.color.frameColor));
            }

            @Override
            public void onFinish() {
                // Clearing the flag here lets the button send again and stops initData from
                // resuming the countdown.
                captchaSending = false;
                binding.getCaptchaButton.setClickable(true);
                binding.getCaptchaButton.setTextColor(getResources().getColor(R.color.color_button_active_bk));
                binding.getCaptchaButton.setText(getResources().getString(R.string.get_captcha));
            }
        };
        captchaSending = true;
        DzpinApp.setStartTime(System.currentTimeMillis() - elapsed);
        captchaTimer.start();
    }

    @Override
    public void showPersonAuth(PersonAuthBean personAuth) {
        // Skips late callbacks that arrive after the fragment was detached, whose views may no
        // longer be usable.
        if (!isAdded()) return;
        this.personAuth = personAuth;
        binding.nameEditText.setText(personAuth.getName());
        binding.idCardEditText.setText(personAuth.getIdCard());
        binding.bankCardEditText.setText(personAuth.getBankcard());
        binding.mobileEditText.setText(personAuth.getMobile());
        // Address and email come from the static fields rather than the record, keeping what the
        // user last typed.
        binding.linkAddrEditText.setText(savedAddress);
        binding.emailEditText.setText(savedEmail);
        // Forces the edit form to be the only visible panel, whatever panel was showing before.
        binding.editScrollView.setVisibility(View.VISIBLE);
        binding.submitSuccessLayout.setVisibility(View.GONE);
        binding.authSuccessLayout.setVisibility(View.GONE);
        dismissLoading2();
        binding.editScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChangeSuccess() {
        if (!isAdded()) return;
        // Moves from the form to the submit-success panel and hides the auth-success panel in case
        // it was left visible.
        slideTransition(binding.editScrollView, binding.submitSuccessLayout, false);
        binding.authSuccessLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PersonAuthInfoPresenter2(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both launchers and cancels the timer so no tick touches the views after
        // destruction. The static flag and start time remain, so the next instance resumes the
        // countdown.
        permissionLauncher.unregister();
        privacyLauncher.unregister();
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        // Saves the address and email typed so far so the next instance's showPersonAuth restores
        // them.
        savedAddress = String.valueOf(binding.linkAddrEditText.getText());
        savedEmail = String.valueOf(binding.emailEditText.getText());
    }

    @Override
    public void onError(String msg) {
        showLongToast(msg);
    }

    @Override
    public void onCaptchaSent() {
        showShortToast("验证码已发送，请注意查收");
        // Zero elapsed time gives a full 60-second countdown and records the current time as its
        // start.
        startCaptchaCountdown(0);
    }

    @Override
    public void onBankAuthSuccess() {
        if (!isAdded()) return;
        // Moves from submit-success to the auth-success panel and hides the form so that back
        // cannot reach it.
        slideTransition(binding.submitSuccessLayout, binding.authSuccessLayout, false);
        binding.editScrollView.setVisibility(View.GONE);
    }

    @Override
    protected FragmentPersonBankAuthBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container.
        return FragmentPersonBankAuthBinding.inflate(inflater, container, false);
    }

}
