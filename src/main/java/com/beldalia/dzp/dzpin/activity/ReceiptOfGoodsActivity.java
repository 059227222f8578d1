/*
 * Screen that either creates a goods receipt or shows an existing one and lets it be deleted,
 * chosen by the "addOrEdit" extra, where the default of true means create. In create mode the user
 * enters a receiving unit, picks a date through CalendarUtils, may add a remark, and attaches a
 * photo through PicPopup. PicPopup's camera and album choices go to the inherited takePictrue and
 * album, and the path comes back through backPicPath into picPath. The submit button's label
 * decides whether its confirmation leads to createReceiptOfGoods or deleteReceiptOfGoods; each
 * posts to the server through JFIntentHttpUtils and finishes with RESULT_OK on success. In detail
 * mode a ReceiptBean from the "bean" extra fills read-only views and the remote image.
 */
package com.beldalia.dzp.dzpin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.bean.ReceiptBean;
import com.beldalia.dzp.dzpin.popupwindow.PicPopup;
import com.beldalia.dzp.dzpin.popupwindow.SetPopupWindow;
import com.beldalia.dzp.dzpin.utils.CalendarUtils;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;
import com.beldalia.dzp.dzpin.utils.ProgressUtils;

import java.util.HashMap;
import java.util.Map;

public class ReceiptOfGoodsActivity extends PictruesActivity implements View.OnClickListener,PicPopup.PicListener{
    private LinearLayout create_receipt_back,receiptGoodsPro;
    private EditText et_receivingUnit, et_receipt_remark;
    private TextView createOrEdit, tv_createpic, tv_receivingUnit, tv_issuance_date, tv_receipt_remark;
    private ImageView showPic;
    private Button btnReceiptOfGoods;

    private  CalendarUtils calendarUtils;
    private PicPopup pop;
    private  SetPopupWindow setPopupWindow;
    private BitmapUtils bitmapUtils;
    /**
     * True means create mode, false means detail/delete mode.
     */
    private boolean addOrEdit;//创建或编辑
    /**
     * Stays empty until backPicPath delivers an image; createReceiptOfGoods refuses to submit
     * while it is empty.
     */
    private String picPath="";//存放图片路径的
    private ProgressUtils progressUtils;
    private ReceiptBean receiptBean;//收货凭证详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_of_goods);
        Intent intent = getIntent();
        addOrEdit = intent.getBooleanExtra("addOrEdit",true);
        if (!addOrEdit){//展示收货凭证详情
            // setData reads receiptBean in this mode, so detail mode requires a "bean" extra.
            receiptBean = (ReceiptBean) intent.getExtras().get("bean");
        }else {//创建收货凭证
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // initData must run first because setData uses the views it looks up.
        initData();
        setData();




    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Called after finish so the back animation replaces the default exit transition.
            ReceiptOfGoodsActivity.this.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    boolean isFullScreen() {
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed hide the keyboard.
        hideSoft();
        return super.onTouchEvent(event);
    }

    private void initData() {
        bitmapUtils = new BitmapUtils(this);
        create_receipt_back = (LinearLayout) findViewById(R.id.create_receipt_back);
        createOrEdit = (TextView) findViewById(R.id.createOrEdit);
        tv_createpic = (TextView) findViewById(R.id.tv_createpic);
        tv_receivingUnit = (TextView) findViewById(R.id.tv_receivingUnit);
        tv_issuance_date = (TextView) findViewById(R.id.tv_issuance_date);
        tv_receipt_remark = (TextView) findViewById(R.id.tv_receipt_remark);
        et_receivingUnit = (EditText) findViewById(R.id.et_receivingUnit);
        et_receipt_remark = (EditText) findViewById(R.id.et_receipt_remark);
        showPic = (ImageView) findViewById(R.id.showPic);
        btnReceiptOfGoods = (Button) findViewById(R.id.btnReceiptOfGoods);
        receiptGoodsPro = (LinearLayout) findViewById(R.id.receiptGoodsPro);
    }

    //判断创建或编辑状态
    private void setData() {
        if (addOrEdit) {
            createOrEdit.setText("创建收货凭证");
            btnReceiptOfGoods.setText("确定创建");
        } else {
            createOrEdit.setText("收货凭证详情");
            btnReceiptOfGoods.setText("删除收货凭证");
            tv_receivingUnit.setVisibility(View.VISIBLE);
            et_receivingUnit.setVisibility(View.GONE);
            tv_receivingUnit.setText(receiptBean.getConsignee());//收货单位

            tv_issuance_date.setText(receiptBean.getShipments_date());//发货日期

            et_receipt_remark.setVisibility(View.GONE);
            tv_receipt_remark.setVisibility(View.VISIBLE);
            tv_receipt_remark.setText(receiptBean.getRemark());//备注

            tv_createpic.setVisibility(View.GONE);
            showPic.setVisibility(View.VISIBLE);
            // The image address is built by appending the bean's proof value to a fixed base path.
            bitmapUtils.display(showPic, "https://img-album.receipts.example/view/" + receiptBean.getProof());
        }
        create_receipt_back.setOnClickListener(this);
        tv_issuance_date.setOnClickListener(this);
        tv_createpic.setOnClickListener(this);
        btnReceiptOfGoods.setOnClickListener(this);
        // Listeners are set in both modes; the date and image handlers check addOrEdit themselves
        // and ignore taps in detail mode.
        showPic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_receipt_back:
                finish();
                overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
                break;
                //点击图片弹出popupWindow
            case R.id.tv_createpic:
                hideSoft();
                showPopupWindow();
                break;
            case R.id.tv_issuance_date:
                hideSoft();
                if (!addOrEdit) return;
                if (calendarUtils == null) calendarUtils = new CalendarUtils(this);
                calendarUtils.showDialog();
                // The chosen date is written into tv_issuance_date, which createReceiptOfGoods
                // later reads as the issuance date.
                calendarUtils.setListener(new CalendarUtils.Listener() {
                    @Override
                    public void getDate(String date) {
                        tv_issuance_date.setText(date);
                    }
                });
                break;
            case R.id.showPic:
                hideSoft();
                if (!addOrEdit) return;
                showPopupWindow();
                break;
            case R.id.btnReceiptOfGoods://根据按钮内容判断是创建收货凭证还是删除收货凭证
                hideSoft();
                // The mode is read from the label that setData wrote, so the two "确定创建" strings
                // must stay identical.
                if (TextUtils.equals(btnReceiptOfGoods.getText().toString(), "确定创建")) {//创建
                    progressUtils = new ProgressUtils(this, "确定创建收货凭证吗?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            createReceiptOfGoods();
                        }
                    });
                    progressUtils.showDialog();
                } else {
                    progressUtils = new ProgressUtils(this, "确定删除收货凭证吗?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deleteReceiptOfGoods();
                        }
                    });
                    progressUtils.showDialog();
                }
                break;
        }
    }

    private void showPopupWindow(){
        // The popup and its SetPopupWindow are built on first use and reused afterwards.
        if (pop == null) {
            pop = new PicPopup(this);
            pop.setPicListener(this);
            setPopupWindow = new SetPopupWindow(this);
            setPopupWindow.setListener(pop);
        }
        // A freshly inflated copy of the layout serves only as the anchor view that showAtLocation
        // needs.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_receipt_of_goods, null);
        pop.showAtLocation(view,Gravity.BOTTOM, 0, 0);
        setPopupWindow.backgroundAlpha(0.7f);
    }

    // 删除收货凭证
    private void deleteReceiptOfGoods() {
        Map<String, Object> map = new HashMap<>();
        // The server identifies the receipt to delete by its id alone.
        map.put("id", receiptBean.getId());//收货凭证的id
        JFIntentHttpUtils.httpPost("https://app.receipts.example/index.php", "deleteReceiptOfGoods", map, new JFIntentHttpUtils.JFIntentCallBack() {


            @Override
            public void result(JSONObject object) {
                // Results are told apart by the "exp" string. Success finishes the screen only
                // when "state" is also "1"; otherwise nothing is shown.
                switch (object.getString("exp")) {
                    case "delete_successful":
                        if (TextUtils.equals(object.getString("state"), "1")) {
                            toast("成功删除收货凭证");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    case "company_not_exist":
                        toast("企业不存在");
                        break;
                    case "login_error":
                        toast("账号不存在");
                        break;
                    case "login_inactive":
                        toast("账号未激活");
                        break;
                    // One exp value is matched as a connection-failure message and gets a retry
                    // hint.
                    case "网络连接失败":
                        toast("网络连接失败,请重试");
                        break;
                    default:
                        toast("删除收货凭证失败");
                        break;
                }
            }
        });

    }


    //创建收货凭证
    private void createReceiptOfGoods() {
        String receivingUnit = et_receivingUnit.getText().toString().trim();
        String issuanceDate = tv_issuance_date.getText().toString().trim();

         //收货单位，发货日期，备注（非必填）和图片信息

        if (receivingUnit.isEmpty()) {
            toast("请输入收货单位");
            return;
        }
        if (issuanceDate.isEmpty()) {
            toast("请输入发货日期");
            return;
        }
        if (picPath.isEmpty()) {
            toast("请上传照片");
            return;
        }
        // The progress view is shown before the request and hidden at the start of the callback
        // whatever the outcome.
        receiptGoodsPro.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("consignee", receivingUnit);
        map.put("date", issuanceDate);
        map.put("remark", et_receipt_remark.getText().toString().trim());
        // The image goes under the key "stream" as the local path string held in picPath.
        map.put("stream", picPath);
        JFIntentHttpUtils.httpPost("https://app.receipts.example/index.php", "upLoad", map, new JFIntentHttpUtils.JFIntentCallBack() {

            @Override
            public void result(JSONObject object) {
                receiptGoodsPro.setVisibility(View.GONE);
                switch (object.getString("exp")) {
                    case "create_successful":
                        // As with delete, finishing with RESULT_OK needs both "create_successful"
                        // and a "state" of "1".
                        if (TextUtils.equals(object.getString("state"), "1")) {
                            toast("成功创建收货凭证");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;

                    case "company_not_exist":
                        toast("企业不存在");
                        break;
                    case "create_failed":
                        toast("图片创建失败");
                        break;
                    case "stream_is_null":
                        toast("图片信息为空");
                        break;
                    case "login_error":
                        toast("账号不存在");
                        break;
                    case "login_inactive":
                        toast("账号未激活");
                        break;
                    case "网络连接失败":
                        toast("网络连接失败,请重试");
                        break;
                    default:
                        toast("创建收货凭证失败");
                        break;
                }
            }
        });

    }

    @Override
    public void backTakePic() {
        // Both PicPopup choices are forwarded to the base class, which later answers through
        // backPicPath.
        super.takePictrue();
    }

    @Override
    public void backAlbum() {
        super.album();
    }

    @Override
    public void backPicPath(final String path) {
        // picPath is set on the calling thread, which may be the save thread; the view changes are
        // posted to the UI thread for that reason.
        picPath = path;
        ReceiptOfGoodsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_createpic.setVisibility(View.GONE);
                showPic.setVisibility(View.VISIBLE);
                bitmapUtils.display(showPic, path);
            }
        });
    }

    private void toast(String str){
        Toast.makeText(this,str,Toast.LENGTH_LONG).show();
    }

    //隐藏软键盘
    private void hideSoft(){
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Both edit fields' tokens are passed because either one may hold focus when the keyboard
        // must be hidden.
        im.hideSoftInputFromWindow(et_receivingUnit.getWindowToken(), 0);
        im.hideSoftInputFromWindow(et_receipt_remark.getWindowToken(), 0);
    }

}
