/*
 * Main tabbed screen. A bottom RadioGroup switches among three fragments in one container by
 * hiding the current one and showing the chosen one; a fragment is added only the first time it is
 * selected. currentFragment tracks which fragment is visible. The activity also acts as
 * MineFragment's progress listener, toggling a shared overlay through display and hide. On
 * creation it initialises HMSAgent on Huawei and Honor devices, relaunches the task when restored
 * from saved state, opens GuaranteeActivity for a "guarantee" link that has an id, and starts
 * NotificationService.
 */
package com.beldalia.dzp.dzpin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.fragment.GuaranteeFragment;
import com.beldalia.dzp.dzpin.fragment.MaterialFragment;
import com.beldalia.dzp.dzpin.fragment.MineFragment;
import com.beldalia.dzp.dzpin.service.NotificationService;
import com.beldalia.dzp.dzpin.utils.StatusBarCompat;

public class MainActivity extends FragmentActivity implements MineFragment.ProgressListener {

    private long currentTime = 0;

    private FrameLayout frame_container;
    private RadioGroup rg_bottom;
    private RadioButton rb_material, rb_record, rb_mine;
    private LinearLayout ll_progress;

    private FragmentManager manager;
    /**
     * A new transaction is begun before every use, because a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction transction;

    private Fragment materialFragment;//*仓单fragment*//
    private Fragment guaranteeFragment;//*质押记录fragment*//
    private Fragment mineFragment;//*我的fragment*//

    /**
     * The fragment now on screen; each tab switch hides it before showing the chosen one.
     */
    private Fragment currentFragment;//*当前fragment*//

    @Override
    public void display() {
        ll_progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        ll_progress.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The brand is lowercased so that values such as "HUAWEI" or "Honor" still match.
        switch (Build.BRAND.toLowerCase()) {
            case "huawei":
            case "honor":
                HMSAgent.init(this.getApplication());
                break;
        }
        // A non-null bundle means the system is recreating this activity. Instead of restoring
        // state, it starts the app's launch activity in a fresh task and ends the process.
        if (null != savedInstanceState) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.exit(0);
        }
        setContentView(R.layout.activity_main_bottom);
        StatusBarCompat.compat(this, this.getResources().getColor(R.color.action_bar_color));
        initData();
        setListener();
        //*判断通知为什么跳转页面*//
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String action = uri.getQueryParameter("action");
                Toast.makeText(this, "action is " + action, Toast.LENGTH_SHORT).show();
                //*点击了查看页面*//
                if ("guarantee".equals(action) && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                    // Needs action "guarantee" and a non-empty id; the id is passed on as a string
                    // extra under "id".
                    Intent i = new Intent(MainActivity.this, GuaranteeActivity.class);
                    i.putExtra("id", uri.getQueryParameter("id"));
                    startActivity(i);
                }
            }
        }
        //*开启服务获取数据*//
        startService(new Intent(this, NotificationService.class));
    }

    /**
     * 再按一次退出应用
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - currentTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_LONG).show();
                currentTime = System.currentTimeMillis();
            } else {
                // A second press within two seconds moves to the launcher instead of finishing, so
                // this activity and its fragments stay alive in the background.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*初始化数据*/
    private void initData() {
        frame_container = (FrameLayout) findViewById(R.id.frame_container);
        rg_bottom = (RadioGroup) findViewById(R.id.rg_bottom);
        rb_material = (RadioButton) findViewById(R.id.rb_material);
        rb_record = (RadioButton) findViewById(R.id.rb_record);
        rb_mine = (RadioButton) findViewById(R.id.rb_mine);
        ll_progress = (LinearLayout) findViewById(R.id.ll_progress);
        manager = this.getSupportFragmentManager();
        materialFragment = new MaterialFragment();
        guaranteeFragment = new GuaranteeFragment();
        // MineFragment gets this activity as its progress listener, so its display and hide calls
        // control ll_progress.
        mineFragment = MineFragment.newInstance();
        ((MineFragment) mineFragment).setProgress(this);
    }

    private void setListener() {
        transction = manager.beginTransaction();
        currentFragment = materialFragment;//*当前的fragment是第一个*//
        // Only the first tab is added at start; the other two are added on their first selection.
        transction.add(R.id.frame_container, materialFragment);//*将第一个fragment显示给他*//
        transction.commit();
        //*设置监听事件,切换碎片*//
        rg_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                transction = manager.beginTransaction();
                if (checkedId == R.id.rb_material) {
                    //*点击了仓单管理*//
                    rb_material.setChecked(true);
                    // This branch never adds, because materialFragment was already added in
                    // setListener.
                    transction.hide(currentFragment).show(materialFragment).commit();
                    currentFragment = materialFragment;

                } else if (checkedId == R.id.rb_record) {
                    //*点击了质押记录*//
                    rb_record.setChecked(true);
                    // isAdded chooses between add and show, so each fragment is attached once and
                    // keeps its state while hidden. For example, picking this tab the first time
                    // adds guaranteeFragment, and picking it later only shows it.
                    if (!guaranteeFragment.isAdded()) {
                        transction.hide(currentFragment).add(R.id.frame_container, guaranteeFragment).commit();
                    } else {
                        transction.hide(currentFragment).show(guaranteeFragment).commit();
                    }
                    currentFragment = guaranteeFragment;
                } else if (checkedId == R.id.rb_mine) {
                    //*点击了我的*//
                    rb_mine.setChecked(true);
                    // Same add-once rule as the record tab, applied to mineFragment.
                    if (!mineFragment.isAdded()) {
                        transction.hide(currentFragment).add(R.id.frame_container, mineFragment).commit();
                    } else {
                        transction.hide(currentFragment).show(mineFragment).commit();
                    }
                    currentFragment = mineFragment;
                }
            }
        });
    }
}
