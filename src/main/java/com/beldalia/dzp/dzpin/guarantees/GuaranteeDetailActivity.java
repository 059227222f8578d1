/*
 * Shows the picture attached to one contract, invoice or proof record and lets the user open it
 * full-screen. onCreate reads a mode string and a parcelable record from the extras, picks the
 * matching caption, and loads the record's picture from the image host while a loading indicator
 * shows. Tapping that picture loads the same address into a preview image and swaps the toolbar
 * and scroll view for the preview frame. Tapping the preview swaps them back, and the back key
 * closes the screen with a reverse slide.
 */
package com.beldalia.dzp.dzpin.guarantees;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.BasePicBean;
import com.beldalia.dzp.dzpin.data.bean.ContractBean;
import com.beldalia.dzp.dzpin.data.bean.InvoiceBean;
import com.beldalia.dzp.dzpin.data.bean.ProofBean;
import com.beldalia.dzp.dzpin.databinding.ActivityInvoiceDetailBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class GuaranteeDetailActivity extends BaseActivity<ActivityInvoiceDetailBinding> {
    /**
     * Set from the extras in onCreate. The picture tap handler switches on it to choose which of
     * the three record fields to read.
     */
    private String mode;
    /**
     * Stays null when the mode extra is missing or is not one of the three known values.
     */
    private String title;
    private Toolbar toolbar;
    /**
     * Only the field that matches mode is filled; the other two stay null.
     */
    private InvoiceBean invoice;
    private ProofBean proof;
    private ContractBean contract;

    /**
     * Runs before the extras are read. The handlers are safe to set this early because they read
     * mode and the records only when tapped, after onCreate has filled them.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);

        binding.picImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Each case builds the same address, the host prefix plus the record's getPic
                // value, so the preview shows the picture already on the page. Switching needs a
                // non-null mode, since a null String in a switch throws NullPointerException.
                switch (mode) {
                    case "contract":
                        Glide.with(GuaranteeDetailActivity.this)
                                .load("https://img-album.guarantee.example/view/" + contract.getPic())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        binding.previewImage.setImageDrawable(resource);
                                    }

                                    // Left empty, so clearing the request does not change what
                                    // previewImage shows.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        break;
                    case "invoice":
                        Glide.with(GuaranteeDetailActivity.this)
                                .load("https://img-album.guarantee.example/view/" + invoice.getPic())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        binding.previewImage.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        break;
                    case "proof":
                        Glide.with(GuaranteeDetailActivity.this)
                                .load("https://img-album.guarantee.example/view/" + proof.getPic())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        binding.previewImage.setImageDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        break;
                }

                // The visibility swap happens at once, while Glide loads on its own schedule.
                // Until onResourceReady runs, the frame shows whatever previewImage held before.
                toolbar.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.GONE);
                binding.previewFrame.setVisibility(View.VISIBLE);
            }
        });

        binding.backImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });

        binding.previewImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Reverses the three visibility changes made when the preview was opened.
                toolbar.setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.previewFrame.setVisibility(View.GONE);
            }
        });

        binding.previewFrame.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //仅拦截点击，不做处理
            }
        });

        binding.scrollView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //仅拦截点击，不做处理
            }
        });
    }

    /**
     * Takes BasePicBean so one method serves contract, invoice and proof records. Each of the
     * three overridden outcomes (failure, clear, ready) dismisses the loading indicator shown at
     * the start.
     */
    private void loadPicture(BasePicBean bean) {
        showLoading();
        binding.picImage.setVisibility(View.VISIBLE);

        Glide.with(this).load("https://img-album.guarantee.example/view/" + bean.getPic()).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(GuaranteeDetailActivity.this, "图片加载失败,请检查网络连接", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                dismissLoading();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                dismissLoading();
                binding.picImage.setImageDrawable(resource);
            }
        });
    }

    @Override
    protected ActivityInvoiceDetailBinding createBinding() {
        return ActivityInvoiceDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();

        Intent intent = getIntent();
        // Without an intent or extras, onCreate returns before the caption is set, and the
        // layout's own caption text stays.
        if (intent == null) return;
        Bundle data = intent.getExtras();
        if (data == null) return;
        mode = data.getString("mode");

        // The mode picks the caption, the type read from the "data" parcelable and the field that
        // holds it. loadPicture runs only when that parcelable was present.
        if (mode != null) {
            switch (mode) {
                case "contract":
                    title = "合同详情";
                    contract = data.getParcelable("data");
                    if (contract != null) {
                        loadPicture(contract);
                    }
                    break;
                case "invoice":
                    title = "发票详情";
                    invoice = data.getParcelable("data");
                    if (invoice != null) {
                        loadPicture(invoice);
                    }
                    break;
                case "proof":
                    title = "凭证详情";
                    proof = data.getParcelable("data");
                    if (proof != null) {
                        loadPicture(proof);
                    }
                    break;
            }
        }

        // A null title, from a missing or unknown mode, leaves the caption empty.
        binding.caption.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not run. This closes
        // the screen even while the full-screen preview is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
            return true;
        }

        return super.onKeyDown(keyCode, event);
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
