/*
 * Shows one filling record, lets the user edit its dates, borrower, core company, purpose rows and
 * three report attachments, and sends the result to the server. onCreate reads the intent extras
 * and registers the result launchers. initViews wires the views and ends by calling loadFilling,
 * which fetches the detail JSON, flattens the purpose tree into the shared properties list and
 * fills the views on the UI thread. Pickers, camera and file results come back through
 * clickTarget, which records which slot or picker is in flight and must be set before the result
 * arrives. Attachments go through uploadFile, and their stored paths are opened through
 * downloadFile and openFile. submitFilling posts the form and can chain into changeState.
 */
package com.beldalia.dzp.dzpin.filling;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.contract.PermissionContract;
import com.beldalia.dzp.dzpin.contract.TakePhotoContract;
import com.beldalia.dzp.dzpin.data.bean.CompanyBean;
import com.beldalia.dzp.dzpin.data.bean.FillingBean;
import com.beldalia.dzp.dzpin.data.bean.PropertyBean;
import com.beldalia.dzp.dzpin.data.bean.ServiceAgreementBean;
import com.beldalia.dzp.dzpin.data.remote.HttpRepository;
import com.beldalia.dzp.dzpin.databinding.ActivityFillingDetailBinding;
import com.beldalia.dzp.dzpin.popup.WindowDimHelper;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;
import com.beldalia.dzp.dzpin.utils.NetClient;
import com.beldalia.dzp.dzpin.utils.JsonCallback;
import com.beldalia.dzp.dzpin.utils.ApiClient;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.OkHttpProvider;
import com.beldalia.dzp.dzpin.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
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

public class FillingDetailActivity extends BaseActivity<ActivityFillingDetailBinding> {
    /**
     * Tag used by most of the Log calls in this class; a few calls use literal dash tags instead.
     */
    String logTag = "-----FillingDetailActivity";
    private HttpRepository repository;
    MediaPickPopup attachPopup;//附件选择弹窗
    DatePopupWindow monthPicker;//月份选择弹窗
    ImagePreviewPopup imagePopup;//图片预览弹窗
    /**
     * Shared by the date, attachment and image popups. Each first creation of a popup replaces it
     * with a new helper attached to that popup, and each show dims the window to 0.7 through
     * whichever helper is current.
     */
    private WindowDimHelper popupHelper;//弹窗帮助类
    /**
     * Taken from the "from" extra. The value "add" makes submitFilling send a create request with
     * blank attrvalue_id fields; any other value sends a change request. It is also passed to the
     * adapter.
     */
    private String fromMode;
    private String aid;//授信编号
    /**
     * The "id" extra, sent as "id" only on change requests.
     */
    private String fillingId;
    /**
     * Starts as the "state" extra and is overwritten from the detail response. "17", "71" and "72"
     * decide which action rows are visible.
     */
    private String state;
    /**
     * The "cid" value from the detail response, sent back as "cid" on submit.
     */
    private String companyId;
    private String company;//关联方
    private String coreCompany;//核心企业
    /**
     * The role and borrower are replaced by the detail response and by the person picker, and both
     * are sent on submit.
     */
    private String borrowerRole;
    private String borrower;
    /**
     * Both login codes come from the detail response and are sent back unchanged in submitFilling.
     */
    private String r21LoginId;//关联方用户code
    private String r13LoginId;//授信企业用户code
    private String downstream;//提款企业
    private String coreLoginId;//核心企业登陆code
    private String sign;//变更授信需要
    private String evaluationAttribute;//授信方案code

    /** 点击对象*/
    private String clickTarget="";

    /**
     * An empty string means no month has been chosen. The field shows "year-month" once both are
     * set, and both are sent as-is on submit.
     */
    private String year,month;
    /**
     * A URL of "" means the slot has no file; clearFile and initViews set it back to "". The type
     * is the server's "picN_type", or "files" after an upload, and downloadFile uses it to pick
     * the base address.
     */
    private String pic1Url,pic1Type;//分账表附件
    private String pic2Url,pic2Type;//利润表附件
    private String pic3Url,pic3Type;//凝三分类附件
    FillingBean filling;//详情信息
    private boolean submitThenFinish = false;//提交后完成，用于点击完成时成功后触发finish

    /** 融资用途*/
    List<PropertyBean> properties;
    PropertyAllAdapter propertyAdapter;
    /**
     * Rebuilt on each onSelect from the row's '|'-separated value. onCompanyResult indexes it with
     * the returned selectedNum.
     */
    List<CompanyBean> propertyCompanies;//选择列表对应的企业名称对象
    /**
     * Starts as an empty list so the core-company touch handler can call size() before the detail
     * has loaded. loadFilling replaces it with the parsed "list_downstream_companys" array.
     */
    List<CompanyBean> downstreamCompanies=new ArrayList<>();//下游公司
    LinearLayoutManager layoutManager;
    /**
     * The row that opened the company picker in "select" mode; onCompanyResult writes the chosen
     * name back to this index.
     */
    private int propertyIndex=-1;//选择用途的位置
    /**
     * The row that opened FileListActivity, and its pic_num at that moment. onPropertyPicResult
     * compares this count with the returned size.
     */
    private int propertyPosition,propertyPicNum;//点击附件的对应位置及原有资料长度

    /**
     * Set just before each upload: "image/jpeg" for photos, or the resolver type for picked files.
     * When it is null, the multipart file part has no content type.
     */
    private String mimeType;//上传文件的MIME类型

    /**
     * The callback is empty, so nothing is relaunched once a grant arrives. Each pick or download
     * starts only when PermissionUtils.requestPermissions returns true.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new PermissionContract(), result -> {
            });

    /**
     * Registered in onCreate. Each result is routed to its own onXxxResult method below.
     */
    ActivityResultLauncher takePhotoLauncher,companyLauncher,personLauncher,openFileLauncher,pickFileLauncher,propertyLauncher;

    @Override
    protected ActivityFillingDetailBinding createBinding() {
        return ActivityFillingDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first because BaseActivity supplies the binding that every later
        // line uses.
        super.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        // Reads the mode, credit number, record id and initial state before initViews, because
        // loadFilling and the adapter read them.
        fromMode = getIntent().getStringExtra("from");
        aid = getIntent().getStringExtra("aid");
        fillingId=getIntent().getStringExtra("id");
        state=getIntent().getStringExtra("state");
        repository = HttpRepository.getInstance();
        initViews();
        // Blank defaults, so submitFilling sends empty strings when neither the detail response
        // nor the person picker supplies a value.
        borrowerRole = "";
        borrower = "";
        //用款人选择
        personLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onPersonResult(result));
        //融资用途文件
        propertyLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onPropertyPicResult(result));

        // Blank defaults for the core company and related party, in place until the detail
        // response or the company picker sets them.
        coreLoginId="";
        company="";
        coreCompany="";
        //核心企业选择
        companyLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onCompanyResult(result));
        //拍照返回
        takePhotoLauncher = registerForActivityResult(new TakePhotoContract(), o -> onPhotoTaken(o));
        //打开外部文件返回
        openFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onOpenFileResult(result));
        //拾取文件返回
        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onPickFileResult(result));
    }

    /**获取详情*/
    @SuppressLint("SetTextI18n")
    private void loadFilling() {
        // dismissLoading is called only at the end of the UI runnable inside onResult, so the
        // dialog closes only once the detail has been applied to the views.
        showLoading();
         // Builds a GET URL with the account, token and aid appended as query parameters.
         String s="https://app.portal.example/index.php?_d=app&_a=evaluation&f=detail"+"&login="+DzpinApp.getAccount()+"&token="+DzpinApp.getToken()+"&aid="+aid;//获取明细列表
        Request request = NetClient.createRequest(s, 1, null, null);

        Log.i(logTag, "initData: aid=" + aid);
        NetClient.enqueue(request, new JsonCallback() {
            @Override
            public void onResult(JSONObject json) {
                // The whole response is kept as a FillingBean. changeState later reads its cid,
                // aid, id and sign.
                filling= JSON.parseObject(json.toString(),FillingBean.class);
                state=json.getString("state");
                companyId=json.getString("cid");
                company=json.getString("company");//关联方
                r21LoginId=json.getString("r21_login_id");
                r13LoginId=json.getString("r13_login_id");
                // Null values become "", so submitFilling sends empty fields rather than nulls.
                downstream=json.getString("downstream")!=null?json.getString("downstream"):"";
                sign=json.getString("sign")!=null?json.getString("sign"):"";
                evaluationAttribute=json.getString("evaluation_attribute");
                // The same JSON array is parsed twice, into allProperty and allProperty2. The
                // first loop filters one by the index of the other, which works because both come
                // from the same string and have the same length and order.
                List<PropertyBean> allProperty= JSON.parseArray(json.getString("list_evaluation_attributes"), PropertyBean.class);
                downstreamCompanies = JSON.parseArray(json.getString("list_downstream_companys"), CompanyBean.class);
                //整理成二维数据
                List<PropertyBean> allProperty2=JSON.parseArray(json.getString("list_evaluation_attributes"), PropertyBean.class);
                // Top-level rows are those whose code has exactly two characters.
                List<PropertyBean> propList=new ArrayList<>();//一级目录

                // The rows are gathered here and copied into the list on the UI thread. The list is
                // cleared in place, not replaced, because the adapter was built on this same
                // instance. Reassigning it would leave the adapter showing the old list.
                List<PropertyBean> newProps=new ArrayList<>();
                //一级目录
                for(int i=0;i<allProperty2.size();i++){
                    if(allProperty.get(i).getCode().length()==2){
                        propList.add(allProperty.get(i));
                    }
                }
                for(int i=0;i<propList.size();i++){
                    newProps.add(propList.get(i));
                    //子目录
                    List<PropertyBean> minorList=new ArrayList<>();
                    for(int j=0;j<allProperty2.size();j++){
                        // A child is any code that starts with the parent code and is not equal to
                        // it, so deeper codes such as "010101" are also placed under "01".
                        if(allProperty2.get(j).getCode().startsWith(propList.get(i).getCode())&&!allProperty2.get(j).getCode().equals(propList.get(i).getCode())){
                            minorList.add(allProperty2.get(j));
                        }
                    }
                    newProps.addAll(minorList);
                }


                // Year and month are taken only when both are present; otherwise both become ""
                // and the date field stays empty.
                if((json.getString("year")!=null&&(json.getString("month"))!=null)){
                    year=json.getString("year");
                    month=json.getString("month");
                }else{
                    year="";
                    month="";
                }

                // The callback runs off the main thread, so the views, the shared list and the
                // adapter are touched only inside this runnable.
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        /**筹资信息*/
                        String amount=json.getString("amount");
                        // The server amount is divided by 100 with integer truncation. For example
                        // "123456" shows as 1234, and "150" shows as 1. A null or empty amount
                        // shows 0.
                        int amountInt=(amount!=null&&!amount.isEmpty())?Integer.parseInt(amount)/100:0;
                        binding.etAmount.setText(""+amountInt);
                        binding.etPerson.setText(json.getString("borrower"));//用款人
                        binding.etBirthday.setText(json.getString("birthday"));
                        //日期
                        if(year.equals("")){
                            binding.etDate.setText("");
                        }else{
                            binding.etDate.setText(year+"-"+month);
                        }

                        //用款说明
                        if(json.getString("business_scene")!=null){
                            binding.etBusinessScene.setText(json.getString("business_scene"));
                        }
                        //融资用途
                        if(json.getString("r22_remark")!=null&&!json.getString("r22_remark").isEmpty()){
                            binding.llRemark22.setVisibility(View.VISIBLE);
                            binding.etRemark22.setText(json.getString("r22_remark"));
                        }else{
                            binding.llRemark22.setVisibility(View.GONE);
                        }

                        /**融资报表*/
                        if(state.equals("17")){//待填报
                            binding.btnSubmit.setVisibility(View.VISIBLE);
                            binding.llChange.setVisibility(View.GONE);
                            binding.llSubmit.setVisibility(View.GONE);

                            binding.etState.setText("等待填报");
                        }else{
                            // "71" shows the change row and "72" shows the submit row. Any other
                            // state leaves those three views as the layout set them, but still
                            // fills the attachments below.
                            if(state.equals("71")){//填报中
                                binding.btnSubmit.setVisibility(View.GONE);
                                binding.llChange.setVisibility(View.VISIBLE);
                                binding.llSubmit.setVisibility(View.GONE);
                                binding.etState.setText("填报中");
                            }else if(state.equals("72")){//填报完成
                                binding.btnSubmit.setVisibility(View.GONE);
                                binding.llChange.setVisibility(View.GONE);
                                binding.llSubmit.setVisibility(View.VISIBLE);
                                binding.etState.setText("填报完成");
                            }
                            // Each non-empty pic swaps the empty upload row for a row showing the
                            // text after the last '/'. For example "docs/report.pdf" shows
                            // "report.pdf". The URL and type are kept for download and submit.
                            String pic1=json.getString("pic1");
                            String pic2=json.getString("pic2");
                            String pic3=json.getString("pic3");
                            if(pic1!=null&&!pic1.isEmpty()){
                                //文件名截取
                                String picName=pic1.substring(pic1.lastIndexOf("/") + 1);
                                binding.rlFzb.setVisibility(View.GONE);
                                binding.llFzb.setVisibility(View.VISIBLE);
                                binding.tvFzb.setText(picName);
                                pic1Url=pic1;
                                pic1Type=json.getString("pic1_type");
                            }

                            if(pic2!=null&&!pic2.isEmpty()){
                                //文件名截取
                                String picName=pic2.substring(pic2.lastIndexOf("/") + 1);
                                binding.rlProfit.setVisibility(View.GONE);
                                binding.llProfit.setVisibility(View.VISIBLE);
                                binding.tvProfit.setText(picName);
                                pic2Url=pic2;
                                pic2Type=json.getString("pic2_type");
                            }
                            if(pic3!=null&&!pic3.isEmpty()){
                                //文件名截取
                                String picName=pic3.substring(pic3.lastIndexOf("/") + 1);
                                binding.rlNs.setVisibility(View.GONE);
                                binding.llNs.setVisibility(View.VISIBLE);
                                binding.tvNs.setText(picName);
                                pic3Url=pic3;
                                pic3Type=json.getString("pic3_type");
                            }
                            // The core company is read only in non-"17" states. In state "17" it
                            // keeps the "" set in onCreate until the picker sets it.
                            coreCompany=json.getString("core_company");
                            coreLoginId=json.getString("core_login_id")!=null?json.getString("core_login_id"):"";
                            binding.etCoreCompany.setText(json.getString("core_company"));
                        }

                        // Borrower fields are taken in every state, so the person picker opens
                        // with the server's current values.
                        borrowerRole=json.getString("borrower_role");
                        borrower=json.getString("borrower");

                        //用途
                        properties.clear();
                        properties.addAll(newProps);
                        // A full refresh, because the whole content of the list was replaced.
                        propertyAdapter.notifyDataSetChanged();

                    dismissLoading();
                    }
                });
            }
        });
    }

    /**
     * Resets year and month to "" so the date popup and submit start with no month before the
     * detail loads.
     */
    private void initViews() {
        year="";
        month="";
        // Back on the toolbar icon goes through DebouncedClickListener, so quick repeated taps
        // trigger fewer back presses.
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });



        //日期弹窗
        binding.etDate.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(monthPicker==null){
                    monthPicker=new DatePopupWindow(FillingDetailActivity.this, year, month);
                    //设置监听
                    monthPicker.setListener(new DatePopupWindow.OnDateSelectedListener() {
                        //选定
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onDateSelected(String year, String month) {

                            // An empty year from the popup is treated as a refused choice: the
                            // toast is shown and the stored month stays unchanged.
                            if(year.isEmpty()){
                                showShortToast("选择月份不能大于当前月份");
                            }else{
                                binding.etDate.setText(year +"-"+month);
                                FillingDetailActivity.this.year=year;
                                FillingDetailActivity.this.month=month;
                            }

                            monthPicker = null;
                        }
                    });
                    popupHelper = new WindowDimHelper(FillingDetailActivity.this);
                    popupHelper.attachToPopup(monthPicker);
                }


                // The freshly inflated view is never attached to a window; it serves only as the
                // anchor argument for showAtLocation, the same way as in the other popups.
                View view = LayoutInflater.from(FillingDetailActivity.this).inflate(R.layout.activity_invoice_detail, null, false);
                monthPicker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                popupHelper.setWindowAlpha(0.7f);
                return false;
            }
        });


        /*选择用款人*/
        binding.etPerson.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A single touch gesture delivers several events. The clickTarget check lets only
                // the first one launch the picker, and onPersonResult resets clickTarget to "" on
                // any result.
                if(!clickTarget.equals("person")){
                    clickTarget="person";
                    //避免重复点击
                    //跳转选择页面
                    Intent intent = new Intent(FillingDetailActivity.this, AboutPersonActivity.class);
                    // Passes the current role and borrower to AboutPersonActivity. The result
                    // comes back in onPersonResult.
                    intent.putExtra("borrower_role", borrowerRole);
                    intent.putExtra("borrower", borrower);
                    personLauncher.launch(intent);
                }

                return false;
            }
        });

        /*选择核心企业*/
        binding.etCoreCompany.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same gate as the person field. With no downstream companies only a toast is
                // shown; otherwise the list, the "company" mode and the current core company name
                // are passed to the picker.
                if(!clickTarget.equals("company")){
                    clickTarget="company";
                    if(downstreamCompanies.size()>0){
                        //跳转选择页面
                        Intent intent = new Intent(FillingDetailActivity.this, CompanyCheckActivity.class);
                        // The list is passed as a Serializable extra, and onCompanyResult indexes
                        // the same downstreamCompanies list with the returned position.
                        intent.putExtra("list", (Serializable) downstreamCompanies);
                        intent.putExtra("from", "company");
                        intent.putExtra("name",coreCompany);
                        companyLauncher.launch(intent);
                    }else{
                        showShortToast("您还未添加核心企业");
                    }

                }

                return false;
            }
        });


        pic1Url="";
        pic2Url="";
        pic3Url="";
        /**附件*/
        //分账表
        binding.etFzb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showAttachPopup();
                clickTarget="fzb";
                return false;
            }
        });
        //利润表
        binding.etProfit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showAttachPopup();
                clickTarget="lrb";
                return false;
            }
        });
        //凝三分类等其他附件
        binding.etNs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showAttachPopup();
                clickTarget="ns";
                return false;
            }
        });


        //融资用途文件列表
        properties=new ArrayList<>();
        // The adapter holds the same list instance that loadFilling refills, so that list must
        // exist before loadFilling runs at the end of this method.
        propertyAdapter = new PropertyAllAdapter(FillingDetailActivity.this, fromMode,properties);
        layoutManager = new LinearLayoutManager(FillingDetailActivity.this);
        binding.recyclerAll.setLayoutManager(layoutManager);
        binding.recyclerAll.setAdapter(propertyAdapter);

        propertyAdapter.setListener(new PropertyAllAdapter.ItemEventListener() {

            @Override
            public void onSelect(int position,String name) {
                clickTarget="propertyItem";
                propertyIndex=position;
                //跳转选择页面
                Intent intent = new Intent(FillingDetailActivity.this, CompanyCheckActivity.class);
                //生成列表
                String items=properties.get(position).getValue();
                propertyCompanies=new ArrayList<>();
                if(items!=null&&!items.isEmpty()){
                    String [] company=items.split("\\|");
                    for(int c=0;c<company.length;c++){
                        CompanyBean companyBean=new CompanyBean();
                        companyBean.setCore_company(company[c]);//公司名称对应属性字段恰好同，直接用了
                        if(company[c].equals(name)){
                            companyBean.setChecked(true);
                        }else{
                            companyBean.setChecked(false);
                        }

                        propertyCompanies.add(companyBean);
                    }
                }


                intent.putExtra("list", (Serializable) propertyCompanies);
                // "select" mode, together with clickTarget "propertyItem", makes onCompanyResult
                // write the chosen name into the row instead of changing the core company.
                intent.putExtra("from", "select");
                intent.putExtra("title",properties.get(position).getName());


                companyLauncher.launch(intent);
            }

            @Override
            public void onAttachmentClick(int position) {

                // pic_num is parsed as an int and remembered, so the returned file count can be
                // compared in onPropertyPicResult.
                PropertyBean propertyBean=properties.get(position);
                propertyPosition=position;
                propertyPicNum=Integer.parseInt(propertyBean.getPic_num());
                //跳转附件页面
                Intent intent = new Intent(FillingDetailActivity.this, FileListActivity.class);

                intent.putExtra("attrvalue_id",propertyBean.getAttrvalue_id());
                intent.putExtra("id",propertyBean.getId());
                intent.putExtra("name",propertyBean.getName());

                propertyLauncher.launch(intent);
            }

            @Override
            public void onTextEdited(int position, String attrvalue) {
                properties.get(position).setAttrvalue(attrvalue);
            }


        });


        /**移除对应的分账单，利润表等*/
        binding.ivFzb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal keys are "fzb", "profit" and "ns", matching the branches in
                // clearFile.
                clearFile("fzb");
            }
        });

        binding.ivProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFile("profit");
            }
        });
        binding.ivNs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFile("ns");
            }
        });



        /**操作:提交，完成，撤回，修改*/
        //提交
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnSubmit and btnSubmit1 both submit without setting submitThenFinish, so
                // success closes the screen with RESULT_OK.
                submitFilling();
            }
        });
        //提交
        binding.btnSubmit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFilling();
            }
        });

        //状态变化为72
        binding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag makes a successful submit go on to changeState("finish") instead of
                // closing. It is cleared whenever the submit completes.
                submitThenFinish=true;
                submitFilling();
            }
        });
        //状态变化为71
        binding.btnRecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the FillingBean set by loadFilling, so it needs the detail to have loaded;
                // changeState reads cid, aid, id and sign from it.
                changeState(filling,"recall");
            }
        });
        //状态变化为79
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState(filling,"update");
            }
        });

        /**三个上传附件的点开*/
        binding.tvFzb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each name label opens its own slot's stored URL and type: fzb is pic1, profit is
                // pic2 and ns is pic3.
                downloadFile(pic1Url,pic1Type);
            }
        });
        binding.tvNs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(pic3Url,pic3Type);
            }
        });
        binding.tvProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(pic2Url,pic2Type);
            }
        });


        //获取详情
        loadFilling();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    //用款人界面回调
    private void onPersonResult(ActivityResult result) {
        // Cleared before the result-code check, so a cancelled picker can be opened again.
        clickTarget="";
        if (result.getResultCode() == RESULT_OK) {
            //提交成功返回对象

            binding.etPerson.setText(result.getData().getStringExtra("borrower"));
            FillingDetailActivity.this.borrowerRole=result.getData().getStringExtra("borrower_role");
            FillingDetailActivity.this.borrower=result.getData().getStringExtra("borrower");

        }
    }

    //附件回调链接
    private void onPropertyPicResult(ActivityResult result) {

        if (result.getResultCode() == RESULT_OK) {
            // "size" is the file count returned by FileListActivity, and defaults to 0 when
            // absent. pic_num is stored back as a string only when the count changed.
            int number=result.getData().getIntExtra("size",0);
            Log.i("-----", "onCreate: 返回长度"+number);

            if(number!=propertyPicNum){//素材发生改变时

                    properties.get(propertyPosition).setPic_num(number+"");

            }
            // The row is refreshed on every OK result, even when the count is unchanged.
            propertyAdapter.notifyItemChanged(propertyPosition);
        }
    }

    //公司界面回调
    @SuppressLint("SetTextI18n")
    private void onCompanyResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // clickTarget, set when the picker was launched, decides how selectedNum is read. For
            // "company" it indexes downstreamCompanies and updates the core company and its login
            // code. For "propertyItem" it indexes propertyCompanies and writes the name into the
            // remembered row. A missing extra selects entry 0.
            if(clickTarget.equals("company")){
                int selectedNum=result.getData().getIntExtra("selectedNum", 0);
                binding.etCoreCompany.setText(downstreamCompanies.get(selectedNum).getCore_company());
                coreCompany=downstreamCompanies.get(selectedNum).getCore_company();
                coreLoginId=downstreamCompanies.get(selectedNum).getCore_login_id();
            }else if(clickTarget.equals("propertyItem")){
                int selectedNum=result.getData().getIntExtra("selectedNum", 0);//返回选中的哪一项
                Log.i(logTag, "onCreate: select选中"+propertyCompanies.get(selectedNum).getCore_company());
                properties.get(propertyIndex).setAttrvalue(propertyCompanies.get(selectedNum).getCore_company());
                propertyAdapter.notifyItemChanged(propertyIndex);
            }

        }
        // Reset whatever the result code, so both pickers can be opened again.
        clickTarget="";

    }

    //拍照回调
    private void onPhotoTaken(File o) {
        // A null or missing file, as on a cancelled capture, is ignored. Otherwise the photo is
        // uploaded as JPEG into the slot still named by clickTarget.
        if (o != null && o.exists()) {
            Log.i(logTag, "onCreate: 相册返回地址" + o.getAbsolutePath());
            try {
                mimeType = "image/jpeg";
                uploadFile(o.getAbsolutePath(),clickTarget);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //打开文件退出后返回
    private void onOpenFileResult(ActivityResult result) {
        // When the viewer returns OK with "isOpenSuccess" equal to "false", the file is handed to
        // FileOpener using fileName, the name kept from the last downloadFile call.
        if (result.getResultCode() == RESULT_OK && result.getData().getStringExtra("isOpenSuccess").equals("false")) {
            FileOpener.openFile(FillingDetailActivity.this, fileName);
        }
    }
    //选择文件
    private void onPickFileResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            String path=null;
            Uri uri = result.getData().getData();
            // pickType decides how the path is found. For "pic" the MediaStore DATA column of the
            // returned URI is read; for anything else FilePathResolver resolves it. Either way the
            // path can stay null.
            if(pickType.equals("pic")){
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);

                if (actualimagecursor != null) {
                    int camIx = actualimagecursor.getColumnIndex(proj[0]);
                    if (actualimagecursor.moveToFirst() && camIx >= 0) {//光标放在第一个
                        path=actualimagecursor.getString(camIx);
                    }
                    actualimagecursor.close();
                }
            }else{//文件
                Log.i(logTag, ":uploadFile ");
                path = FilePathResolver.getPath(this, uri);
            }

            mimeType = getMimeType(FillingDetailActivity.this,uri);

            try {
                // Extensions are checked on the lowercased path without a dot, so "/x/Report.PDF"
                // is accepted. A path outside the list is still uploaded when the resolver MIME
                // type contains "image", such as "image/heic"; anything else gets the
                // unsupported-format toast.
                if(path==null){
                    showShortToast("对不起，上传的文件格式平台不支持");
                }else if(path.toLowerCase().endsWith("xlsx")
                        ||path.toLowerCase().endsWith("xls")
                        ||path.toLowerCase().endsWith("csv")
                        ||path.toLowerCase().endsWith("doc")
                        ||path.toLowerCase().endsWith("docx")
                        ||path.toLowerCase().endsWith("txt")
                        ||path.toLowerCase().endsWith("pdf")
                        ||path.toLowerCase().endsWith("zip")
                        ||path.toLowerCase().endsWith("rar")
                        ||path.toLowerCase().endsWith("7z")){
                    // clickTarget is passed by value here, so clearing it at the end of this
                    // method does not change the slot the upload fills.
                    uploadFile(path,clickTarget);

                }else if(mimeType!=null&&mimeType.contains("image")){
                    uploadFile(path,clickTarget);
                }else {
                    showShortToast("对不起，上传的文件格式平台不支持");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        clickTarget="";
    }

    /**
     * Office files open in a web view with the upload file base prefixed to the stored path. The
     * viewer's result returns through onOpenFileResult.
     */
    private void openOfficeFile(String path) {
        Intent intent = new Intent(FillingDetailActivity.this, OfficeWebView.class);
        intent.putExtra("url", "https://upload.portal.example/files/"+path);
        openFileLauncher.launch(intent);
    }
    //移除对应的附件
    private void clearFile(String type) {
        Log.i("----------", "removeFile: " + type);
        if (type.equals("fzb")) {
            pic1Url="";
            binding.rlFzb.setVisibility(View.VISIBLE);
            binding.llFzb.setVisibility(View.GONE);
        } else if (type.equals("profit")) {
            pic2Url="";
            binding.rlProfit.setVisibility(View.VISIBLE);
            binding.llProfit.setVisibility(View.GONE);
        } else if (type.equals("ns")) {
            pic3Url="";
            binding.rlNs.setVisibility(View.VISIBLE);
            binding.llNs.setVisibility(View.GONE);
        }
    }

    /**打开文件*/
    private void openFile(String path) {
        // Only the part after the last '/' is used to choose a viewer, compared in lower case.
        String[] file_names = path.split("/");
        String file_name = file_names[file_names.length - 1];
        Log.i(logTag, "file: 圖片" + file_name);
        String finalName = file_name.toLowerCase();
        // Images go to the preview popup, PDFs to PDFActivity with the name only, and txt and csv
        // files to the text viewer. Word and Excel files go to the office web view, and archives
        // only show a toast. Any other extension does nothing. csv is matched with contains, so
        // "a.csv.bak" also opens as text.
        if (file_name.toLowerCase().endsWith(".jpg")
                || file_name.toLowerCase().endsWith(".jpeg")
                || file_name.toLowerCase().endsWith(".png")
                || file_name.toLowerCase().endsWith(".bmp")
                || file_name.toLowerCase().endsWith(".gif")
        ) {

            Log.i(logTag, "showFile: 圖片");
            showImagePreview(path);


        } else if (file_name.toLowerCase().endsWith(".pdf")) {
            //打开PDF文件
            Intent intent = new Intent(FillingDetailActivity.this, PDFActivity.class);
            intent.putExtra("name", file_name);
            startActivity(intent);
        } else if (finalName.endsWith(".txt")) {
            openTextFile(path);
            //显示文本

        } else if (finalName.contains(".csv")) {
            //显示文本
            openTextFile(path);
        } else if (finalName.endsWith(".doc") || finalName.endsWith(".docx")) {
            openOfficeFile(path);
        } else if (finalName.endsWith(".xls") || finalName.endsWith(".xlsx")
                || finalName.endsWith(".xlt") || finalName.endsWith(".xlsm")) {
            openOfficeFile(path);
        } else if (finalName.endsWith(".zip") || finalName.endsWith(".7z")
                || finalName.endsWith(".rar")) {
            showShortToast("压缩文件，请往PC端查看");
        }
    }

    //图片预览
    private void showImagePreview(String path) {
        String[] file_names = path.split("/");
        String file_name = file_names[file_names.length - 1];//仅仅截取文件名
        // The popup is built once with the file name. Later calls only swap the image through
        // setImage, and popupHelper is replaced only when the popup is first built.
        if (imagePopup == null) {
            Log.i(logTag, "showImagePop1: " + file_name);
            imagePopup = new ImagePreviewPopup(FillingDetailActivity.this, file_name);
            popupHelper = new WindowDimHelper(this);
            popupHelper.attachToPopup(imagePopup);
        } else {
            Log.i(logTag, "showImagePop2: " + file_name);
            imagePopup.setImage(file_name);
        }

        View view = LayoutInflater.from(FillingDetailActivity.this).inflate(R.layout.activity_filling_detail, null, false);
        imagePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupHelper.setWindowAlpha(0.7f);
    }
    //附件弹窗
    private void showAttachPopup() {
        // Built once. onPick stores pickType first, because onPickFileResult reads it later to
        // choose how the returned URI becomes a path.
        if (attachPopup == null) {
            attachPopup = new MediaPickPopup(this);
            attachPopup.setListener(new MediaPickPopup.OnPickListener() {
                @Override
                public void onPick(String type) {
                    pickType = type;
                    if (type.equals("pic")) {
                        // "pic" opens the image gallery with ACTION_PICK. It needs storage
                        // permission, and without it nothing is launched on this tap.
                        if (PermissionUtils.requestPermissions(FillingDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionLauncher)) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            pickFileLauncher.launch(intent);
                        }
                    } else if (type.equals("file")) {
                        if (PermissionUtils.requestPermissions(FillingDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionLauncher)) {
                            // "file" asks for any openable content type through
                            // ACTION_GET_CONTENT.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");//无类型限制
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            pickFileLauncher.launch(intent);
                        }

                    } else if (type.equals("take_photo")) {
                        if (PermissionUtils.requestPermissions(
                                FillingDetailActivity.this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                permissionLauncher
                        )) {
                            // "take_photo" needs both camera and storage permission, and its
                            // result arrives in onPhotoTaken as a File.
                            takePhotoLauncher.launch(null);
                        }
                    }
                }
            });
            popupHelper = new WindowDimHelper(this);
            popupHelper.attachToPopup(attachPopup);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.activity_filling_detail, null, false);//仅为占位
        attachPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupHelper.setWindowAlpha(0.7f);
    }


    /**
     * Written by the attachment popup. onPickFileResult compares it with "pic".
     */
    private String pickType;

    /**提交*/
    private void submitFilling() {
        // A LinkedHashMap keeps the fields in insertion order. A repeated key replaces the earlier
        // value but keeps its first position.
        Map<String, String> map = new LinkedHashMap<>();

        StringBuilder log = new StringBuilder("-----");
        // Rows with a two-character code send only attrvalue_id_<id>. Rows with a four-character
        // code are checked for required input and then send both keys. Rows of any other length
        // are left out. For example, change mode with id 7, attrvalue_id "33" and value "X" adds
        // attrvalue_id_7=33 and attrvalue_7=X.
        for (int k = 0; k < properties.size(); k++) {
            String key_id = "attrvalue_id_" + properties.get(k).getId();
            String value_id="";
            if(fromMode.equals("add")){
                value_id = "";
            }else{
                value_id = properties.get(k).getAttrvalue_id();//创建时，未输入则为null

                if (value_id == null) {
                    value_id = "";
                }
            }
            String key = "attrvalue_" + properties.get(k).getId();
            String value = properties.get(k).getAttrvalue();
            if (value == null) {
                value = "";
            }

            if(properties.get(k).getCode().length()==2){
                map.put(key_id, value_id);
                log.append("&");
                log.append(key_id);
                log.append("=");
                log.append(value_id);
            }
            else if(properties.get(k).getCode().length()==4){
                //四级必填检测
                if(properties.get(k).getAttrvalue()==null || properties.get(k).getAttrvalue().isEmpty()){
                    // The first empty required row stops the submit with a toast. submitThenFinish
                    // is cleared so a later plain submit does not go on to finish the record.
                    if(properties.get(k).getRequired().contains("required")){
                        Log.i("-----------", "submitFilling: "+properties.get(k).getName()+"不能为空");
                        showShortToast(properties.get(k).getName()+"不能为空");
                        submitThenFinish = false;
                        return;
                    }
                }
                map.put(key_id, value_id);
                map.put(key, value);
                log.append("&");
                log.append(key_id);
                log.append("=");
                log.append(value_id);
                log.append("&");
                log.append(key);
                log.append("=");
                log.append(value);
            }


        }


        map.put("_d", "app");
        map.put("_a", "evaluation");
        // "add" uses the create action; anything else uses the change action and also sends sign
        // and the record id.
        if(fromMode.equals("add")){
            map.put("f", "create");
        }else{
            map.put("f", "change");
            map.put("sign", sign);
            map.put("id", fillingId);
            Log.i("-----5", ": "+sign);
        }

        map.put("login", DzpinApp.getAccount());
        map.put("token",DzpinApp.getToken());
        map.put("aid",aid);
        map.put("cid",companyId);
        map.put("r21_login_id",r21LoginId);
        map.put("r13_login_id", r13LoginId);
        map.put("downstream",downstream);
        Log.i("------6", ": "+r21LoginId+r13LoginId+downstream);
        map.put("evaluation_attribute", evaluationAttribute);//创建方案
        map.put("year", year);
        map.put("month", month);
        Log.i("------7", ": "+evaluationAttribute+year+month);
        map.put("company",company!=null?company:"");

        if (coreLoginId != null) {
            map.put("core_login_id", coreLoginId);
        } else {
            map.put("core_login_id", "");
        }

        map.put("borrower_role", borrowerRole);
        map.put("borrower", borrower);
        Log.i("------8", ": "+company+borrowerRole+borrower);
        map.put("core_login_id", coreLoginId);

        // Empty strings mark slots that have no attachment or were removed with clearFile.
        map.put("pic1",pic1Url);
        map.put("pic2",pic2Url);
        map.put("pic3",pic3Url);
        Log.i("------9", ": "+coreLoginId+"***"+coreLoginId+"***"+pic1Url+"***"+pic2Url+"***"+pic3Url);

        repository.postObservable("https://app.portal.example/index.php", map, ServiceAgreementBean.class).subscribe(new SimpleObserver<ServiceAgreementBean>() {
            @Override
            public void onNext(ServiceAgreementBean bean) {
                Log.i("http_serviceAgreement", bean.getExp());
                Log.i("------submitFilling", "onNext: 1");
                // Only state "1" acts. Any other state leaves the screen open with no message, and
                // an error shows a toast.
                if(bean.getState().equals("1")){
                    if(submitThenFinish){
                        submitThenFinish = false;
                        // Chains into the state change with the FillingBean loaded in loadFilling,
                        // so a successful finish closes the screen through changeState.
                        changeState(filling,"finish");
                    }else{
                        Intent intent = new Intent();
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                }else{
                    submitThenFinish = false;
                }
            }
            @Override
            public void onError(Throwable e) {
                submitThenFinish = false;
                showShortToast("数据异常");
            }
        });
    }


    /**改变状态,
     * finish,完成，变为72
     * recall,撤回,变为71
     * update，修改，变为79
     * */
    private void changeState(FillingBean filling, String command) {
        // Each command maps to a state and action pair: finish gives 72 with "able", recall gives
        // 71 with "able", and update gives 79 with "able_company_apply". An unknown command sends
        // neither key. The sign key carries the record id, so id "12" sends "sign12". The dialog
        // is dismissed in both callbacks.
        showLoading();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("_d", "app");
        map.put("_a", "evaluation");
        map.put("login", DzpinApp.getAccount());
        map.put("token",DzpinApp.getToken());
        if(command.equals("finish")){
            map.put("state", "72");
            map.put("f", "able");
        }else if(command.equals("recall")){
            map.put("state", "71");
            map.put("f", "able");
        }else if(command.equals("update")){
            map.put("state", "79");
            map.put("f", "able_company_apply");
        }

        map.put("cid",filling.getCid());
        map.put("aid",filling.getAid());
        map.put("id",filling.getId());
        map.put("sign"+filling.getId(),filling.getSign());
        Log.i(logTag, "changeState: "+filling.getCid()+"---"+filling.getAid()+"----"+filling.getId()+"----"+filling.getSign());

        repository.postObservable("https://app.portal.example/index.php", map, ServiceAgreementBean.class).subscribe(new SimpleObserver<ServiceAgreementBean>() {
            @Override
            public void onNext(ServiceAgreementBean bean) {
                Log.i("--http_serviceAgreement", bean.getExp()+"---"+bean.getState());
                dismissLoading();
                // Only state "1" closes the screen with RESULT_OK; any other state and any error
                // show the same toast.
                if(bean.getState().equals("1")){
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    showShortToast("数据异常");
                }
            }
            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showShortToast("数据异常");
            }
        });
    }

    /**
     * 文本预览
     */
    private void openTextFile(String path) {
        // The path goes out as the "url" extra, unchanged, to TextViewActivity.
        Intent intent = new Intent(FillingDetailActivity.this, TextViewActivity.class);
        intent.putExtra("url", path);
        startActivity(intent);
    }
    /**
     * 刷新文件信息(对所有类型文件)
     */
    private void scanMediaFile(String path) {
        // Asks the system media scanner to index the path so gallery apps can list it. The
        // completion callback only logs.
        MediaScannerConnection.scanFile(this,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.e("TGA", "刷新成功，文件路径：" + path);
                    }
                });
    }

    /**
     * Name of the last file handled by downloadFile. Its callbacks and onOpenFileResult read it
     * back, so a second download replaces it.
     */
    String fileName;
    // 下载,链接
    private void downloadFile(String path,String type) {
        // Everything below runs only when storage permission is granted. The file keeps its remote
        // name inside the "JFIntentFile" folder of the app's external files dir. For example
        // "files/a/report.pdf" is saved locally as .../JFIntentFile/report.pdf.
        if (PermissionUtils.requestPermissions(FillingDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionLauncher)) {
            String[] file_names = path.split("/");
            fileName = file_names[file_names.length - 1];//仅仅截取文件名

            File pathFile = new File(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile");
            if (pathFile.isDirectory()) {
                File afile = new File(pathFile, fileName);
                // An existing local file is opened without downloading. A new one is created empty
                // first and then filled. A "files" type uses the upload file base; any other type
                // is appended to the main site address.
                if (!afile.exists()) {//本地不存在时下载
                    try {
                        afile.createNewFile();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showLoadingMessage("正在下载中...");
                    String url;
                    if(type.equals("files")){
                        url = "https://upload.portal.example/files/" + path;
                    }else{
                        url="https://app.portal.example/index.php" + path;
                    }
                    Log.i("------", "下载路径1 " + afile.getAbsolutePath());
                    ApiClient.downloadFile(url, afile.getAbsolutePath(), res -> onFileDownloaded(path, res));
                } else {
                    Log.i(logTag, "downloadFile: 文件已存在");
                    openFile(path);
                }
            } else {//没有此文件夹
                // When the folder is missing, the upload file base is used whatever the type, and
                // no loading message is shown before the call.
                File afile = new File(pathFile, fileName);
                String url = "https://upload.portal.example/files/" + path;
                Log.i("------", "下载路径3 " + afile.getAbsolutePath());
                ApiClient.downloadFile(url, afile.getAbsolutePath(), res -> onPicDownloaded(path, res));
            }
        }
    }


    //下载回调
    private void onFileDownloaded(String path, String res) {
        dismissLoading();
        Log.i("-------------", "resData下载: " + res);
        // ApiClient reports failure with the exact "网络连接失败" text. The empty placeholder is deleted
        // then, so the next tap downloads again instead of opening the empty file.
        if (TextUtils.equals(res, "网络连接失败")) {
            Toast.makeText(FillingDetailActivity.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
            new File(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile", fileName).delete();
        } else {
            PicAndFileBean picAndFileBean = new PicAndFileBean();
            picAndFileBean.setPic1(path);
            Log.i("-------------", ": " +getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile" + fileName);
            //更新系统相册，才能在相册APP里看到此文件
            scanMediaFile(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile/" + fileName);
            openFile(path);

        }
    }

    //下载回调（下载目录不存在时）
    private void onPicDownloaded(String path, String res) {
        dismissLoading();
        Log.i("-------------", "resData下载: " + res);
        // Unlike onFileDownloaded, no local file is deleted on failure here.
        if (TextUtils.equals(res, "网络连接失败")) {
            Toast.makeText(FillingDetailActivity.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
        } else {
            PicAndFileBean picAndFileBean = new PicAndFileBean();
            picAndFileBean.setPic1(path);
            scanMediaFile(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile/" + fileName);
            openFile(path);
        }
    }

    /**
     * 上传文件
     * _d=app&_a=file&f=file_upload
     *
     * @param file
     * @throws IOException
     */
    private void uploadFile(String file, String type) throws IOException {
        // type is the slot key ("fzb", "lrb" or "ns") captured when the upload was started. The
        // response handler uses it to decide which pic URL receives the result.
        Log.i(logTag, "uploadFile: type="+mimeType);
        showLoadingMessage("附件上传中...");


        Log.i(logTag, "upload_url: "+file);
        // Removes a "/document/raw:" segment so such a provider path becomes a plain file path.
        // For example "/document/raw:/storage/emulated/0/Download/a.pdf" becomes
        // "/storage/emulated/0/Download/a.pdf".
        String s=file.replace("/document/raw:","");
        Log.i("-----", "s: "+s.substring(s.lastIndexOf("/") + 1));

        if (!s.equals("")) {
            File s_file = new File(s);
            RequestBody fileBody = RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), s_file);
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Log.i("-------***", "uploadFile: " + MultipartBody.FORM);
            // The file goes in the "pic" part with its name URL-encoded as UTF-8. For example "my
            // file.pdf" is sent as "my+file.pdf".
            requestBodyBuilder.addFormDataPart("pic", URLEncoder.encode(s_file.getName(), "UTF-8"), fileBody);
            // A HashMap does not keep insertion order, so the order of these form fields in the
            // body is not fixed.
            HashMap<String, String> otherParams = new HashMap<>();
            otherParams.put("_d", "app");
            otherParams.put("_a", "file");
            otherParams.put("f", "file_upload");

            otherParams.put("login", DzpinApp.getAccount());
            otherParams.put("token",DzpinApp.getToken());
            if (!otherParams.isEmpty()) {
                for (String key : otherParams.keySet()) {
                    // Each field is a separate form-data part with no content type, carrying only
                    // its name and its text value.
                    requestBodyBuilder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                            RequestBody.create(null, otherParams.get(key)));
                }
            }

            MultipartBody requestBody = requestBodyBuilder.build();
            OkHttpClient okHttpClient = OkHttpProvider.getClient();
            okHttpClient.newCall(new Request.Builder()
                    .url("https://app.portal.example/index.php")
                    .post(requestBody)
                    .build()
            ).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("--------", "onFailure: "+e.toString() );
                    // The OkHttp callback thread has no Looper, so the dialog and Toast are
                    // handled on the UI thread.
                    runOnUiThread(() -> {
                        dismissLoading();
                        Toast.makeText(FillingDetailActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the OkHttp callback thread. Only the UI changes
                    // below are posted to the main thread.
                    String string = response.body().string();
                    JSONObject resJson;
                    try {
                        // A reply that is not JSON goes through onFailure, which closes the dialog
                        // and shows the exception text.
                        resJson = JSON.parseObject(string);
                    } catch (JSONException e) {
                        // A reply that is not JSON is reported as a failed call.
                        onFailure(call, new IOException(e));
                        return;
                    }
                    Log.i("---------",  "onResponse: " + string);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String exp = resJson.getString("exp");
                            Log.i("-------exp", "onResponse: "+exp);
                            // The server's "exp" code picks the outcome. Each branch closes the
                            // loading dialog, and every code other than the three named ones shows
                            // the generic error toast.
                            if (exp.equals("upload_invalid_filetype")) {
                                Toast.makeText(FillingDetailActivity.this, "对不起，上传的文件格式平台不支持", Toast.LENGTH_SHORT).show();
                                dismissLoading();
                            } else if (exp.equals("login_inactive")) {
                                Toast.makeText(FillingDetailActivity.this, "账号未激活", Toast.LENGTH_SHORT).show();
                                dismissLoading();
                            } else if (exp.equals("create_successful")) {

                                Toast.makeText(FillingDetailActivity.this, "附件上传成功", Toast.LENGTH_SHORT).show();
                                // The returned path is stored in the slot named by type, and the
                                // label shows the text after the last '/'. For example
                                // "docs/x/report.xlsx" shows "report.xlsx". The type is set to
                                // "files" so downloadFile uses the upload file base.
                                String fileUrl=resJson.getString("file");//网络地址
                                String localName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);//文件名截取
                                if(type.equals("fzb")){
                                    pic1Url=fileUrl;


                                    binding.rlFzb.setVisibility(View.GONE);
                                    binding.llFzb.setVisibility(View.VISIBLE);
                                    binding.tvFzb.setText(localName);
                                    pic1Type="files";
                                }else if(type.equals("lrb")){
                                    pic2Url=fileUrl;


                                    binding.rlProfit.setVisibility(View.GONE);
                                    binding.llProfit.setVisibility(View.VISIBLE);
                                    binding.tvProfit.setText(localName);
                                    pic2Type="files";
                                }else if(type.equals("ns")){
                                    pic3Url=fileUrl;


                                    binding.rlNs.setVisibility(View.GONE);
                                    binding.llNs.setVisibility(View.VISIBLE);
                                    binding.tvNs.setText(localName);
                                    pic3Type="files";
                                }
                                dismissLoading();

                            } else {
                                dismissLoading();
                                Toast.makeText(FillingDetailActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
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
     * Returns the ContentResolver type for the URI, or null when it is empty. onPickFileResult
     * uses it for the image check, and uploadFile uses it as the file part's content type.
     */
    public static String getMimeType(@NonNull Context context, @NonNull Uri uri) {
        String mimeType = null;
        mimeType = context.getContentResolver().getType(uri);
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        return mimeType;
    }



}
