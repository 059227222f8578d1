/*
 * Shows one filing record and lets the user act on it. onCreate reads aid, id and state from the
 * launching intent and calls loadDetail, which fetches the record, fills the summary fields and
 * attachment links, and builds a grouped attribute list for PropertyAdapter. Tapping an attachment
 * runs downloadAndOpenFile: the file is saved under JFIntentFile in the app's external files
 * folder, reusing a non-empty copy, and openFileByType then opens it by extension. Tapping an
 * attribute row opens FileListActivity, and the count it returns updates that row. Recall and
 * update post a state change through changeState and close with RESULT_OK on success.
 */
package com.beldalia.dzp.dzpin.filling;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.contract.PermissionContract;
import com.beldalia.dzp.dzpin.data.bean.FillingBean;
import com.beldalia.dzp.dzpin.data.bean.PropertyBean;
import com.beldalia.dzp.dzpin.data.bean.ServiceAgreementBean;
import com.beldalia.dzp.dzpin.data.remote.HttpRepository;
import com.beldalia.dzp.dzpin.databinding.ActivityFillingDetailCheckBinding;
import com.beldalia.dzp.dzpin.popup.WindowDimHelper;
import com.beldalia.dzp.dzpin.utils.ApiClient;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.JsonCallback;
import com.beldalia.dzp.dzpin.utils.NetClient;
import com.beldalia.dzp.dzpin.utils.PermissionUtils;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业填报详情
 */
public class FillingDetailCheckActivity extends BaseActivity<ActivityFillingDetailCheckBinding> implements View.OnClickListener{

    /**
     * Record keys from the launching intent; loadDetail sends aid and recordId as the aid and id
     * query parameters.
     */
    private String aid;
    private String recordId;
    /**
     * State passed by the caller; only "72" shows the recall and update rows, while the state
     * label itself comes from the server response.
     */
    private String intentState;
    /**
     * Flat list handed to the adapter: each two-character main attribute followed by its
     * sub-attributes; rebuilt on every loadDetail and edited in place by onFileListResult.
     */
    List<PropertyBean> propertyList;

    private PropertyAdapter propertyAdapter;
    private LinearLayoutManager layoutManager;

    private HttpRepository httpRepository;


    /**
     * Relative server paths of the three attachments, set by loadDetail; an empty path hides its
     * link and makes downloadAndOpenFile return at once.
     */
    private String pic1Path;


    private String pic2Path;
    private String pic3Path;


    /**
     * Whole detail response parsed as FillingBean; changeState reads cid, aid, id and sign from
     * it, so recall and update depend on loadDetail having returned.
     */
    FillingBean filling;
    /**
     * Popup and dim helper are created on the first image preview and reused for later ones.
     */
    private ImagePreviewPopup imagePopup;
    private WindowDimHelper popupHelper;

    /**
     * Both launchers are registered in onCreate and launched only from taps, which arrive after
     * onCreate returns.
     */
    ActivityResultLauncher fileListLauncher;
    ActivityResultLauncher officeLauncher;

    /**
     * The result callback does nothing, so once the user grants storage access the attachment tap
     * has to be repeated.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new PermissionContract(), results -> {
            });
    /**
     * Row index and attachment count saved when a property row is tapped, read back in
     * onFileListResult.
     */
    private int clickedPosition;
    private int picNum;

    /**
     * Name of the last file requested by downloadAndOpenFile; used for the media scan and the
     * FileOpener fallback in onOfficeResult, so each new tap replaces it.
     */
    String fileName;

    @Override
    protected ActivityFillingDetailCheckBinding createBinding() {
        return ActivityFillingDetailCheckBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        aid = getIntent().getStringExtra("aid");
        recordId = getIntent().getStringExtra("id");
        intentState = getIntent().getStringExtra("state");
        httpRepository = HttpRepository.getInstance();


        Log.i("----FillingDetailCheck", "onCreate:state "+intentState);
        // Only a record passed in as state "72" can be recalled or sent for update; every other
        // state hides both action rows.
        if (intentState.equals("72")){
            binding.layoutRecall.setVisibility(View.VISIBLE);
            binding.layoutUpdate.setVisibility(View.VISIBLE);
        }else {
            binding.layoutRecall.setVisibility(View.GONE);
            binding.layoutUpdate.setVisibility(View.GONE);
        }

        binding.topAppBar.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });


        propertyList = new ArrayList<>();

        propertyAdapter = new PropertyAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        binding.rvProperties.setLayoutManager(layoutManager);
        binding.rvProperties.setAdapter(propertyAdapter);

        propertyAdapter.setOnItemClickListener(new PropertyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PropertyBean propertyBean, int position) {
                clickedPosition = position;
                // pic_num is a numeric string; it is parsed so it can be compared with the count
                // FileListActivity returns.
                picNum = Integer.parseInt(propertyBean.getPic_num());

                Intent intent = new Intent(FillingDetailCheckActivity.this, FileListActivity.class);
                intent.putExtra("attrvalue_id", propertyBean.getAttrvalue_id());
                intent.putExtra("id", propertyBean.getId());
                intent.putExtra("name", propertyBean.getName());
                fileListLauncher.launch(intent);

            }
        });


        // 详情
        loadDetail();


        binding.tvPic1.setOnClickListener(this);
        binding.tvPic2.setOnClickListener(this);
        binding.tvPic3.setOnClickListener(this);
        binding.btnRecall.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);

        // 列表跳转
        fileListLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onFileListResult(result)
        );

        officeLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onOfficeResult(result)
        );
    }

    /**
     * Posts a state transition: "finish" sends state 72 and "recall" 71, both with f=able, while
     * "update" sends 79 with f=able_company_apply; any other method string sends neither state nor
     * f. A response state of "1" returns RESULT_OK and closes the screen; any other state, or a
     * failure, only shows a toast and leaves it open.
     */
    private void changeState(FillingBean fillingBean, String method) {
        showLoading();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("_d", "app");
        params.put("_a", "evaluation");
        params.put("login", DzpinApp.getAccount());//账号
        params.put("token", DzpinApp.getToken());//token

        if (method.equals("finish")){
            params.put("state", "72");
            params.put("f", "able");
        }else if (method.equals("recall")){
            params.put("state", "71");
            params.put("f", "able");
        }else if (method.equals("update")){
            params.put("state", "79");
            params.put("f", "able_company_apply");
        }
        params.put("cid", fillingBean.getCid());
        params.put("aid", fillingBean.getAid());
        params.put("id", fillingBean.getId());
        // The signature key carries the record id, e.g. id "15" is sent as sign15.
        params.put("sign"+fillingBean.getId(), fillingBean.getSign());


        Log.i("----FillingDetailCheck", "changeState: "+fillingBean.getCid()+"---"+fillingBean.getAid()+"----"+fillingBean.getId()+"----"+fillingBean.getSign());

        // LinkedHashMap keeps the parameters in the order they were put.
        httpRepository.postObservable("https://app.lendhub.example/index.php", params, ServiceAgreementBean.class).subscribe(new SimpleObserver<ServiceAgreementBean>() {
            @Override
            public void onSuccess(ServiceAgreementBean result) {
                Log.i("--http_serviceAgreement", result.getExp() + "---" + result.getState());

                dismissLoading();

                if (result.getState().equals("1")) {

                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    showShortToast("数据异常");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                dismissLoading();
                showShortToast("数据异常");
            }
        });
    }

    private void loadDetail() {

        // All keys travel in the GET query string, with aid and recordId appended as given.
        String uri = "https://app.lendhub.example/index.php?_d=app&_a=evaluation&f=detail&login="+ DzpinApp.getAccount() +"&token="+DzpinApp.getToken()+"&aid="+aid+"&id="+recordId;
        showLoading();

        NetClient.enqueue(NetClient.buildRequest(uri, 1, null, null), new JsonCallback() {
            @Override
            public void onResult(JSONObject json) {

                // Parsed on the callback thread before switching to the UI thread, so filling is
                // assigned before any view is updated.
                filling = JSON.parseObject(json.toString(), FillingBean.class);


                FillingDetailCheckActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        String amountstr = json.getString("amount");

                        int amount = 0;

                        if (amountstr!=null && !amountstr.isEmpty()){
                            // Integer division by 100 drops the remainder, e.g. "12345" shows as
                            // 123; an empty or missing value shows 0.
                            amount = Integer.parseInt(amountstr)/100;
                        }

                        binding.tvAmount.setText(amount+"");

                        if (json.getString("year")!=null && !json.getString("year").isEmpty()){
                            // Year-month is shown only when year is non-empty; month is not
                            // checked.
                            binding.tvDate.setText(json.getString("year")+"-"+json.getString("month"));
                        }
                        binding.tvBorrower.setText(json.getString("borrower_role")+" "+json.getString("borrower"));
                        binding.tvBirthday.setText(json.getString("birthday"));
                        binding.tvScene.setText(json.getString("business_scene"));
                        binding.tvCompany.setText(json.getString("core_company"));
                        pic1Path = json.getString("pic1");
                        // The link shows only the part after the last slash, e.g.
                        // "docs/a1/report.pdf" shows "report.pdf"; an empty path hides the link.
                        if (pic1Path.length()>0){
                            binding.tvPic1.setText(pic1Path.substring(pic1Path.lastIndexOf("/")+1));
                        }else {
                            binding.tvPic1.setVisibility(View.GONE);
                        }
                        pic2Path = json.getString("pic2");
                        if (pic2Path.length()>0){
                            binding.tvPic2.setText(pic2Path.substring(pic2Path.lastIndexOf("/")+1));
                        }else {
                            binding.tvPic2.setVisibility(View.GONE);

                        }
                        pic3Path = json.getString("pic3");
                        if (pic3Path.length()>0){
                            binding.tvPic3.setText(pic3Path.substring(pic3Path.lastIndexOf("/")+1));
                        }else {
                            binding.tvPic3.setVisibility(View.GONE);

                        }


                        String state = json.getString("state");

                        // Maps each known state code to a label and color; a code not listed
                        // leaves the label as the layout set it.
                        if (state.equals("71")){
                            binding.tvState.setText("填报中");
                            binding.tvState.setTextColor(Color.parseColor("#0083FF"));
                        }else if (state.equals("72")){
                            binding.tvState.setText("填报完成");
                            binding.tvState.setTextColor(Color.parseColor("#2CC896"));
                        }else if (state.equals("79")){
                            binding.tvState.setText("待评估");
                            binding.tvState.setTextColor(Color.parseColor("#0083FF"));
                        }else if (state.equals("E1")){
                            binding.tvState.setText("评估中");
                            binding.tvState.setTextColor(Color.parseColor("#0083FF"));
                        }else if (state.equals("E2")){
                            binding.tvState.setText("评估已填写");
                            binding.tvState.setTextColor(Color.parseColor("#0083FF"));
                        }else if (state.equals("E8")){
                            binding.tvState.setText("评估拒绝");
                            binding.tvState.setTextColor(Color.parseColor("#FF0000"));
                        }else if (state.equals("E9")){
                            binding.tvState.setText("评估通过");
                            binding.tvState.setTextColor(Color.parseColor("#2CC896"));
                        }else if (state.equals("17")){
                            binding.tvState.setText("等待填报");
                            binding.tvState.setTextColor(Color.parseColor("#0083FF"));
                        }

                        // The instruction block is shown only when r22_remark is non-empty.
                        if (json.getString("r22_remark")!=null&&!json.getString("r22_remark").isEmpty()){
                            binding.layoutInstruct.setVisibility(View.VISIBLE);
                            binding.tvInstruction.setText(json.getString("r22_remark"));
                        }else {
                            binding.layoutInstruct.setVisibility(View.GONE);
                        }


                        List<PropertyBean> items = JSON.parseArray(json.getString("list_evaluation_attributes"), PropertyBean.class);
                        Log.i("=======", "result:*** "+items.size());

                        // Codes of exactly two characters are main items, kept in server order;
                        // each is followed by every other item whose code starts with it, also in
                        // server order. E.g. codes A1, B2, A101, B201, A102 give A1, A101, A102,
                        // B2, B201. Items with codes shorter than two characters, or whose prefix
                        // matches no main item, are not shown. Because main codes are two
                        // characters, a sub-item matches at most one main item and appears once.
                        List<PropertyBean> mainItems = new ArrayList<>();
                        propertyList.clear();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getCode().length()==2){
                                mainItems.add(items.get(i));
                            }
                        }
                        for (int i = 0; i < mainItems.size(); i++) {
                            propertyList.add(mainItems.get(i));

                            List<PropertyBean> subItems = new ArrayList<>();
                            for (int j = 0; j < items.size(); j++) {
                                if (items.get(j).getCode().startsWith(mainItems.get(i).getCode())&&!items.get(j).getCode().equals(mainItems.get(i).getCode())){
                                    subItems.add(items.get(j));
                                }
                            }
                            propertyList.addAll(subItems);
                        }
                        // Adapter更新数据
                        propertyAdapter.setProperties(propertyList);

                        // Loading is dismissed only here, so it stays up until the list is built.
                        dismissLoading();

                    }

                }) ;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Attachment links download and then open the file; recall and update post a state change
        // built from the loaded filling.
        switch (view.getId()){
            case R.id.tv_pic1:{
                Log.i("----FillingDetailCheck", "onClick: "+pic1Path);
                downloadAndOpenFile(pic1Path);
                break;
            }

            case R.id.tv_pic2: {

                downloadAndOpenFile(pic2Path);
                break;
            }
            case R.id.tv_pic3: {

                downloadAndOpenFile(pic3Path);
                break;
            }
            case R.id.btnRecall: {

                changeState(filling, "recall");
                break;
            }

            case R.id.btnUpdate: {

                changeState(filling, "update");
                break;
            }
        }
    }

    /**
     * 文件列表回调
     * @param result
     */
    private void onFileListResult(ActivityResult result) {
        // Only RESULT_OK counts; a cancelled return leaves the row unchanged.
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            // FileListActivity返回的文件数量
            int size = intent.getIntExtra("size",0);
            Log.i("-----", "onCreate: 返回长度" + size);
            // The returned size, 0 when missing, replaces pic_num only when it differs from the
            // count saved at tap time; the row is redrawn either way.
            if (size != picNum) {
                propertyList.get(clickedPosition).setPic_num(size + "");
            }
            propertyAdapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Office文件预览回调
     * @param result
     */
    private void onOfficeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();

            // OfficeWebView返回是否打开成功
            String isOpenSuccess = intent.getStringExtra("isOpenSuccess");
            // When OfficeWebView reports "false", FileOpener opens the local file named by
            // fileName, the last download, instead of the remote copy.
            if (isOpenSuccess.equals("false")){
                FileOpener.openFile(this,fileName);
            }
        }
    }

    /**
     * The office viewer receives the full upload address built from the relative path, not the
     * local copy.
     */
    private void openOfficeFile(String officeFileUrl) {
        Intent intent = new Intent(FillingDetailCheckActivity.this, OfficeWebView.class);
        intent.putExtra("url","https://upload.lendhub.example/files/"+officeFileUrl);

        officeLauncher.launch(intent);
    }

    /**
     * Picks a viewer from the extension of the last path segment, ignoring case. Images go to the
     * popup and .pdf goes to PDFActivity with just the file name. .txt and .csv go to
     * TextViewActivity, Word and Excel types to OfficeWebView, and archives get a toast. Any other
     * extension does nothing.
     */
    private void openFileByType(String pic1Path) {
        String[] strings = pic1Path.split("/");
        String file = strings[strings.length-1];

        Log.i("----FillingDetailCheck", "file: 圖片"+file);

        String endsStr = file.toLowerCase();

        if (file.toLowerCase().endsWith(".jpg")||file.toLowerCase().endsWith(".jpeg")||file.toLowerCase().endsWith(".png")||file.toLowerCase().endsWith(".bmp")||file.toLowerCase().endsWith(".gif")){

            Log.i("----FillingDetailCheck", "showFile: 圖片");
            showImagePreview(pic1Path);

        }else if (file.toLowerCase().endsWith(".pdf")) {
            Intent intent = new Intent(FillingDetailCheckActivity.this, PDFActivity.class);
            intent.putExtra("name",file);
            startActivity(intent);

        }else if (endsStr.toLowerCase().endsWith(".txt")){
            openTextFile(pic1Path);

        }else if (endsStr.toLowerCase().contains(".csv")){
            openTextFile(pic1Path);

        }else if (endsStr.toLowerCase().endsWith(".doc")||endsStr.toLowerCase().endsWith(".docx")){
            openOfficeFile(pic1Path);

        }else if (endsStr.toLowerCase().endsWith(".xls")||endsStr.toLowerCase().endsWith(".xlsx")||endsStr.toLowerCase().endsWith(".xlt")||endsStr.toLowerCase().endsWith(".xlsm")){
            openOfficeFile(pic1Path);

        }else if (endsStr.toLowerCase().endsWith(".zip")||endsStr.toLowerCase().endsWith(".7z")||endsStr.toLowerCase().endsWith(".rar")){

            showShortToast("压缩文件，请往PC端查看");

        }
    }

    /**
     * Only the file name is passed to the popup; the first call builds the popup and dim helper,
     * and later calls only swap the image.
     */
    private void showImagePreview(String pic1Path) {
        String picName = "";
        String[] picStrings = pic1Path.split("/");
        picName = picStrings[picStrings.length-1];

        if (imagePopup==null){
            Log.i("----FillingDetailCheck", "showImagePop1: "+picName);
            imagePopup = new ImagePreviewPopup(this,picName);
            popupHelper = new WindowDimHelper(this);
            popupHelper.attachToPopup(imagePopup);

        }else {
            Log.i("----FillingDetailCheck", "showImagePop2: "+picName);
            imagePopup.setImage(picName);
        }
        // A freshly inflated layout view is the anchor for showAtLocation; the popup is centred
        // and the window dimmed to 0.7 alpha.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_filling_detail, null, false);
        imagePopup.showAtLocation(inflate, Gravity.CENTER,0,0);
        popupHelper.setWindowAlpha(0.7f);

    }

    private void openTextFile(String pic1Path) {
        Intent intent = new Intent(FillingDetailCheckActivity.this, TextViewActivity.class);

        // TextViewActivity receives the relative server path under "url", not a local file path.
        intent.putExtra("url",pic1Path);

        startActivity(intent);
    }


    /**
     * 刷新图库，便于在图库中看到下载的图片
     *
     * @param filePath 文件绝对路径
     */
    private void scanMediaFile(String filePath) {
        // Registers the downloaded file with the media scanner so gallery apps can list it; the
        // completion callback only logs.
        MediaScannerConnection.scanFile(
                this,
                new String[]{filePath},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.e("TGA", "刷新成功，文件路径：" + path);
                    }
                }
        );
    }

    /**
     * 下载完成后刷新图库并打开文件
     *
     */
    private void onDownloadFinished(String url, String result) {
        // result is the downloader's status string; only the exact failure text counts as failure,
        // and any other value scans the saved file named by fileName and opens it by type.
        dismissLoading();
        Log.i("-------------", "resData下载: "+result);
        if (TextUtils.equals(result,"网络连接失败")){
            Toast.makeText(this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        }else {

            PicAndFileBean model = new PicAndFileBean();
            model.setPic1(url);

            scanMediaFile(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile/" + fileName);
            openFileByType(url);

        }
    }

    /**
     * Same steps as onDownloadFinished, for downloads started when JFIntentFile was not yet a
     * directory.
     */
    private void onDownloadFinishedRetry(String url, String result) {
        dismissLoading();
        Log.i("-------------", "resData下载: "+result);
        if (TextUtils.equals(result,"网络连接失败")){
            Toast.makeText(this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        }else {

            PicAndFileBean model = new PicAndFileBean();
            model.setPic1(url);

            scanMediaFile(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile/" + fileName);
            openFileByType(url);

        }
    }

    void downloadAndOpenFile(String relPath){

        // A hidden link has an empty path, which returns before any permission request.
        if (relPath.isEmpty()) return;

        // 申请 WRITE_EXTERNAL_STORAGE 权限
        boolean enabled = PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionLauncher);
        // Without the permission nothing is downloaded on this tap.
        if (!enabled) return;

        String namepath = relPath;
        String[] names = namepath.split("/");
        // The last path segment becomes the local name, so two server paths ending in the same
        // name share one cached file.
        fileName = names[names.length-1];


        File externalFilesDir = new File(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile");

        boolean exist = externalFilesDir.isDirectory();
        // With the folder present, a non-empty file of that name is opened directly. A missing or
        // zero-length one is created empty and then downloaded behind a loading message that
        // onDownloadFinished dismisses, so a file left empty by a failed download is fetched
        // again.
        if (exist){
            File picFile = new File(externalFilesDir, ""+fileName);

            // A non-empty file already present under that name is opened without downloading again.
            if (!picFile.exists() || picFile.length() == 0){
                try {
                    picFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                showLoadingMessage("正在下载中...");
                String url = "https://upload.lendhub.example/files/" + relPath;

                Log.i("------", "下载路径1 "+picFile.getAbsolutePath());
                ApiClient.downloadFile(url, picFile.getAbsolutePath(), result -> onDownloadFinished(relPath, result));
            }else {
                openFileByType(relPath);

            }
        }else {
            // Without the folder, the cache check and loading message are skipped and the download
            // starts directly.
            File picFile = new File(externalFilesDir, ""+fileName);
            String url = "https://upload.lendhub.example/files/" + relPath;

            Log.i("------", "下载路径3 "+picFile.getAbsolutePath());

            ApiClient.downloadFile(url, picFile.getAbsolutePath(), result -> onDownloadFinishedRetry(relPath, result));

        }

    }

    /**
     * BaseActivity hooks; both return false.
     */
    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }
}
