/*
 * Hosts a personal authentication flow with three steps, bank card, face and an info summary, each
 * a fragment swapped in one container. onCreate builds the presenter, gives it to the bank and
 * face fragments, then picks the first step from the PersonAuthBean in the "data" extra. The
 * presenter moves to later steps through restart and close. switchFragment keeps currentFragment
 * pointing at the visible fragment, which onBackPressed and onActivityResult rely on.
 */
package com.beldalia.dzp.dzpin.psesonauth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.databinding.ActivityPersonalAuthenticateBinding;

public class PersonAuthActivity extends BaseActivity<ActivityPersonalAuthenticateBinding> implements FaceAuthNavigatorView {
    protected FaceAuthNavigatorPresenter presenter;
    private PersonAuthBean authBean;
    protected FragmentManager fragmentManager;
    private Fragment currentFragment;
    private PersonAuthInfoFragment infoFragment;
    private PersonBankAuthFragment bankAuthFragment;
    private PersonFaceAuthFragment faceAuthFragment;
    private boolean firstLaunch = true;

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected ActivityPersonalAuthenticateBinding createBinding() {
        return ActivityPersonalAuthenticateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setPresenter(FaceAuthNavigator presenter) {
        this.presenter = (FaceAuthNavigatorPresenter) presenter;
    }

    /**
     * Presenter callback that goes back to the info summary.
     */
    @Override
    public void restart() {
        showInfo();
    }

    /**
     * Presenter callback that moves to the face step and plays its progress animation.
     */
    @Override
    public void close() {
        showFaceAuth();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible fragment receives the result; hidden steps never see it.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Fragment.equals is identity, so this matches only when the face fragment is the visible
        // one. On the face and bank steps, back does nothing unless that fragment's canGoBack
        // returns true. With no current fragment, the default back runs.
        if (faceAuthFragment.equals(currentFragment)) {
            if (faceAuthFragment.canGoBack()) {
                super.onBackPressed();
            }
        } else if (bankAuthFragment.equals(currentFragment)) {
            if (bankAuthFragment.canGoBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // 构造时通过setPresenter回传给本界面
        new FaceAuthNavigatorPresenter(this);
        // Must run after the presenter exists, because initFragments passes it to the bank and
        // face fragments.
        initFragments();
        //判断认证状态
        Bundle bundle = getIntent().getExtras();
        // With no extras or no bean, no step is shown, and onStart then releases the presenter.
        if (bundle == null) {
            return;
        }
        authBean = bundle.getParcelable("data");
        if (authBean == null) {
            return;
        }
        // States are compared as strings, and null counts as not "1". An apply state other than
        // "1" starts on the bank step. If the apply state is "1" but the face state is not, the
        // flow starts on the face step. If both are "1", the info summary is shown.
        if (!"1".equals(authBean.getApplyState())) {
            showBankAuth(false);
        } else {
            if (!"1".equals(authBean.getFaceState())) {
                showFaceAuth();
            } else {
                showInfo();
            }
        }
    }

    private void initFragments() {
        infoFragment = new PersonAuthInfoFragment();
        bankAuthFragment = PersonBankAuthFragment.newInstance();
        bankAuthFragment.setListener(presenter);
        faceAuthFragment = PersonFaceAuthFragment.newInstance();
        faceAuthFragment.setCallback(presenter);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (authBean == null) {
            presenter.release();
        }
    }

    private void showInfo() {
        binding.topContainer.setVisibility(View.GONE);
        switchFragment(false, infoFragment);
    }

    private void showBankAuth(boolean isToRight) {
        binding.topContainer.setVisibility(View.VISIBLE);
        switchFragment(isToRight, bankAuthFragment);
        // animateToBankAuth calls switchFragment again with the same fragment, which returns at
        // once because that fragment is already current.
        animateToBankAuth();
    }

    private void showFaceAuth() {
        binding.topContainer.setVisibility(View.VISIBLE);
        switchFragment(false, faceAuthFragment);
        animateToFaceAuth();
    }

    //初始显示银行卡认证，移动动画
    private void animateToBankAuth() {
        switchFragment(true, bankAuthFragment);
        binding.secondCheckBox.setChecked(false);
        // 执行动画，每个动画效果时间是300 ms
        int left = binding.doView.getLeft();
        ObjectAnimator
                .ofInt(binding.doView, "right", new int[]{left})
                .setDuration(300)
                .start();
        ObjectAnimator
                .ofInt(binding.undoView, "left", new int[]{left})
                .setDuration(300)
                .start();
    }

    //银行卡认证显示完毕，移动动画
    private void animateToFaceAuth() {
        switchFragment(true, faceAuthFragment);
        // Example: a doView left of 40 and an undoView width of 200 give 240. doView then widens
        // to 240 and undoView's left edge slides to 240. The checkbox is ticked only when doView's
        // animation ends.
        int left = binding.doView.getLeft();
        int left1 = left + binding.undoView.getMeasuredWidth();
        ObjectAnimator objectAnimator1 = ObjectAnimator
                .ofInt(binding.doView, "right", new int[]{left1});
        ObjectAnimator objectAnimator2 = ObjectAnimator
                .ofInt(binding.undoView, "left", new int[]{left1});
        objectAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.secondCheckBox.setChecked(true);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator2);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    private void switchFragment(boolean isToRight, Fragment fg) {
        // Choosing the fragment that is already visible does nothing, and no animation plays.
        if (fg.equals(currentFragment)) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fg.isAdded()) {
            // Each fragment is added once and after that only hidden and shown, so its view and
            // state survive moves between steps.
            transaction.add(R.id.flFragment, fg, "");
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (isToRight) {
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
        } else {
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        }
        // commitAllowingStateLoss does not throw after the activity state has been saved, but such
        // a transaction can be lost when the activity is restored.
        transaction.show(fg).commitAllowingStateLoss();
        currentFragment = fg;
    }
}
