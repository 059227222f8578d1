/*
 * Base screen for camera-based bank card scanning. onCreate checks runtime permissions and builds
 * the toolbar, overlay, loading view and camera. onResume starts the preview, registers this
 * activity for preview frames and then calls TWBankCardApi.twStart. onPause stops and releases
 * both the scanner and the preview, hides the loading view, sets RESULT_CANCELED and finishes, so
 * a paused screen is not resumed. Subclasses implement onPreviewFrame and the scan callbacks, and
 * pass results back under the EXTRA_ keys declared here.
 */
package com.almevel.common.bankcard;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import auth.support.AuthClient;

import com.beldalia.dzp.dzpin.R;
import com.almevel.common.bankcard.ui.camera.SenseCamera;
import com.almevel.common.bankcard.ui.camera.SenseCameraPreview;

import java.io.File;
import java.io.IOException;

abstract class AbstractBankCardActivity extends AppCompatActivity implements
        Camera.PreviewCallback, SenseCameraPreview.StartListener {

    public static final String EXTRA_CARD_NUMBER        = "extra_card_number";
    public static final String EXTRA_BANK_NAME          = "extra_bank_name";
    public static final String EXTRA_BANK_ID            = "extra_bank_id";
    public static final String EXTRA_CARD_NAME          = "extra_card_name";
    public static final String EXTRA_CARD_TYPE          = "extra_card_type";
    public static final String EXTRA_CARD_RESULT_IMAGE  = "extra_card_result_image";
    public static final String EXTRA_CARD_ORIENTATION   = "extra_card_orientation";
    public static final int    CARD_ORIENTATION_VERTICAL   = 1;
    /**
     * The flag values are distinct bits: vertical is 1 and horizontal is 1 << 1 = 2.
     */
    public static final int    CARD_ORIENTATION_HORIZONTAL = CARD_ORIENTATION_VERTICAL << 1;

    /**
     * Both sizes are handed to the camera builder in onCreate as the requested preview size.
     */
    protected static final int DEFAULT_PREVIEW_WIDTH  = 1280;
    protected static final int DEFAULT_PREVIEW_HEIGHT = 960;

    protected SenseCamera        mCamera;
    protected SenseCameraPreview mCameraPreview;
    protected View               mLoadingView    = null;
    protected CardOverlayView    mOverlayView    = null;

    /**
     * Returns true when every given permission is granted, and also when the array is null or
     * empty or the device is below API 23. It stops at the first denied permission and returns
     * false.
     */
    protected boolean checkPermission(String... permissions) {
        if (null != permissions && permissions.length >= 1) {
            // Runtime permissions only exist from API 23 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A status of 0 finishes the activity and shows a short toast.
        if(AuthClient.authStatus==0)
        {
            finish();
            Toast.makeText(AbstractBankCardActivity.this, "授权未通过", Toast.LENGTH_SHORT).show();

        }
        boolean hasPermission = checkPermission(android.Manifest.permission.CAMERA, android
                .Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // If either camera or storage permission is missing, the activity ends with result code 2
        // before any view or camera is set up.
        if (!hasPermission) {
            setResult(2);
            finish();
            return;
        }
        setContentView(R.layout.activity_bankcard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbstractBankCardActivity.this.finish();
            }
        });

        // The overlay gets the opposite of the requested orientation. A requested vertical (1)
        // becomes horizontal (2), and any other value, including the default horizontal, becomes
        // vertical (1).
        int orientation = getIntent().getIntExtra(EXTRA_CARD_ORIENTATION, CARD_ORIENTATION_HORIZONTAL);
        mOverlayView = findViewById(R.id.overlay);
        mOverlayView.setOrientation(orientation == CARD_ORIENTATION_VERTICAL ? CARD_ORIENTATION_HORIZONTAL : CARD_ORIENTATION_VERTICAL);
        mLoadingView = findViewById(R.id.img_loading);

        mCameraPreview = findViewById(R.id.camera_preview);
        mCameraPreview.setStartListener(this);
        // The camera is only built here; it is started through the preview in onResume.
        mCamera = new SenseCamera.Builder(this)
                                 .setRequestedPreviewSize(DEFAULT_PREVIEW_WIDTH, DEFAULT_PREVIEW_HEIGHT)
                                 .build();

        // Working directory for the model and license files.
        String directoryPath = getApplicationContext().getExternalFilesDir(null).getPath() + "/twst/";
        // Creates the twst folder and any missing parents under the app's external files
        // directory, so BankCardActivity can copy the model and license files into it.
        File path = new File(directoryPath);
        if (!path.exists()) {
            path.mkdirs();
        }

    }

    /**
     * Reached from the preview's start listener or from onResume when the preview fails to start.
     * It returns result code 3 and finishes unless the activity is already finishing.
     */
    @Override
    public void onFail() {
        setResult(3);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The scanner is stopped and released before the preview that feeds it frames. twRelease
        // also bumps its release counter, so a quota reply still pending from twStart does not
        // start the scanner again.
        TWBankCardApi.twStop();
        TWBankCardApi.twRelease();

        mCameraPreview.stop();
        mCameraPreview.release();
        mLoadingView.setVisibility(View.GONE);
        // Any pause counts as a cancel, and the activity finishes unless it is already finishing.
        setResult(Activity.RESULT_CANCELED);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // If starting the preview throws, the error is logged, the failure is reported and
            // twStart below is skipped.
            mCameraPreview.start(mCamera);
            mCamera.setOnPreviewFrameCallback(this);
        } catch (IOException e) {
            e.printStackTrace();
            onFail();
            return;
        }

        // Called only after the preview and frame callback are in place; the scanner itself starts
        // later, once the server's quota reply arrives.
        TWBankCardApi.twStart();

    }
}
