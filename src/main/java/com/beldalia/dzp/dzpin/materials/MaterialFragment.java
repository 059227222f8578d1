/*
 * Shows the material category list and asks the shared MainPresenter to load it; the answer comes
 * back through MainActivity into updateCategories or showError. It reloads as a refresh on every
 * resume, and on pull-to-refresh after clearing the adapter. MaterialsChangedEvent and a retry tap
 * also reload, but count as a refresh only while the list is empty. setPresenter must be called
 * before the fragment starts loading.
 */
package com.beldalia.dzp.dzpin.materials;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.data.bean.CategoryBean;
import com.beldalia.dzp.dzpin.databinding.FragmentMaterialBinding;
import com.beldalia.dzp.dzpin.event.MaterialsChangedEvent;
import com.beldalia.dzp.dzpin.main.MainPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialFragment extends BaseFragment<FragmentMaterialBinding> {
    private MainPresenter presenter;
    private TypeAdapter adapter;

    public void setPresenter(MainPresenter presenter) {
        this.presenter = presenter;
    }

    private void onRefresh() {
        adapter.clear();
        loadData(true);
    }

    private void onRetry(View v) {
        binding.typeListView.showProgress();
        // An empty adapter reloads as a refresh so the presenter replaces its cache; otherwise the
        // presenter only merges new categories.
        loadData(adapter.getCount() == 0);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            binding.typeListView.showProgress();
        }
        presenter.loadMaterialCategories(isRefresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialChange(MaterialsChangedEvent event) {
        loadData(adapter.getCount() == 0);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(true);
    }

    @Override
    protected void initViews() {
        adapter = new TypeAdapter(requireContext());
        binding.typeListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.typeListView.setAdapter(adapter);

    }

    @Override
    protected FragmentMaterialBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMaterialBinding.inflate(inflater, container, false);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        binding.typeListView.setRefreshListener(() -> onRefresh());
    }


    /**
     * Merges instead of replacing: a category equal to one already shown is swapped in only when
     * same() reports a difference, and unknown ones are appended. None are removed here, so only
     * the clear in onRefresh drops old rows. Returns early when the fragment is detached, since
     * presenter callbacks can arrive after it leaves.
     */
    public void updateCategories(List<CategoryBean> categoryBeans) {
        if (!isAdded()) {
            return;
        }

        for (CategoryBean categoryBean : categoryBeans) {
            if (adapter.getAllData().contains(categoryBean)) {
                int i = adapter.getAllData().indexOf(categoryBean);
                CategoryBean existing = adapter.getAllData().get(i);

                if (!existing.same(categoryBean)) {
                    adapter.update(categoryBean, i);
                }

            } else {
                adapter.add(categoryBean);
            }
        }

        if (adapter.getCount() == 0) {
            binding.typeListView.showEmpty();
        } else {
            binding.rlHead.setVisibility(View.VISIBLE);
            binding.typeListView.showRecycler();
        }

    }

    public void showError(String s) {
        if (!isAdded()) {
            return;
        }
        binding.rlHead.setVisibility(View.GONE);
        // A message containing company_not_exist shows the empty view and a toast; any other error
        // shows the error view, whose tap retries the load.
        if (s.contains("company_not_exist")) {
            binding.typeListView.showEmpty();
            showLongToast("企业信息未创建，请联系业务人员添加企业信息");
        } else {
            binding.typeListView.showError();
            binding.typeListView.getErrorView().setOnClickListener(v -> onRetry(v));
        }

    }


}
