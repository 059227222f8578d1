/*
 * Screen for editing the remark of a record identified by the "gid" extra, prefilled from the
 * "remark" extra. Submitting posts the ID, the remark and a code chosen by the "mode" extra to the
 * updateRemark action. On an "update_successful" reply it shows a toast, posts a GuaranteeEvent
 * and an InvoiceEvent carrying the new remark through EventBus, and closes. The back icon and
 * system back both close the screen with the same slide-back animation.
 */
package com.beldalia.dzp.dzpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.event.GuaranteeEvent;
import com.beldalia.dzp.dzpin.activity.event.InvoiceEvent;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditRemarkActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private Button btnSubmit;
    private EditText etRemark;
    /**
     * Set from intent extras in onCreate; remark is overwritten with the edited text on submit.
     */
    private String gid, remark, mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_remark);
        initView();
        if (getIntent() != null) {
            gid = getIntent().getStringExtra("gid");
            remark = getIntent().getStringExtra("remark");
            mode = getIntent().getStringExtra("mode");
            etRemark.setText(remark);
            // Places the cursor after the prefilled text.
            etRemark.setSelection(etRemark.length());
        }
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        etRemark = (EditText) findViewById(R.id.etRemark);
        btnSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                remark = etRemark.getText().toString();
                // An empty field is still sent, as an empty remark, rather than skipping the
                // request.
                if (TextUtils.isEmpty(remark)) remark = "";
                updateRemark();
                break;
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
                break;
        }
    }

    private void updateRemark() {
        // LinkedHashMap keeps insertion order, so parameters go out as ID, remark, then code.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ID", gid);
        map.put("remark", remark);
        // Only "contract", "invoice" and "proof" add a code; any other mode sends the request
        // without one.
        switch (mode) {
            case "contract":
                map.put("code", "contract");
                break;
            case "invoice":
                map.put("code", "invoice");
                break;
            case "proof":
                map.put("code", "proof");
                break;
        }
        JFIntentHttpUtils.httpPost("https://app.server.example", "updateRemark", map, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject res) {
                // Any other reply leaves the screen open with no message.
                if (TextUtils.equals(res.getString("exp"), "update_successful")) {
                    Toast.makeText(EditRemarkActivity.this, "更新备注成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new GuaranteeEvent());
                    // The InvoiceEvent is built with 7 and carries the saved remark to its
                    // subscribers.
                    InvoiceEvent invoiceEvent = new InvoiceEvent(7);
                    invoiceEvent.setRemark(remark);
                    EventBus.getDefault().post(invoiceEvent);
                    finish();
                    overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly so system back uses the same closing animation as the back icon.
        finish();
        overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
    }

    @Override
    boolean isFullScreen() {
        return true;
    }
}
