/*
 * Shows the contents of a downloaded text or CSV file as plain text. onCreate takes the file name
 * from the last path segment of the "url" extra and looks for it in the JFIntentFile folder of the
 * app's external files directory. It reads the file with readTxt or readCsv by its extension;
 * readCsv picks its charset through isChineseLocale. A toast then warns that some content may not
 * display, and the back icon finishes the activity.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.databinding.ActivityTextviewBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class TextViewActivity extends BaseActivity<ActivityTextviewBinding> {
    private String url;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected ActivityTextviewBinding createBinding() {
        return ActivityTextviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "url" extra must be present, since the next line splits it with no null check.
        url = getIntent().getStringExtra("url");
        // 从完整 URL 中提取 fileName
        String[] parts = url.split("/");  // 用斜杠分割 URL
        // For "a/b/report.csv" the file name becomes "report.csv".
        String fileName = parts[parts.length - 1];  // 取最后一部分

        File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/JFIntentFile", fileName);

        // onCreate already runs on the UI thread, so this block runs at once, before the back
        // button is wired.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Names ending in ".txt" go to readTxt and names merely containing ".csv" go to
                // readCsv; any other file leaves the text empty but still shows the toast.
                if (fileName.endsWith(".txt")) {
                    binding.tvFileText.setText(readTxt(file));
                } else if (fileName.contains(".csv")) {
                    binding.tvFileText.setText(readCsv(file));
                }
                showShortToast("如无法显示或乱码，请往PC端查看");
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 读取Txt
     */
    private String readTxt(File fileInput) {
        String resultContent = "";
        // Directories and names not ending in "txt" yield an empty string.
        if (fileInput.isDirectory() || !fileInput.getName().endsWith("txt"))
            return resultContent;
        try (InputStream instream = new FileInputStream(fileInput)) {
            InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            // Each line is re-terminated with "\n", so "a\r\nb" becomes "a\nb\n" with a trailing
            // newline; on a read error the lines read so far are returned.
            while ((line = buffreader.readLine()) != null) {
                resultContent += line + "\n";
            }
            instream.close();

            //从文件中读取到的字符串
            return resultContent;
        } catch (FileNotFoundException e) {
            Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
            Log.d("TestFile", e.getMessage());
        }
        return resultContent;
    }

    /**
     * 读取Csv
     */
    private String readCsv(File filePath) {
        StringBuilder readText = new StringBuilder();
        try (FileInputStream fis = new FileInputStream(filePath)) {
            // 根据语言设置选择编码
            BufferedReader br;
            // Simplified Chinese systems read the file as GB2312 and all others as UTF-8; on any
            // exception the text read so far is returned.
            if (isChineseLocale(TextViewActivity.this)) {
                br = new BufferedReader(new InputStreamReader(fis, "gb2312"));
            } else {
                br = new BufferedReader(new InputStreamReader(fis, "utf-8"));
            }

            String line;
            while ((line = br.readLine()) != null) {
                readText.append(line);
                readText.append("\n");
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readText.toString();
    }

    public static boolean isChineseLocale(Context context) {
        // 简体中文语言代码
        final String SIMPLIFIED_CHINESE_LANG_CODE = "zh";
        // 简体中文地区代码
        final String SIMPLIFIED_CHINESE_COUNTRY_CODE = "CN";

        Locale locale = context.getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        String country = locale.getCountry();

        // The language only has to end with "zh" while the country must be exactly "CN": zh_CN
        // passes and zh_TW does not.
        return lang.endsWith(SIMPLIFIED_CHINESE_LANG_CODE) && country.equals(SIMPLIFIED_CHINESE_COUNTRY_CODE);
    }
}
