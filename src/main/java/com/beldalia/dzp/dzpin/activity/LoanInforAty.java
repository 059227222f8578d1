/*
 * Shows the detail of one loan record. onCreate takes a LoanBean from the launching intent, looks
 * up the text views, wires the back row, and then requests the record's detail from the server
 * using the bean's id together with the account and token kept in MyApplacation. The response
 * callback fills every text view from the "detail_loan" object when "exp" is "successful", and
 * shows a retry toast for any other status. Both the back key and the back row close the screen
 * with the same reverse slide animation.
 */
package com.beldalia.dzp.dzpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.MyApplacation;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.bean.LoanBean;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;

public class LoanInforAty extends BaseActivity implements View.OnClickListener {

    /**
     * Record passed in under the "DETAILED" extra; only its id is read, to build the detail
     * request.
     */
    private LoanBean detailLoan;
    private LinearLayout ll_infor_back;/*返回键*/
    private TextView tv_loan_records,/*质押单号*/
            tv_loan_money,/*融资金额(元)*/
            tv_loan_date,/*融资日期*/
            tv_account,/*账户*/
            tv_loan_use,/*融资用途*/
            tv_apply_date,/*申请日期*/
            tv_type,/*提现类型*/
            tv_transaction,/*交易流水号*/
            tv_company,/*核心企业*/
            tv_order,/*交易单号*/
            tv_variety_attr,/*品名属性*/
            tv_order_amount,/*交易额(元)*/
            tv_order_nums,/*交易量(吨)*/
            tv_order_date,/*交易日期*/
            tv_loan_name,/*融资企业*/
            tv_core_name,/*核心企业*/
            tv_products,/*融资产品*/
            tv_product_name,/*产品名称*/
            tv_bank_id,/*授信批号*/
            tv_bank_name;/*合作银行*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_infor_aty);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast straight to LoanBean, so the caller must put a LoanBean under the
            // "DETAILED" key.
            detailLoan = (LoanBean) intent.getExtras().get("DETAILED");
        }
        // Views are looked up before the request starts because the response callback writes
        // straight into them.
        initData();
        setData();
        readDataFromServer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that closing uses the reverse slide animation rather
        // than the default; returning true keeps the super handler from also acting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Called right after finish so the given pair replaces the default exit transition.
            overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        ll_infor_back = findViewById(R.id.ll_infor_back);
        tv_loan_records = findViewById(R.id.tv_loan_records);
        tv_loan_money = findViewById(R.id.tv_loan_money);
        tv_loan_date = findViewById(R.id.tv_loan_date);
        tv_account = findViewById(R.id.tv_account);
        tv_loan_use = findViewById(R.id.tv_loan_use);
        tv_apply_date = findViewById(R.id.tv_apply_date);
        tv_type = findViewById(R.id.tv_type);
        tv_transaction = findViewById(R.id.tv_transaction);
        tv_company = findViewById(R.id.tv_company);
        tv_order = findViewById(R.id.tv_order);
        tv_variety_attr = findViewById(R.id.tv_variety_attr);
        tv_order_amount = findViewById(R.id.tv_order_amount);
        tv_order_nums = findViewById(R.id.tv_order_nums);
        tv_order_date = findViewById(R.id.tv_order_date);
        tv_loan_name = findViewById(R.id.tv_loan_name);
        tv_core_name = findViewById(R.id.tv_core_name);
        tv_products = findViewById(R.id.tv_products);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_bank_id = findViewById(R.id.tv_bank_id);
        tv_bank_name = findViewById(R.id.tv_bank_name);
    }

    private void setData() {
        ll_infor_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_infor_back:
                finish();
                overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
                break;
        }
    }

    //从服务器上端发服务器的请求并回去数据
    private void readDataFromServer() {
        // The query carries the loan id, the account and the token from MyApplacation, so a
        // successful login must have set those first.
        JFIntentHttpUtils.httpGet("https://app.portal.example/?_a=loan&f=detail&id=" + detailLoan.getId() + "&login=" + MyApplacation.getAccount() + "&token=" + MyApplacation.getToken(), new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject obj) {
                // Only "successful" fills the views; every other status goes to the default branch
                // and shows the retry toast.
                switch (obj.getString("exp")) {
                    case "successful":
                        JSONObject object = obj.getJSONObject("detail_loan");
                        tv_loan_records.setText(object.getString("loanId"));
                        tv_loan_money.setText(object.getString("loanAmount"));
                        tv_loan_date.setText(object.getString("loanDate"));
                        tv_account.setText(object.getString("userId"));
                        tv_loan_use.setText(object.getString("loanPurpose"));
                        tv_apply_date.setText(object.getString("applicationDate"));
                        tv_type.setText(object.getString("withdrawType"));
                        tv_transaction.setText(object.getString("withdrawApplicationId"));
                        tv_company.setText(object.getString("mainEnterpriseName"));
                        tv_order.setText(object.getString("product"));/*品名*/
                        tv_variety_attr.setText(object.getString("spec"));/*规格*/
                        tv_order_amount.setText(object.getString("total"));/*订单金额*/
                        tv_order_nums.setText(object.getString("quantity"));/*订单数量*/
                        tv_order_date.setText(object.getString("cdate"));/*采购日期*/
                        tv_loan_name.setText(object.getString("enterpriseName"));/*申请融资主体*/
                        // Reads the same field as tv_company, so both core-enterprise rows show
                        // one value.
                        tv_core_name.setText(object.getString("mainEnterpriseName"));/*核心企业*/
                        tv_products.setText(object.getString("loanProductId"));/*融资产品*/
                        tv_product_name.setText(object.getString("loanProductName"));/*产品名称*/
                        tv_bank_id.setText(object.getString("bankId"));/*授信批号*/
                        tv_bank_name.setText(object.getString("bankName"));/*合作银行*/
                        break;
                    default:
                        Toast.makeText(LoanInforAty.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    @Override
    boolean isFullScreen() {
        // Tells BaseActivity that this screen is not full screen.
        return false;
    }
}
