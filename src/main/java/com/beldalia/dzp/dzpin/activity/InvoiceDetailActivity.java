/*
 * Shows the picture attached to an invoice, contract or proof, chosen by the "mode" extra, with a
 * tap-to-enlarge preview. onCreate reads the mode, picks a caption, takes the matching parcelable
 * from the "data" extra and hands it to setData. setData loads the picture into ivPic while a
 * progress dialog is shown. Tapping ivPic loads the same picture again into the zoomable preview
 * and switches the layout to preview mode, and tapping the preview switches back. Every click must
 * first pass a debounce check.
 */
package com.beldalia.dzp.dzpin.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.bean.BasePicBean;
import com.beldalia.dzp.dzpin.bean.ContractBean;
import com.beldalia.dzp.dzpin.bean.InvoiceBean;
import com.beldalia.dzp.dzpin.bean.ProofBean;
import com.beldalia.dzp.dzpin.utils.DebouncedClickPredictor;
import com.beldalia.dzp.dzpin.utils.ProgressUtils;
import com.pizidea.imagepicker.widget.TouchImageView;

//不使用databinding
public class InvoiceDetailActivity extends BaseActivity implements View.OnClickListener {
    private ScrollView scrollView;
    private TextView tvCaption;
    private ImageView ivPic;
    private ImageView ivBack;
    /**
     * onCreate sets only the one of these three fields that matches p_mode, and onClick uses
     * p_mode to read that same field later.
     */
    private InvoiceBean invoice;
    private ContractBean contract;
    private ProofBean proof;
    private String p_mode;
    private String caption;
    private Toolbar toolbar;
    private FrameLayout flPreview;
    private TouchImageView ivPreview;

    @Override
    boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        // Views are bound before the data branch so that setData and the caption setText below
        // have targets to write to.
        initView();
        if (getIntent()==null){
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            return;
        }
        p_mode = bundle.getString("mode");
        // For a mode other than these three cases, no data is loaded and caption is left
        // unassigned.
        switch (p_mode) {
            case "invoice":
                caption = "发票详情";
                invoice = bundle.getParcelable("data");
                setData(invoice);
                break;
            case "contract":
                caption = "合同详情";
                contract = bundle.getParcelable("data");
                setData(contract);
                break;
            case "proof":
                caption = "凭证详情";
                proof = bundle.getParcelable("data");
                setData(proof);
                break;
        }
        tvCaption.setText(caption);
    }

    /**
     * Taking any BasePicBean lets invoice, contract and proof share one loader. The name returned
     * by getPic is appended to the image base path.
     */
    private void setData(BasePicBean data) {
        ProgressUtils progress = new ProgressUtils(this, "正在努力加载中...");
        // The progress dialog is hidden in both onResourceReady and onLoadFailed, so it closes
        // whether the load succeeds or fails.
        progress.showProgress();
        ivPic.setVisibility(View.VISIBLE);
        Glide.with(this).load("https://img.shop.example/view/" + data.getPic()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivPic.setImageDrawable(resource);
                progress.hideProgress();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Toast.makeText(InvoiceDetailActivity.this, "图片加载失败,请检查网络连接", Toast.LENGTH_SHORT).show();
                progress.hideProgress();
            }
        });
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tvCaption = (TextView) findViewById(R.id.tvCaption);
        ivPic = (ImageView) findViewById(R.id.ivPic);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        flPreview = (FrameLayout) findViewById(R.id.flPreview);
        ivPreview = (TouchImageView) findViewById(R.id.ivPreview);
        // All five views send their clicks to this activity's onClick, which has cases only for
        // ivPic, ivPreview and iv_back.
        ivPic.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivPreview.setOnClickListener(this);
        flPreview.setOnClickListener(this);
        scrollView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Clicks that DebouncedClickPredictor rejects are dropped before any branch runs.
        if (!DebouncedClickPredictor.shouldDoClick(view)) return;
        switch (view.getId()) {
            case R.id.ivPic:
                // The picture is fetched again by mode instead of being copied from ivPic. The
                // preview shows it once the load completes, while the layout switch below happens
                // immediately.
                switch (p_mode) {
                    case "contract":
                        Glide.with(this).load("https://img.shop.example/view/" + contract.getPic()).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                ivPreview.setImageDrawable(resource);
                            }
                        });
                        break;
                    case "invoice":
                        Glide.with(this).load("https://img.shop.example/view/" + invoice.getPic()).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                ivPreview.setImageDrawable(resource);
                            }
                        });
                        break;
                    case "proof":
                        Glide.with(this).load("https://img.shop.example/view/" + proof.getPic()).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                ivPreview.setImageDrawable(resource);
                            }
                        });
                        break;
                }

                // Hiding the toolbar and the scroll content while showing flPreview puts the
                // screen into preview mode, and the ivPreview case reverses exactly these three
                // changes.
                toolbar.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                flPreview.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPreview:
                toolbar.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                flPreview.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it always closes the screen with the reverse slide, even while
        // the preview is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
