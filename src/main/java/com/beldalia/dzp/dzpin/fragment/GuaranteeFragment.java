/*
 * Shows a list of guarantee records fetched from the server for the logged-in account, and fetches
 * it again when asked. initData binds an empty adapter to the list view and starts the first
 * fetch. Each fetch empties the adapter, requests the list with the stored account and token, and
 * adds the parsed records when the reply reports success. A reload also comes from a
 * GuaranteeEvent posted on the EventBus, to which the fragment is subscribed from onCreate until
 * onDestroy, and from an OK result for request code CREATE_RECEIPT_BACK.
 */
package com.beldalia.dzp.dzpin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.MyApplacation;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.event.GuaranteeEvent;
import com.beldalia.dzp.dzpin.adapter.GuaranteeAdapter;
import com.beldalia.dzp.dzpin.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;
import com.beldalia.dzp.dzpin.utils.ProgressUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuaranteeFragment extends Fragment {
    ProgressUtils progress;
    private GuaranteeAdapter adapter;
    private static final String TAG = "RecordFragment";
    /**
     * Request code checked in onActivityResult; a child activity started with 1 that returns
     * RESULT_OK triggers a reload.
     */
    private static final int CREATE_RECEIPT_BACK=1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, paired with the unregister in onDestroy, keeps the subscription
        // for the fragment's whole life, including while its view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guarantee, container, false);
        initData(view);
        progress = new ProgressUtils(getActivity(), "正在努力加载中...");
        return view;
    }

    private void initData(View v) {
        ListView listView = v.findViewById(R.id.guaranteeListView);
        // The adapter starts with no data; rows arrive only through addAll in the fetch callback.
        adapter = new GuaranteeAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        readDataFromServer();
    }

    private void readDataFromServer() {
        // The adapter is cleared before the request is sent, so the list shows empty until a
        // successful reply, and stays empty after a failed one.
        adapter.clear();
    final String url = "https://app.demo-host.example?_a=guarantee_check&f=list&login="
            + MyApplacation.getAccount() + "&token=" + MyApplacation.getToken();

        JFIntentHttpUtils.httpGet(url, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject json) {
                // The reply may arrive after the fragment has left its activity.
                if (getActivity() == null) return;
                // Only "successful" and the network-failure value are handled; any other value
                // leaves the list as it was cleared.
                switch (json.getString("exp")) {
                    case "successful": {
                        List<GuaranteeBean> list = JSONObject.parseArray(json.getString("list_guarantee"), GuaranteeBean.class);
                        adapter.addAll(list);
                        break;
                    }
                    case "网络连接失败": {
                        Toast.makeText(getActivity(), "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode== Activity.RESULT_OK && requestCode == CREATE_RECEIPT_BACK) {
            readDataFromServer();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread, so the adapter is cleared and refilled from there.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void update(GuaranteeEvent event) {
        readDataFromServer();
    }
}
