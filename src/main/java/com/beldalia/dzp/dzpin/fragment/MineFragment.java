/*
 * Shows the logged-in account and company, and offers an About page and logout. onAttach keeps the
 * host activity, which is then used for inflating, starting activities and showing toasts.
 * onCreateView finds the labels and buttons, and onActivityCreated fills the labels. Logout posts
 * an "exit" action, showing and hiding an optional ProgressListener set from outside around the
 * request, and opens the login screen only when the server reports success.
 */
package com.beldalia.dzp.dzpin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.MyApplacation;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.AboutActivity;
import com.beldalia.dzp.dzpin.activity.LoginAty;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class MineFragment extends Fragment implements View.OnClickListener {
    private Activity activity;

    /**
     * The arguments bundle is empty and nothing here reads it.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity stored in onAttach, which the lifecycle runs before this method.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_mine, container, false);
        initView(view);
        return view;
    }

    private TextView tvAcc, tvCpy;
    private Button btnAbout, btnLogout;

    private void initView(View v) {
        tvAcc = v.findViewById(R.id.tvAcc);
        tvCpy = v.findViewById(R.id.tvCpy);
        btnAbout = v.findViewById(R.id.btnAbout);
        btnLogout = v.findViewById(R.id.btnLogout);
        btnAbout.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on initView having assigned the labels in onCreateView, which the lifecycle calls
        // before this method.
        tvAcc.setText(MyApplacation.getAccount());
        tvCpy.setText(MyApplacation.getCompany());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAbout: {
                Intent intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case R.id.btnLogout: {
                logout();
                break;
            }
        }
    }

    /**
     * May stay null; every use is checked first.
     */
    private ProgressListener progress;

    public void setProgress(ProgressListener progress) {
        this.progress = progress;
    }

    private void logout() {
        String url = "https://app.demo-host.example/index.php";
        String action = "exit";
        // The map is sent empty, so only the action identifies the request.
        Map<String, String> params = new LinkedHashMap<>();
        if (progress != null)
            progress.display();
        JFIntentHttpUtils.httpPost(url, action, params, new JFIntentHttpUtils.JFIntentCallBack() {

            @Override
            public void result(JSONObject json) {
                Log.i("Logout", "result: " + json);
                // Hidden before the result is read, so the indicator closes on both success and
                // failure.
                if (progress != null)
                    progress.hide();
                final String exp = json.getString("exp");
                // Only "delete_successful" counts as logged out; any other value shows a failure
                // toast and keeps this screen.
                if ("delete_successful".equals(exp)) {
                    Intent intent = new Intent(activity, LoginAty.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Toast.makeText(activity, "退出账号失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Extends Serializable so an implementation can be stored where a Serializable is required,
     * such as a Bundle.
     */
    public interface ProgressListener extends Serializable {
        void display();
        void hide();
    }
}
