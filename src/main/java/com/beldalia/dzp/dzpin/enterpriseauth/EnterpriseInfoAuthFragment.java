/*
 * Shows the enterprise information form for certificate authentication, fills it from the
 * presenter's company lookup, and submits edits together with a phone captcha. initData wires the
 * buttons to the CompanyAuthPresenter given through setPresenter and asks it to refresh. The
 * presenter answers through the CompanyAuthView callbacks, which fill fields, switch between the
 * edit, submit-success and auth-success layouts, and hide the loading indicator. A 60-second
 * captcha countdown is tracked by the static captchaCounting flag and a start time kept in
 * DzpinApp, so a recreated fragment resumes the remaining time. canGoBack steps back through the
 * layouts before letting the host leave.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.CompanyItrusBean;
import com.beldalia.dzp.dzpin.databinding.FragmentEnterpriseInfoAuthBinding;
import com.beldalia.dzp.dzpin.dialog.HintDialog;
import com.beldalia.dzp.dzpin.privacy.TPrivacyActivity;
import com.beldalia.dzp.dzpin.utils.ClickSpan;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class EnterpriseInfoAuthFragment extends BaseFragment<FragmentEnterpriseInfoAuthBinding> implements CompanyAuthView {

    /**
     * Static, so it outlives one fragment instance; it is true from startCountDown until the timer
     * finishes or initData finds 60 s already passed, and while true the captcha button sends
     * nothing.
     */
    private static boolean captchaCounting;

    /**
     * companyId and sign are set only by showCompanyInfo and go into the submit parameters only
     * when present.
     */
    private String companyId;
    private String sign; // 接受后端下发的公司sign

    /**
     * Taken from the queried company, never from form input.
     */
    private String userId;
    /**
     * These are copied from the form by validateForm just before submission; isLegalMobileFilled
     * also sets legalMobile, trimmed, for captcha requests.
     */
    private String companyName;
    private String idCode;
    private String legalName;
    private String legalId;
    private String legalMobile;
    private String captcha;
    /**
     * Starts as ET_PE and changes only to ET_PE or ET_SE, through the radio group or the queried
     * company.
     */
    private String companyType = "ET_PE";
    private String address;
    private String fax;
    private String email;

    private EnterpriseStatusPresenter stepListener;
    private CompanyAuthPresenter presenter;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds already used by a running countdown; nonzero only between initData's resume
     * check and startCountDown, which reads it and resets it to 0.
     */
    private long captchaStartTime;

    public EnterpriseInfoAuthFragment() {
    }

    public static EnterpriseInfoAuthFragment newInstance() {
        EnterpriseInfoAuthFragment fragment = new EnterpriseInfoAuthFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected FragmentEnterpriseInfoAuthBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEnterpriseInfoAuthBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        SpannableString spannableString = new SpannableString("我已同意《天威诚信电子认证服务协议》");
        ClickSpan clickSpan = new ClickSpan(getResources().getColor(R.color.colorAccent),
                new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        Intent intent = new Intent(getActivity(), TPrivacyActivity.class);
                        // Request code 2 is matched in onActivityResult, which then ticks the
                        // agreement checkbox.
                        startActivityForResult(intent, 2);
                    }
                });
        // Indices 4 to 18 cover the bracketed agreement title, from the opening 《 to the closing 》
        // at the end of the 18-character text, so only that part reacts to taps.
        spannableString.setSpan(clickSpan, 4, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.privacyCheckBox.setText(spannableString);
        // Without LinkMovementMethod the ClickSpan would never receive the tap.
        binding.privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        binding.submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Nothing is sent unless every check passes; validateForm also copies the field
                // text that the map below reads.
                if (validateForm()) {
                    // LinkedHashMap keeps the parameters in insertion order; the optional id,
                    // sign, fax and email entries are simply left out when absent.
                    Map<String, String> params = new LinkedHashMap<>();
                    if (companyId != null) {
                        params.put("id", companyId);
                    }
                    // 将后端获取的 sign 加入参数
                    if (!TextUtils.isEmpty(sign)) {
                        params.put("sign", sign);
                    }
                    params.put("userId", userId);
                    params.put("name", companyName);
                    params.put("type", companyType);
                    params.put("idCode", idCode);
                    params.put("legalName", legalName);
                    params.put("legalId", legalId);
                    params.put("legalMobile", legalMobile);
                    params.put("captcha", captcha);
                    params.put("agree_flag", "1");
                    params.put("address", address);
                    if (!TextUtils.isEmpty(fax)) {
                        params.put("fax", fax);
                    }
                    if (!TextUtils.isEmpty(email)) {
                        params.put("email", email);
                    }
                    // The presenter's result callbacks call dismissLoading2, which closes this
                    // indicator again.
                    showLoading();
                    presenter.changeAuthInfo(params);
                }
            }
        });

        binding.getCaptchaButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Requests are ignored during a running countdown or while the mobile field is
                // blank after trimming.
                if (!captchaCounting && isLegalMobileFilled()) {
                    presenter.requestCaptcha(legalMobile);
                }
            }
        });

        binding.submitSuccessButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                HintDialog dialog = new HintDialog();
                // Only OK starts the auth check, with a loading indicator; the cancel listener
                // does nothing.
                dialog.setOkListener(new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        showLoading();
                        presenter.checkCompanyAuth();
                    }
                }).setCancelListener(new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                    }
                }).setCancelableFlag(false, "").show(getFragmentManager(), "");
            }
        });

        binding.authSuccessButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                stepListener.showRejectedNotice();
            }
        });

        binding.compTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves companyType as it was.
                if (checkedId == R.id.rbPE) {
                    companyType = "ET_PE";
                } else if (checkedId == R.id.rbSE) {
                    companyType = "ET_SE";
                }
            }
        });
        // After the refresh request, a countdown left running by an earlier instance is resumed or
        // cleared.
        presenter.refresh();
        if (!captchaCounting) return;
        captchaStartTime = System.currentTimeMillis() - DzpinApp.getStartTime();
        // For example, if the captcha went out 15 s ago, the value is 15000, below 60000, so
        // startCountDown runs for the remaining 45 s.
        if (captchaStartTime < 60 * 1000) {
            startCountDown();
        } else {
            // 倒计时已在页面销毁期间结束
            captchaCounting = false;
            captchaStartTime = 0;
        }
    }

    /**
     * 显示查询到的企业信息
     */
    @Override
    public void showCompanyInfo(CompanyItrusBean company) {
        // Callbacks can arrive after the fragment is detached; touching the binding then is
        // skipped.
        if(!isAdded())return;
        binding.compNameEditText.setText(company.getName());
        // A type other than ET_PE or ET_SE leaves both the radio buttons and companyType
        // unchanged.
        if ("ET_PE".equals(company.getType())) {
            binding.peRadioButton.setChecked(true);
            companyType = company.getType();
        } else if ("ET_SE".equals(company.getType())) {
            binding.seRadioButton.setChecked(true);
            companyType = company.getType();
        }
        this.companyId = company.getId();
        this.sign = company.getSign(); // 保存后端查询到的 sign
        this.userId = company.getUserId();
        binding.idCodeEditText.setText(company.getIdCode());
        binding.legalNameText.setText(company.getLegalName());
        binding.legalIdCardText.setText(company.getLegalId());
        binding.legalMobileText.setText(company.getLegalMobile());

        // 查询后变为不可编辑
        binding.legalNameText.setInputType(InputType.TYPE_NULL);  // 法定代表人姓名
        binding.legalIdCardText.setInputType(InputType.TYPE_NULL); // 法定代表人身份证号
        binding.legalMobileText.setInputType(InputType.TYPE_NULL); // 法定代表人手机号码

        // The form stays hidden until the company data has been filled in.
        binding.editScrollView.setVisibility(View.VISIBLE);
        dismissLoading2();
    }

    @Override
    public void showCompanyError(String error) {
        onError(error);
        dismissLoading2();
    }

    @Override
    public void showAuthSuccess() {
        if(!isAdded())return;
        // Moves forward from the submit-success layout to the auth-success layout and hides the
        // form.
        slideTransition(binding.submitSuccessLayout, binding.authSuccessLayout, false);
        binding.editScrollView.setVisibility(View.GONE);
        dismissLoading2();
    }

    @Override
    public void showChangeError(String error) {
        dismissLoading2();
        onError("修改企业基本信息失败 ： " + error);
    }

    @Override
    public void showCaptchaSent() {
        if(!isAdded())return;
        // Moves from the form to the submit-success layout and hides the auth-success layout, so
        // only one of the three stays visible.
        slideTransition(binding.editScrollView, binding.submitSuccessLayout, false);
        binding.authSuccessLayout.setVisibility(View.GONE);
        dismissLoading2();
    }

    @Override
    public void showCaptchaOk() {
        // captchaStartTime is 0 here, so a fresh send gets the full 60 s.
        startCountDown();
        showShortToast("验证码已发送，请注意查收");
    }

    @Override
    public void showCaptchaError(String error) {
        onError("获取验证码失败 : " + error);
    }

    @Override
    public void showCheckError(String error) {
        onError("认证失败 : " + error);
        dismissLoading2();
    }

    /**
     * Ignores the message when the fragment is detached, so late callbacks cannot show a toast.
     */
    public void onError(String msg) {
        if(!isAdded())return;
        showLongToast(msg);
    }

    @Override
    public boolean canGoBack() {
        // The deepest layout is checked first, so each back press undoes one step: auth-success to
        // submit-success, then submit-success to the form.
        if (binding.authSuccessLayout.isShown()) {
            slideTransition(binding.authSuccessLayout, binding.submitSuccessLayout, true);
        } else if (binding.submitSuccessLayout.isShown()) {
            slideTransition(binding.submitSuccessLayout, binding.editScrollView, true);
        } else {
            // Only on the form itself does the host handle back.
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(CompanyAuthPresenter presenter) {
        this.presenter = presenter;
    }

    public void setStepListener(EnterpriseStatusPresenter stepListener) {
        this.stepListener = stepListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from the agreement page ticks the box however
        // that page closed.
        if (requestCode == 2) {
            binding.privacyCheckBox.setChecked(true);
        }
    }

    private boolean validateForm() {
        // Checks run top to bottom and stop at the first failure, which marks and focuses that
        // field or shows a toast.
        if (binding.compNameEditText.length() == 0) {
            binding.compNameEditText.setError("企业名称不能为空");
            binding.compNameEditText.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(companyType)) {
            onError("请选择公司类型");
            return false;
        }
        // The code must have at least 18 characters; longer input passes.
        if (binding.idCodeEditText.length() < 18) {
            binding.idCodeEditText.requestFocus();
            binding.idCodeEditText.setError("请输入一个长度最少是 18 的字符串");
            return false;
        }
        if (binding.legalNameText.length() == 0) {
            binding.legalNameText.setError("法定代表人姓名不能为空");
            binding.legalNameText.requestFocus();
            return false;
        }
        if (binding.legalIdCardText.length() == 0) {
            binding.legalIdCardText.setError("法定代表人身份证号不能为空");
            binding.legalIdCardText.requestFocus();
            return false;
        }
        if (binding.legalMobileText.length() == 0) {
            binding.legalMobileText.setError("法定代表人手机号码不能为空");
            binding.legalMobileText.requestFocus();
            return false;
        }
        if (binding.captchaEditText.length() == 0) {
            binding.captchaEditText.setError("验证码不能为空");
            binding.captchaEditText.requestFocus();
            return false;
        }
        if (binding.enterpriseAddrEditText.length() == 0) {
            binding.enterpriseAddrEditText.setError("地址不能为空");
            binding.enterpriseAddrEditText.requestFocus();
            return false;
        }
        if (!binding.privacyCheckBox.isChecked()) {
            onError("请勾选我已同意《天威诚信电子认证服务协议》");
            return false;
        }
        // Field values are copied only after every check passes, so a failed check leaves the
        // previous values in place.
        companyName = String.valueOf(binding.compNameEditText.getText());
        idCode = String.valueOf(binding.idCodeEditText.getText());
        legalName = String.valueOf(binding.legalNameText.getText());
        legalId = String.valueOf(binding.legalIdCardText.getText());
        legalMobile = String.valueOf(binding.legalMobileText.getText());
        captcha = String.valueOf(binding.captchaEditText.getText());
        address = String.valueOf(binding.enterpriseAddrEditText.getText());
        // Fax and email are optional; empty text here is later left out of the parameters.
        fax = String.valueOf(binding.enterpriseFaxEditText.getText());
        email = String.valueOf(binding.enterpriseEmailEditText.getText());
        return true;
    }

    private boolean isLegalMobileFilled() {
        // Trimmed, so a mobile field holding only spaces counts as empty.
        legalMobile = String.valueOf(binding.legalMobileText.getText()).trim();
        return !TextUtils.isEmpty(legalMobile);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The object is not kept here; the presenter field is set only through setPresenter, which
        // must happen before initData uses it.
        new CompanyAuthPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its ticks from touching a destroyed view, while captchaCounting
        // stays true so the next instance can resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void startCountDown() {
        // Runs for what is left of 60 s with 1 s ticks. The label shows whole seconds left,
        // truncated; for example, 45600 ms shows "45s后重新发送".
        long elapsed = captchaStartTime;
        captchaStartTime = 0;
        // For example, elapsed 20000 gives a 40000 ms timer with a tick every second.
        countDownTimer = new CountDownTimer(1000 * 60 - elapsed, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCaptchaButton.setClickable(false);
                String timeLeft = String.format(Locale.CHINA, "%ds后重新发送", millisUntilFinished / 1000);
                binding.getCaptchaButton.setText(timeLeft);
                binding.getCaptchaButton.setTextColor(getResources().getColor(R.color.frameColor));

            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the captcha button send again.
                captchaCounting = false;
                binding.getCaptchaButton.setClickable(true);
                // 倒计时结束颜色变为有效色
                binding.getCaptchaButton.setTextColor(getResources().getColor(R.color.color_button_active_bk));
                binding.getCaptchaButton.setText(getResources().getString(R.string.get_captcha));
            }

        };
        captchaCounting = true;
        // Sets the stored start time back by the time already used, so a later initData measures
        // from the original send; for example, a resume 20 s in still stores the first send time.
        DzpinApp.setStartTime(System.currentTimeMillis() - elapsed);
        countDownTimer.start();

    }

}
