/*
 * Shows the signed-in user's authentication details and itrusign account status, and saves address
 * and email edits when the keyboard closes. Each onResume shows loading and asks the presenter for
 * the auth info and the user detail. Results come back in showPersonAuth and showUserDetail, and
 * failures in onError. Errors inflate a status view from the activity's ViewStub; tapping it
 * repeats the refresh or the save, depending on the presenter's view state.
 */
package com.beldalia.dzp.dzpin.psesonauth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.databinding.FragmentPersonAuthInfoBinding;
import com.beldalia.dzp.dzpin.itrusign_user.CreateItrusignUserActivity;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.widget.ConstrantLayoutWithKeybord;

public class PersonAuthInfoFragment extends BaseFragment<FragmentPersonAuthInfoBinding> implements PersonAuthDetailView {
    /**
     * Created in onCreate; the presenter's constructor passes itself back through setPresenter.
     */
    private PersonAuthInfoPresenter presenter;
    private View statusView;
    /**
     * Address and email as read when the keyboard last closed during an edit; a retry in EDIT
     * state sends these again.
     */
    private String address;
    private String email;
    /**
     * True from keyboard shown until keyboard hidden, so only a hide that follows a show counts as
     * the end of an edit.
     */
    private boolean editing;
    /**
     * Set when an error is shown and cleared when a new request starts, so a later success in the
     * same round keeps the error view visible.
     */
    private boolean failed;
    //使用 Activity Result API
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onResultReceived
    );

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    private void onResultReceived(ActivityResult result) {
        // Only a RESULT_OK return reloads the user detail; the auth info is not reloaded.
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.loadUserDetail();
        }
    }

    @Override
    protected FragmentPersonAuthInfoBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPersonAuthInfoBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        binding.getRoot().setOnKeyBoardListener(new ConstrantLayoutWithKeybord.OnKeyBoardListener() {
            @Override
            public void onKeyboardHidden() {
                // Nothing is saved unless some view under the root holds focus.
                if(binding.getRoot().findFocus() != null) {
                    if (editing) {
                        // The state becomes EDIT even when no request follows; onResume sets it
                        // back to DISPLAY.
                        presenter.setViewState(PersonAuthInfoPresenter.ViewState.EDIT);
                        address = String.valueOf(binding.etLinkAddr.getText());
                        email = String.valueOf(binding.etEMail.getText());
                        // A save is sent only when the auth info has been loaded and the address
                        // or email differs from the loaded values. TextUtils.equals treats two
                        // nulls as equal.
                        if (presenter.getAuthBean() != null && (!TextUtils.equals(presenter.getAuthBean().getAddress(), address) || !TextUtils.equals(presenter.getAuthBean().getEmail(), email))) {
                            showLoading();
                            failed = false;
                            presenter.updateAuthInfo(address, email);
                        }
                    }
                }
                // Reset on every hide, whether or not a save was sent.
                editing = false;
            }

            @Override
            public void onKeyboardShown() {
                editing = true;
            }
        });

        binding.btnCreateItrusign.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(getActivity(), CreateItrusignUserActivity.class);
                resultLauncher.launch(intent);
            }
        });
    }

    @Override
    public void setPresenter(PersonAuthInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPersonAuth(PersonAuthBean authBean) {
        // Replies can arrive after the fragment is detached, and in that case the binding is left
        // alone.
        if (!isAdded()) {
            return;
        }
        if (statusView != null && !failed) {
            statusView.setVisibility(View.GONE);
        }
        // An empty bankcard selects the face-auth label; anything else selects the bank-card
        // label.
        binding.tvAuthType.setText(TextUtils.isEmpty(authBean.getBankcard()) ? "人脸认证" : "银行卡认证");
        binding.tvName.setText(authBean.getName());
        binding.tvIdCard.setText(authBean.getIdCard());
        binding.tvBankCard.setText(authBean.getBankcard());
        binding.tvPhone.setText(authBean.getMobile());
        binding.etLinkAddr.setText(authBean.getAddress());
        binding.etEMail.setText(authBean.getEmail());
        dismissLoading2();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showUserDetail(ItrusignUserDetailBean user) {
        if (!isAdded()) {
            return;
        }
        // Only an exp ending in "successful" counts as success; any other exp text is shown as the
        // error message.
        if (user.getExp().endsWith("successful")) {
            if (statusView != null && !failed) {
                statusView.setVisibility(View.GONE);
            }
            // An empty userId means there is no itrusign account, so the unticked icon, the create
            // button and the bottom view are shown. A non-empty userId shows the ticked icon and
            // hides both views.
            Drawable drawable = getResources().getDrawable(TextUtils.isEmpty(user.getUserId()) ? R.mipmap.ic_un_t : R.mipmap.ic_t);
            binding.tvItrusign.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            binding.btnCreateItrusign.setVisibility(TextUtils.isEmpty(user.getUserId()) ? View.VISIBLE : View.GONE);
            binding.viewBottom.setVisibility(TextUtils.isEmpty(user.getUserId()) ? View.VISIBLE : View.GONE);
        } else {
            showError(user.getExp());
        }
        dismissLoading2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PersonAuthInfoPresenter(this);
    }

    @Override
    public void onError(String msg) {
        dismissLoading2();
        showError(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new round: loading is shown, the state is DISPLAY, failed is
        // cleared, and then both loads run.
        showLoading();
        presenter.setViewState(PersonAuthInfoPresenter.ViewState.DISPLAY);
        failed = false;
        presenter.refresh();
    }

    @Override
    public void showMessage(String msg) {
        dismissLoading2();
        showShortToast(msg);
    }

    public void showError(String msg) {
        if (!isAdded()) {
            return;
        }
        dismissLoading2();
        failed = true;
        // The ViewStub is looked up in the activity and inflated only once; later errors reuse the
        // same view.
        if (statusView == null) {
            ViewStub viewStub = requireActivity().findViewById(R.id.viewStub);
            statusView = viewStub.inflate();
        }
        statusView.setVisibility(View.VISIBLE);
        ((TextView) statusView.findViewById(R.id.tvError)).setText(msg);
        // Each error replaces the listener. A tap hides the view and repeats the action for the
        // current state: DISPLAY refreshes both loads, and EDIT sends the last address and email
        // again.
        statusView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                statusView.setVisibility(View.GONE);
                showLoading();
                failed = false;
                if (presenter.getViewState() == PersonAuthInfoPresenter.ViewState.DISPLAY) {
                    presenter.refresh();
                } else if (presenter.getViewState() == PersonAuthInfoPresenter.ViewState.EDIT) {
                    presenter.updateAuthInfo(address, email);
                }
            }
        });
    }
}
