/*
 * Lets the user edit the remark on one guarantee's contract, proof or invoice and save it to the
 * server. onCreate reads the guarantee id, current remark and mode from the intent, then puts the
 * remark in the text box with the cursor at its end. The submit button posts the id, the remark
 * and a code that matches the mode. On a successful reply it broadcasts a list refresh and the new
 * text over EventBus, then closes with the back animation.
 */
package com.beldalia.dzp.dzpin.guarantees;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.databinding.ActivityEditRemarkBinding;
import com.beldalia.dzp.dzpin.event.IndexedText;
import com.beldalia.dzp.dzpin.event.RefreshGuaranteesEvent;
import com.beldalia.dzp.dzpin.utils.ApiClient;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditRemarkActivity extends BaseActivity<ActivityEditRemarkBinding> {
    private String remark;
    private String guaranteeId;
    /**
     * Meant to be one of "contract", "proof" or "invoice". submitRemark switches on it, so it must
     * be non-null by the time submit is tapped.
     */
    private String mode;

    private void bindListeners() {
        binding.btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The remark is read from the text box at click time and replaces the value taken
                // from the intent.
                remark = binding.etRemark.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    remark = "";
                }
                submitRemark();
            }
        });

        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
    }

    private void submitRemark() {
        // LinkedHashMap keeps the keys in insertion order: ID, then remark, then code.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ID", guaranteeId);
        params.put("remark", remark);
        // A mode other than the three listed adds no code key. Switching on a null mode throws
        // NullPointerException.
        switch (mode) {
            case "contract":
                params.put("code", "contract");
                break;
            case "proof":
                params.put("code", "proof");
                break;
            case "invoice":
                params.put("code", "invoice");
                break;
        }

        ApiClient.postJson("https://app.guarantee.example", "updateRemark", params, new ApiClient.JsonCallback() {
            @Override
            public void onResult(JSONObject json) {
                // Only an exp value of "update_successful" counts as success. Any other reply
                // leaves the screen open with no message.
                if(TextUtils.equals(json.getString("exp"), "update_successful")) {
                    Toast.makeText(EditRemarkActivity.this, "更新备注成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshGuaranteesEvent());
                    // The RefreshGuaranteesEvent posted just before makes GuaranteeFragment reload
                    // its list. This IndexedText, built with 7, carries the saved remark text.
                    IndexedText event = new IndexedText(7);
                    event.setText(remark);
                    EventBus.getDefault().post(event);
                    finish();
                    overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
                }
            }
        });
    }

    @Override
    protected ActivityEditRemarkBinding createBinding() {
        return ActivityEditRemarkBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Finishes with the same reverse slide pair used after a successful save.
        finish();
        overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindListeners();

        if(getIntent() != null) {
            guaranteeId = getIntent().getStringExtra("gid");
            remark = getIntent().getStringExtra("remark");
            mode = getIntent().getStringExtra("mode");
            binding.etRemark.setText(remark);
            // Calling setSelection after setText moves the cursor past the last character. A
            // missing remark extra leaves the box empty with the cursor at 0.
            binding.etRemark.setSelection(binding.etRemark.length());
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }
}
