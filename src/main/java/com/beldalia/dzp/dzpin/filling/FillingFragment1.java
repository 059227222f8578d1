/*
 * Shows a paged list of filling records fetched from the server and lets the user start, modify,
 * check, confirm, withdraw or submit each one. initViews builds the adapter and requests page 1,
 * and initData then wires the adapter's callbacks, so initViews must run first. Each callback
 * either launches a detail activity through one of two result launchers or opens a confirmation
 * dialog that posts a state change. loadPage's response is parsed by ListResponseHandler into
 * fillingList and applied to the adapter by UiRefreshTask. A pull-to-refresh, an OK detail or
 * check result, a successful state change or a FillingRefreshEvent all go through reload, which
 * restarts from page 1.
 */
package com.beldalia.dzp.dzpin.filling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.FillingBean;
import com.beldalia.dzp.dzpin.data.bean.ServiceAgreementBean;
import com.beldalia.dzp.dzpin.data.remote.HttpRepository;
import com.beldalia.dzp.dzpin.databinding.FragmentFillingBinding;
import com.beldalia.dzp.dzpin.event.FillingRefreshEvent;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.NetClient;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FillingFragment1 extends BaseFragment<FragmentFillingBinding> {

    /**
     * Buffer that ListResponseHandler fills from one response and UiRefreshTask copies into the
     * adapter; loadPage empties it before each request.
     */
    List<FillingBean> fillingList;
    FillingAdapter adapter;
    /**
     * Current page number. The load-more listener increments it, and ListResponseHandler
     * overwrites it with the page the server reports.
     */
    int page = 1;
    /**
     * Total page count taken from the last response's pw_page_total.
     */
    int pageTotal = 1;
    /**
     * Created without an explicit looper, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler();
    private List<FillingBean> beans;
    private HttpRepository repository;
    /**
     * Result launchers have to be registered before the fragment is created, which is why they are
     * registered in field initializers.
     */
    ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onDetailResult(result)
    );
    ActivityResultLauncher<Intent> checkLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onCheckResult(result)
    );

    @Override
    protected void initViews() {
        beans = new ArrayList<>();
        fillingList = new ArrayList<>();
        adapter = new FillingAdapter(requireContext());
        binding.itemListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.itemListView.setAdapter(adapter);


        // page is still 1 here, so UiRefreshTask clears the adapter before adding the first
        // results.
        loadPage(page);

    }

    @Override
    protected FragmentFillingBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFillingBinding.inflate(inflater, container, false);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        repository = HttpRepository.getInstance();
        // Fill and modify open the same detail screen and differ only in the "from" extra; check
        // opens a separate screen; evaluate, confirm and withdraw go through the dialog.
        adapter.setActionListener(new FillingAdapter.FillingActionListener() {
            @Override
            public void onFill(FillingBean bean) {
                Intent intent1 = new Intent(requireActivity(), FillingDetailActivity.class);
                intent1.putExtra("from", "add");
                intent1.putExtra("id", bean.getId());
                intent1.putExtra("aid", bean.getAid());
                intent1.putExtra("state", bean.getState());
                detailLauncher.launch(intent1);
            }

            @Override
            public void onEvaluate(FillingBean bean) {
                // The action key picks both the dialog message and, in updateState, the state code
                // that is sent.
                showConfirmDialog(bean, "submit");
            }

            @Override
            public void onCheck(FillingBean bean) {
                Log.i("-----", "onClickCheck: ");
                Intent intentCheck = new Intent(getActivity(), FillingDetailCheckActivity.class);
                intentCheck.putExtra("aid", bean.getAid());
                intentCheck.putExtra("id", bean.getId());
                intentCheck.putExtra("state", bean.getState());
                checkLauncher.launch(intentCheck);
            }

            @Override
            public void onModify(FillingBean bean) {
                Intent intent = new Intent(requireActivity(), FillingDetailActivity.class);
                intent.putExtra("from", "change");
                intent.putExtra("id", bean.getId());
                intent.putExtra("aid", bean.getAid());
                intent.putExtra("state", bean.getState());
                detailLauncher.launch(intent);
            }

            @Override
            public void onConfirm(FillingBean bean) {
                showConfirmDialog(bean, "confirm");
            }

            @Override
            public void onWithdraw(FillingBean bean) {
                showConfirmDialog(bean, "recall");
            }
        });
        setupAdapterListeners();
    }

    private void setupAdapterListeners() {
        // When the load-more footer comes into view, the next page is requested. Because the
        // response resets page to the server's current page, the count follows the server rather
        // than only local increments.
        adapter.setMore(R.layout.layout_load_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // 加载更多数据的代码
                page++;
                loadPage(page);
            }

            @Override
            public void onMoreClick() {
            }
        });
        // When the error view appears, resumeMore re-enables the load-more footer so that a later
        // scroll can try again.
        adapter.setError(R.layout.layout_error,new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
            }
        });


        adapter.setNoMore(R.layout.layout_no_more);

        // Pull-to-refresh discards the loaded pages and reloads from page 1.
        binding.itemListView.setRefreshListener(this::onRefresh);

        // Tapping the error view retries the current page, and the debounced listener ignores
        // rapid repeat taps.
        binding.itemListView.getErrorView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                loadPage(page);
            }
        });// 设置点击监听器
    }

    private void onRefresh() {
        reload();
    }

    /**
     * state is one of "confirm", "recall" or "submit". Any other value leaves the message empty,
     * but confirming still calls updateState with that value.
     */
    public void showConfirmDialog(FillingBean fillingBean, String state) {
        String title = "提示";
        String msg = "";
        if (state.equals("confirm")) {
            msg = "确定要完成填报吗？";
        } else if (state.equals("recall")) {
            msg = "确定要撤回吗？";
        } else if (state.equals("submit")) {
            msg = "确定要递交评估吗？";
        }
        new AlertDialog.Builder(requireActivity()).setTitle(title)
                .setMessage(msg).setPositiveButton("确定", (dialog, which) -> {
                    updateState(fillingBean, state);

                }).setNegativeButton("取消", null).show();
    }

    /**
     * Posts a state change for one record. For example, "confirm" sends state 72 with f=able,
     * "recall" sends 71 with f=able, and "submit" sends 79 with f=able_company_apply. The
     * LinkedHashMap keeps the parameters in insertion order.
     */
    private void updateState(FillingBean item, String state) {
        showLoading();
        Map<String, String> stringMap = new LinkedHashMap<>();
        stringMap.put("_d", "app");
        stringMap.put("_a", "evaluation");
        stringMap.put("login", DzpinApp.getAccount());
        stringMap.put("token", DzpinApp.getToken());
        if (state.equals("confirm")) {
            Log.i("------FillingFragment1", "确实填报完成");
            stringMap.put("state", "72");
            stringMap.put("f", "able");

        } else if (state.equals("recall")) {
            Log.i("------FillingFragment1", "撤回");
            stringMap.put("state", "71");
            stringMap.put("f", "able");

        } else if (state.equals("submit")) {
            Log.i("------FillingFragment1", "递交评估");
            stringMap.put("state", "79");
            stringMap.put("f", "able_company_apply");

        }
        stringMap.put("cid", item.getCid());
        stringMap.put("aid", item.getAid());
        stringMap.put("id", item.getId());
        // The signature key carries the record id, so id "15" is sent as sign15.
        stringMap.put("sign" + item.getId(), item.getSign());
        String url = "https://app.service.example/index.php";
        // Both callbacks dismiss the loading indicator. A transport error or a reply whose state
        // is not "1" shows the same toast, and the list is left unchanged.
        repository.postObservable(url, stringMap, ServiceAgreementBean.class)
                .subscribe(new SimpleObserver<ServiceAgreementBean>() {
                    @Override
                    public void onError(Throwable e) {
                        dismissLoading2();
                        showShortToast("数据异常");
                    }

                    @Override
                    public void onNext(ServiceAgreementBean serviceAgreementBean) {
                        Log.i("--http_serviceAgreement", serviceAgreementBean.getExp() + "---" + serviceAgreementBean.getState());
                        dismissLoading2();
                        if (serviceAgreementBean.getState().equals("1")) {
                            //修改成功
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    reload();
                                }
                            }, 0);

                        } else {
                            showShortToast("数据异常");
                        }
                    }
                });
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(FillingRefreshEvent subject) {
        // 收到刷新事件后重新加载列表
        Log.i("--------", "update: ");
        reload();
    }

    /**
     * A reload happens only for RESULT_OK; a cancelled detail screen leaves the list as it is.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            reload();
        }
    }

    private void onCheckResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            reload();
        }
    }

    /**
     * Empties the buffer and issues a GET for the given page, with the account and token in the
     * query string. The handler records the requested page so that UiRefreshTask can tell a fresh
     * load from an append.
     */
    private void loadPage(int page) {

        fillingList.clear();
        String url = "https://app.service.example/index.php?_d=app&_a=evaluation&f=list&login=" + DzpinApp.getAccount() + "&token=" + DzpinApp.getToken() + "&p=" + page;

        NetClient.enqueue(NetClient.request(url, 1, null, null), new ListResponseHandler(this, page));

    }

    /**
     * Setting page back to 1 makes the next UiRefreshTask replace the adapter contents instead of
     * appending to them.
     */
    private void reload() {
        Log.i("------FillingFragment1", ": ***********************");
        page = 1;
        loadPage(page);
    }

}
