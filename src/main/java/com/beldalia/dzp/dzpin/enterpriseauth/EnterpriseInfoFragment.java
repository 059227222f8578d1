/*
 * Shows an enterprise's authentication details and its e-signature user status, and lets the user
 * edit the address, fax and email. In onCreate the fragment builds its presenter, which passes
 * itself back through setPresenter. Each onResume clears the two load flags, shows loading and
 * calls presenter.refresh, whose two independent responses come back through showEnterpriseInfo
 * and showUserDetail. Edits are sent when the keyboard hides after having been shown, and the
 * presenter answers through dismissLoading or showLoadError. A failed load inflates an error view
 * whose retry button repeats the refresh.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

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
import androidx.core.content.res.ResourcesCompat;

import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.databinding.FragmentCompanyItrusInfoBinding;
import com.beldalia.dzp.dzpin.itrusign_user.CreateItrusignUserActivity;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.Logger;
import com.beldalia.dzp.dzpin.widget.ConstrantLayoutWithKeybord;

public class EnterpriseInfoFragment extends BaseFragment<FragmentCompanyItrusInfoBinding> implements EnterpriseInfoView {
    private static String TAG = "EnterpriseInfoFragment";
    private EnterpriseInfoPresenter presenter;
    private View errorView;
    // Loading is dismissed only once both the enterprise info and the user detail have arrived
    private boolean infoLoaded;
    private boolean userLoaded;
    private boolean keyboardShown;

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);

    /**
     * Only an OK result triggers a reload, and only of the user detail; the enterprise info and
     * the load flags are left as they are, and no loading indicator is shown.
     */
    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK)
            presenter.loadUserDetail();
    }

    public EnterpriseInfoFragment() {
    }

    /**
     * The arguments bundle is empty and nothing here reads it.
     */
    public static EnterpriseInfoFragment newInstance() {
        Bundle args = new Bundle();

        EnterpriseInfoFragment fragment = new EnterpriseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentCompanyItrusInfoBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCompanyItrusInfoBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Runs on every onResume; each call replaces the previous listeners instead of adding more.
     */
    @Override
    public void initData() {
        binding.btnCreateItrusign.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Starting through resultLauncher is what routes the returned result to
                // onActivityResult.
                resultLauncher.launch(new Intent(getActivity(), CreateItrusignUserActivity.class));
            }
        });
        binding.getRoot().setOnKeyBoardListener(keyboardListener);
    }

    // Submits the edited address, fax and email when the keyboard is hidden and something changed
    ConstrantLayoutWithKeybord.OnKeyBoardListener keyboardListener = new ConstrantLayoutWithKeybord.OnKeyBoardListener() {
        @Override
        public void onKeyboardHidden() {
            Logger.log(TAG, "onKeyHide: " + binding.getRoot().findFocus());
            // A hide counts only if some view in the layout has focus and a show was seen first,
            // so stray hide callbacks never submit anything.
            if (binding.getRoot().findFocus() != null && keyboardShown) {
                String address = String.valueOf(binding.etEnterpriseAddr.getText());
                String fax = String.valueOf(binding.etEnterpriseFax.getText());
                String email = String.valueOf(binding.etEnterpriseEmail.getText());
                boolean needRefresh = false;
                // Compares the fields with the last enterprise info loaded; before any info has
                // arrived nothing is sent. For example, if the loaded email is "a@b" and the field
                // reads "a@c", needRefresh becomes true, loading is shown and changeInfo is
                // called.
                if (presenter.getEnterpriseInfo() != null && (!TextUtils.equals(presenter.getEnterpriseInfo().getAddress(), address) ||
                        !TextUtils.equals(presenter.getEnterpriseInfo().getFax(), fax) ||
                        !TextUtils.equals(presenter.getEnterpriseInfo().getEmail(), email))
                ) {
                    needRefresh = true;
                }
                if (needRefresh) {
                    showLoading();
                    presenter.changeInfo(address, fax, email);
                }
            }
            // Cleared on every hide, so the next submission needs a fresh show.
            keyboardShown = false;
        }

        @Override
        public void onKeyboardShown() {
            Logger.log(TAG, "onKeyShow: " + binding.getRoot().findFocus());
            keyboardShown = true;
        }
    };

    @Override
    public void setPresenter(EnterpriseInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUserDetail(ItrusignUserDetailBean detailBean) {
        // Responses can arrive after the fragment has been detached, and getResources would then
        // throw.
        if (!isAdded()) return;
        userLoaded = true;
        // Whichever of the two responses arrives second dismisses the loading indicator.
        if (infoLoaded) dismissLoading2();
        // Success is recognised by the suffix of the exp text. An empty user id means no
        // e-signature user exists yet, so the create button is shown; otherwise the button is
        // hidden and the other icon is used.
        if (detailBean.getExp().endsWith("successful")) {
            if (errorView != null) errorView.setVisibility(View.GONE);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                    TextUtils.isEmpty(detailBean.getUserId()) ? R.mipmap.ic_un_t : R.mipmap.ic_t, null);
            binding.tvItrusign.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            binding.btnCreateItrusign.setVisibility(TextUtils.isEmpty(detailBean.getUserId()) ? View.VISIBLE : View.GONE);
        } else {
            // On failure userLoaded is still set, so the info response can still dismiss loading.
            showLongToast(detailBean.getExp());
        }
    }

    @Override
    public void showStatusMessage(String message) {
        dismissLoading2();
        showLongToast(message);
    }

    @Override
    public void showEnterpriseInfo(EnterpriseViewBean enterpriseViewBean) {
        if (!isAdded()) return;
        infoLoaded = true;
        if (userLoaded) dismissLoading2();
        binding.tvCompanyName.setText(enterpriseViewBean.getName());
        binding.tvCreditCode.setText(enterpriseViewBean.getIdCode());
        // The category text comes from checkType rather than a raw field.
        binding.tvCategory.setText(enterpriseViewBean.checkType());
        binding.tvLegalName.setText(enterpriseViewBean.getLegalName());
        binding.tvLegalIdCard.setText(enterpriseViewBean.getLegalId());
        binding.tvLegalMobile.setText(enterpriseViewBean.getLegalMobile());
        binding.etEnterpriseAddr.setText(enterpriseViewBean.getAddress());
        binding.etEnterpriseFax.setText(enterpriseViewBean.getFax());
        binding.etEnterpriseEmail.setText(enterpriseViewBean.getEmail());
        // The content stays hidden until the first successful info response.
        binding.content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError(String message) {
        dismissLoading2();
        showLongToast(message);
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this fragment, so the new instance
        // does not need to be stored here.
        new EnterpriseInfoPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering releases the launcher's callback when the fragment is destroyed.
        resultLauncher.unregister();
    }

    @Override
    public void onError(String mError) {
        // The stub can be inflated only once, so the error view is created on the first error;
        // every error then sets its message and shows it.
        if (errorView == null) {
            ViewStub stub = binding.getRoot().findViewById(R.id.viewStub);
            errorView = stub.inflate();
            errorView.findViewById(R.id.tv_resume).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // Retry clears both flags, so loading stays up until both new responses have
                    // arrived.
                    showLoading();
                    errorView.setVisibility(View.GONE);
                    infoLoaded = false;
                    userLoaded = false;
                    presenter.refresh();
                }
            });
        }
        ((TextView) errorView.findViewById(R.id.tvError)).setText(mError);
        dismissLoading2();
        // The view is created on demand and only hidden on retry, never removed.
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        showLoading();
        // The flags are cleared before the requests start, so an earlier round cannot dismiss this
        // round's loading early.
        infoLoaded = false;
        userLoaded = false;
        presenter.refresh();
    }

    @Override
    public void dismissLoading() {
        dismissLoading2();
        showShortToast("修改成功");
    }
}
