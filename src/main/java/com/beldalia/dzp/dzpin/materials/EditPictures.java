/*
 * An Android screen that lists one category's pictures from the server in a grid, uploads new ones
 * from the album or camera, deletes checked ones in an edit mode, and downloads or opens single
 * items. onCreate reads the category from the intent, initViews builds the adapter and the upload
 * popup, and loadPictures fetches the list, whose reply lands in onPicturesLoaded. Each network
 * call returns through a callback (onUploadResponse, onCameraUploadResponse, onDeleteResponse,
 * onFileDownloaded), and each success reloads the list. Actions that need permissions first store
 * pendingRequest and pendingPicture, so onPermissionsResult can rerun the same action after the
 * user answers.
 */
package com.beldalia.dzp.dzpin.materials;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.contract.CheckPhotoContract;
import com.beldalia.dzp.dzpin.contract.PermissionContract;
import com.beldalia.dzp.dzpin.contract.TakePhotoContract;
import com.beldalia.dzp.dzpin.event.MaterialsChangedEvent;
import com.beldalia.dzp.dzpin.data.bean.CategoryBean;
import com.beldalia.dzp.dzpin.data.bean.PicturesBean;
import com.beldalia.dzp.dzpin.databinding.ActivityEditPicturesBinding;
import com.beldalia.dzp.dzpin.utils.ApiClient;
import com.beldalia.dzp.dzpin.utils.Logger;
import com.beldalia.dzp.dzpin.utils.MimeTypes;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener only for the three entries of the upload popup, which initViews wires
 * to this activity.
 */
public class EditPictures extends BaseActivity<ActivityEditPicturesBinding> implements  View.OnClickListener {

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<PicturesBean> pictures;
    private PopupWindow popupWindow;
    private CategoryBean category;
    private ImageAdapter adapter;
    /**
     * Filled by deleteSelected and read again by deleteLocalFiles after the server confirms, so it
     * must keep its contents between those two calls.
     */
    private List<PicturesBean> selectedPictures;
    /**
     * Taken from the server's edit_state. A value of 0 keeps the edit button hidden.
     */
    private int editState;
    private View emptyView;
    /**
     * Parsed from the category's pic_limit in onCreate and passed to adapter.setMode. It stays 0
     * when no category arrives.
     */
    private int picLimit;
    /**
     * Gate for setAllChecked. onSelectedCountChanged sets it to false briefly so that ticking the
     * checkbox from code does not select every picture.
     */
    private Boolean allChecked = true;
    /**
     * Set to 1 only for a camera upload and reset to 0 by onCameraUploadResponse on every outcome.
     * While it is 1, edit, popup and item clicks are ignored.
     */
    private int uploading = 0;
    /**
     * Index into uploadPaths of the album file currently being sent.
     */
    private int uploadIndex = 0;
    private List<String> uploadPaths;

    /**
     * With check true, every picture is marked checked and numbered in list order, for example
     * three pictures get 1, 2, 3. With check false, all numbers go to 0 and the adapter count is
     * reset.
     */
    private void setAllChecked(CompoundButton compoundButton, boolean check) {
        Log.v("PrintOut", "isAllChecked" + allChecked);
        // Muted while onSelectedCountChanged syncs the checkbox from code.
        if (!allChecked) { return; }
        if(check){
            for (int i = 0; i < pictures.size(); i++) {
                pictures.get(i).setCheckedNum(i + 1);
                pictures.get(i).setChecked(true);
            }
            binding.imgDelete.setImageResource(R.mipmap.delete);
        } else {
            for (int i = 0; i < pictures.size(); i++) {
                pictures.get(i).setCheckedNum(0);
                pictures.get(i).setChecked(false);
            }
            adapter.setCheckedCount(0);
            binding.imgDelete.setImageResource(R.mipmap.delete_unchecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Codes read by onPermissionsResult: 1 means download, 2 open, 3 album and 4 camera.
     */
    private int pendingRequest;
    /**
     * Ignores a null or empty pick. After the user confirms, only the first path is sent here;
     * onUploadResponse sends the rest one at a time.
     */
    private final ActivityResultLauncher<Void> checkPhotoLauncher =
            registerForActivityResult(new CheckPhotoContract(), paths -> {
                if (paths != null && !paths.isEmpty()) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定上传照片吗?")
                            .setPositiveButton("确定", (dialog, which) -> {
                                // Clearing before addAll and resetting the index keeps paths from
                                // an earlier batch out of this one.
                                uploadPaths.clear();
                                uploadIndex = 0;
                                uploadPaths.addAll(paths);
                                uploadPicture(uploadPaths.get(uploadIndex));
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });

    /**
     * The stub is inflated only on the first call and the result is cached, because a ViewStub
     * leaves the hierarchy once it has been inflated.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = ((ViewStub) findViewById(R.id.viewStub)).inflate();
            // Tapping the empty view retries the list request.
            emptyView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    loadPictures();
                }
            });
        }
        emptyView.setVisibility(View.VISIBLE);
        binding.photoGrid.setVisibility(View.GONE);
    }

    /**
     * The flag is raised before the request starts, so the screen is blocked until
     * onCameraUploadResponse clears it.
     */
    private void uploadCapturedFile(File file, DialogInterface dialog, int which) {
        dialog.dismiss();
        uploading = 1;
        uploadCameraPicture(file.getAbsolutePath());
    }

    /**
     * A null or missing file ends here silently, with no dialog.
     */
    private void onPhotoTaken(File file) {
        if (file != null && file.exists()) {
            Log.i("----", "onCreate: 相册返回地址" + file.getAbsolutePath());
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定上传照片吗?")
                    .setPositiveButton("确定", (dialog, which) -> uploadCapturedFile(file, dialog, which))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private final ActivityResultLauncher<Void> takePhotoLauncher =
            registerForActivityResult(new TakePhotoContract(), this::onPhotoTaken);

    private PicturesBean pendingPicture = null;

    /**
     * The results map is not read. Each case checks the permissions again through PermissionUtils
     * and, if they are granted, reruns the stored action. The camera case needs both storage and
     * camera.
     */
    private void onPermissionsResult(Map<String, Boolean> results) {
        switch (pendingRequest) {
            case 1:
                if (PermissionUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadPicture(pendingPicture);
                }
                break;
            case 2:
                if (PermissionUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openPicture(pendingPicture);
                }
                break;
            case 3:
                if (PermissionUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestAlbum();
                }
                break;
            case 4:
                if (PermissionUtils.arePermissionsGranted(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                    requestCamera();
                }
                break;
        }
    }

    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new PermissionContract(), this::onPermissionsResult);

    /**
     * Loading is dismissed for any reply. An exp value other than the two handled here changes
     * nothing else on screen.
     */
    private void onPicturesLoaded(JSONObject resData) {
        dismissLoading();
        if (TextUtils.equals(resData.getString("exp"), "successful")) {
            // The edit button shows only when edit_state is nonzero and the list is non-empty. For
            // example, edit_state 1 with an empty list keeps it hidden.
            int state = resData.getIntValue("edit_state");
            editState = state;
            adapter.setMode(state,picLimit);
            List<PicturesBean> pics = JSON.parseArray(resData.getString("list_company_materials"), PicturesBean.class);
            if (editState == 0) {
                binding.tvEdit.setVisibility(View.GONE);
            } else {
                if (pics == null || pics.size() == 0) {
                    binding.tvEdit.setVisibility(View.GONE);
                } else {
                    binding.tvEdit.setVisibility(View.VISIBLE);
                }
            }
            binding.tvCancel.setVisibility(View.GONE);
            if (pics != null) {
                // Appends to the list that loadPictures has just cleared.
                pictures.addAll(pics);
            }
            adapter.notifyDataSetChanged();
            if (emptyView != null) emptyView.setVisibility(View.GONE);
            binding.photoGrid.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(resData.getString("exp"), "网络连接失败")) {
            showEmptyView();
            Toast.makeText(this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Chains album uploads. With 3 paths, a success at index 0 sends index 1, a success at 1 sends
     * index 2, and a success at 2 (equal to size - 1) shows the toast and reloads. A change event
     * is posted once for each uploaded file.
     */
    private void onUploadResponse(JSONObject resData) {
        if (TextUtils.equals(resData.getString("exp"), "create_successful")) {
            EventBus.getDefault().post(new MaterialsChangedEvent());
            if (uploadIndex < uploadPaths.size() - 1) {
                uploadIndex++;
                uploadPicture(uploadPaths.get(uploadIndex));
            } else if (uploadIndex == (uploadPaths.size() - 1)) {
                Toast.makeText(this, "图片上传成功", Toast.LENGTH_LONG).show();
                loadPictures();
            }
        } else {
            // On a failure the remaining paths are not sent. The loading indicator is dismissed
            // only on this branch, because on success loadPictures shows it again and
            // onPicturesLoaded hides it.
            Toast.makeText(this, "图片上传失败" + resData.get("exp"), Toast.LENGTH_LONG).show();
            dismissLoading();
        }
    }

    /**
     * Handles the single camera upload. Success reloads the list and posts a change event, and
     * every other branch dismisses the loading indicator with a message.
     */
    private void onCameraUploadResponse(JSONObject result) {
        switch (result.getString("exp")) {
            case "create_successful":
                Log.v("PrintOut", "resData:" + result);
                Toast.makeText(this, "图片上传成功", Toast.LENGTH_LONG).show();
                loadPictures();
                EventBus.getDefault().post(new MaterialsChangedEvent());
                break;
            case "网络连接失败":
                dismissLoading();
                Toast.makeText(this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                break;
            default:
                dismissLoading();
                Logger.log("上传照片结果", "result: " + result);
                Toast.makeText(this, "图片上传失败", Toast.LENGTH_LONG).show();
                break;
        }
        // Cleared whatever the outcome, which unblocks the edit, popup and item clicks.
        uploading = 0;
    }

    /**
     * Needs initViews to have run first and a non-null category. The list is emptied right away,
     * but the adapter is notified only when the reply arrives. If the reply reports a network
     * failure, the list stays empty and the empty view is shown.
     */
    private void loadPictures() {
        showLoading();
        pictures.clear();
        ApiClient.getJson("https://app.company.example/index.php?_d=app&_a=company_materials&f=list&login=" + DzpinApp.getAccount() + "&token=" + DzpinApp.getToken() +
                "&category=" + category.getCode(), this::onPicturesLoaded);
    }

    /**
     * Sends one album path under the category code. The reply goes to onUploadResponse, which
     * drives the rest of the batch.
     */
    private void uploadPicture(String imagePath) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("CATETORY", category.getCode());
        params.put("FILEPATH", imagePath);
        Log.i("------","category.getCode(): "+ category.getCode());
        Log.i("------","path: "+ imagePath);
        ApiClient.postJson("https://app.company.example/upload.php", "passpictrues", params, this::onUploadResponse);
    }

    /**
     * Same request as uploadPicture, but the reply goes to onCameraUploadResponse, which does not
     * chain further uploads.
     */
    private void uploadCameraPicture(String imagePath) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("CATETORY", category.getCode());
        params.put("FILEPATH", imagePath);
        Log.i("------1","category.getCode(): "+ category.getCode());
        Log.i("------1","path: "+ imagePath);
        ApiClient.postJson("https://app.company.example/upload.php", "passpictrues", params, this::onCameraUploadResponse);
    }

    /**
     * Collects the checked pictures and joins their ids with commas and no trailing comma. For
     * example, ids 5, 9 and 12 give "5,9,12".
     */
    private void deleteSelected() {
        selectedPictures.clear();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getChecked()) {
                selectedPictures.add(pictures.get(i));
            }
        }
        for (int i = 0; i < selectedPictures.size(); i++) {
            if (i < selectedPictures.size() - 1) {
                ids.append(selectedPictures.get(i).getId()).append(",");
            } else {
                ids.append(selectedPictures.get(i).getId());
            }
        }
        // Insertion order is kept, so category is sent before id.
        Map params = new LinkedHashMap<>();
        params.put("category", category.getCode());
        params.put("id", ids);
        ApiClient.postJson("https://app.company.example/index.php", "deletePics", params, this::onDeleteResponse);
    }

    /**
     * Removes the cached copies of the deleted pictures. Each copy is named after the last segment
     * of pic1, so "a/b/c.jpg" maps to c.jpg in JFIntentFile.
     */
    private void deleteLocalFiles() {
        if (DzpinApp.getStorageDir() == null) { return; }
        for (PicturesBean pic : selectedPictures) {
            String[] subStr = pic.getPic1().split("/");
            String fileName = subStr[subStr.length-1];
            File file = new File(DzpinApp.getStorageDir() + "/JFIntentFile", fileName);
            // The result of delete is not checked.
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private String getMimeType(File file) {
        String mime = "*/*";
        String name = file.getName();
        int dot = name.lastIndexOf(".");
        if (dot < 0) { return mime; }
        String end = name.substring(dot).toLowerCase();
        if (end.length() == 0) { return mime; }
        for (int i = 0; i < MimeTypes.table.length; i++) {
            if (TextUtils.equals(end, MimeTypes.table[i][0])) {
                mime = MimeTypes.table[i][1]; break;
            }
        }
        return mime;
    }

    /**
     * Must run before loadPictures, because it creates the shared list, the adapter and
     * uploadPaths. The category's name and remark labels are hidden when those values are null or
     * empty.
     */
    private void initViews() {
        uploadPaths = new ArrayList<>();
        if (category != null) {
            if (category.getName() != null && category.getName().length()>0) {
                binding.tvPicType.setVisibility(View.VISIBLE);
                binding.tvPicType.setText(category.getName());
            } else {
                binding.tvPicType.setVisibility(View.GONE);
            }
            if (category.getRemark() != null && category.getRemark().length()>0) {
                binding.tvRemark.setVisibility(View.VISIBLE);
                binding.tvRemark.setText(category.getRemark());
            } else {
                binding.tvRemark.setVisibility(View.GONE);
            }
        }
        pictures = new ArrayList<>();
        adapter = new ImageAdapter(this, pictures);
        binding.photoGrid.setAdapter(adapter);
        selectedPictures = new ArrayList<>();
        bindListeners();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_pics, null);
        TextView photoAlbum = contentView.findViewById(R.id.album);
        TextView takePhotos = contentView.findViewById(R.id.take_pictures);
        TextView popupCancel = contentView.findViewById(R.id.popup_cancel);
        photoAlbum.setOnClickListener(this);
        takePhotos.setOnClickListener(this);
        popupCancel.setOnClickListener(this);
        // The popup is created focusable, and it gets a transparent background drawable. Its
        // dismiss listener restores the window alpha that showPopup dims.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.popStyle);
        popupWindow.setOnDismissListener(()->{resetWindowAlpha();});
    }

    private void bindListeners() {
        binding.ivPreview.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Closing the preview brings back the grid.
                binding.preView.setVisibility(View.GONE);
                binding.gridView.setVisibility(View.VISIBLE);
            }
        });
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
        binding.tvEdit.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Ignored while a camera upload is running.
                if (uploading == 1) {
                    return;
                }
                setEditMode(true);
                // Every picture gets number -1 and is unchecked. If the check-all box was ticked,
                // unticking it below also runs setAllChecked(false), which sets the numbers to 0.
                for (int i = 0; i < pictures.size(); i++) {
                    pictures.get(i).setCheckedNum(-1);
                    pictures.get(i).setChecked(false);
                }
                adapter.setCheckedCount(0);
                binding.cbAllChecked.setChecked(false);
            }
        });
        binding.tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                setEditMode(false);
            }
        });
        binding.imgDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The check-all box doubles as an "anything selected" flag, because
                // onSelectedCountChanged ticks it on the first selection.
                if (!binding.cbAllChecked.isChecked()) {
                    Toast.makeText(EditPictures.this, "请选择要删除的图片", Toast.LENGTH_LONG).show();
                } else {
                    new AlertDialog.Builder(EditPictures.this)
                            .setTitle("提示")
                            .setMessage("确定删除选中的照片?")
                            .setPositiveButton("确定", (dialog, which) -> confirmDelete(dialog, which))
                            .setNegativeButton("取消", null)
                            .show();
                }
            }

            private void confirmDelete(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteSelected();
            }
        });
        // Routes every change of the check-all box through setAllChecked, which allChecked can
        // mute.
        binding.cbAllChecked.setOnCheckedChangeListener((buttonView, isChecked) -> setAllChecked(buttonView, isChecked));
    }

    /**
     * Success reloads the list, leaves edit mode, deletes the local copies of selectedPictures and
     * posts a sticky change event. The upload handlers post non-sticky ones.
     */
    private void onDeleteResponse(JSONObject resData) {
        if (TextUtils.equals(resData.getString("exp"), "delete_successful")) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
            loadPictures();
            setEditMode(false);
            deleteLocalFiles();
            EventBus.getDefault().postSticky(new MaterialsChangedEvent());
        } else if (TextUtils.equals(resData.getString("exp"), "网络连接失败")) {
            Toast.makeText(this, "网络连接失败,请检查网络", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "删除不成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any reply other than the network-failure marker counts as a finished download and opens the
     * picture. openPicture goes through the storage permission check again.
     */
    private void onFileDownloaded(PicturesBean p, String resData) {
        dismissLoading();
        if (TextUtils.equals(resData, "网络连接失败")) {
            Toast.makeText(this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        } else {
            openPicture(p);
        }
    }

    /**
     * Stores the item as pendingPicture before downloading, so a permission prompt can resume the
     * download.
     */
    private void onDownloadConfirmed(int position, DialogInterface dialog, int which) {
        pendingPicture = adapter.getItem(position);
        downloadPicture(adapter.getItem(position));
    }

    /**
     * Undoes the 0.7 alpha that showPopup sets.
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Acts only when the count reaches 1, that is, on the first selection. Without the mute,
     * setChecked(true) would run setAllChecked(true) and check every picture.
     */
    public void onSelectedCountChanged(int count) {
        if (count == 1) {
            // Mute the check-all listener while syncing the checkbox
            allChecked = false;
            binding.cbAllChecked.setChecked(true);
            allChecked = true;
            binding.imgDelete.setImageResource(R.mipmap.delete);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * position is compared with checkedNum values, so it is the selection number of the removed
     * item. Numbers above it shift down by one. For example, with 1, 2, 3 and 2 removed, 3 becomes
     * 2 and the count becomes 2.
     */
    public void onItemDeselected(int position) {
        int maxCount = position - 1;
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getCheckedNum() > position) {
                pictures.get(i).setCheckedNum(pictures.get(i).getCheckedNum() - 1);
                if (pictures.get(i).getCheckedNum() > maxCount) {
                    maxCount = pictures.get(i).getCheckedNum();
                }
            }
        }
        // When nothing is left selected, the box is unticked. This runs setAllChecked(false),
        // since the gate is open.
        if (maxCount == 0) {
            binding.cbAllChecked.setChecked(false);
            binding.imgDelete.setImageResource(R.mipmap.delete_unchecked);
        }
        adapter.setCheckedCount(maxCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the camera directly only when requestPermissions returns true. Otherwise
     * onPermissionsResult case 4 resumes the request.
     */
    void requestCamera() {
        pendingRequest = 4;
        pendingPicture = null;
        if (PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionLauncher)) {
            takePhotoLauncher.launch(null);
        }
    }

    /**
     * Same flow as requestCamera, using case 3 and the storage permission alone.
     */
    void requestAlbum() {
        pendingRequest = 3;
        pendingPicture = null;
        if (PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionLauncher)) {
            checkPhotoLauncher.launch(null);
        }
    }

    /**
     * Blocked during a camera upload. The window is dimmed to 0.7 until the popup's dismiss
     * listener restores it.
     */
    public void showPopup() {
        if (uploading == 1) {
            return;
        }
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_edit_pictures,null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;//设置透明度
        getWindow().setAttributes(lp);
    }

    /**
     * Returns without doing anything when there is no storage dir. The JFIntentFile folder is made
     * if missing and the file is downloaded into it, and the URL base depends on whether getImg is
     * set. If the folder can't be made, only items with no getImg can be shown, loaded straight
     * from the server into the preview.
     */
    void downloadPicture(PicturesBean p) {
        // Returns before pendingRequest is stored, so no permission prompt is raised for this
        // call.
        if (DzpinApp.getStorageDir() == null) { return; }
        pendingRequest = 1;
        pendingPicture = p;
        if (PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionLauncher)) {
            showLoadingMessage("正在下载中...");
            // The local file name is the last path segment of pic1.
            String[] subStr = p.getPic1().split("/");
            String fileName = subStr[subStr.length-1];
            File dirFile = new File(DzpinApp.getStorageDir() + "/JFIntentFile");
            // The result of mkdirs is ignored. isDirectory covers both a new folder and one that
            // already exists.
            dirFile.mkdirs();
            if (dirFile.isDirectory()) {
                File file = new File(dirFile, fileName);
                // An empty target file is created ahead of the download. If createNewFile fails,
                // the error is only printed and the download is still attempted.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The server base is chosen by whether getImg is set.
                if (p.getImg() != null) {
                    ApiClient.downloadFile("https://upload.company.example/files/" + p.getPic1(), file.getAbsolutePath(),
                            resData -> onFileDownloaded(p, resData));
                } else {
                    ApiClient.downloadFile("https://img-album.company.example/view/" + p.getPic1(), file.getAbsolutePath(),
                            resData -> onFileDownloaded(p, resData));
                }
            } else {
                if (p.getImg() == null) {
                    String url = "https://img-album.company.example/view/" + p.getPic1();
                    Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            binding.preView.setVisibility(View.VISIBLE);
                            binding.ivPreview.setImageDrawable(resource);
                            binding.gridView.setVisibility(View.GONE);
                            dismissLoading();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            dismissLoading();
                            showShortToast("加载失败");
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            dismissLoading();
                        }
                    });
                } else {
                    dismissLoading();
                    showShortToast("存储路径创建失败，非图片类型无法展示");
                }
            }
        }
    }

    /**
     * Records the file name in the downloaded set, so later taps on this item skip the download.
     * Items with getImg are handed to an external app through a FileProvider URI with a read
     * grant, and nothing happens if the local file is missing. Other items are loaded from the
     * local file into the preview.
     */
    void openPicture(PicturesBean p) {
        pendingRequest = 2;
        pendingPicture = p;
        if (PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionLauncher)) {
            String[] subStr = p.getPic1().split("/");
            String fileName = subStr[subStr.length-1];
            if (fileName != null) {
                DzpinApp.getDownloadedFiles().add(fileName);
                if (p.getImg() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    File file = new File(DzpinApp.getStorageDir() + "/JFIntentFile/" + fileName);
                    if (file.exists()) {
                        String mime = getMimeType(file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the package name plus ".provider", which must match a
                        // provider declared with that authority.
                        Uri uri = FileProvider.getUriForFile(this, getPackageName()+".provider", file);
                        intent.setDataAndType(uri, mime);
                        try {
                            startActivity(intent);
                        } catch (Exception e2) {
                            Toast.makeText(this, "请安装相应的软件客户端,打开文件!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    File file = new File(DzpinApp.getStorageDir() + "/JFIntentFile/" + fileName);
                    Glide.with(this).load(file.getAbsoluteFile())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                binding.preView.setVisibility(View.VISIBLE);
                                binding.ivPreview.setImageDrawable(resource);
                                binding.gridView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) { }
                        });
                }
            }
        }
    }

    /**
     * Switches the edit and cancel buttons in opposite directions, and shows or hides the
     * check-all box, delete icon and divider lines together with the edit mode.
     */
    void setEditMode(boolean check) {
        binding.tvEdit.setVisibility(check ? View.GONE : View.VISIBLE);
        binding.tvCancel.setVisibility(check ? View.VISIBLE : View.GONE);
        binding.cbAllChecked.setVisibility(check ? View.VISIBLE : View.GONE);
        binding.imgDelete.setVisibility(check ? View.VISIBLE : View.GONE);
        binding.bottomLine.setVisibility(check ? View.VISIBLE : View.GONE);
        binding.verticalLine.setVisibility(check ? View.VISIBLE : View.GONE);
        adapter.setEditMode(check);
    }

    /**
     * Blocked during a camera upload. A file name already in the downloaded set opens directly.
     * Otherwise items with getImg ask for confirmation before downloading, and the rest download
     * at once.
     */
    public void onItemClick(int position) {
        if (uploading == 1) {
            return;
        }
        PicturesBean p = adapter.getItem(position);
        String[] subStr = p.getPic1().split("/");
        String fileName = subStr[subStr.length-1];
        if (!DzpinApp.getDownloadedFiles().contains(fileName)) {
            if (adapter.getItem(position).getImg() != null) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定下载附件吗?")
                        .setPositiveButton("确定", (dialog, which) -> onDownloadConfirmed(position, dialog, which))
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                downloadPicture(adapter.getItem(position));
            }
        } else {
            openPicture(adapter.getItem(position));
        }
    }

    /**
     * Each popup option dismisses the popup before it acts.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_cancel) {
            popupWindow.dismiss();
        } else if (v.getId() == R.id.take_pictures) {
            popupWindow.dismiss();
            requestCamera();
        } else if (v.getId() == R.id.album) {
            popupWindow.dismiss();
            requestAlbum();
        }
    }

    /**
     * The category comes from the CHECKEDPIC extra. Integer.parseInt throws NumberFormatException
     * if pic_limit is not a whole number. initViews must run before loadPictures.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            category = (CategoryBean) bd.get("CHECKEDPIC");
            if (category != null) { picLimit = Integer.parseInt(category.getPic_limit()); }
        }
        initViews();
        loadPictures();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the photo launchers before the base class tears down.
        checkPhotoLauncher.unregister();
        takePhotoLauncher.unregister();
        super.onDestroy();
    }

    @Override
    protected boolean usesEventBus() { return false; }
    @Override
    protected boolean isTransparentStatusBar() { return false; }
    /**
     * Supplies the layout binding that the rest of this class reads as binding.
     */
    @Override
    protected ActivityEditPicturesBinding createBinding() { return ActivityEditPicturesBinding.inflate(getLayoutInflater()); }
}
