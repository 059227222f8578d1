/*
 * Shows one guarantee's pictures of a single kind in a three-column grid and lets the user add or
 * delete them through the server. The kind is contract, proof or invoice, taken from the "mode"
 * extra. Each server call picks its action name from mode, and its JSON reply goes to a matching
 * handle*Result method, which hides the loading indicator that the caller showed. Adding runs from
 * the adapter's add tile through PicturePopup, a permission check, the album or camera, a confirm
 * dialog and uploadPhoto, whose reply handler chains on to the next picked path. Deleting needs
 * edit mode, and btnEdit only enters it while status is "0"; the fields editing, status and remark
 * are shared by the click handlers and the list handler, so a reload keeps the current mode and
 * remark.
 */
package com.beldalia.dzp.dzpin.guarantees;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.contract.CheckPhotoContract;
import com.beldalia.dzp.dzpin.contract.PermissionContract;
import com.beldalia.dzp.dzpin.contract.TakePhotoContract;
import com.beldalia.dzp.dzpin.data.bean.ContractBean;
import com.beldalia.dzp.dzpin.data.bean.InvoiceBean;
import com.beldalia.dzp.dzpin.data.bean.ProofBean;
import com.beldalia.dzp.dzpin.databinding.ActivityInvoiceListBinding;
import com.beldalia.dzp.dzpin.event.IndexedText;
import com.beldalia.dzp.dzpin.popup.PicturePopup;
import com.beldalia.dzp.dzpin.popup.WindowDimHelper;
import com.beldalia.dzp.dzpin.utils.ApiClient;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.ImageUtils;
import com.beldalia.dzp.dzpin.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuranteeItemActivity extends BaseActivity<ActivityInvoiceListBinding> implements PicturePopup.OnPicSourceListener {
    /**
     * The launchers are registered in field initialisers, so registration happens during
     * construction, before the activity is started, as registerForActivityResult requires;
     * onDestroy unregisters all three.
     */
    private final ActivityResultLauncher<Void> pickPhotoLauncher = registerForActivityResult(
            new CheckPhotoContract(),
            this::onPhotosPicked
    );
    private final ActivityResultLauncher<Void> takePhotoLauncher = registerForActivityResult(
            new TakePhotoContract(),
            this::onPhotoTaken
    );
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new PermissionContract(),
            this::onPermissionResult
    );
    /**
     * Paths from the last album pick, uploaded one at a time in this order; a camera shot clears
     * it, so handleCreateResult finds no further path to chain.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private String guaranteeId;
    private GuranteeItemAdapter adapter;
    private String mode;
    /**
     * List status from the last get_* reply; only "0" lets btnEdit switch on edit mode.
     */
    private String status;
    private String remark;
    /**
     * True while select-and-delete mode is on; handleListResult hands it back to the adapter so a
     * reload keeps the same mode.
     */
    private boolean editing;
    private PicturePopup photoPopup;
    private WindowDimHelper popupDimmer;
    /**
     * Records which picker asked for permission, 1 for album and 2 for camera, so
     * onPermissionResult can go back to the right method.
     */
    private int permissionRequest;

    /**
     * Index into selectedPaths of the upload in flight; it starts at 0 and only handleCreateResult
     * advances it.
     */
    private int uploadIndex;

    /**
     * First path to upload, held here while the confirm dialog is open.
     */
    private String pendingPhotoPath;

    @Override
    protected ActivityInvoiceListBinding createBinding() {
        return ActivityInvoiceListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * Runs on the main thread for every IndexedText event and always rebuilds the list from the
     * server; an event with index 7 also carries a new remark, which replaces the shown one and is
     * kept in the field for later reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInvoiceEvent(IndexedText event) {
        adapter.clearItems();
        loadItems();
        if (event.index == 7) {
            remark = event.getText();
            binding.tvRemark.setText(remark);
            binding.tvRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListeners();
        if (getIntent() != null) {
            guaranteeId = getIntent().getStringExtra("gid");
            mode = getIntent().getStringExtra("mode");
            remark = getIntent().getStringExtra("remark");
            // Only the three known modes set a caption; any other value leaves the layout's own
            // caption text.
            switch (mode) {
                case "contract":
                    binding.tvCaption.setText("订货合同");
                    break;
                case "proof":
                    binding.tvCaption.setText("收货凭证");
                    break;
                case "invoice":
                    binding.tvCaption.setText("发票");
                    break;
            }
            if (!TextUtils.isEmpty(remark)) {
                binding.tvRemark.setText(remark);
                binding.tvRemark.setVisibility(View.VISIBLE);
            }

            // The adapter keeps the id and mode so a tapped picture can open its detail screen
            // with them.
            adapter = new GuranteeItemAdapter(guaranteeId, mode);
            adapter.setAddClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Popup and dimmer are built on the first tap and reused afterwards, so the
                    // listener and the dim hook are attached only once.
                    if (photoPopup == null) {
                        photoPopup = new PicturePopup(GuranteeItemActivity.this);
                        photoPopup.setListener(GuranteeItemActivity.this);
                        popupDimmer = new WindowDimHelper(GuranteeItemActivity.this);
                        popupDimmer.attachToPopup(photoPopup);

                    }

                    View root = LayoutInflater.from(GuranteeItemActivity.this).inflate(R.layout.activity_invoice_detail, null, false);

                    photoPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                    // Dims the window behind the popup to 0.7 alpha through the helper attached to
                    // it above.
                    popupDimmer.setWindowAlpha(0.7f);
                }
            });

            //每个条目3个
            binding.recyclerInvoice.setLayoutManager(new GridLayoutManager(this, 3));
            binding.recyclerInvoice.setAdapter(adapter);

            // First load; its reply also sets status, which btnEdit checks before edit mode can
            // start.
            loadItems();
        }
    }

    /**
     * Sends one image as Base64 in "PHOTO" together with the guarantee id, using the create action
     * for mode; the reply goes to handleCreateResult. Callers show the loading indicator first. If
     * encoding fails, this method hides the indicator and returns, so no later picked path is
     * sent.
     */
    private void uploadPhoto(String path) {
        String base64 = ImageUtils.encodeImageToBase64(path);
        if (base64 == null) {
            dismissLoading();
            showShortToast("图片编码失败");
            return;
        }

        Map<String, Object> params = new java.util.LinkedHashMap<>();
        params.put("PHOTO", base64);
        params.put("gid", guaranteeId);
        String url = "https://app.example";
        String action = null;
        switch (mode) {
            case "contract":
                action = "createContract";
                break;
            case "proof":
                action = "createProof";
                break;
            case "invoice":
                action = "createInvoice";
                break;
        }
        ApiClient.postJson(url, action, params, this::handleCreateResult);
    }

    /**
     * ids is the comma-joined string from the adapter. One id goes in "ID" and several go in
     * "delete_ids": "12" sends ID=12, while "12,15" sends delete_ids=12,15. An empty string,
     * meaning nothing is checked, returns with no request and no message, and edit mode stays on.
     */
    private void deleteItems(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        String action = null;
        switch (mode) {
            case "contract":
                action = "deleteContract";
                break;
            case "proof":
                action = "deleteProof";
                break;
            case "invoice":
                action = "deleteInvoice";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        if (ids.contains(",")) {
            params.put("delete_ids", ids);
        } else {
            params.put("ID", ids);
        }
        showLoading();
        ApiClient.postJson("https://app.example", action, params, this::handleDeleteResult);
    }

    /**
     * Shows loading and asks for the list of the current mode; handleListResult fills the adapter
     * and hides the indicator.
     */
    private void loadItems() {
        showLoading();
        String action = null;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("gid", guaranteeId);
        switch (mode) {
            case "contract":
                action = "get_contract";
                break;
            case "proof":
                action = "get_proof";
                break;
            case "invoice":
                action = "get_invoices";
                break;
        }
        ApiClient.postJson("https://app.example", action, params, this::handleListResult);
    }

    private String getSelectIds() {
        return adapter.getSelectIds();
    }

    /**
     * Runs before the extras are read in onCreate, so these listeners read mode, remark and
     * guaranteeId only when clicked.
     */
    private void bindListeners() {
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
        // btnChange has two roles. Outside edit mode it opens EditRemarkActivity with the current
        // remark, id and mode. In edit mode it acts as cancel: it restores both labels and leaves
        // select mode. handleDeleteResult calls it to leave edit mode after a delete.
        binding.btnChange.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (!editing) {
                    Intent intent = new Intent(GuranteeItemActivity.this, EditRemarkActivity.class);
                    intent.putExtra("remark", remark);
                    intent.putExtra("gid", guaranteeId);
                    switch (mode) {
                        case "contract":
                            intent.putExtra("mode", "contract");
                            break;
                        case "proof":
                            intent.putExtra("mode", "proof");
                            break;
                        case "invoice":
                            intent.putExtra("mode", "invoice");
                            break;
                    }
                    startActivity(intent);
                } else {
                    binding.btnEdit.setText("编辑图片");
                    binding.btnChange.setText("编辑备注");
                    editing = false;
                    adapter.setSelectMode(false);
                }
            }
        });

        // Outside edit mode this button starts edit mode only while status is "0", and otherwise
        // shows a toast; inside edit mode it becomes the delete button for the checked items.
        binding.btnEdit.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (!editing) {
                    if (TextUtils.equals("0", status)) {
                        editing = true;
                        binding.btnEdit.setText("删除");
                        binding.btnChange.setText("取消");
                        adapter.setSelectMode(true);
                    } else {
                        Toast.makeText(GuranteeItemActivity.this, "图片已审核，暂时不能删除", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    deleteItems(getSelectIds());
                }
            }
        });
    }

    /**
     * Dispatches on the reply's "exp". On success with paths left, it uploads the next one and
     * leaves the indicator showing. For example, with three picked paths, the replies at index 0
     * and 1 start uploads 1 and 2, and the reply at 2 fails 2 < 2 and ends the chain with a toast
     * and loadItems. Any other reply stops at the current photo and hides loading.
     */
    private void handleCreateResult(JSONObject jObj) {
        switch (jObj.getString("exp")) {
            case "create_successful":
                // The size check sends a camera shot, which leaves selectedPaths empty, straight
                // to the finished branch after its single reply.
                if (selectedPaths.size() > 0 && uploadIndex < selectedPaths.size() - 1) {
                    //还有没传完的图片
                    String next = selectedPaths.get(++uploadIndex);
                    uploadPhoto(next);
                } else {
                    String msg = null;
                    switch (mode) {
                        case "contract":
                            msg = "添加合同成功";
                            break;
                        case "proof":
                            msg = "添加凭证成功";
                            break;
                        case "invoice":
                            msg = "添加发票成功";
                            break;
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                    loadItems();
                }
                break;
            case "login_inactive":
                Toast.makeText(this, "账号未激活", Toast.LENGTH_LONG).show();
                dismissLoading();
                break;
            case "login_error":
                Toast.makeText(this, "账号不存在", Toast.LENGTH_LONG).show();
                dismissLoading();
                break;
            case "company_not_exist":
                Toast.makeText(this, "企业不存在", Toast.LENGTH_LONG).show();
                dismissLoading();
                break;
            case "网络连接失败":
                Toast.makeText(this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                dismissLoading();
                break;
            default:
                String msg = null;
                switch (mode) {
                    case "contract":
                        msg = "添加合同失败";
                        break;
                    case "proof":
                        msg = "添加凭证失败";
                        break;
                    case "invoice":
                        msg = "添加发票失败";
                        break;
                }
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                dismissLoading();
                break;
        }
    }

    /**
     * Success needs both exp "delete_successful" and state "1". On success,
     * btnChange.callOnClick() takes its edit-mode branch, because delete is only reachable while
     * editing; this switches edit mode off and brings back the add tile. An IndexedText with index
     * 2 is then posted on the default EventBus, and handleInvoiceEvent answers such events with a
     * reload. Every branch re-enables btnEdit and hides loading.
     */
    private void handleDeleteResult(JSONObject jObj) {
        if (jObj.getString("exp").equals("delete_successful") && jObj.getString("state").equals("1")) {
            String msg = null;
            switch (mode) {
                case "contract":
                    msg = "删除合同成功";
                    break;
                case "proof":
                    msg = "删除凭证成功";
                    break;
                case "invoice":
                    msg = "删除发票成功";
                    break;
            }
            Toast.makeText(GuranteeItemActivity.this, msg, Toast.LENGTH_LONG).show();
            binding.btnChange.callOnClick();
            EventBus.getDefault().post(new IndexedText(2));
        } else if (jObj.getString("exp").equals("login_error")) {
            Toast.makeText(GuranteeItemActivity.this, "账号不存在", Toast.LENGTH_LONG).show();
        } else if (jObj.getString("exp").equals("login_inactive")) {
            Toast.makeText(GuranteeItemActivity.this, "账号未激活", Toast.LENGTH_LONG).show();
        } else if (jObj.getString("exp").equals("company_not_exist")) {
            Toast.makeText(GuranteeItemActivity.this, "企业不存在", Toast.LENGTH_LONG).show();
        } else if (jObj.getString("exp").equals("网络连接失败")) {
            Toast.makeText(GuranteeItemActivity.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        } else {
            String msg = null;
            switch (mode) {
                case "contract":
                    msg = "删除合同失败";
                    break;
                case "proof":
                    msg = "删除凭证失败";
                    break;
                case "invoice":
                    msg = "删除发票失败";
                    break;
            }
            Toast.makeText(GuranteeItemActivity.this, msg, Toast.LENGTH_LONG).show();
        }
        binding.btnEdit.setClickable(true);
        dismissLoading();
    }

    /**
     * Reads status and then the list under a mode-specific key. A null parse result, as for a
     * missing key, leaves the adapter's items untouched. setSelectMode(editing) then reshapes the
     * placeholder that clearItems put at position 0: it is removed while editing and kept
     * otherwise.
     */
    private void handleListResult(JSONObject jObj) {
        status = jObj.getString("status");
        switch (mode) {
            case "contract":
                List<ContractBean> contractBeans = JSON.parseArray(jObj.getString("list_contract"), ContractBean.class);
                if (contractBeans != null) {
                    adapter.clearItems();
                    adapter.addItems(contractBeans);
                }
                break;
            case "proof":
                List<ProofBean> proofBeans = JSON.parseArray(jObj.getString("list_proof"), ProofBean.class);
                if (proofBeans != null) {
                    adapter.clearItems();
                    adapter.addItems(proofBeans);
                }
                break;
            case "invoice":
                List<InvoiceBean> invoiceBeans = JSON.parseArray(jObj.getString("list_invoice"), InvoiceBean.class);
                if (invoiceBeans != null) {
                    adapter.clearItems();
                    adapter.addItems(invoiceBeans);
                }
                break;
        }

        adapter.setStatus(status);
        adapter.setSelectMode(editing);

        // The remark is redrawn from the field, so a remark replaced by handleInvoiceEvent
        // survives the reload.
        binding.tvRemark.setText(remark);
        binding.tvRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);

        dismissLoading();
    }

    /**
     * Confirm button for an album pick: shows loading and uploads the first path;
     * handleCreateResult carries on with the rest of selectedPaths.
     */
    private void onUploadConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        showLoading();
        uploadPhoto(pendingPhotoPath);
    }

    /**
     * A null or empty pick does nothing. Otherwise the paths replace selectedPaths, the chain
     * restarts at index 0, and the first path waits on a confirm dialog; pressing cancel sends
     * nothing.
     */
    private void onPhotosPicked(List<String> urls) {
        if (urls == null || urls.size() <= 0) {
            return;
        }
        selectedPaths.clear();
        for (String url : urls) {
            selectedPaths.add(url);
        }
        uploadIndex = 0;
        pendingPhotoPath = selectedPaths.get(uploadIndex);
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("提示").setMessage("确定上传照片吗?").setPositiveButton("确定", (dialog, which) -> onUploadConfirmed(dialog, which)).setNegativeButton("取消", null).show();
    }

    /**
     * Confirm button for a camera shot: shows loading and uploads the single file.
     */
    private void onTakePhotoConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        showLoading();
        uploadPhoto(pendingPhotoPath);
    }

    /**
     * A missing file is ignored. Clearing selectedPaths makes this photo the whole upload.
     */
    private void onPhotoTaken(File photoFile) {
        if (photoFile == null || !photoFile.exists()) {
            return;
        }
        selectedPaths.clear();
        uploadIndex = 0;
        pendingPhotoPath = photoFile.getAbsolutePath();
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("提示").setMessage("确定上传照片吗?").setPositiveButton("确定", (dialog, which) -> onTakePhotoConfirmed(dialog, which)).setNegativeButton("取消", null).show();
    }

    /**
     * Goes back to the picker recorded in permissionRequest; that method checks the permission
     * again before launching.
     */
    private void onPermissionResult(Map<String, Boolean> result) {
        if (permissionRequest == 1) {
            onAlbumSelected();
        } else if (permissionRequest == 2) {
            onTakePhotoSelected();
        }
    }

    /**
     * Called from PicturePopup. It stores 1 so a permission reply comes back here. When the
     * utility returns true, the album contract launches at once; otherwise the answer arrives
     * through onPermissionResult.
     */
    @Override
    public void onAlbumSelected() {
        permissionRequest = 1;
        if (PermissionUtils.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, permissionLauncher)) {
            pickPhotoLauncher.launch(null);
        }
    }

    /**
     * Same flow as the album, for the camera permission, with request code 2.
     */
    @Override
    public void onTakePhotoSelected() {
        permissionRequest = 2;
        if (PermissionUtils.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA
        }, permissionLauncher)) {
            takePhotoLauncher.launch(null);
        }
    }

    /**
     * Returns true for the base class hook; handleInvoiceEvent depends on EventBus delivery.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * Unregisters the three result launchers after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pickPhotoLauncher.unregister();
        takePhotoLauncher.unregister();
        permissionLauncher.unregister();
    }

    /**
     * The back key finishes with the reverse slide animation and consumes the event; other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
