/*
 * Shows a PDF from the app's external files directory, in the JFIntentFile folder, using the file
 * name from the "name" extra; the back icon closes the screen.
 */
package com.beldalia.dzp.dzpin.filling;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.databinding.ActivityPdfBinding;

import java.io.File;

public class PDFActivity extends BaseActivity<ActivityPdfBinding> {

    @Override
    protected ActivityPdfBinding createBinding() {
        return ActivityPdfBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileName = getIntent().getStringExtra("name");
        Log.i("------", "onCreate: "+fileName);
      // For the name "a.pdf", this resolves to <external files dir>/JFIntentFile/a.pdf.
      File file = new File(getExternalFilesDir(null).getAbsolutePath()+"/JFIntentFile",fileName);
        Log.i("------", "onCreate: "+file.getAbsolutePath());
        Log.i("------", "onCreate: "+file.exists());
        binding.pdfView.fromFile(file).load();
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

}
