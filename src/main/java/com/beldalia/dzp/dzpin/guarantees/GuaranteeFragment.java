/*
 * Shows the paged list of guarantees and opens the detail and document screens from it. initData
 * wires the row listener, the load-more, error and no-more views and pull-to-refresh, then asks
 * the presenter for the first page. The presenter answers through showGuarantees or showError. The
 * page, refreshing and loadingMore fields carry state from a request to its answer. Resuming, an
 * OK result from the invoice screen and a RefreshGuaranteesEvent each ask for data again.
 */
package com.beldalia.dzp.dzpin.guarantees;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.databinding.FragmentGuaranteeBinding;
import com.beldalia.dzp.dzpin.event.RefreshGuaranteesEvent;
import com.beldalia.dzp.dzpin.guaranteedetail.GuaranteeActivity;
import com.beldalia.dzp.dzpin.main.MainPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuaranteeFragment extends BaseFragment<FragmentGuaranteeBinding> {
    private GuaranteeAdapter adapter;
    /**
     * Set through setPresenter, which must run before initData and onResume because both call into
     * it.
     */
    private MainPresenter presenter;
    /**
     * The 1-based number of the last page the list has paged to (first load, load-more, refresh).
     */
    private int page = 1;
    /**
     * Set by pull-to-refresh and cleared by the next result or error. While it is set, the next
     * showGuarantees empties the list before merging.
     */
    private boolean refreshing = false;
    /**
     * Set while a load-more page is requested, so that showError can take the page number back.
     */
    private boolean loadingMore;

    /**
     * Registered as a field initializer, so registration happens during construction.
     * registerForActivityResult requires this to happen before the fragment starts.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onActivityResult(result)
    );

    private void onRefresh() {
        refreshing = true;
        page = 1;
        presenter.loadGuaranteePage(page);
    }

    private void onActivityResult(ActivityResult result) {
        // Only the invoice screen is launched through resultLauncher, so only its OK result
        // reloads here. It reloads the current page, for example page 3 after two load-mores.
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.loadGuaranteePage(page);
        }
    }

    /**
     * Shows the progress view only when the list is empty. It reloads page 1 without clearing,
     * so existing rows are kept or updated by the merge, and load-more goes on after the last page
     * requested.
     */
    private void reloadData(boolean isFirstPage) {
        if (isFirstPage) {
            binding.guaranteeListView.showProgress();
        }
        presenter.loadGuaranteePage(1);
    }

    @Override
    protected void initViews() {
        adapter = new GuaranteeAdapter(requireContext());

        binding.guaranteeListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.guaranteeListView.setAdapter(adapter);
    }


    @Override
    protected FragmentGuaranteeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGuaranteeBinding.inflate(inflater, container, false);
    }

    public void setPresenter(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initData() {
        // The row, contract and proof screens start with FLAG_ACTIVITY_NEW_TASK and return no
        // result. The invoice screen goes through resultLauncher instead and adds a slide-in
        // animation.
        adapter.setListener(new GuaranteeAdapter.GuaranteeItemListener() {
            @Override
            public void onItemClick(GuaranteeBean data) {
                Intent intent = new Intent(getContext(), GuaranteeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }

            @Override
            public void onContractClick(GuaranteeBean data) {
                Intent intent = new Intent(getContext(), GuranteeItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gid", data.getId());
                intent.putExtra("mode", "contract");
                intent.putExtra("status", data.getContractStatus());
                intent.putExtra("remark", data.getContractRemark());
                startActivity(intent);
            }

            @Override
            public void onInvoiceClick(GuaranteeBean data) {
                Intent intent = new Intent(getContext(), GuranteeItemActivity.class);
                intent.putExtra("gid", data.getId());
                intent.putExtra("mode", "invoice");
                intent.putExtra("status", data.getInvoiceStatus());
                intent.putExtra("remark", data.getInvoiceRemark());
                resultLauncher.launch(intent);
                requireActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }

            @Override
            public void onProofClick(GuaranteeBean data) {
                Intent intent = new Intent(getContext(), GuranteeItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gid", data.getId());
                intent.putExtra("mode", "proof");
                intent.putExtra("status", data.getProofStatus());
                intent.putExtra("remark", data.getProofRemark());
                startActivity(intent);
            }
        });

        adapter.setMore(R.layout.layout_load_more, new RecyclerArrayAdapter.OnMoreListener() {

            @Override
            public void onMoreShow() {
                // The page number is advanced before the request and taken back in showError if it
                // fails, so onMoreShow asks for the page after the last one loaded.
                page++;
                loadingMore = true;
                presenter.loadGuaranteePage(page);
            }

            @Override
            public void onMoreClick() {

            }
        });

        adapter.setError(R.layout.layout_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Calls resumeMore once the error view appears, so load-more can fire again.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {

            }
        });

        adapter.setNoMore(R.layout.layout_no_more);

        binding.guaranteeListView.setRefreshListener(this::onRefresh);

        // Requests whatever page currently holds, which is 1 on a fresh fragment.
        presenter.loadGuaranteePage(page);
    }

    public void showGuarantees(List<GuaranteeBean> contractBeans) {
        Log.i("----RecordFragment", "showGuarantees: " + contractBeans.size());
        loadingMore = false;

        //下拉刷新时先清空列表
        if (refreshing) {
            adapter.clear();
            refreshing = false;
        }

        if (!isAdded()) return;

        // Merges by equality. contains and getPosition use GuaranteeBean's equals, a matched row
        // is replaced in place only when same reports a difference, and an unmatched bean is
        // appended. This lets a reload of page 1 refresh existing rows without duplicating them.
        for (GuaranteeBean bean : contractBeans) {
            if (adapter.getAllData().contains(bean)) {
                int oldIndex = adapter.getPosition(bean);
                GuaranteeBean oldBean = adapter.getItem(oldIndex);
                if (!bean.same(oldBean)) {
                    adapter.update(bean, oldIndex);
                }
            } else {
                adapter.add(bean);
            }
        }

        // 空页时通知适配器没有更多数据
        if (contractBeans.size() == 0) {
            adapter.add(null);
        }

        Log.i("----RecordFragment", "showGuarantees: getCount" + adapter.getCount());
        // 如果列表没有任何东西，显示空界面
        if (adapter.getCount() == 0) {
            binding.guaranteeListView.showEmpty();
        } else {
            binding.guaranteeListView.showRecycler();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("----RecordFragment", "-------onResume: ");
        // Passes true only when the adapter holds no rows, so the progress view covers the list
        // only when there is nothing to show.
        reloadData(adapter.getCount() == 0);
    }

    /**
     * message must be non-null because contains is called on it. Example: a load-more for page 3
     * that fails sets page back to 2, so the next onMoreShow asks for 3 again.
     */
    public void showError(String message) {
        refreshing = false;
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        if (!isAdded()) return;
        // The missing-company and unbound-account replies show the empty view with a long toast
        // instead of the error view.
        if (message.contains("company_not_exist")) {
            binding.guaranteeListView.showEmpty();
            showLongToast("企业信息未创建，请联系业务人员添加企业信息");
        } else if (message.contains("平台账号未绑定") || message.contains("platform_user_not_bind")) {
            binding.guaranteeListView.showEmpty();
            showLongToast(message);
        } else {
            binding.guaranteeListView.showError();
        }
    }

    /**
     * Delivered on the main thread, so the presenter call may touch views. EditRemarkActivity
     * posts this event after saving a remark. It calls loadGuarantees, not loadGuaranteePage, so
     * page is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(RefreshGuaranteesEvent event) {
        //更新列表数据
        presenter.loadGuarantees();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }
}
