/*
 * Shows the details of one guarantee record, identified by the "id" intent extra. onCreate binds
 * every view in initView first. It then calls getDataFromServer, which posts the id as the only
 * parameter to the "guarantee_detail" action and fills the bound TextViews from the returned JSON
 * inside the callback. A reply whose "exp" field equals "successful" populates the screen, and any
 * other reply shows that exp text in a toast. The back icon and the hardware back key both close
 * the screen with the same reverse slide animation.
 */
package com.beldalia.dzp.dzpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;
import com.beldalia.dzp.dzpin.utils.StatusBarCompat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view fields are filled in initView and written by the response callback in
 * getDataFromServer, so they must be bound before any request is sent.
 */
public class GuaranteeActivity extends BaseActivity {
    private static final String TAG = "GuaranteeActivity";


    private ScrollView scrollView;
    private TextView tv_seller_name;
    private TextView tv_order_id;
    private TextView tv_product;
    private TextView tv_prodct_spec;
    private TextView tv_prodct_quantity;
    private TextView tv_prodct_total;
    private TextView tv_withdraw_amount;
    private TextView tv_area;
    private TextView tv_address;
    private TextView tv_transport;
    private TextView tv_cdate;
    private TextView tv_application_date;
    private TextView tv_bank_name;
    private TextView tv_credit_institution_name;
    private TextView tv_status;
    private TextView tv_invoice_status;
    private TextView tv_proof_status;
    private TextView tv_contract_status;
    private TextView tv_remark;
    private TextView tv_remark_caption;
    private ImageView ivBack;
    /**
     * The credit and bank remarks each come as a value view plus a caption view, and the handler
     * reveals each pair together only when its remark is non-empty.
     */
    private TextView tv_creadit_remark;
    private TextView tv_creadit_remark_caption;
    private TextView tv_bank_remark;
    private TextView tv_bank_remark_caption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantee);
        StatusBarCompat.compat(this, getResources().getColor(R.color.action_bar_color));
        // initView has to run before the request starts, because the response callback writes
        // straight into the view fields, which would still be null otherwise.
        initView();

        if (getIntent() != null) {
            // A missing or empty "id" extra makes getDataFromServer return at once, so the layout
            // keeps its default text and no request is sent.
            getDataFromServer(getIntent().getStringExtra("id"));
        }
    }

    /**
     * The body is empty and setIntent is not called, so an intent delivered to an already running
     * instance is ignored: getIntent keeps returning the creation intent and no new fetch happens.
     */
    @Override
    protected void onNewIntent(Intent intent) {

    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_seller_name = (TextView) findViewById(R.id.tv_seller_name);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_prodct_spec = (TextView) findViewById(R.id.tv_prodct_spec);
        tv_prodct_quantity = (TextView) findViewById(R.id.tv_prodct_quantity);
        tv_prodct_total = (TextView) findViewById(R.id.tv_prodct_total);
        tv_withdraw_amount = (TextView) findViewById(R.id.tv_withdraw_amount);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_transport = (TextView) findViewById(R.id.tv_transport);
        tv_cdate = (TextView) findViewById(R.id.tv_cdate);
        tv_application_date = (TextView) findViewById(R.id.tv_application_date);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
        tv_credit_institution_name = (TextView) findViewById(R.id.tv_credit_institution_name);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_invoice_status = (TextView) findViewById(R.id.tv_invoice_status);
        tv_proof_status = (TextView) findViewById(R.id.tv_proof_status);
        tv_contract_status = (TextView) findViewById(R.id.tv_contract_status);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_remark_caption = (TextView) findViewById(R.id.tv_remark_caption);
        tv_creadit_remark = (TextView) findViewById(R.id.tv_creadit_remark);
        tv_creadit_remark_caption = (TextView) findViewById(R.id.tv_creadit_remark_caption);
        tv_bank_remark = (TextView) findViewById(R.id.tv_bank_remark);
        tv_bank_remark_caption = (TextView) findViewById(R.id.tv_bank_remark_caption);

        ivBack = (ImageView) findViewById(R.id.iv_back);

        // Calling finish and then overridePendingTransition gives the back icon the same exit
        // animation as the hardware back key in onKeyDown.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.back_left_in,R.anim.back_right_out);
            }
        });


    }

    /**
     * Sends the order id to the guarantee_detail action and, in the callback, copies the response
     * fields one by one onto the views. It returns nothing and reports failure only through a
     * toast.
     */
    private void getDataFromServer(String orderId) {
        // Both null and "" count as empty here, so neither sends a request.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id",orderId);

        JFIntentHttpUtils.httpPost("https://app.shop.example", "guarantee_detail", params, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject result) {
                // Putting the literal first means a missing "exp" field is treated as a failure
                // instead of throwing.
                if ("successful".equals(result.getString("exp"))) {

                    Log.i(TAG, "guarantee_detail: " + result.toString());

                    tv_order_id.setText(result.getString("order_id"));
                    tv_seller_name.setText(result.getString("platform_seller_name"));
                    tv_product.setText(result.getString("product"));
                    tv_prodct_spec.setText(result.getString("spec"));
                    tv_prodct_quantity.setText(result.getString("quantity"));

                    // Amounts are shown with the yuan suffix appended as text, for example a total
                    // of "120.50" becomes "120.50元".
                    String total = result.getString("total") + "元";
                    tv_prodct_total.setText(total);
                    String withdraw_amount = result.getString("withdraw_amount") + "元";
                    tv_withdraw_amount.setText(withdraw_amount);

                    tv_area.setText(result.getString("area"));
                    tv_address.setText(result.getString("address"));
                    tv_transport.setText(result.getString("transport"));
                    tv_cdate.setText(result.getString("cdate"));
                    tv_application_date.setText(result.getString("application_date"));
                    tv_bank_name.setText(result.getString("bank_name"));
                    tv_credit_institution_name.setText(result.getString("credit_institution_name"));
                    // GuaranteeBean turns the raw status codes into display text before they are
                    // set, and the invoice, proof and contract statuses all go through
                    // checkInvoiceStatus.
                    tv_status.setText(GuaranteeBean.checkStatus(result.getString("status")));
                    tv_invoice_status.setText(GuaranteeBean.checkInvoiceStatus(result.getString("invoice_status")));
                    tv_proof_status.setText(GuaranteeBean.checkInvoiceStatus(result.getString("proof_status")));
                    tv_contract_status.setText(GuaranteeBean.checkInvoiceStatus(result.getString("contract_status")));
                    // Visibility is only ever switched to VISIBLE here and never back, so with an
                    // empty remark the pair keeps whatever visibility the layout gives it.
                    if (!TextUtils.isEmpty(result.getString("credit_remark"))) {
                        tv_creadit_remark.setText(result.getString("credit_remark"));
                        tv_creadit_remark.setVisibility(View.VISIBLE);
                        tv_creadit_remark_caption.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(result.getString("bank_remark"))) {
                        tv_bank_remark.setText(result.getString("bank_remark"));
                        tv_bank_remark.setVisibility(View.VISIBLE);
                        tv_bank_remark_caption.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure, the server's own exp value is used as the toast message.
                    Toast.makeText(GuaranteeActivity.this, result.getString("exp"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also finish the
        // activity without the custom animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.back_left_in,R.anim.back_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    boolean isFullScreen() {
        return false;
    }
}
