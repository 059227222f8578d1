/*
 * Hosts the main screen: a bottom radio group switches between tab fragments kept in one
 * container, hiding the shown one and adding or showing the chosen one. onCreate builds a
 * MainPresenter, which registers itself back through onResult and starts a version check. It then
 * builds the fragments, passing the presenter to the material and guarantee tabs, and adds the
 * first tab. Which tabs exist depends on DzpinApp.getCategory(): for "itrus_company" the material
 * tab opens first; otherwise the filling, material and record buttons are hidden and the contract
 * tab opens. Presenter results arrive through the MainView methods and are forwarded to the
 * matching fragment.
 */
package com.beldalia.dzp.dzpin.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.CategoryBean;
import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.databinding.ActivityMainBinding;
import com.beldalia.dzp.dzpin.filling.FillingFragment1;
import com.beldalia.dzp.dzpin.guaranteedetail.GuaranteeActivity;
import com.beldalia.dzp.dzpin.guarantees.GuaranteeFragment;
import com.beldalia.dzp.dzpin.itrusign_user.ItrusignUserFragment;
import com.beldalia.dzp.dzpin.materials.MaterialFragment;
import com.beldalia.dzp.dzpin.mine.MineFragment;
import com.beldalia.dzp.dzpin.service.NotificationService;
import com.beldalia.dzp.dzpin.utils.ActivityStack;

import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements MainView {
    private MainPresenter presenter;
    /**
     * The fragment now visible in frame_container; each tab switch hides it before showing the new
     * one, and activity results go only to it.
     */
    private Fragment currentFragment;
    private GuaranteeFragment guaranteeFragment;
    private FillingFragment1 fillingFragment;
    private MaterialFragment materialFragment;
    private MineFragment mineFragment;
    private ItrusignUserFragment contractFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private long lastBackPressTime = 0;


    /**
     * Needs presenter to be set already, since the material and guarantee fragments receive it
     * here. Those two fragments are created only for the "itrus_company" category and stay null
     * otherwise, which is why the error and guarantee methods check them for null.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        contractFragment = ItrusignUserFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        if (DzpinApp.getCategory().equals("itrus_company")) {
            materialFragment = new MaterialFragment();
            materialFragment.setPresenter(presenter);
            guaranteeFragment = new GuaranteeFragment();
            guaranteeFragment.setPresenter(presenter);
        }else {
            binding.fillingRadio.setVisibility(View.GONE);
            binding.materialRadio.setVisibility(View.GONE);
            binding.recordRadio.setVisibility(View.GONE);
        }
        fillingFragment=new FillingFragment1();

    }

    /**
     * Each branch hides currentFragment, then adds the target to frame_container on its first
     * selection or shows it afterwards, and records it as current so the next switch hides it.
     */
    private void onTabChecked(RadioGroup radioGroup, int checkedId) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (checkedId == R.id.rb_material) {
            binding.materialRadio.setChecked(true);
            // No isAdded check here: materialFragment only exists in the itrus_company case, where
            // initTabs has already added it as the opening tab.
            fragmentTransaction.hide(currentFragment).show(materialFragment).commit();
            currentFragment = materialFragment;

        } else if (checkedId == R.id.rb_filling) {
            binding.fillingRadio.setChecked(true);
            if (!fillingFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(R.id.frame_container, fillingFragment).commit();
            } else {
                fragmentTransaction.hide(currentFragment).show(fillingFragment).commit();
            }
            currentFragment = fillingFragment;

        } else if (checkedId == R.id.rb_record) {
            binding.recordRadio.setChecked(true);
            if (!guaranteeFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(R.id.frame_container, guaranteeFragment).commit();
            } else {
                fragmentTransaction.hide(currentFragment).show(guaranteeFragment).commit();
            }
            currentFragment = guaranteeFragment;

        } else if (checkedId == R.id.rb_contract) {
            binding.contractRadio.setChecked(true);
            if (!contractFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(R.id.frame_container, contractFragment).commit();
            } else {
                fragmentTransaction.hide(currentFragment).show(contractFragment).commit();
            }
            currentFragment = contractFragment;

        } else if (checkedId == R.id.rb_mine) {
            binding.mineRadio.setChecked(true);
            if (!mineFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(R.id.frame_container, mineFragment).commit();
            } else {
                fragmentTransaction.hide(currentFragment).show(mineFragment).commit();
            }
            currentFragment = mineFragment;

        }
    }

    @Override
    protected ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    /**
     * Must run after initFragments. Only the opening fragment is added here; the others are added
     * on first selection by onTabChecked. The listener is attached after the setChecked on the
     * contract button, so that call triggers no tab switch.
     */
    private void initTabs() {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (DzpinApp.getCategory().equals("itrus_company") ){
            currentFragment = materialFragment;
        }else{
            currentFragment= contractFragment;
            binding.contractRadio.setChecked(true);
        }
        fragmentTransaction.add(R.id.frame_container, currentFragment);

        fragmentTransaction.commit();
        binding.bottomRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onTabChecked(radioGroup, checkedId));

    }


    /**
     * Called from the MainPresenter constructor, so presenter is already set once that constructor
     * returns; the assignment in onCreate stores the same object.
     */
    @Override
    public void onResult(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUpdateDialog(final String url) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("检测到有新版本").setPositiveButton("去下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Receives the presenter's cached category list, which MaterialFragment merges into its
     * adapter.
     */
    @Override
    public void showCategories(List<CategoryBean> categories) {
        materialFragment.updateCategories(categories);
    }


    @Override
    public void showMaterialError(String error) {
        if (materialFragment != null) {
            materialFragment.showError(error);
        }
    }

    @Override
    public void showGuaranteeError(String errorMessage) {
        if (guaranteeFragment != null) {
            guaranteeFragment.showError(errorMessage);
        }
    }

    @Override
    public void showGuarantees(List<GuaranteeBean> guarantees) {
        if (guaranteeFragment != null) {
            guaranteeFragment.showGuarantees(guarantees);
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            this.currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is recreated from saved state, it relaunches the app's launcher intent
        // in a new, cleared task and ends the process, so the rest of onCreate runs on a fresh
        // launch. If no launch intent is found, it carries on with the saved state.
        if (savedInstanceState != null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                System.exit(0);
            }
        }
        // Order matters: the presenter must exist before initFragments hands it to fragments, and
        // initTabs needs the fragments that initFragments creates.
        presenter = new MainPresenter(MainActivity.this);

        presenter.start();
        initFragments();
        initTabs();

        // A launch URI with action=guarantee and a non-empty id query parameter opens
        // GuaranteeActivity with that id; for example ?action=guarantee&id=42 passes "42". Any
        // other action only shows the toast.
        if(getIntent()!=null) {
            Uri data = getIntent().getData();
            if (data != null) {
                String action = data.getQueryParameter("action");
                Toast.makeText(this,"action is " + action,Toast.LENGTH_SHORT).show();
                if ("guarantee".equals(action)) {
                    if (!TextUtils.isEmpty(data.getQueryParameter("id"))) {
                        Intent intent = new Intent(MainActivity.this, GuaranteeActivity.class);
                        intent.putExtra("id", data.getQueryParameter("id"));
                        startActivity(intent);
                    }
                }
            }
        }

        // Starts NotificationService each time this activity is created.
        startService(new Intent(this, NotificationService.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // The back key is always consumed. A first press, or one more than 2000 ms after the
            // last prompt, only shows the prompt and restarts the window; a press within it
            // closes every screen.
            if(System.currentTimeMillis()-lastBackPressTime>2000){
                Toast.makeText(this,"再按一次退出应用",Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();

            }else{
                hideKeyboard();
                ActivityStack.finishAll();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }
}
