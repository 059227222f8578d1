/*
 * Shows the signed-in account's profile screen and hands every network action to a MinePresenter,
 * which answers through the MineView methods here. Each onResume shows a loading indicator and
 * asks the presenter to refresh. The results fill in the account type, account, name and an
 * authentication label, whose text, color and arrow icon are picked from state codes in the
 * returned bean. The category stored in DzpinApp decides whether the enterprise or the personal
 * path is used, both for what is shown and for where the click listeners navigate. A failed
 * request swaps the content for a lazily inflated error panel with a retry button, and a
 * successful logout replaces the hosting activity with the login screen.
 */
package com.beldalia.dzp.dzpin.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.about.AboutActivity;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.databinding.FragmentMineBinding;
import com.beldalia.dzp.dzpin.enterpriseauth.EnterpriseAuthActivity;
import com.beldalia.dzp.dzpin.itrusign_user.CreateItrusignUserActivity;
import com.beldalia.dzp.dzpin.login.LoginAty;
import com.beldalia.dzp.dzpin.psesonauth.PersonAuthActivity;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements MineView {
    /**
     * Set in onCreate, so it exists before onResume makes the first refresh call; onResult assigns
     * the same instance again from inside the presenter's constructor.
     */
    private MinePresenter presenter;
    /**
     * Assigned only inside onError, so while it is null this fragment has not yet reported a
     * failed request.
     */
    private View errorView;

    /**
     * The arguments bundle is empty; attaching it still makes getArguments() return a Bundle
     * instead of null.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showPersonalInfo(@NonNull PersonAuthBean bean) {
        // Network callbacks can arrive after the fragment has left its activity, when
        // getResources() would throw; the guard drops such late results.
        if (!isAdded()) {
            // 如果 Fragment 不再与 Activity 关联，则直接返回
            return;
        }
        dismissLoading2();
        binding.tvAccType.setText("个人账号");
        binding.tvAcc.setText(DzpinApp.getAccount());
        binding.tvName.setText(DzpinApp.getPersonal());
        // 获取向右的箭头图标
        Drawable drawableRight = getResources().getDrawable(!"1".equals(bean.getApplyState())?R.mipmap.ic_next:R.mipmap.ic_next_);
        // "已认证" needs both applyState and faceState to equal "1"; any other value, including null,
        // gives "去认证", because the constant is on the left of equals.
        binding.tvAuthenticate.setText(!"1".equals(bean.getApplyState())?"去认证":!"1".equals(bean.getFaceState())?"去认证":"已认证");
        // 设置文字颜色
        int textColor =getResources().getColor( !"1".equals(bean.getApplyState())?R.color.blue3:!"1".equals(bean.getFaceState())?R.color.blue3:R.color.borderColor);
        binding.tvAuthenticate.setTextColor(textColor);
        // 将 Drawable 设置给 TextView，以便显示图标
        binding.tvAuthenticate.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);

    }

    @Override
    protected FragmentMineBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onResult(MinePresenter result) {
        presenter = result;
    }

    @Override
    public void initData() {
        // Itrusign row. When faceState and applyState both equal "1", it opens
        // CreateItrusignUserActivity. Otherwise it opens the auth screen for the current category
        // and passes the loaded bean under the "data" key.
        binding.tvItrusign.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if ("itrus_company".equals(DzpinApp.getCategory())) {
                    // The bean is null before the first successful load and after logout clears
                    // it; the click is ignored rather than opening a screen without data.
                    if (presenter.getEnterpriseInfo() == null) {
                        return;
                    }
                    // equals is called on the returned strings, so both fields must be non-null
                    // when an enterprise bean is present; the personal branch below has the same
                    // requirement.
                    if(presenter.getEnterpriseInfo().getFaceState().equals("1")&&presenter.getEnterpriseInfo().getApplyState().equals("1")){
                        Intent intent = new Intent(getActivity(), CreateItrusignUserActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), EnterpriseAuthActivity.class);
                        Bundle bunlder=new Bundle();
                        bunlder.putParcelable("data",presenter.getEnterpriseInfo());
                        intent.putExtras(bunlder);
                        startActivity(intent);
                    }
                }else{
                    if (presenter.getPersonalInfo() == null) {
                        return;
                    }
                    if(presenter.getPersonalInfo().getFaceState().equals("1")&&presenter.getPersonalInfo().getApplyState().equals("1")){
                        Intent intent = new Intent(getActivity(), CreateItrusignUserActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), PersonAuthActivity.class);
                        Bundle bunlder=new Bundle();
                        bunlder.putParcelable("data",presenter.getPersonalInfo());
                        intent.putExtras(bunlder);
                        startActivity(intent);
                    }
                }
            }
        });

        // Shared by the name and the authentication label. It opens the auth screen for the
        // current category with the loaded bean as "data", whatever the state codes, and does
        // nothing until that bean has been loaded.
        DebouncedClickListener authClickListener = new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if ("itrus_company".equals(DzpinApp.getCategory())) {
                    if (presenter.getEnterpriseInfo() != null) {
                        Intent intent = new Intent(getActivity(), EnterpriseAuthActivity.class);
                        if (presenter.getEnterpriseInfo() != null) {
                            Bundle bunlder=new Bundle();
                            bunlder.putParcelable("data",presenter.getEnterpriseInfo());
                            intent.putExtras(bunlder);
                        }
                        startActivity(intent);
                    }
                }else{
                    if(presenter.getPersonalInfo() != null){
                        Intent intent = new Intent(getActivity(),PersonAuthActivity.class);
                        if(presenter.getPersonalInfo() != null){
                            Log.i("----------1",": "+presenter.getPersonalInfo().getFaceState());
                            Bundle bunlder=new Bundle();
                            bunlder.putParcelable("data",presenter.getPersonalInfo());
                            intent.putExtras(bunlder);
                        }
                        startActivity(intent);
                    }

                }
            }
        };

        binding.tvName.setOnClickListener(authClickListener);
        binding.tvAuthenticate.setOnClickListener(authClickListener);

        binding.btnAbout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View view) {
                Intent intent=new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });

        // The loading indicator is dismissed by whichever callback ends the request:
        // navigateToLogin, showLogoutError or onError, each of which calls dismissLoading2.
        binding.btnLogout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View view) {
                showLoading();
                presenter.logout();
            }
        });
    }


    @Override
    public void showPersonalInfoError(String toast) {
        dismissLoading2();
        showLongToast(toast);
    }

    @Override
    public void showEnterpriseError(String error) {
        dismissLoading2();
        // A message containing the raw code "company_not_exist" is replaced by a fixed notice.
        // MinePresenter already turns an exact match of that code into its own text, and that text
        // reaches the else branch unchanged.
        if (error.contains("company_not_exist")) {
            showLongToast("企业信息未创建，请联系业务人员添加企业信息");
        } else {
            showLongToast(error);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MinePresenter(this);
    }

    @Override
    public void onError(String err) {
        dismissLoading2();
        // A ViewStub inflates only once, so the inflated view is kept and reused. The retry
        // listener is set only on that first inflation; the message on every error.
        if (errorView == null) {
            errorView = ((ViewStub) binding.getRoot().findViewById(R.id.viewStub)).inflate();
            errorView.findViewById(R.id.tv_resume).setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        protected void onSafeClick(View view) {
                            // Retry shows the content again before any result arrives; if the
                            // request fails again, this method hides the content once more.
                            errorView.setVisibility(View.GONE);
                            showLoading();
                            presenter.refresh();
                            binding.content.setVisibility(View.VISIBLE);
                        }
                    }
            );
        }
        ((TextView) errorView.findViewById(R.id.tvError)).setText(err);
        errorView.setVisibility(View.VISIBLE);
        // The content and the error panel stay mutually exclusive: here and in the retry handler,
        // one becomes GONE whenever the other becomes VISIBLE.
        binding.content.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Refreshing on every resume means state changed in the auth or creation screens opened
        // from here is shown when the user returns. Two requests start, user detail plus one
        // profile request, and each result callback calls dismissLoading2.
        super.onResume();
        showLoading();
        presenter.refresh();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showUserDetail(ItrusignUserDetailBean itrusignUserDetailBean) {
        if (!isAdded()) {
            // 如果 Fragment 不再与 Activity 关联，则直接返回
            return;
        }
        dismissLoading2();
        // A null bean leaves the current icon in place; otherwise ic_t marks a non-empty userId
        // and ic_un_t an empty or null one, drawn at the start edge.
        if(itrusignUserDetailBean!=null){
            Drawable drawableRight =  !TextUtils.isEmpty(itrusignUserDetailBean.getUserId())?getResources().getDrawable(R.mipmap.ic_t):getResources().getDrawable(R.mipmap.ic_un_t);
            binding.tvItrusign.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRight, null, null, null);
        }
    }

    @Override
    public void navigateToLogin() {
        dismissLoading2();
        startActivity(new Intent(requireActivity(), LoginAty.class));
        // Finishing the host activity takes it off the back stack, so pressing Back on the login
        // screen does not return here.
        requireActivity().finish();
    }

    @Override
    public void showLogoutError(String exp) {
        dismissLoading2();
        showLongToast(exp);
    }

    @Override
    public void showEnterpriseInfo(@NonNull EnterpriseViewBean bean) {
        if (!isAdded()) {
            // 如果 Fragment 不再与 Activity 关联，则直接返回
            return;
        }
        dismissLoading2();
        binding.tvAccType.setText("企业账号");
        binding.tvAcc.setText(DzpinApp.getAccount());
        binding.tvName.setText(DzpinApp.getCompany());
        // 获取向右的箭头图标
        Drawable drawableRight = getResources().getDrawable( !"1".equals(bean.getState())?R.mipmap.ic_next:R.mipmap.ic_next_);
        binding.tvAuthenticate.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);
        // blue3 unless both getState and getFaceState equal "1"; for example state "1" with
        // faceState "0" stays blue3.
        int textColor =getResources().getColor( !"1".equals(bean.getState())||!"1".equals(bean.getFaceState())?R.color.blue3:R.color.borderColor);
        // personState "0" forces "去认证" whatever the other codes are. Otherwise "已认证" needs state
        // and faceState both "1", and every other combination reads "继续认证". Example: personState
        // "1", state "1", faceState "0" gives "继续认证".
        if("0".equals(bean.getPersonState())){
            binding.tvAuthenticate.setText("去认证");
        }else{
            if("1".equals(bean.getState())){
                if("1".equals(bean.getFaceState())){
                    binding.tvAuthenticate.setText("已认证");
                }else{
                    binding.tvAuthenticate.setText("继续认证");
                }
            }else{
                binding.tvAuthenticate.setText("继续认证");
            }
        }

        binding.tvAuthenticate.setTextColor(textColor);
    }

    @Override
    public void showUserDetailError(String exp) {
        dismissLoading2();
        // This is the only error path that uses a short toast; the others use long ones.
        showShortToast(exp);
    }
}
