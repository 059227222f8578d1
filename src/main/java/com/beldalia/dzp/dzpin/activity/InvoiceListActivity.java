/*
 * Shows one kind of image attachment for the record named by the "gid" extra: contracts, invoices
 * or proofs, chosen by the "mode" extra, in a three-column grid, and lets the user upload, delete
 * and annotate them. The mode decides the caption, the server operation name for every request and
 * which JSON list a fetch parses. Uploads run one photo at a time, each successful createInvoice
 * callback starting the next until pics is used up, after which the list is reloaded. Deleting
 * needs the adapter in edit mode first, which is allowed only while the last fetched status is
 * "0". A successful delete posts an InvoiceEvent that this activity also receives, so it reloads
 * itself.
 */
package com.beldalia.dzp.dzpin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.BitmapUtils;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.event.InvoiceEvent;
import com.beldalia.dzp.dzpin.adapter.InvoiceAdapter;
import com.beldalia.dzp.dzpin.bean.ContractBean;
import com.beldalia.dzp.dzpin.bean.InvoiceBean;
import com.beldalia.dzp.dzpin.bean.ProofBean;
import com.beldalia.dzp.dzpin.popupwindow.PicPopup;
import com.beldalia.dzp.dzpin.popupwindow.SetPopupWindow;
import com.beldalia.dzp.dzpin.utils.CalendarUtils;
import com.beldalia.dzp.dzpin.utils.DebouncedClickPredictor;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;
import com.beldalia.dzp.dzpin.utils.ProgressUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.UilImgLoader;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PicPopup.PicListener so the shared picture popup can hand back a camera path, a
 * take-picture request or an album request, and View.OnClickListener for the back, remark and edit
 * buttons.
 */
public class InvoiceListActivity extends PictruesActivity implements PicPopup.PicListener, View.OnClickListener {

    private static final String TAG = InvoiceListActivity.class.getSimpleName();
    private RecyclerView recyclerInvoice;
    private InvoiceAdapter mAdapter;
    private String gid;
    private String mode;
    private TextView tvCaption;
    private TextView tvRemark;
    private ImageView iv_back;
    private Button btnChange;
    private Button btnEdit;
    /**
     * True while the grid shows selection controls for deletion; btnEdit and btnChange change
     * their labels and roles with it, and every fetch pushes it back into the adapter.
     */
    private boolean isEdit;
    private String remark;

    private static final int TAKEPICTURE = 1;
    private static final int ALBUM = 2;
    private String photoPath;
    private PicPopup popupWindow;
    private SetPopupWindow setPopupWindow;

    private UilImgLoader zImagePresenter;
    /**
     * Photos queued for the current upload batch, filled from the album picker and emptied for a
     * single camera shot; createInvoice walks it by up_index.
     */
    private List<ImageItem> pics = new ArrayList<>();
    private int up_max;
    /**
     * Index in pics of the photo being uploaded; reset to 0 before each batch and advanced only
     * after the server reports success.
     */
    private int up_index;
    private ProgressUtils progress;
    /**
     * The three mode values are read from the launching intent and forwarded as-is to
     * EditRemarkActivity and InvoiceAdapter.
     */
    public static final String MODE_CONTRACT = "contract";
    public static final String MODE_INVOICE = "invoice";
    public static final String MODE_PROOF = "proof";

    private BitmapUtils bitmapUtils;
    /**
     * Review status from the last fetch; stays null until the first response arrives, which keeps
     * edit mode locked until then.
     */
    private String status;
    private CalendarUtils calendarUtils;

    @Override
    boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        initView();

        // Registered before the first fetch so refresh events arrive while the activity lives;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        progress = new ProgressUtils(this, "正在努力加载中...");
        zImagePresenter = new UilImgLoader();
        if (getIntent() != null) {
            gid = getIntent().getStringExtra("gid");
            mode = getIntent().getStringExtra("mode");
            remark = getIntent().getStringExtra("remark");
            switch (mode) {
                case MODE_CONTRACT:
                    tvCaption.setText("订货合同");
                    break;
                case MODE_INVOICE:
                    tvCaption.setText("发票");
                    break;
                case MODE_PROOF:
                    tvCaption.setText("收货凭证");
                    break;
            }

            // The remark view starts hidden and is only shown when the launching intent supplied
            // text; later fetches and events recompute this visibility.
            if (!TextUtils.isEmpty(remark)) {
                tvRemark.setText(remark);
                tvRemark.setVisibility(View.VISIBLE);
            }

            mAdapter = new InvoiceAdapter(gid, mode);
            mAdapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup pair is built lazily on the first tap and then reused;
                    // SetPopupWindow is given the PicPopup as its listener and is used here to dim
                    // the background.
                    if (popupWindow == null) {
                        popupWindow = new PicPopup(InvoiceListActivity.this);
                        popupWindow.setPicListener(InvoiceListActivity.this);
                        setPopupWindow = new SetPopupWindow(InvoiceListActivity.this);
                        setPopupWindow.setListener(popupWindow);
                    }
                    // A fresh layout is inflated only to give showAtLocation a view to anchor to;
                    // the popup is pinned to the bottom of the screen.
                    View parentView = LayoutInflater.from(InvoiceListActivity.this).inflate(R.layout.activity_invoice_detail, null);
                    popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    setPopupWindow.backgroundAlpha(0.7f);
                }
            });

            recyclerInvoice.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerInvoice.setAdapter(mAdapter);

            // Fetch only after the adapter is attached, since the callback fills mAdapter
            // directly.
            getInvoicesFromService();
        }
    }

    private void initView() {
        recyclerInvoice = (RecyclerView) findViewById(R.id.recyclerInvoice);
        tvCaption = (TextView) findViewById(R.id.tvCaption);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        btnChange = (Button) findViewById(R.id.btnChange);
        btnEdit = (Button) findViewById(R.id.btnEdit);
        btnChange.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        bitmapUtils = new BitmapUtils(this);
    }

    /**
     * Loads the current list for gid and mode; the progress shown here is hidden in the callback,
     * which also ends the spinner left running by a finished upload batch.
     */
    private void getInvoicesFromService() {
        progress.showProgress();
        String operate = null;
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("gid", gid);

        switch (mode) {
            case MODE_CONTRACT:
                operate = "get_contract";
                break;
            case MODE_INVOICE:
                operate = "get_invoices";
                break;
            case MODE_PROOF:
                operate = "get_proof";
                break;
        }
        JFIntentHttpUtils.httpPost("https://app.example", operate, map, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject jsonobj) {
                // The status string is kept in a field because onClick later checks it before
                // allowing edit mode.
                status = jsonobj.getString("status");
                switch (mode) {
                    case MODE_CONTRACT:
                        List<ContractBean> list = JSONObject.parseArray(jsonobj.getString("list_contract"), ContractBean.class);
                        // If the list key is missing or does not parse, parseArray yields null and
                        // the previous items stay on screen instead of being cleared.
                        if (list != null) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                        }
                        break;
                    case MODE_INVOICE:
                        List<InvoiceBean> invoiceBeen = JSONObject.parseArray(jsonobj.getString("list_invoice"), InvoiceBean.class);
                        if (invoiceBeen != null) {
                            mAdapter.clear();
                            mAdapter.addAll(invoiceBeen);
                        }
                        break;
                    case MODE_PROOF:
                        List<ProofBean> proofBeen = JSONObject.parseArray(jsonobj.getString("list_proof"), ProofBean.class);
                        if (proofBeen != null) {
                            mAdapter.clear();
                            mAdapter.addAll(proofBeen);
                        }
                        break;
                }
                // Status and edit flag are reapplied after every reload so the new items render
                // with the same selection state.
                mAdapter.setStatus(status);
                mAdapter.setEdit(isEdit);

                // Reset from the remark field, so a value changed by handleInvoiceEvent survives
                // later reloads.
                tvRemark.setText(remark);
                tvRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
                progress.hideProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pair with the register call in onCreate, otherwise EventBus keeps delivering events
        // to a finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so views and the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleInvoiceEvent(InvoiceEvent event) {
        // Any InvoiceEvent, including the one this activity posts after a delete, clears the grid
        // and reloads it from the server.
        mAdapter.clear();
        getInvoicesFromService();

        // Only event code 7 carries a remark; its value replaces the field and updates the label,
        // while other codes just trigger the reload above.
        switch (event.event) {
            case 7:
                remark = event.getRemark();
                tvRemark.setText(remark);
                tvRemark.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the iv_back button: finish with the reversed slide
        // animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by DebouncedClickPredictor are dropped before any branch runs.
        if (!DebouncedClickPredictor.shouldDoClick(v)) return;

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
                break;
            case R.id.btnChange:
                // btnChange has two roles: in edit mode it cancels selection and restores both
                // labels; otherwise it opens the remark editor.
                if (isEdit) {
                    btnEdit.setText("编辑图片");
                    btnChange.setText("编辑备注");
                    isEdit = false;
                    mAdapter.setEdit(false);
                } else {
                    // The editor receives the current remark, gid and mode; the new remark comes
                    // back through an InvoiceEvent rather than an activity result.
                    Intent intent = new Intent(this, EditRemarkActivity.class);
                    intent.putExtra("remark", remark);
                    intent.putExtra("gid", gid);
                    switch (mode) {
                        case MODE_CONTRACT:
                            intent.putExtra("mode", MODE_CONTRACT);
                            break;
                        case MODE_INVOICE:
                            intent.putExtra("mode", MODE_INVOICE);
                            break;
                        case MODE_PROOF:
                            intent.putExtra("mode", MODE_PROOF);
                            break;

                    }

                    startActivity(intent);
                }

                break;
            case R.id.btnEdit:
                if (!isEdit) {
                    // Edit mode opens only when status equals "0"; any other value, including null
                    // before the first fetch, shows a toast and leaves the grid unchanged.
                    if (!TextUtils.equals("0", status)) {
                        Toast.makeText(this, "图片已审核，暂时不能删除", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isEdit = true;
                    btnEdit.setText("删除");
                    btnChange.setText("取消");
                    mAdapter.setEdit(true);
                } else {
                    // In edit mode the same button deletes whatever the adapter reports as
                    // selected.
                    String ids = getSelectIds();
                    deletePics(ids);
                }
                break;
        }
    }

    private String getSelectIds() {
        return mAdapter.getSelectIds();
    }

    private void deletePics(String ids) {
        // An empty or null selection sends no request.
        if (TextUtils.isEmpty(ids)) return;

        String nameSpace = "https://app.example";
        String operate = null;

        switch (mode) {
            case MODE_CONTRACT:
                operate = "deleteContract";
                break;
            case MODE_INVOICE:
                operate = "deleteInvoice";
                break;
            case MODE_PROOF:
                operate = "deleteProof";
                break;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        // The parameter name depends on the count: "12,15" goes out as delete_ids, while a single
        // id "12" goes out as ID.
        if (ids.contains(",")) {
            map.put("delete_ids", ids);
        } else {
            map.put("ID", ids);
        }

        progress.showProgress();
        JFIntentHttpUtils.httpPost(nameSpace, operate, map, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject jsonobj) {
                // Success needs both exp equal to "delete_successful" and state equal to "1";
                // anything else falls to the error toasts below.
                if (jsonobj.getString("exp").equals("delete_successful")
                        && jsonobj.getString("state").equals("1")) {
                    switch (mode) {
                        case MODE_CONTRACT:
                            Toast.makeText(InvoiceListActivity.this, "删除合同成功", Toast.LENGTH_LONG).show();
                            break;
                        case MODE_INVOICE:
                            Toast.makeText(InvoiceListActivity.this, "删除发票成功", Toast.LENGTH_LONG).show();
                            break;
                        case MODE_PROOF:
                            Toast.makeText(InvoiceListActivity.this, "删除凭证成功", Toast.LENGTH_LONG).show();
                            break;

                    }

                    // Runs the btnChange click path with isEdit still true, so the labels are
                    // restored and edit mode ends.
                    btnChange.callOnClick();

                    // This post reaches handleInvoiceEvent here as well, which reloads the grid
                    // without the deleted images.
                    EventBus.getDefault().post(new InvoiceEvent(2));
                } else {
                    if (jsonobj.getString("exp").equals("login_error")) {
                        Toast.makeText(InvoiceListActivity.this, "账号不存在", Toast.LENGTH_LONG).show();
                    } else if (jsonobj.getString("exp").equals("login_inactive")) {
                        Toast.makeText(InvoiceListActivity.this, "账号未激活", Toast.LENGTH_LONG).show();
                    } else if (jsonobj.getString("exp").equals("company_not_exist")) {
                        Toast.makeText(InvoiceListActivity.this, "企业不存在", Toast.LENGTH_LONG).show();
                    } else if (jsonobj.getString("exp").equals("网络连接失败")) {
                        Toast.makeText(InvoiceListActivity.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                    } else {
                        switch (mode) {
                            case MODE_CONTRACT:
                                Toast.makeText(InvoiceListActivity.this, "删除合同失败", Toast.LENGTH_LONG).show();
                                break;
                            case MODE_INVOICE:
                                Toast.makeText(InvoiceListActivity.this, "删除发票失败", Toast.LENGTH_LONG).show();
                                break;
                            case MODE_PROOF:
                                Toast.makeText(InvoiceListActivity.this, "删除凭证失败", Toast.LENGTH_LONG).show();
                                break;

                        }
                    }
                }
                btnEdit.setClickable(true);
                progress.hideProgress();
            }
        });
    }

    /**
     * Uploads one photo path for gid with the mode's create operation; the callback either chains
     * to the next queued photo or finishes the batch with a toast and a reload.
     */
    private void createInvoice(String photo) {
        String operate = null;

        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("PHOTO", photo);
        map.put("gid", gid);

        switch (mode) {
            case MODE_CONTRACT:
                operate = "createContract";
                break;
            case MODE_INVOICE:
                operate = "createInvoice";
                break;
            case MODE_PROOF:
                operate = "createProof";
                break;
        }

        JFIntentHttpUtils.httpPost("https://app.example", operate, map, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject jsonobj) {
                // Example with three album photos: index 0 is sent from the dialog, success moves
                // to 1, then to 2, and after the third success 2 < 2 fails so the batch ends. A
                // camera shot leaves pics empty, so it ends after its single upload.
                if (jsonobj.getString("exp").equals("create_successful")
                        && jsonobj.getString("state").equals("1")) {
                    // 如果多张照片，遍历上传
                    if (pics.size() > 0 && up_index < (pics.size() - 1)) {
                        up_index++;
                        createInvoice(pics.get(up_index).path);
                    } else {
                        String mesg = null;
                        switch (mode) {
                            case MODE_CONTRACT:
                                mesg = "添加合同成功";
                                break;
                            case MODE_INVOICE:
                                mesg = "添加发票成功";
                                break;
                            case MODE_PROOF:
                                mesg = "添加凭证成功";
                                break;

                        }
                        Toast.makeText(InvoiceListActivity.this, mesg, Toast.LENGTH_LONG).show();
                        getInvoicesFromService();
                    }
                } else {
                    // Any failure stops the chain at the current photo; photos after up_index are
                    // not sent, and only the spinner is hidden.
                    if (jsonobj.getString("exp").equals("login_error")) {
                        Toast.makeText(InvoiceListActivity.this, "账号不存在", Toast.LENGTH_LONG).show();
                        progress.hideProgress();
                    } else if (jsonobj.getString("exp").equals("login_inactive")) {
                        Toast.makeText(InvoiceListActivity.this, "账号未激活", Toast.LENGTH_LONG).show();
                        progress.hideProgress();
                    } else if (jsonobj.getString("exp").equals("company_not_exist")) {
                        Toast.makeText(InvoiceListActivity.this, "企业不存在", Toast.LENGTH_LONG).show();
                        progress.hideProgress();
                    } else if (jsonobj.getString("exp").equals("网络连接失败")) {
                        Toast.makeText(InvoiceListActivity.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                        progress.hideProgress();
                    } else {
                        String mesg = null;
                        switch (mode) {
                            case MODE_CONTRACT:
                                mesg = "添加合同失败";
                                break;
                            case MODE_INVOICE:
                                mesg = "添加发票失败";
                                break;
                            case MODE_PROOF:
                                mesg = "添加凭证失败";
                                break;
                        }
                        Toast.makeText(InvoiceListActivity.this, mesg, Toast.LENGTH_LONG).show();
                        progress.hideProgress();
                    }
                }
            }
        });
    }


    @Override
    public void backPicPath(final String path) {
        photoPath = path;
        runOnUiThread(new Runnable() {
            public void run() {
                // 单张拍照上传，不再沿用之前相册选择的列表
                pics.clear();
                // Resetting up_index and clearing pics makes createInvoice treat this photo as the
                // whole batch.
                up_max = 1;
                up_index = 0;
                new AlertDialog.Builder(InvoiceListActivity.this).setTitle("提示").setMessage("确定上传照片吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                progress.showProgress();
                                createInvoice(path);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
    }

    @Override
    public void backTakePic() {
        // Delegates to PictruesActivity.takePictrue; the resulting path returns through
        // backPicPath.
        super.takePictrue();
    }

    @Override
    public void backAlbum() {
        // The picker replaces any earlier queue with the new selection before asking for
        // confirmation.
        AndroidImagePicker.getInstance().pickMulti(this, false, new AndroidImagePicker.OnImagePickCompleteListener() {

            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // A null or empty selection is ignored, leaving pics and up_index as they were.
                if (items != null && items.size() > 0) {
                    pics.clear();
                    pics.addAll(items);
                    up_max = items.size();
                    up_index = 0;
                    // Only the first photo is sent from the dialog; the rest follow from
                    // createInvoice's callback as each upload succeeds.
                    photoPath = pics.get(up_index).path;
                    new AlertDialog.Builder(InvoiceListActivity.this).setTitle("提示").setMessage("确定上传照片吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    progress.showProgress();
                                    createInvoice(photoPath);
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });
    }
}
