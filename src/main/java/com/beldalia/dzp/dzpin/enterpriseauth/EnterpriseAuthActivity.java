/*
 * Runs a multi-step enterprise verification flow inside one container. The steps are personal
 * bank-card check, face recognition, company information, payment account, transfer-amount check,
 * and finally the verified info page. On create, the presenter attaches itself, each step fragment
 * is built once with that presenter as its listener, and the intent's "data" bean picks the first
 * unfinished step. Each show method sets the title and progress value, then hands its fragment to
 * switchFragment. switchFragment records the visible fragment in currentFragment, which routes
 * back presses and activity results.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.databinding.ActivityEnterpriseAuthBinding;
import com.beldalia.dzp.dzpin.psesonauth.FaceAuthNavigator;
import com.beldalia.dzp.dzpin.psesonauth.PersonBankAuthFragment;
import com.beldalia.dzp.dzpin.psesonauth.PersonFaceAuthFragment;

public class EnterpriseAuthActivity extends BaseActivity<ActivityEnterpriseAuthBinding> implements EnterpriseAuthView {
    private FragmentManager fragmentManager;
    private EnterprisePresenter presenter;
    /**
     * Each step fragment is created once and reused; switchFragment hides and shows them rather
     * than recreating them, so their contents stay while the user moves between steps.
     */
    private EnterpriseInfoFragment enterpriseInfoFragment;
    private PersonBankAuthFragment personBankAuthFragment;
    private PersonFaceAuthFragment personFaceAuthFragment;
    private EnterpriseInfoAuthFragment enterpriseInfoAuthFragment;
    private EnterprisePaymentAccountAuthFragment enterprisePaymentAccountAuthFragment;
    private PaymentFragment paymentFragment;

    /**
     * Fragment now shown in flFragment; it is null until the first switch, which therefore uses
     * replace instead of hide plus add.
     */
    private Fragment currentFragment;
    private EnterpriseViewBean enterpriseViewBean;
    // The first backward switch is shown without an animation
    private boolean firstTransition = true;

    @Override
    protected ActivityEnterpriseAuthBinding createBinding() {
        return ActivityEnterpriseAuthBinding.inflate(getLayoutInflater());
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter registers itself through setPresenter()
        new EnterprisePresenter(this);
        // Must run after the presenter is created, because initFragments hands presenter to the
        // step fragments as their listener and the field is null before setPresenter runs.
        initFragments();
        dispatchByState();
    }

    /**
     * Checks the bean's states in a fixed order and opens the first one not equal to "1". If
     * extras exist but hold no "data" bean, none of these branches runs and no step is shown.
     */
    private void dispatchByState() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            enterpriseViewBean = bundle.getParcelable("data");
            if (enterpriseViewBean != null) {
                if (!"1".equals(enterpriseViewBean.getPersonState())) {
                    showPersonForm(false);
                    return;
                }
                if (!"1".equals(enterpriseViewBean.getFaceState())) {
                    showFaceAuth(false);
                    return;
                }

                if (!"1".equals(enterpriseViewBean.getApplyState())) {
                    showApplyPending(false);
                    return;
                }
                if (!"1".equals(enterpriseViewBean.getState())) {
                    // For example, person, face and apply states all "1", state "0" and bank
                    // account apply state "300002" lead to the transfer-amount step at progress 3;
                    // any other bank value leads to the payment account step.
                    if ("300002".equals(enterpriseViewBean.getBankaccountApplyState())) {
                        showPersonPending(false);
                        return;
                    } else {
                        showSubmitButton(false);
                        return;
                    }
                }

                showVerifiedInfo(enterpriseViewBean);
            }
        } else {
            // With no extras at all, the flow starts at the personal bank-card step.
            showPersonForm(false);
        }
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        enterpriseInfoFragment = EnterpriseInfoFragment.newInstance();
        personFaceAuthFragment = PersonFaceAuthFragment.newInstance();
        personFaceAuthFragment.setCallback(presenter);

        personBankAuthFragment = PersonBankAuthFragment.newInstance();
        personBankAuthFragment.setListener(presenter);

        enterpriseInfoAuthFragment = EnterpriseInfoAuthFragment.newInstance();
        enterpriseInfoAuthFragment.setStepListener(presenter);

        enterprisePaymentAccountAuthFragment = EnterprisePaymentAccountAuthFragment.newInstance();

        enterprisePaymentAccountAuthFragment.setNavigationListener(presenter);

        paymentFragment = PaymentFragment.newInstance();
        paymentFragment.setNavigationListener(presenter);
        binding.toolbar.setNavigationOnClickListener(this::goBack);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void setTitleText(String s) {
        binding.tvTitle.setText(s);
    }

    /**
     * isForward only picks the animation pair; which fragment appears is set by the argument
     * alone.
     */
    private void switchFragment(boolean isForward, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFragment == null) {
            ft.replace(R.id.flFragment, fragment);
        } else {
            // Switching to the already visible fragment does nothing; the transaction begun above
            // is dropped without a commit.
            if (currentFragment == fragment) {
                return;
            }
            if (isForward) {
                ft.setCustomAnimations(R.anim.right_out, R.anim.left_in);
            } else {
                // The flag is cleared only by backward switches. The initial replace and forward
                // switches leave it set, so the first backward switch after them has no animation.
                if (!firstTransition) {
                    ft.setCustomAnimations(R.anim.left_out, R.anim.right_in);
                }
                firstTransition = false;
            }
            // Fragments already added are only shown again, so each one is added to the container
            // at most once.
            if (fragment.isAdded()) {
                ft.hide(currentFragment).show(fragment);
            } else {
                ft.hide(currentFragment).add(R.id.flFragment, fragment);
            }
        }
        // Allows the commit even after the activity state has been saved, at the cost of that
        // change possibly being lost on restore; currentFragment is updated regardless.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void setPresenter(FaceAuthNavigator presenter) {
        // The cast throws ClassCastException if any FaceAuthNavigator other than an
        // EnterprisePresenter is passed in.
        this.presenter = (EnterprisePresenter) presenter;
    }

    public void showFaceAuth(boolean isForward) {
        setTitleText("人脸识别");
        binding.numberProgressbar.setProgress(0);
        switchFragment(isForward, personFaceAuthFragment);
    }

    /**
     * Repeats the later checks of dispatchByState(). Without extras, it goes on to the company
     * information step.
     */
    @Override
    public void restart() {
        // A null bean here means the activity was opened without extras.
        if (enterpriseViewBean == null || !"1".equals(enterpriseViewBean.getApplyState())) {
            showApplyPending(false);
            return;
        }
        if (!"1".equals(enterpriseViewBean.getState())) {
            if ("300002".equals(enterpriseViewBean.getBankaccountApplyState())) {
                showPersonPending(false);
                return;
            } else {
                showSubmitButton(false);
                return;
            }
        }

        showVerifiedInfo(enterpriseViewBean);
    }

    @Override
    public void showEnterpriseForm() {
        presenter.loadEnterpriseInfo();
    }

    @Override
    public void close() {
        // Always returns to the face recognition step with the backward animation.
        switchFragment(false, personFaceAuthFragment);
    }

    @Override
    public void showPersonPending(boolean isForward) {
        setTitleText("打款金额验证");
        binding.numberProgressbar.setProgress(3);
        switchFragment(isForward, paymentFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only to the visible step, so a hidden fragment that started a request
        // will not receive its result.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Each step's canGoBack can hold back the press. When it returns false, the activity
        // neither finishes nor switches.
        if (currentFragment == paymentFragment) {
            super.onBackPressed();
        } else if (currentFragment == enterprisePaymentAccountAuthFragment) {
            if (enterprisePaymentAccountAuthFragment.canGoBack()) {
                super.onBackPressed();
            }
        } else if (currentFragment == enterpriseInfoAuthFragment) {
            if (enterpriseInfoAuthFragment.canGoBack()) {
                super.onBackPressed();
            }
        } else if (currentFragment == personFaceAuthFragment) {
            if (personFaceAuthFragment.canGoBack()) {
                // A user whose personal check is already done ("1") leaves the activity. Otherwise
                // the press returns to the bank-card step, but with the forward animation pair.
                if (enterpriseViewBean != null && "1".equals(enterpriseViewBean.getPersonState())) {
                    super.onBackPressed();
                } else {
                    switchFragment(true, personBankAuthFragment);
                }
            }
        } else if (currentFragment == personBankAuthFragment) {
            if (personBankAuthFragment.canGoBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.release();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onError(String s) {
        showLongToast(s);
    }

    @Override
    public void showVerifiedInfo(EnterpriseViewBean bean) {
        setTitleText("我的信息");
        switchFragment(false, enterpriseInfoFragment);
        // The verified page hides the progress bar and top view; no other show method here makes
        // them visible again.
        binding.numberProgressbar.setVisibility(View.GONE);
        binding.topView.setVisibility(View.GONE);
    }

    @Override
    public void showApplyPending(boolean forward) {
        // Progress values follow the step order: 0 for the bank-card and face steps, 1 for company
        // information, 2 for the payment account, 3 for the transfer-amount check.
        binding.numberProgressbar.setProgress(1);
        setTitleText("企业信息");
        switchFragment(forward, enterpriseInfoAuthFragment);
    }

    @Override
    public void showPersonForm(boolean isForward) {
        setTitleText("个人认证");
        binding.numberProgressbar.setProgress(0);
        switchFragment(isForward, personBankAuthFragment);
    }

    @Override
    public void showSubmitButton(boolean isForward) {
        setTitleText("银行卡打款账号认证");
        binding.numberProgressbar.setProgress(2);
        switchFragment(isForward, enterprisePaymentAccountAuthFragment);
    }
}
