/*
 * Shows the attachments of one evaluation item in a grid and lets the user preview, add and delete
 * them through a remote server. onCreate reads the ids from the intent, builds the lists and
 * listeners, then loads the list; each successful upload or delete reloads it by the same path.
 * Three lists share the same bean objects: allFileList holds the server data, visibleFileList puts
 * an "add" tile first when the server marks the item editable, and fileList is the one the adapter
 * draws, refilled from either. An upload runs pick or capture, then a raw upload, then
 * saveAttachment to register the stored path, and a download goes through a permission check, with
 * pendingAction and pendingBean carrying it across the permission callback. The fields mimeType
 * and currentFileName are set by one step and read by a later one, so they must be set before the
 * upload or open that uses them.
 */
package com.beldalia.dzp.dzpin.filling;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.contract.PermissionContract;
import com.beldalia.dzp.dzpin.contract.TakePhotoContract;
import com.beldalia.dzp.dzpin.data.bean.ServiceAgreementBean;
import com.beldalia.dzp.dzpin.data.remote.HttpRepository;
import com.beldalia.dzp.dzpin.databinding.ActivityFileListBinding;
import com.beldalia.dzp.dzpin.popup.WindowDimHelper;
import com.beldalia.dzp.dzpin.utils.ImageUtils;
import com.beldalia.dzp.dzpin.utils.ApiClient;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.OkHttpProvider;
import com.beldalia.dzp.dzpin.utils.PermissionUtils;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileListActivity extends BaseActivity<ActivityFileListBinding> {

    private HttpRepository repository;

    private String itemId;
    /**
     * Sent as e_a_id on the list, save and delete calls; read from the attrvalue_id extra.
     */
    private String attrValueId;         // 评定id
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled in place,
     * never reassigned, and each refill is followed by notifyDataSetChanged.
     */
    private List<PicAndFileBean> fileList; // 显示用的列表
    private List<PicAndFileBean> allFileList;   // 保存全部图片数据
    /**
     * Server data plus, when post_state is "1", the add tile at index 0; this is what the grid
     * shows outside edit mode.
     */
    private List<PicAndFileBean> visibleFileList;   // 保存能够重传的图片数据
    /**
     * "1" marks the item as editable, which shows both the add tile and the edit button.
     */
    private String postState;
    private FileGridAdapter adapter;
    private String fileTitle;
    /**
     * Registered as a field initializer so it exists before the activity starts; its callback only
     * resumes a download queued by downloadAndOpen.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
        registerForActivityResult(
            new PermissionContract(),
            granted -> onPermissionResult(granted)
        );

    /**
     * 1 while a download waits on a permission request; onPermissionResult acts only on 1 and
     * resets it to 0.
     */
    private int pendingAction;
    private PicAndFileBean pendingBean = null;

    /**
     * Gate for the select-all listener: updateSelectAllState sets it false while it checks the box
     * itself, so the listener does not select every item.
     */
    private Boolean isAllChecked = true;
    private boolean showingAll = false;           // 当前是否在显示所有附件
    /**
     * Placeholder tile whose pic1 is "add"; item clicks compare pic1 with "add" to open the type
     * picker instead of a preview.
     */
    private PicAndFileBean addItem ;
    MediaPickPopup typePopup;
    /**
     * Set by the type picker before a chooser is launched; onFilePicked reads it to choose how the
     * path is resolved.
     */
    private String pickType;
    /**
     * Last path segment of the file being downloaded; read after the download for the media scan
     * and by the office view fallback.
     */
    String currentFileName;
    /**
     * Set on pick or capture, then read by the upload and by saveAttachment to choose between
     * "images" and "files".
     */
    private String mimeType;
    private List<String> selectedNames;
    private WindowDimHelper popupHelper;
    ActivityResultLauncher<Intent> officeViewLauncher;

    /**
     * Asks the content resolver for the uri's type and turns an empty answer into null, so callers
     * only need to test for null.
     */
    public static String getMimeType(@NonNull Context context, @NonNull Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String mimeType = resolver.getType(uri);
        return TextUtils.isEmpty(mimeType) ? null : mimeType;
    }

    /**
     * Shared by the gallery and file choosers; pickType tells onFilePicked which one ran.
     */
    ActivityResultLauncher<Intent> pickFileLauncher;

    ActivityResultLauncher takePhotoLauncher;

    @Override
    protected ActivityFileListBinding createBinding() {
        return ActivityFileListBinding.inflate(getLayoutInflater());
    }

    /**
     * Extras are read first because initViews uses fileTitle for the heading, and initViews must
     * run before loadFileList because it creates the lists that the load fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getIntent().getStringExtra("id");
        attrValueId = getIntent().getStringExtra("attrvalue_id");
        fileTitle = getIntent().getStringExtra("name");
        repository = HttpRepository.getInstance();

        initViews();
        loadFileList();
    }

    /**
     * The back key finishes with a result through goBack, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the lists, adapter, listeners and the three remaining result launchers; it runs
     * once, from onCreate.
     */
    private void initViews() {
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                goBack();
            }
        });

        // Wraps the item name in quotation marks before the fixed suffix, so a name of Roof reads
        // “Roof”附件.
        binding.tvTitle.setText("“" + fileTitle + "”附件");
        fileList = new ArrayList<>();
        allFileList = new ArrayList<>();
        visibleFileList = new ArrayList<>();
        addItem = new PicAndFileBean();
        addItem.setPic1("add");
        adapter = new FileGridAdapter(this, fileList);
        binding.photoGrid.setAdapter(adapter);
        adapter.setItemClickListener(new FileGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.i("------------", "onFileClicked: ");
                // The add tile is recognised by its pic1 value; any other item is previewed.
                if(fileList.get(position).getPic1().equals("add")){
                    showTypePicker();
                }else{
                    previewFile(position);
                }
            }
        });

        // 点击预览图片
        binding.ivPreview.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                binding.llImg.setVisibility(View.GONE);
                binding.rlList.setVisibility(View.VISIBLE);
            }
        });

        // Edit mode swaps in allFileList, which does not hold the add tile, resets each item's
        // order number to -1, clears its selected flag and sets the adapter's selected count to
        // zero.
        binding.tvEdit.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //编辑
                showingAll = true;
                // If the box was checked, unchecking it runs the listener, which clears the
                // selection on the list that is still shown at that moment.
                binding.cbAllChecked.setChecked(false);
                fileList.clear();
                fileList.addAll(allFileList);
                adapter.notifyDataSetChanged();
                setSelectMode(true);
                for (int i = 0; i < fileList.size(); i++) {
                    fileList.get(i).setPicNum(-1);
                    fileList.get(i).setSelected(false);
                }
                adapter.setSelectedCount(0);
                binding.cbAllChecked.setChecked(false);
            }
        });

        // Leaving edit mode restores visibleFileList, which brings back the add tile when editing
        // is allowed.
        binding.tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //取消
                showingAll = false;
                setSelectMode(false);
                fileList.clear();
                fileList.addAll(visibleFileList);
                adapter.notifyDataSetChanged();
            }
        });

        // Checking numbers every shown item 1..n in list order and marks it selected; unchecking
        // sets each number to 0. With three items, checking gives the numbers 1, 2 and 3.
        binding.cbAllChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //列表复选框
                Log.v("----PrintOut","isAllChecked"+String.valueOf(isAllChecked));
                // Skipped while updateSelectAllState changes the box itself, so a first single
                // selection does not select everything.
                if(!isAllChecked) return;
                if(b) {
                    for (int i = 0; i < fileList.size(); i++) {
                        fileList.get(i).setPicNum(i+1);
                        fileList.get(i).setSelected(true);
                    }
                    binding.imgDelete.setImageResource(R.mipmap.delete);
                }else{
                    for (int i = 0; i < fileList.size(); i++) {
                        fileList.get(i).setPicNum(0);
                        fileList.get(i).setSelected(false);
                    }
                    adapter.setSelectedCount(0);
                    binding.imgDelete.setImageResource(R.mipmap.delete_unchecked);
                }
                adapter.notifyDataSetChanged();
            }
        });

        selectedNames = new ArrayList<>();
        binding.imgDelete.setOnClickListener(new DebouncedClickListener() {


            @Override
            protected void onSafeClick(View v) {
                // The checkbox also serves as the flag that something is selected:
                // updateSelectAllState checks it on the first pick, and updateCheckedCount
                // unchecks it when the count drops to zero.
                if(!binding.cbAllChecked.isChecked()){
                    Toast.makeText(FileListActivity.this, "请选择要删除的图片",Toast.LENGTH_LONG).show();
                }else{
                    new AlertDialog.Builder(FileListActivity.this)
                            .setTitle("提示")
                            .setMessage("确定删除选中的照片?")
                            .setPositiveButton("确定", (dialog, which) -> {
                                onDeleteConfirmed(dialog, which);
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }

            private void onDeleteConfirmed(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteSelectedFiles();
            }
        });



        // Registered during onCreate, which the Activity Result API requires before the activity
        // is started.
        takePhotoLauncher = registerForActivityResult(new TakePhotoContract(), file -> onPhotoCaptured(file));
        officeViewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), res -> onOfficeViewResult(res));
        pickFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), res -> onFilePicked(res));

    }
    /**
     * A state of "1" reloads the list, and the load's handler dismisses the loading dialog; any
     * other state shows the exp text and dismisses the dialog here.
     */
    private void onDeleteResult(JSONObject response) {
        if (TextUtils.equals(response.getString("state"), "1")) { // 删除成功
            showShortToast("附件删除成功");
            loadFileList();
        } else {
            Toast.makeText(FileListActivity.this, "附件删除失败" + response.get("exp"), Toast.LENGTH_LONG).show();
            dismissLoading();
        }
    }

    /**
     * The download helper reports failure as the literal network-failure text, not as an error
     * object, so the response is compared with that string.
     */
    private void onDownloadFinished(PicAndFileBean fileBean, String response){
        dismissLoading();
        Log.i("-------------", "resData下载: " + response);
        if(TextUtils.equals(response, "网络连接失败")) { //失败
            String[] failedUrl = fileBean.getPic1().split("/");
            // Deletes the empty file created before the download, which downloadAndOpen would
            // otherwise find on the next tap and open as a cached copy.
            new File(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile", failedUrl[failedUrl.length - 1]).delete();
            Toast.makeText(FileListActivity.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        }
        else {

            PicAndFileBean picAndFileBean = new PicAndFileBean();
            picAndFileBean.setPic1(fileBean.getPic1());
            Log.i("-------------", ": "+getExternalFilesDir(null).getAbsolutePath()+"/JFIntentFile/"+currentFileName);
            // Uses the currentFileName set in downloadAndOpen, so the media scan sees the file
            // that was just written.
            scanMediaFile(getExternalFilesDir(null).getAbsolutePath()+"/JFIntentFile/"+currentFileName);
            openFile(fileBean.getPic1());

        }
    }

    /**
     * Handles downloads started when the cache folder was not a directory; on failure it only
     * reports, because no placeholder file was created first.
     */
    private void onFallbackDownloadFinished(PicAndFileBean fileBean, String response){
        dismissLoading();
        Log.i("-------------", "resData下载: " + response);
        if(TextUtils.equals(response, "网络连接失败")) { //失败
            Toast.makeText(FileListActivity.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        }
        else {

            PicAndFileBean picAndFileBean = new PicAndFileBean();
            picAndFileBean.setPic1(fileBean.getPic1());
            scanMediaFile(getExternalFilesDir(null).getAbsolutePath()+"/JFIntentFile/"+currentFileName);
            openFile(fileBean.getPic1());
        }
    }

    /**
     * A null or missing file does nothing; otherwise the photo is uploaded with the MIME type
     * image/jpeg.
     */
    private void onPhotoCaptured(File file) {
        if (file != null && file.exists()) {
            Log.i("-----", "onCreate: 相册返回地址" + file.getAbsolutePath());
            try {
                mimeType = "image/jpeg";
                uploadPicture(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the web viewer reports isOpenSuccess as "false", the downloaded copy named by
     * currentFileName is handed to FileOpener instead.
     */
    private void onOfficeViewResult(ActivityResult result){
        if(result.getResultCode() == RESULT_OK){
            if(result.getData().getStringExtra("isOpenSuccess").equals("false")){
                FileOpener.openFile(this,currentFileName);
            }
        }
    }

    /**
     * Resolves a local path from the picked uri and reads its MIME type, then, after a confirm
     * dialog, uploads images through uploadPicture and the listed document or archive types
     * through uploadFile.
     */
    private void onFilePicked(ActivityResult result){
        if (result.getResultCode() == RESULT_OK) {
            String path = "";
            Uri fileUri = result.getData().getData();
            if(pickType.equals("pic")){
                // Gallery picks read the path from the MediaStore DATA column; a missing cursor,
                // row or column leaves the path empty.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor =getContentResolver().query(fileUri,filePathColumn,null,null,null);
                if (cursor != null) {
                    int index = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && index >= 0) {
                        path = cursor.getString(index);
                    }
                    cursor.close();
                }
                Log.e("----TAG", "onActivityResult1: "+path);
                Uri originalUri= result.getData().getData();
                // This second query only logs the same path.
                Cursor c = getContentResolver().query(originalUri, null, null, null, null);

                if(c!=null && c.moveToFirst() && c.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {

                    String pathfile = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));

                    Log.e("----TAG", "onActivityResult2: "+pathfile);// 选择的图片路径

                }
                if (c != null) {
                    c.close();
                }
            }else{
                path = FilePathResolver.getPath(this,fileUri );
            }

            mimeType = getMimeType(this, fileUri);
            Log.i("---------", "type: " + mimeType);
            dismissLoading();
            // An empty path stops here with the unsupported-format toast, before any dialog is
            // shown.
            if (TextUtils.isEmpty(path)) {
                showShortToast("对不起，上传的文件格式平台不支持");
                return;
            }
            final String path2 = path;
            new AlertDialog.Builder(FileListActivity.this).setTitle("提示").setMessage("确定上传附件吗?").
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Images are chosen by MIME type and other files by a
                                        // lower-cased suffix check, so report.PDF passes as a pdf.
                                        if (mimeType != null && mimeType.startsWith("image")) {
                                            uploadPicture(path2);
                                        } else if(path2.toLowerCase().endsWith("xlsx") || path2.toLowerCase().endsWith("xls") ||
                                                path2.toLowerCase().endsWith("csv") || path2.toLowerCase().endsWith("doc") ||
                                                path2.toLowerCase().endsWith("docx") || path2.toLowerCase().endsWith("txt") ||
                                                path2.toLowerCase().endsWith("pdf") || path2.toLowerCase().endsWith("zip") ||
                                                path2.toLowerCase().endsWith("rar") || path2.toLowerCase().endsWith("7z")){
                                            uploadFile(path2);
                                        } else {
                                            showShortToast("对不起，上传的文件格式平台不支持");
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    )
                    .setNegativeButton("取消", null)
                    .show();

        }
    }


    /**
     * The result map is not read; the download resumes only when one was queued and storage
     * permission is now granted.
     */
    private void onPermissionResult(Map<String, Boolean> result) {
        if (pendingAction == 1) {
            pendingAction = 0;
            if (PermissionUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadAndOpen(pendingBean);
            }
        }
    }

    /**
     * The load counts as successful only when exp is "successful"; the picture list arrives as a
     * JSON string inside the reply and is parsed into beans with Gson.
     */
    private void onFileListLoaded(JSONObject response) {
        dismissLoading();
        if( TextUtils.equals(response.getString("exp"), "successful")) {
            //返回成功
            Log.i("-------","resData2: "+response.getString("list_evaluation_attrvalue_pics"));
            postState = response.getString("post_state");

            List<PicAndFileBean> listData = new Gson().fromJson(response.getString("list_evaluation_attrvalue_pics"), new TypeToken<List<PicAndFileBean>>(){}.getType());
            // 保存全部数据
            allFileList.clear();
            allFileList.addAll(listData);
            // 同步可重传的部分
            visibleFileList.clear();
            // post_state "1" puts the add tile first, so tapping index 0 opens the type picker.
            if(postState!=null) {
                if (postState.equals("1")) {
                    visibleFileList.add(addItem);
                }
            }
            visibleFileList.addAll(listData);
            // fileList is refilled here, and the adapter is notified inside the posted runnable.
            fileList.clear();
            fileList.addAll(visibleFileList);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setSelectMode(false) makes the edit button visible, so the visibility set
                    // after it must come second to hide the button for an empty or read-only list.
                    setSelectMode(false);
                    if(listData==null||listData.size()==0){
                        binding.tvEdit.setVisibility(View.GONE);
                    }else{
                        if(postState!=null) {
                            if (postState.equals("1")) {//可编辑
                                binding.tvEdit.setVisibility(View.VISIBLE);
                            }else{
                                binding.tvEdit.setVisibility(View.GONE);
                            }
                        }else{
                            binding.tvEdit.setVisibility(View.GONE);
                        }
                    }
                    dismissLoading();
                    adapter.notifyDataSetChanged();
                }
            });

        }else if( TextUtils.equals(response.getString("exp"), "网络连接失败")) {//失败
            Toast.makeText(FileListActivity.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On create_successful, the stored path returned in pic is registered through saveAttachment,
     * which keeps the loading dialog up until it finishes.
     */
    private void onPicUploadResult(JSONObject response) {
        if (TextUtils.equals(response.getString("exp"), "create_successful")) { // 图片上传成功
            Log.i("------------", "uploadPic: " + response.toString());
            saveAttachment(response.getString("pic"));

        } else {
            Toast.makeText(FileListActivity.this, "图片上传失败" + response.get("exp"), Toast.LENGTH_LONG).show();
            dismissLoading();
        }

    }

    /**
     * The query passes the account, the token and the attrvalue id; the reply is handled by
     * onFileListLoaded.
     */
    private void loadFileList() {

        showLoading();
        fileList.clear();

        ApiClient.getJson(
                "https://app.dataportal.example/index.php?_d=app&_a=evaluation_attrvalue_pic&f=detail&login=" + DzpinApp.getAccount() + "&token=" + DzpinApp.getToken() + "&e_a_id=" + attrValueId,
                response -> {
                    onFileListLoaded(response);
                }

        );
    }

    /**
     * Opens the server copy in OfficeWebView through officeViewLauncher, so that its result can
     * trigger the local fallback.
     */
    private void openInOfficeView(String path) {
        Intent intent = new Intent(FileListActivity.this, OfficeWebView.class);
        intent.putExtra("url", "https://upload.dataportal.example/files/" + path);
        officeViewLauncher.launch(intent);
    }

    /**
     * Chooses a viewer from the last path segment: txt and csv go to TextViewActivity, Word and
     * Excel to the web viewer, archives get a toast, pdf opens PDFActivity by file name, and any
     * other name does nothing.
     */
    private void openFile(String filePath) {
        String[] fileurl = filePath.split("/");
        String fileName = fileurl[fileurl.length - 1];
        Log.i("-------", "showFile: " + fileName);
        if (fileName.endsWith(".txt")) { // .txt文件
            openTextFile(filePath);
        } else if (fileName.contains(".csv")) { // .csv文件
            openTextFile(filePath);
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) { // word文档
            openInOfficeView(filePath);
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx") || fileName.endsWith(".xlt") || fileName.endsWith(".xlsm")) { // excel表格
            openInOfficeView(filePath);
        } else if (fileName.endsWith(".zip") || fileName.endsWith(".7z") || fileName.endsWith(".rar")) { // 压缩文件
            showShortToast("压缩文件，请往PC端查看");
        } else if (fileName.contains(".pdf")) { // pdf文件
            Intent intent = new Intent(FileListActivity.this, PDFActivity.class);
            intent.putExtra("name", fileName);
            startActivity(intent);
        }
    }

    /**
     * The popup and its dim helper are built on first use and then reused; each type first
     * requests its permissions and launches only when the request call returns true.
     */
    private void showTypePicker() {

        if (typePopup == null) {
            typePopup = new MediaPickPopup(this);
            typePopup.setListener(new MediaPickPopup.OnPickListener() {
                @Override
                public void onPick(String type) {
                    pendingAction = 0;
                    pickType = type;
                    if (type.equals("pic")) {
                        if (PermissionUtils.requestPermissions(FileListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionLauncher)) {
                            Intent picIntent = new Intent(Intent.ACTION_PICK, null);
                            picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            pickFileLauncher.launch(picIntent);
                        }
                    } else if (type.equals("file")) {
                        if (PermissionUtils.requestPermissions(FileListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionLauncher)) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            pickFileLauncher.launch(intent);
                        }

                    } else if (type.equals("take_photo")) {
                        if (PermissionUtils.requestPermissions(
                                FileListActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                permissionLauncher
                        )) {
                            takePhotoLauncher.launch(null);
                        }
                    }
                }
            });
            popupHelper = new WindowDimHelper(FileListActivity.this);
            popupHelper.attachToPopup(typePopup);
        }
        // The inflated layout is used only as the view handed to showAtLocation.
        View root = LayoutInflater.from(FileListActivity.this).inflate(R.layout.activity_invoice_detail, null, false);

        typePopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Dims the window to 70 percent opacity while the popup is shown.
        popupHelper.setWindowAlpha(0.7f);
    }

    private void openTextFile(String filePath) {

        Intent intent = new Intent(FileListActivity.this, TextViewActivity.class);
        intent.putExtra("url", filePath);
        startActivity(intent);
    }


    /**
     * Asks the media scanner to index the file; the callback only logs.
     */
    private void scanMediaFile(String filePath) {
        MediaScannerConnection.scanFile(this, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.e("TGA", "刷新成功，文件路径：" + path);
            }
        });
    }

    /**
     * Registers an uploaded server path with the item; type is "images" for an image MIME type and
     * "files" otherwise, including when mimeType is null.
     */
    private void saveAttachment(String strPath) {
        String type = mimeType != null && mimeType.startsWith("image") ? "images" : "files";
        // LinkedHashMap keeps the form fields in the order they are put.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("_d", "app");
        map.put("_a", "evaluation_attrvalue_pic");
        map.put("f", "create");
        map.put("login", DzpinApp.getAccount());
        map.put("token", DzpinApp.getToken());
        map.put("e_a_id", attrValueId);
        map.put("type", type);
        map.put("pic1", strPath);
        // Only the exp field of the reply is read.
        repository.postObservable("https://app.dataportal.example/index.php", map, ServiceAgreementBean.class).subscribe(new SimpleObserver<ServiceAgreementBean>(){
            @Override
            public void onSuccess(ServiceAgreementBean JTBeans) {
                Log.i("----", "onNext: " + JTBeans.getExp());
                // Only create_successful reloads the list. Other answers and failures show a
                // message and dismiss the loading dialog.
                if (JTBeans.getExp().equals("create_successful")) {
                    showShortToast("附件上传成功");
                    loadFileList();
                } else {
                    Toast.makeText(FileListActivity.this, "附件上传失败" + JTBeans.getExp(), Toast.LENGTH_LONG).show();
                    dismissLoading();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                dismissLoading();
                Toast.makeText(FileListActivity.this, "附件上传失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A size of 1, the first selection, checks the box with the listener gated off and makes the
     * delete icon active; any other size only refreshes the grid.
     */
    public void updateSelectAllState(int size) {
        Log.i("-----", "setCBCheck: ");
        if (size == 1) {
            isAllChecked = false;
            binding.cbAllChecked.setChecked(true);
            isAllChecked = true;

            binding.imgDelete.setImageResource(R.mipmap.delete);
        }

        adapter.notifyDataSetChanged();
    }

    //取消选中
    public void updateCheckedCount(int num) {
        Log.i("------", "setNum: currentNum" + num);
        // Closes the gap left by deselecting number num: higher numbers move down by one and
        // maxNum tracks the new highest. With 1, 2 and 3 selected and 2 removed, 3 becomes 2 and
        // the count is 2; removing the only pick, num 1, leaves maxNum at 0.
        int maxNum = num-1;

        for (int i = 0; i < fileList.size(); i++) {
            Log.i("------", "setNum: getCheckedNum" + fileList.get(i).getPicNum());
            if (fileList.get(i).getPicNum() > num) {
                fileList.get(i).setPicNum(fileList.get(i).getPicNum() - 1);
                if(fileList.get(i).getPicNum()>maxNum){
                    maxNum = fileList.get(i).getPicNum();
                }
            }

        }
        // A count of zero unchecks the box, whose listener then clears every item, and greys the
        // delete icon.
        if(maxNum==0){
            binding.cbAllChecked.setChecked(false);
            binding.imgDelete.setImageResource(R.mipmap.delete_unchecked);
        }
        adapter.setSelectedCount(maxNum);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the file as multipart form data with OkHttp; on create_successful the returned file
     * path is passed to saveAttachment.
     */
    private void uploadFile(String path) throws IOException {
        showLoadingMessage("附件上传中...");
        Log.i("-----", "upload_url: " + path);

        Log.i("-----", "s: " + path.substring(path.lastIndexOf("/") + 1));
        if (!path.equals("")) {
            //构建RequestBody

            File file = new File(path);
            // A null mimeType gives a file part with no content type.
            RequestBody requestBody = RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), file);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            Log.i("-------***", "uploadFile: " + MultipartBody.FORM);
            // The file name is URL-encoded as UTF-8, so a name with a space such as a b.pdf is
            // sent as a+b.pdf.
            builder.addFormDataPart("pic", URLEncoder.encode(file.getName(), "UTF-8"), requestBody);

            //添加其他信息
            HashMap<String, String> otherInfo = new HashMap<>();
            otherInfo.put("_d", "app");
            otherInfo.put("_a", "file");
            otherInfo.put("f", "file_upload");
            otherInfo.put("login", DzpinApp.getAccount());
            otherInfo.put("token", DzpinApp.getToken());
            otherInfo.put("name", "name");
            // Each field becomes its own form part; HashMap gives no fixed order among them.
            if (!otherInfo.isEmpty()) {
                Iterator iterator = otherInfo.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    builder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                            RequestBody.create(null, otherInfo.get(key)));
                }
            }
            MultipartBody requestBody1 = builder.build();
            //构建请求
            OkHttpClient okHttpClient = OkHttpProvider.getClient();
            Request request = new Request.Builder()
                    .url("https://app.dataportal.example/index.php")//地址
                    .post(requestBody1)//添加请求体
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("--------", "onFailure: " + e.toString());
                    // onFailure runs on an OkHttp background thread, so the UI work is posted to
                    // the main thread.
                    runOnUiThread(() -> {
                        dismissLoading();
                        Toast.makeText(FileListActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // Runs on an OkHttp background thread; parsing stays here and only the UI work
                    // is posted.
                    String string = response.body().string();
                    JSONObject jb;
                    try {
                        jb = JSON.parseObject(string);
                    } catch (JSONException e) {
                        // A reply that is not JSON is reported as a failed call.
                        onFailure(call, new IOException(e));
                        return;
                    }
                    Log.i("---------", "onResponse: " + string);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            String state = jb.getString("exp");
                            Log.i("-------exp", "onResponse: " + state);
                            // An unsupported-type answer dismisses the loading dialog; on
                            // create_successful, saveAttachment takes over and dismisses it when
                            // done.
                            if (state.equals("upload_invalid_filetype")) {
                                Toast.makeText(FileListActivity.this, "对不起，上传的文件格式平台不支持", Toast.LENGTH_SHORT).show();
                                dismissLoading();
                            } else {
                                if (state.equals("create_successful")) {
                                    String filePath = jb.getString("file");
                                    saveAttachment(filePath);
                                }
                            }

                        }
                    });
                }
            });
        } else {
            Log.e("err", "uploadFile: ");
        }
    }

    /**
     * Sends the local path and file name to the picture upload endpoint through ApiClient; the
     * reply goes to onPicUploadResult.
     */
    private void uploadPicture(String path) throws IOException {
        showLoadingMessage("图片上传中...");
        Log.i("-----", "uploadPic: " + ImageUtils.encodeImageToBase64(path));
        // The name is the text after the last slash, so /sdcard/DCIM/a.jpg gives a.jpg, and a path
        // with no slash is used whole.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        Map<String, Object> maps = new HashMap<>();
        maps.put("upload_url", path);
        maps.put("name", fileName);
        Log.i("------", "path: " + path);

        ApiClient.postJson(
                "https://app.dataportal.example/upload.php",
                "uploadPic",
                maps,
                response -> {
                    onPicUploadResult(response);
                }
        );
    }

    public void previewFile(int position){
        // Items of type "images" are loaded from the image host with Glide into the full-screen
        // overlay, which a tap on the image closes again; all other items are downloaded and
        // opened.
        if (fileList.get(position).getType().equals("images")) {
            String picPath = "https://img-album.dataportal.example/view/" + fileList.get(position).getPic1();
            Glide.with(this)
                .load(picPath)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        binding.llImg.setVisibility(View.VISIBLE);
                        binding.ivPreview.setImageDrawable(drawable);
                        dismissLoading();
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        dismissLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        dismissLoading();
                        showShortToast("加载失败");
                    }
                });
        } else {
            downloadAndOpen(fileList.get(position));
        }

    }

    /**
     * Returns the number of server attachments, which leaves out the add tile, as the size extra
     * with RESULT_OK.
     */
    private void goBack() {
        Log.i("-------", "back: ");
        Intent intent = new Intent();

        // 返回附件总数
        intent.putExtra("size", allFileList.size());
        setResult(RESULT_OK, intent);



        finish();
    }

    /**
     * Ids and signs are comma-joined strings built by deleteSelectedFiles; the reply goes to
     * onDeleteResult.
     */
    private void deleteFiles(String selected, String sign){
        showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", selected);
        maps.put("e_a_id", attrValueId);
        maps.put("sign", sign);
        ApiClient.postJson("https://app.dataportal.example/upload.php",
                "deleteFile",
                maps,
                response -> {
                    onDeleteResult(response);
                }
        );
    }

    /**
     * Joins the ids and signs of the selected shown items with commas in list order, so ids 5 and
     * 9 give "5,9"; the two strings stay aligned by position.
     */
    private void deleteSelectedFiles() {

        selectedNames.clear();
        String selected = "";
        String sign = "";
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isSelected()) {
                selectedNames.add(fileList.get(i).getSign());
                if (selected.isEmpty()) {
                    selected += fileList.get(i).getItemId();
                    sign += fileList.get(i).getSign();
                } else {
                    selected += ("," + fileList.get(i).getItemId());
                    sign += ("," + fileList.get(i).getSign());
                }
            }

        }

        deleteFiles(selected, sign);
    }

    /**
     * Switches between browse and edit mode: the edit and cancel buttons swap, the bottom bar
     * shows only in edit mode, and the adapter is told the mode.
     */
    void setSelectMode(boolean selected){
        binding.tvEdit.setVisibility(selected?View.GONE:View.VISIBLE);
        binding.tvCancel.setVisibility(selected?View.VISIBLE:View.GONE);
        binding.llBottom.setVisibility(selected?View.VISIBLE:View.GONE);
        adapter.setEditMode(selected);
    }


    void downloadAndOpen(PicAndFileBean p) {
        // The bean and action are queued first so that, if the permission request does not return
        // true now, onPermissionResult can repeat this same call.
        pendingBean = p;
        pendingAction = 1;
        if (PermissionUtils.requestPermissions(FileListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionLauncher)) {
            pendingAction = 0;
            String fileName = "";
            // 提取文件名
            String[] fileurl = p.getPic1().split("/");
            fileName = fileurl[fileurl.length - 1];
            currentFileName = fileName;
            // 下载路径为外部存储目录+自定义的文件夹+文件名
            File directory = new File(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile");
            if (directory.isDirectory()) {
                File updateFile = new File(directory, fileName);
                if (!updateFile.exists()) {
                    // 当文件不存在时，创建文件
                    try {
                        // The empty file created before the download marks the name as taken;
                        // onDownloadFinished deletes it again on failure.
                        updateFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showLoadingMessage("正在下载中...");
                    String downloadUrl = "https://upload.dataportal.example/files/" + p.getPic1();
                    Log.i("------", "下载路径1 " + updateFile.getAbsolutePath());
                    ApiClient.downloadFile(downloadUrl, updateFile.getAbsolutePath(), resData -> onDownloadFinished(p, resData));
                } else {
                    Log.i("-----", "downFile: 文件已存在" + p.getPic1());
                    //文件已存在
                    openFile(p.getPic1());
                }

            } else {
                // When the folder is not a directory, the download starts with no existence check
                // and no placeholder file.
                File updateFile = new File(directory, fileName);
                String downloadUrl = "https://upload.dataportal.example/files/" + p.getPic1();
                Log.i("------", "下载路径3 " + updateFile.getAbsolutePath());
                ApiClient.downloadFile(downloadUrl, updateFile.getAbsolutePath(), resData -> onFallbackDownloadFinished(p, resData));
            }
        }

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

}
