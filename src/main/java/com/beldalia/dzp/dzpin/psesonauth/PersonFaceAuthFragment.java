package com.beldalia.dzp.dzpin.psesonauth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import util.codec.Base64Codec;

import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.contract.PermissionContract;
import com.beldalia.dzp.dzpin.databinding.FragmentFaceAuthenBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.PermissionUtils;
import com.almevel.common.liveness.motion.MotionLivenessActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Face authentication screen. It gets camera and storage permission, runs the motion liveness
 * activity, then uploads the captured jpg frames one at a time until the server accepts one or
 * none are left.
 */
public class PersonFaceAuthFragment extends BaseFragment<FragmentFaceAuthenBinding>implements PersonFaceAuthView {
    private FaceAuthNavigator callback;
    private FaceAuthPresenter presenter;
    private final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The map is ignored. All permissions are checked again, and liveness starts only if every one
     * was granted.
     */
    private void onPermissionResult(Map map) {
        if(PermissionUtils.arePermissionsGranted(permissions)) {
            startLiveness();
        }
    }

    private List<String> imageNames;

    /**
     * Only a RESULT_OK result with data is handled. resultPath is treated as a directory, and an
     * empty or unreadable listing leaves the queue untouched.
     */
    private void onLivenessResult(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if(data == null) {
                return;
            }
            String resultPath = data.getStringExtra("extra_resultPath");
            File file = new File(resultPath);
            if(file.exists()) {
                if(file.list() != null) {
                    String[] images = file.list();
                    List<String> result1 = new ArrayList<>();
                    for(String name : images) {
                        int ds = name.lastIndexOf('.');
                        // ds > 0 skips names that start with the dot. The extension check is
                        // case-sensitive: "a.jpg" is kept, while ".jpg" and "a.JPG" are not.
                        if (ds > 0){
                            String ext = name.substring(ds + 1);
                            if(ext.equals("jpg")) {
                                result1.add(name);
                            }
                        }
                    }
                    // This replaces any frames left over from an earlier attempt.
                    imageNames = result1;
                    uploadNextImage();
                }
            }
        }
    }

    public static PersonFaceAuthFragment newInstance() {
        Bundle args = new Bundle();

        PersonFaceAuthFragment fragment = new PersonFaceAuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Uploads the captured frames one at a time; a rejected frame is followed by the next one.
    private void uploadNextImage() {
        // An empty queue means every frame has been tried.
        if(imageNames.size() == 0) {
            return;
        }
        showLoading();
        String imageName = imageNames.get(0);
        // Frames are loaded by name from twst/interactive_liveness under the app's external files
        // dir, not from resultPath.
        File targetFile = new File(requireContext().getExternalFilesDir(null),
                "twst/interactive_liveness/" + imageName);
        // The name leaves the queue before the read, so a failed read or a rejection moves on to
        // the next frame rather than the same one.
        imageNames.remove(imageName);
        if (targetFile.exists() && targetFile.isFile()) {
            try (FileInputStream inputStream = new FileInputStream(targetFile)) {
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                String base64 = Base64Codec.encode(bytes);
                presenter.uploadFaceImage(base64);
            } catch (IOException e) {
                // A frame that cannot be read is skipped, and the next one is tried.
                uploadNextImage();
            }
        } else if (imageNames.size() > 0) {
            uploadNextImage();
        } else {
            dismissLoading2();
        }
    }

    @Override
    public void showAuthSuccess() {
        dismissLoading2();
        slideTransition(binding.faceAuthLayout, binding.authSuccessLayout, false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected FragmentFaceAuthenBinding inflateBinding(LayoutInflater inflater, ViewGroup ancestor) {
        return FragmentFaceAuthenBinding.inflate(inflater, ancestor, false);
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Returns false after it slides back from the success layout itself, and true when the caller
     * should handle back.
     */
    @Override
    public boolean canGoBack() {
        if(binding.authSuccessLayout.isShown()) {
            slideTransition(binding.authSuccessLayout, binding.faceAuthLayout, true);
            return false;
        }
        return true;
    }

    public void setCallback(FaceAuthNavigator callback) {
        this.callback = callback;
    }

    @Override
    public void setPresenter(FaceAuthPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The extra keys and values must match what MotionLivenessActivity reads.
     */
    void startLiveness() {
        Intent intent = new Intent(getActivity(), MotionLivenessActivity.class);
        intent.putExtra("extra_difficulty", 2);
        intent.putExtra("extra_voice", true);
        intent.putExtra("extra_sequences",
                new int[] {0, 1, 2, 3});
        livenessLauncher.launch(intent);
    }

    /**
     * Launchers are registered as field initializers so registration happens before the fragment
     * is created, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new PermissionContract(), this::onPermissionResult
    );
    private final ActivityResultLauncher<Intent> livenessLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onLivenessResult
    );

    @Override
    public void showAuthError(String message) {
        // While frames remain, the loading indicator stays up and the next one is sent. Only the
        // last rejection's message is shown.
        if(imageNames.size() > 0) {
            uploadNextImage();
        } else {
            dismissLoading2();
            showShortToast(message);
        }
    }

    @Override
    public void initData() {
        binding.faceAuthImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // A true result starts liveness at once. Otherwise the start waits for
                // onPermissionResult.
                if(PermissionUtils.requestPermissions(requireActivity(),
                        permissions, permissionLauncher )) {
                    startLiveness();
                }
            }
        });
        binding.authSuccessButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View view) {
                callback.retry();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter hands itself back through setPresenter, so the instance is not kept here.
        new FaceAuthPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        livenessLauncher.unregister();
        permissionLauncher.unregister();
    }
}
