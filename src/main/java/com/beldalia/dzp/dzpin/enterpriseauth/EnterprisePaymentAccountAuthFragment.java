/*
 * Lets an enterprise enter or edit the bank account it receives money into, then drives the later
 * steps: submitting it, querying a code and verifying the account. The form values live in fields
 * of this fragment. showPaymentAccount fills them from the account that loadPaymentAccount
 * fetches. Four picker activities change them, and their results arrive through the registered
 * launchers. validateInput reads them before submitAuthChange. Picking a bank or a city clears the
 * branch and reloads branches for the new city and bank pair, and picking a province reloads the
 * cities. bankPresenter is assigned only in setPresenter and initData calls it at once, so it must
 * be set before initData runs.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.huawei.hms.mlplugin.card.bcr.MLBcrCapture;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureConfig;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureFactory;
import com.huawei.hms.mlplugin.card.bcr.MLBcrCaptureResult;
import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.contract.PermissionContract;
import com.beldalia.dzp.dzpin.data.bean.BankBean;
import com.beldalia.dzp.dzpin.data.bean.BranchBankBean;
import com.beldalia.dzp.dzpin.data.bean.CityBean;
import com.beldalia.dzp.dzpin.data.bean.PaymentAccountBean;
import com.beldalia.dzp.dzpin.data.bean.ProvinceBean;
import com.beldalia.dzp.dzpin.databinding.FragmentEnterprisePaymentAccountAuthBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.Logger;
import com.beldalia.dzp.dzpin.utils.PermissionUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Three panels are shown in turn: the edit form (bankEditScrollView), the submitted state
 * (submitSuccessLayout) and the apply state (bankApplyLayout). Presenter callbacks slide forward
 * between them, and canGoBack steps back.
 */
public class EnterprisePaymentAccountAuthFragment extends BaseFragment<FragmentEnterprisePaymentAccountAuthBinding>
  implements PaymentAccountView {

  /**
   * The same permissions are checked by hasCameraPermissions before scanning a bank card.
   */
  private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    ? new String[] {Manifest.permission.CAMERA}
    : new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  /**
   * Assigned only through setPresenter; initData, the picker callbacks and the submit, auth and
   * query handlers all call it without a null check.
   */
  private PaymentAccountPresenter bankPresenter;
  /**
   * Set through setNavigationListener; the payment button calls showPendingNotice on it without a
   * null check.
   */
  private EnterpriseStatusPresenter navigationListener;

  // 银行账户表单数据
  private String paymentId;
  /**
   * accountName and bankAccount are copied from their text views only inside validateInput; the
   * other form fields come from showPaymentAccount or from picker results.
   */
  private String accountName;
  /**
   * Set only from the loaded account and sent back unchanged on submit when not null; nothing in
   * this fragment edits it.
   */
  private String sign;
  private String bankAccount;
  private String bankCode;
  private String bankName;
  /**
   * provinceCode and cityCode are what submit sends for the location; cityCode together with
   * bankCode also keys the branch list request.
   */
  private String provinceCode;
  private String cityCode;
  /**
   * The branch is kept and matched by name only, both when preselecting in the branch picker and
   * on submit.
   */
  private String branchBankName;
  /**
   * provinceName and cityName are only looked up for display and are not submitted.
   */
  private String provinceName;
  private String cityName;

  // 注册ActivityResultLauncher用于银行列表选择
  private final ActivityResultLauncher<Intent> bankLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    this::onBankResult
  );

  // 注册ActivityResultLauncher用于省份列表选择
  private final ActivityResultLauncher<Intent> provinceLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    this::onProvinceResult
  );

  // 注册ActivityResultLauncher用于城市列表选择
  private final ActivityResultLauncher<Intent> cityLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    this::onCityResult
  );

  // 注册ActivityResultLauncher用于分行列表选择
  private final ActivityResultLauncher<Intent> branchLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    this::onBranchResult
  );

  // 注册权限请求Launcher
  private final ActivityResultLauncher<String[]> permissionLauncher = 
    registerForActivityResult(new PermissionContract(), this::onPermissionResult);

  /**
   * Checks the form in screen order and stops at the first gap, toasting its message through
   * onError. Each typed value is copied into its field as soon as it passes, so a later failure
   * still leaves accountName and bankAccount updated. For the location, only the codes are
   * checked, not the names. Returns true only when all five checks pass.
   */
  private boolean validateInput() {
    if (binding.companyNameText.length() == 0) {
      onError("公司名称不能为空");
      return false;
    }
    accountName = String.valueOf(binding.companyNameText.getText());
    if (binding.bankAccountEditText.length() == 0) {
      onError("银行账号不能为空");
      return false;
    }
    bankAccount = String.valueOf(binding.bankAccountEditText.getText());
    // Code and name are tested together because onBankResult and showPaymentAccount always set
    // them as a pair.
    if (TextUtils.isEmpty(bankCode) || TextUtils.isEmpty(bankName)) {
      onError("请选择开户银行");
      return false;
    }
    if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode)) {
      onError("请选择开户行所在省市");
      return false;
    }
    if (TextUtils.isEmpty(branchBankName)) {
      onError("请选择开户支行");
      return false;
    }
    return true;
  }

  /**
   * Only fills the view; the number reaches bankAccount later, when validateInput copies it on
   * submit.
   */
  private void fillBankNumber(MLBcrCaptureResult bankCardResult) {
    binding.bankAccountEditText.setText(bankCardResult.getNumber());
    binding.bankAccountEditText.requestFocus();
  }

  /**
   * Below API 23 permissions are granted at install, so it returns true at once. From API 29 on,
   * storage counts as granted, which matches the camera-only PERMISSIONS array; on earlier
   * versions both camera and external storage must be granted.
   */
  private boolean hasCameraPermissions() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    int cameraPermission = requireActivity().checkSelfPermission(Manifest.permission.CAMERA);
    int storagePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
      ? PackageManager.PERMISSION_GRANTED
      : requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    return cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED;
  }

  // 处理银行结果的回调
  private void onBankResult(ActivityResult result) {
    // When the picker returns no Intent, no extras or no "data" parcelable, bankBean is null and
    // the form is left unchanged; the other three result callbacks follow the same rule.
    Bundle bundle = result.getData() != null ? result.getData().getExtras() : null;
    BankBean bankBean = bundle != null ? bundle.getParcelable("data") : null;

    if (bankBean != null) {
      bankCode = bankBean.getBankCode();
      bankName = bankBean.getBankName();

      binding.bankCodeText.setText(bankCode);
      binding.bankText.setText(bankName);

      // 银行选择变化，清空支行信息并重新加载支行列表
      binding.branchBankNameText.setText("");
      branchBankName = null;
      // The cached branches belong to the old bank, so they are dropped; while they are null, the
      // branch click handler returns without opening the picker.
      bankPresenter.setBranchBanks(null);

      // Branches are fetched only once both a bank and a city are chosen. For example, picking a
      // bank before any city leaves the branch list null until onCityResult loads it.
      if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(cityCode)) {
        bankPresenter.loadBranchBanks(cityCode, bankCode);
      }
    }
  }

  // 处理省份结果的回调
  private void onProvinceResult(ActivityResult result) {
    Bundle bundle = result.getData() != null ? result.getData().getExtras() : null;
    ProvinceBean provinceBean = bundle != null ? bundle.getParcelable("data") : null;

    if (provinceBean != null) {
      provinceCode = provinceBean.getProvinceCode();
      provinceName = provinceBean.getProvinceName();
      binding.provinceText.setText(provinceName);

      // 省份变化，清空城市信息并加载新城市列表
      cityCode = null;
      binding.cityText.setText("");
      // cityCode was nulled just before this call, so showCities returns early and the cleared
      // city label stays empty; cityName keeps its old value until a city is picked.
      bankPresenter.loadCities(provinceCode);

      // 清空支行信息
      binding.branchBankNameText.setText("");
    }
  }

  // 处理城市结果的回调
  private void onCityResult(ActivityResult result) {
    Bundle bundle = result.getData() != null ? result.getData().getExtras() : null;
    CityBean cityBean = bundle != null ? bundle.getParcelable("data") : null;

    if (cityBean == null) {
      return;
    }

    // Same rule as onBankResult: branch state is reset, then reloaded only if a bank code is also
    // set.
    cityCode = cityBean.getCityCode();
    cityName = cityBean.getCityName();

    binding.cityText.setText(cityBean.getCityName());

    // 城市变化，清空支行信息并重新加载支行列表
    binding.branchBankNameText.setText("");
    branchBankName = null;
    bankPresenter.setBranchBanks(null);

    if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(cityCode)) {
      bankPresenter.loadBranchBanks(cityCode, bankCode);
    }
  }

  // 处理分行结果的回调
  private void onBranchResult(ActivityResult result) {
    Bundle bundle = result.getData() != null ? result.getData().getExtras() : null;
    BranchBankBean branchBean = bundle != null ? bundle.getParcelable("data") : null;

    if (branchBean == null) {
      return;
    }

    // Only the branch name is kept; no other data from the chosen branch bean is stored.
    branchBankName = branchBean.getName();
    binding.branchBankNameText.setText(branchBankName);
  }

  // 处理权限结果的回调
  private void onPermissionResult(Map<String, Boolean> result) {
    // The result map is ignored and the needed permissions are checked again. If any is denied,
    // nothing happens.
    if (hasCameraPermissions()) {
      startBankCardCapture();
    }
  }

  /**
   * The arguments bundle is empty; the fragment takes no creation parameters.
   */
  public static EnterprisePaymentAccountAuthFragment newInstance() {
    final Bundle args = new Bundle();
    final EnterprisePaymentAccountAuthFragment fragment = new EnterprisePaymentAccountAuthFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void startBankCardCapture() {
    MLBcrCaptureConfig config = new MLBcrCaptureConfig.Factory()
      .setOrientation(0)
      .create();

    MLBcrCapture mlBcrCapture = MLBcrCaptureFactory.getInstance().getBcrCapture(config);

    // Cancel and camera-denied outcomes are only logged, a recognition failure toasts a generic
    // message and logs the error code, and success fills the account field.
    mlBcrCapture.captureFrame(getContext(), new MLBcrCapture.Callback() {
      @Override
      public void onCanceled() {
        Logger.log("EnterprisePaymentAccountAuthFragment",
          "BankCallBack onRecCanceled");
      }

      @Override
      public void onDenied() {
        Logger.log("EnterprisePaymentAccountAuthFragment",
          "BankCallBack onCameraDenied");
      }

      @Override
      public void onFailure(int errorCode, @Nullable Bitmap bankCardImg) {
        showLongToastRes(R.string.get_data_failed);
        Logger.log("EnterprisePaymentAccountAuthFragment",
          "BankCallBack onRecFailed: " + errorCode);
      }

      @Override
      public void onSuccess(@Nullable MLBcrCaptureResult bankCardResult) {
        Logger.log("EnterprisePaymentAccountAuthFragment",
          "BankCallBack onRecSuccess");
        // A null result reported as success is logged and ignored, so fillBankNumber never reads
        // from null.
        if (bankCardResult == null) {
          Logger.log("EnterprisePaymentAccountAuthFragment",
            "BankCallBack onRecSuccess idCardResult is null");
          return;
        }
        fillBankNumber(bankCardResult);
      }
    });
  }

  /**
   * Does nothing once the fragment is detached. Otherwise it copies every form field from the
   * loaded account, restores the display names and starts the dependent list loads. The province
   * name comes from scanning the account's own province list for a matching code; if several
   * match, the last one wins. The city name is filled later by showCities when loadCities answers,
   * because cityCode is already set here.
   */
  @Override
  public void showPaymentAccount(PaymentAccountBean paymentAccount) {
    if (!isAdded()) return;

    // paymentId and sign are set only here, and submit sends each of them back only when it is
    // non-null.
    paymentId = paymentAccount.getId();
    accountName = paymentAccount.getName();
    sign = paymentAccount.getSign();
    bankCode = paymentAccount.getBankCode();
    bankName = paymentAccount.getBankName();
    provinceCode = paymentAccount.getProvinceCode();
    cityCode = paymentAccount.getCityCode();
    branchBankName = paymentAccount.getBranchBankName();

    // 填入基本银行信息
    binding.companyNameText.setText(paymentAccount.getName());
    binding.bankAccountEditText.setText(paymentAccount.getBankAccount());
    binding.bankText.setText(paymentAccount.getBankName());
    binding.bankCodeText.setText(paymentAccount.getBankCode());
    binding.branchBankNameText.setText(paymentAccount.getBranchBankName());

    // 根据省份编码查找省份名称
    if (!TextUtils.isEmpty(provinceCode)) {
      List<ProvinceBean> provinceBeans = paymentAccount.getListItrusProvinceinfo();
      for (ProvinceBean provinceBean : provinceBeans) {
        if (paymentAccount.getProvinceCode().equals(provinceBean.getProvinceCode())) {
          provinceName = provinceBean.getProvinceName();
          binding.provinceText.setText(provinceName);
        }
      }
      // 加载对应省份的城市列表
      bankPresenter.loadCities(provinceCode);
    }

    // Branches load at once when both codes are present; the loaded branch name stays displayed
    // and selected.
    if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(cityCode)) {
      // 加载对应城市和银行的支行列表
      bankPresenter.loadBranchBanks(cityCode, bankCode);
    }

    // 显示银行账户编辑区域
    binding.bankEditScrollView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showBankError(String error) {
    onError(error);
  }

  @Override
  public void showCodeError(String error) {
    // The error text is shown in the state text, which is made visible.
    binding.queryStateText.setText(error);
    binding.queryStateText.setVisibility(View.VISIBLE);
  }

  /**
   * Moves from the edit form to the submitted panel. The last argument is false for every forward
   * move here and true for canGoBack's backward moves.
   */
  @Override
  public void showCodeSent() {
    if (!isAdded()) return;
    slideTransition(binding.bankEditScrollView, binding.submitSuccessLayout, false);
  }

  @Override
  public void initData() {
    // When requestPermissions returns true, capture starts at once. Otherwise permissionLauncher
    // is handed over, and onPermissionResult starts capture only if the permissions are held by
    // then.
    binding.scanBankCardImage.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        if (PermissionUtils.requestPermissions(requireActivity(), PERMISSIONS, permissionLauncher)) {
          startBankCardCapture();
        }
      }
    });

    // Each picker does nothing until the presenter's list is loaded. It then passes that list as
    // "datas" and the position of the current choice as "index". For example, with banks [A, B, C]
    // and bankCode equal to B's code, index is 1. If nothing is picked, bankCode is null, equals
    // is false for every entry and index stays -1. With several matches, the last one wins.
    binding.bankText.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        if (bankPresenter.getBanks() == null) return;
        Intent intent = new Intent(getActivity(), BankAddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", bankPresenter.getBanks());
        int index = -1;
        for (BankBean bankBean : bankPresenter.getBanks()) {
          if (bankBean.getCode().equals(bankCode)) {
            index = bankPresenter.getBanks().lastIndexOf(bankBean);
          }
        }
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        bankLauncher.launch(intent);
      }
    });

    binding.provinceText.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        if (bankPresenter.getProvinces() == null) return;
        Intent intent = new Intent(getActivity(), BankAddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", bankPresenter.getProvinces());
        int index = -1;
        for (ProvinceBean provinceBean : bankPresenter.getProvinces()) {
          if (provinceBean.getCode().equals(provinceCode)) {
            index = bankPresenter.getProvinces().lastIndexOf(provinceBean);
          }
        }
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        provinceLauncher.launch(intent);
      }
    });

    binding.cityText.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        if (bankPresenter.getCities() == null) return;
        Intent intent = new Intent(getActivity(), BankAddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", bankPresenter.getCities());
        int index = -1;
        for (CityBean cityBean : bankPresenter.getCities()) {
          if (cityBean.getCode().equals(cityCode)) {
            index = bankPresenter.getCities().lastIndexOf(cityBean);
          }
        }
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        cityLauncher.launch(intent);
      }
    });

    // Branches are matched by name, because only branchBankName is stored.
    binding.branchBankNameText.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        if (bankPresenter.getBranchBanks() == null) return;
        Intent intent = new Intent(getActivity(), BankAddrActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", bankPresenter.getBranchBanks());
        int index = -1;
        for (BranchBankBean branchBankBean : bankPresenter.getBranchBanks()) {
          if (branchBankBean.getName().equals(branchBankName)) {
            index = bankPresenter.getBranchBanks().lastIndexOf(branchBankBean);
          }
        }
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        branchLauncher.launch(intent);
      }
    });

    // 提交审核按钮点击事件
    binding.submitButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        // validateInput also copies accountName and bankAccount from the text fields, so it must
        // run before the map is built.
        if (!validateInput()) return;
        // LinkedHashMap keeps the keys in insertion order. id and sign are left out when null, for
        // example before showPaymentAccount has run.
        Map<String, String> options = new LinkedHashMap<>();
        if (paymentId != null) {
          options.put("id", paymentId);
        }
        options.put("name", accountName);
        if (sign != null) {
          options.put("sign", sign);
        }
        options.put("bankAccount", bankAccount);
        options.put("bankCode", bankCode);
        options.put("bankName", bankName);
        options.put("provinceCode", provinceCode);
        options.put("cityCode", cityCode);
        options.put("branchBankName", branchBankName);
        bankPresenter.submitAuthChange(options);
      }
    });

    // 认证按钮点击事件
    binding.authButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        bankPresenter.verifyBankAccount();
      }
    });

    // 打款按钮点击事件
    binding.paymentButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        navigationListener.showPendingNotice();
      }
    });

    // 查询按钮点击事件
    binding.queryText.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        bankPresenter.sendVerifyCode();
      }
    });

    // The saved account is loaded last, so every listener is in place before showPaymentAccount
    // fills the form.
    bankPresenter.loadPaymentAccount();
  }

  @Override
  protected void initViews() {
  }

  @Override
  protected boolean usesEventBus() {
    return false;
  }

  @Override
  protected FragmentEnterprisePaymentAccountAuthBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
    return FragmentEnterprisePaymentAccountAuthBinding.inflate(inflater, container, false);
  }

  /**
   * Shares queryStateText with showCodeError, so the latest message replaces the earlier one.
   */
  @Override
  public void showCodeSuccess(String msg) {
    binding.queryStateText.setText(msg);
    binding.queryStateText.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoading() {
    super.showLoading();
  }

  @Override
  public void dismissLoading2() {
    super.dismissLoading2();
  }

  /**
   * Second forward step, from the submitted panel to the apply panel.
   */
  @Override
  public void showAccountVerified() {
    if (!isAdded()) return;
    slideTransition(binding.submitSuccessLayout, binding.bankApplyLayout, false);
  }

  /**
   * Only the displayed text changes, not branchBankName. After a bank or city change that field is
   * still null, so validateInput keeps rejecting the form.
   */
  @Override
  public void showBankEmpty() {
    binding.branchBankNameText.setText("没有匹配的支行数据,请重新选择开户地或银行");
  }

  @Override
  public void showVerifyError(String s) {
    onError(s);
  }

  /**
   * Builds the presenter with this view. The field itself is assigned only through setPresenter.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new PaymentAccountPresenter(this);
  }

  /**
   * Unregisters all five launchers so their callbacks are released with the fragment.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    permissionLauncher.unregister();
    bankLauncher.unregister();
    provinceLauncher.unregister();
    cityLauncher.unregister();
    branchLauncher.unregister();
  }

  /**
   * No toast is shown after the fragment leaves its activity, so late presenter errors are
   * dropped.
   */
  @Override
  public void onError(String msg) {
    if (!isAdded()) return;
    showShortToast(msg);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Steps back one panel per call, from the apply panel to the submitted panel and from there to
   * the edit form, and returns false so the caller stays on this screen. Returns true only when
   * neither later panel is shown. isShown also requires every ancestor to be visible, so a hidden
   * parent makes this return true.
   */
  @Override
  public boolean canGoBack() {
    if (binding.bankApplyLayout.isShown()) {
      slideTransition(binding.bankApplyLayout, binding.submitSuccessLayout, true);
    } else if (binding.submitSuccessLayout.isShown()) {
      slideTransition(binding.submitSuccessLayout, binding.bankEditScrollView, true);
    } else {
      return true;
    }
    return false;
  }

  public void setNavigationListener(EnterpriseStatusPresenter listener) {
    this.navigationListener = listener;
  }

  @Override
  public void setPresenter(PaymentAccountPresenter presenter) {
    this.bankPresenter = presenter;
  }

  /**
   * Only resolves the display name for the current cityCode; the list itself is not stored here.
   * If no city matches, the label keeps its previous text.
   */
  @Override
  public void showCities(List<CityBean> cities) {
    if (!isAdded()) return;

    // 如果没有选中的城市代码，不进行处理
    if (this.cityCode == null) {
      return;
    }

    // 根据当前cityCode更新城市名称显示
    for (CityBean city : cities) {
      if (city.getCityCode().equals(this.cityCode)) {
        cityName = city.getCityName();
        binding.cityText.setText(cityName);
      }
    }
  }

  /**
   * The branch picker reads branches from the presenter when it opens, so nothing is drawn here.
   */
  @Override
  public void showBranchBanks(List<BranchBankBean> branches) {
  }
}
