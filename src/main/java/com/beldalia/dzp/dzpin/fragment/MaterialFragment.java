/*
 * Lists material categories from the server and opens an editor for the tapped one, refreshing the
 * list every half hour while the fragment is started. When the view is created, it makes sure a
 * local picture folder exists, stores the names of the files in it on the application, and asks
 * the server whether a newer app version exists. onStart starts a Timer whose task fetches the
 * category list at once and then every 30 minutes, and onStop cancels it. Each fetched list passes
 * through a Handler, which replaces the contents of typeList and refreshes the adapter.
 */
package com.beldalia.dzp.dzpin.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.MyApplacation;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.EditPictures;
import com.beldalia.dzp.dzpin.adapter.TypeAdapter;
import com.beldalia.dzp.dzpin.bean.CategoryBean;
import com.beldalia.dzp.dzpin.utils.DebouncedClickPredictor;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MaterialFragment extends Fragment implements View.OnClickListener {
    private ListView typeListView;
    private List<CategoryBean> typeList;
    private TypeAdapter adapter;
    private TextView tv_exit;
    private long currentTime = 0;
    private Timer timer;
    private TimerTask task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        createDir();
        checkVersion();
        typeListView = view.findViewById(R.id.typeListView);

        typeList = new ArrayList<>();
        // The adapter holds typeList itself, so the handler updates rows by changing this list in
        // place and calling notifyDataSetChanged, not by assigning a new list.
        adapter = new TypeAdapter(getActivity(), typeList);
        typeListView.setAdapter(adapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns early when shouldDoClick rejects the tapped view, so no editor opens for
                // that tap.
                if (!DebouncedClickPredictor.shouldDoClick(view)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), EditPictures.class);
                // The category at the tapped position goes to the editor under the "CHECKEDPIC"
                // extra.
                intent.putExtra("CHECKEDPIC", adapter.getItem(position));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        return view;
    }

    private void createDir() {
        // With no storage root, the folder is not made and the file list is not read, so the
        // application's picture list is left as it was.
        if (MyApplacation.getSD() == null) {
            return;
        }
        File f = new File(MyApplacation.getSD() + "/JFIntentFile");
        if (!f.exists()) {
            f.mkdirs();
        }
        readFileName();
    }

    private void readFileName() {
        List<String> picsList = new ArrayList<>();
        File f = new File(MyApplacation.getSD() + "/JFIntentFile");
        // Names are collected only when the path is a directory; the application's list is then
        // replaced with the name of every existing entry, in the order listFiles returns them.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (File ff : files) {
                if (ff.exists()) {
                    picsList.add(ff.getName());
                }
            }
            MyApplacation.setPicsList(picsList);
        }
    }

    private void checkVersion() {
        final String url = "https://app.demo-host.example/index.php?"
                + "_d=app&_a=apk_version&f=detail&login="
                + MyApplacation.getAccount() + "&token=" + MyApplacation.getToken();
        JFIntentHttpUtils.httpGet(url, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject json) {
                // The reply may arrive after the fragment has left its activity.
                if (getActivity() == null) return;
                String exp = json.getString("exp");
                if (TextUtils.equals(exp, "successful")) {
                    final String newAppVersion = json.getString("version");//最新版本
                    final String newUrl = json.getString("url");
                    String curVersionName = "";
                    try {
                        curVersionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The dialog appears on any textual difference between the server's version
                    // and the installed versionName, for example "2.0" against "1.9". An empty
                    // server value, or an empty installed value left by the NameNotFound branch,
                    // suppresses it.
                    if (null != newAppVersion && newAppVersion.length() > 0 && curVersionName.length() > 0 && !TextUtils.equals(newAppVersion, curVersionName)) {
                        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("检测到有新版本").setPositiveButton("去下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The link is checked at click time; with a null or empty url the
                                // button only closes the dialog.
                                if (newUrl != null && newUrl.length() > 0) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                                    startActivity(intent);
                                }
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void startTimer() {
        // A new Timer is made on each start because a cancelled Timer cannot be scheduled again,
        // and stopTimer cancels and drops the old one.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                readDataFromServer();
            }
        };
        // A delay of 0 runs the first fetch as soon as the fragment starts; the period is 1000 *
        // 60 * 30 = 1,800,000 ms, which is 30 minutes.
        timer.schedule(task, 0, 1000 * 60 * 30);//每半小时读取一次数据
    }

    @Override
    public void onStop() {
        // Pairs with startTimer in onStart, so no fetch is scheduled while the fragment is
        // stopped.
        stopTimer();
        super.onStop();
    }

    @Override
    public void onStart() {
        startTimer();
        super.onStart();
    }

    /**
     * The null checks let this run when no timer was started; nulling the fields leaves the next
     * onStart to build a new pair.
     */
    private void stopTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * timer task runs on the Timer's own thread, so changes to the list and adapter are routed
     * through here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must hold the category list set in readDataFromServer.
            List<CategoryBean> list = (List<CategoryBean>) msg.obj;
            typeList.clear();
            typeList.addAll(list);
            adapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    private void readDataFromServer() {
        final String url = "https://app.demo-host.example/index.php?_d=app&_a=conf_apply_materials&f=list&login="
                + MyApplacation.getAccount() + "&token=" + MyApplacation.getToken();

        JFIntentHttpUtils.httpGet(url, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject json) {
                // The reply may arrive after the fragment has left its activity.
                if (getActivity() == null) return;
                final String exp = json.getString("exp");
                switch (exp) {
                    case "successful": {
                        // The parsed list is sent through the handler instead of being applied
                        // here, since this callback can be reached from the timer thread.
                        List<CategoryBean> list = JSONObject.parseArray(json.getString("list_category_materials"), CategoryBean.class);
                        Message m = new Message();
                        m.obj = list;
                        handler.sendMessage(m);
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
    public void onClick(View view) {
    }
}
