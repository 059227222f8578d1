/*
 * Lists the account's contracts page by page and routes viewing or signing to the contract detail
 * screen. onResume asks the presenter for account info, and only when that returns a user id is
 * the current page requested; each page is merged into the adapter by equality, so reloading a
 * page refreshes rows rather than duplicating them. Signing requires face verification; otherwise
 * a dialog opens the company or personal auth screen, and returning from it reloads account info,
 * which leads back to the list. The page field is shared by load-more, retry, refresh and the sign
 * event.
 */
package com.beldalia.dzp.dzpin.itrusign_user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.GetContractListResponseBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.databinding.FragmentItrusignUserBinding;
import com.beldalia.dzp.dzpin.enterpriseauth.EnterpriseAuthActivity;
import com.beldalia.dzp.dzpin.event.ContractSignedEvent;
import com.beldalia.dzp.dzpin.psesonauth.PersonAuthActivity;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the contract list once the account has a user id. The list is reloaded on resume, on
 * return from the auth pages and on ContractSignedEvent.
 */
public class ItrusignUserFragment extends BaseFragment<FragmentItrusignUserBinding> {

    private ContractAdapter adapter;
    /**
     * Page last requested, starting at 1; load-more pre-increments it, pull-to-refresh resets it
     * to 1, and retry and the sign event reload it as is.
     */
    private int page = 1;
    /**
     * Registered in a field initializer because androidx requires result launchers to be
     * registered before the fragment is created; both results only trigger an account reload.
     */
    private ActivityResultLauncher<Intent> personAuthLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPersonAuthResult
    );
    private ActivityResultLauncher<Intent> enterpriseAuthLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onEnterpriseAuthResult
    );
    /**
     * Set only through onResult; onCreate does not keep the instance it constructs.
     */
    private ItrusignUserPresenter presenter;
    private ItrusignUserListenerAdapter listener = new ItrusignUserListenerAdapter() {

        @Override
        public void onContractListLoaded(GetContractListResponseBean result) {
            // A page total of 0 means no contracts at all, so the empty view replaces the list.
            if (result.getPw_page_total() == 0) {
                binding.contractRecycler.showEmpty();
            } else {
                // Matching relies on ContractBean equality. A bean already held is replaced only
                // when same() reports a change, and other beans are handed to add. Reloading a page
                // already shown therefore updates rows instead of duplicating them.
                for (GetContractListResponseBean.ContractBean bean : result.getList_contracts()) {
                    if (adapter.getAllData().contains(bean)) {
                        int index = adapter.getPosition(bean);
                        if (!adapter.getItem(index).same(bean)) {
                            adapter.update(bean, adapter.getPosition(bean));
                        }
                    } else
                        adapter.add(bean);
                }
                // On the last page, e.g. page 3 of 3, a null is added as the end-of-data marker
                // for the adapter, whose no-more layout is set in initViews.
                if (result.getPw_page_total() == result.getPw_curr_page()) {
                    adapter.add(null);
                }
                binding.contractRecycler.showRecycler();
            }

        }

        @Override
        public void onContractListFailed(String message) {
            // Only this substring gets the company-not-created toast with an empty list; every
            // other failure goes to the retryable error view.
            if (message.contains("company_not_exist")) {
                showLongToast("企业信息未创建，请联系业务人员添加企业信息");
                binding.contractRecycler.showEmpty();
            } else {
                showError(message);
            }
        }

        @Override
        public void onResult(ItrusignUserPresenter presenter) {
            ItrusignUserFragment.this.presenter = presenter;
        }

        @Override
        public void onUserDetailLoaded(ItrusignUserDetailBean result) {
            // Contracts are loaded only for an account that already has a user id, and for the
            // current page rather than page 1.
            if (!TextUtils.isEmpty(result.getUserId())) {
                presenter.loadContractList(page);
            }
        }

        @Override
        public void showError(String message) {
            binding.contractRecycler.showError();
            // Retry reloads the same page; for page 1 loadPage also shows the full progress view.
            binding.contractRecycler.getErrorView().setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    loadPage(page);
                }
            });
        }
    };


    /**
     * Clearing first drops old rows so equality matching starts fresh from page 1.
     */
    private void reloadContracts() {
        adapter.clear();
        page = 1;
        loadPage(page);
    }

    /**
     * The result code is ignored; any return from the auth screen reloads account info, which in
     * turn reloads contracts.
     */
    private void onPersonAuthResult(ActivityResult result) {
        presenter.loadAccountInfo();
    }

    private void onEnterpriseAuthResult(ActivityResult result) {
        presenter.loadAccountInfo();
    }

    private void loadPage(int page) {
        // Only the first page shows the full-screen progress; later pages load beneath the
        // load-more footer.
        if (page == 1) {
            binding.contractRecycler.showProgress();
        }
        presenter.loadContractList(page);
    }

    public static ItrusignUserFragment newInstance() {
        return new ItrusignUserFragment();
    }

    @Override
    public void initViews() {

        adapter = new ContractAdapter(getActivity());

        adapter.setContractListener(new ContractAdapter.ContractListener() {
            @Override
            public void onViewContract(GetContractListResponseBean.ContractBean contract) {
                Bundle bundle = new Bundle();
                bundle.putString("e_c_id", contract.getE_c_id());
                bundle.putString("e_c_s_id", contract.getId());
                bundle.putString("state", contract.getState());
                bundle.putString("esign_state", contract.getEsign_state());
                bundle.putString("esign_contract_state", contract.getEsign_contract_state());
                Intent intent = new Intent(getContext(), ContractDetailActivity.class);
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            }

            @Override
            public void onSignContract(GetContractListResponseBean.ContractBean contract) {
                // The face check gates signing; a verified user gets the same detail screen with
                // the same extras as viewing.
                if (presenter.isFaceVerified()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("e_c_id", contract.getE_c_id());
                    bundle.putString("e_c_s_id", contract.getId());
                    bundle.putString("state", contract.getState());
                    bundle.putString("esign_state", contract.getEsign_state());
                    bundle.putString("esign_contract_state", contract.getEsign_contract_state());
                    Intent intent = new Intent(getContext(), ContractDetailActivity.class);
                    intent.putExtras(bundle);
                    requireActivity().startActivity(intent);
                } else {
                    new AlertDialog.Builder(requireActivity())
                            .setMessage("在线签约须完善人脸识别认证，是否去完善认证信息")
                            .setPositiveButton("马上去完善", this::openAuthPage)
                            .setNegativeButton("以后再完善", null)
                            .show();
                }

            }

            private void openAuthPage(DialogInterface dialogInterface, int i) {
                // Company accounts go to enterprise auth, all others to personal auth; existing
                // auth data, when the presenter has it, is passed under the key data.
                if ("itrus_company".equals(DzpinApp.getCategory())) {
                    Intent intent = new Intent(getActivity(), EnterpriseAuthActivity.class);
                    if (presenter.getEnterpriseView() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", presenter.getEnterpriseView());
                        intent.putExtras(bundle);
                    }
                    enterpriseAuthLauncher.launch(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PersonAuthActivity.class);
                    if (presenter.getPersonAuth() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", presenter.getPersonAuth());
                        intent.putExtras(bundle);
                    }
                    personAuthLauncher.launch(intent);
                }

            }
        });

        adapter.setMore(R.layout.layout_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Pre-increment so the page after the last loaded one is requested, e.g. with page
                // 1 shown, page 2 is loaded.
                loadPage(++page);
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setError(R.layout.layout_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {

            }
        });
        adapter.setNoMore(R.layout.layout_no_more);

        binding.contractRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.contractRecycler.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        binding.contractRecycler.setAdapter(adapter);
        binding.contractRecycler.setRefreshingColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null),
                ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
        // Pull-to-refresh clears the list and starts again at page 1.
        binding.contractRecycler.setRefreshListener(this::reloadContracts);
    }


    @Override
    protected FragmentItrusignUserBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentItrusignUserBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ItrusignUserPresenter(ServiceProvider.getRemoteService(), listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        personAuthLauncher.unregister();
        enterpriseAuthLauncher.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the chain: account info, then the contract page if a user id exists.
        presenter.loadAccountInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItrusSign(ContractSignedEvent event) {
        // A signed contract reloads the current page; the merge replaces only rows whose same()
        // check reports a change.
        loadPage(page);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean usesEventBus() {
        // Returns true, as onItrusSign subscribes to ContractSignedEvent on the main thread.
        return true;
    }
}
