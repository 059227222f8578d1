package com.beldalia.dzp.dzpin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.utils.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates the binding, then runs initViews and initData once the view exists.
 */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment {
    protected B binding;
    private final LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (usesEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    protected abstract B inflateBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews();

    protected abstract void initData();

    protected boolean usesEventBus() {
        return false;
    }

    /**
     * true lets the host activity leave; a fragment with an inner step to go back to returns false.
     */
    public boolean canGoBack() {
        return true;
    }

    public void showLoading() {
        loadingDialog.show(requireContext(), "加载中...");
    }

    public void dismissLoading2() {
        loadingDialog.dismiss();
    }

    public void showShortToast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();
    }

    public void showLongToastRes(@StringRes int resId) {
        showLongToast(getString(resId));
    }

    /**
     * Shows to in place of from, sliding right to left, or left to right when going back.
     */
    protected void slideTransition(View from, View to, boolean back) {
        from.startAnimation(AnimationUtils.loadAnimation(requireContext(), back ? R.anim.slide_right_out : R.anim.slide_left_out));
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
        to.startAnimation(AnimationUtils.loadAnimation(requireContext(), back ? R.anim.slide_left_in : R.anim.slide_right_in));
    }
}
