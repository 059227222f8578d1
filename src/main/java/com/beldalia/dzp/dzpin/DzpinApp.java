package com.beldalia.dzp.dzpin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;

import com.beldalia.dzp.dzpin.utils.OkHttpProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.huawei.android.hms.agent.HMSAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds login state in statics and owns the shared preferences that persist the account and
 * password.
 */
public class DzpinApp extends Application {
    private static SharedPreferences sp;
    private static Context appContext;
    private static String account, password, token;
    private static List<String> picsList = new ArrayList<>();
    private static List<String> recentList = new ArrayList<>();
    private static String company, category, personal, itrusId;
    private static long startTime;
    private static String hw_push_token;

    public static List<String> getDownloadedFiles() {
        return picsList;
    }

    public static void setPicsList(List<String> picsList) {
        DzpinApp.picsList = picsList;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        DzpinApp.token = token;
    }

    public static SharedPreferences getPreferences() {
        return sp;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
        // sp is assigned only in onCreate, so calling this before the application is created
        // throws.
        sp.edit().putString("ACCOUNT", account).apply();
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String pass) {
        password = pass;
        sp.edit().putString("PASSWORD", password).apply();
    }

    /**
     * Returns null unless external storage is mounted, so callers must handle a null path.
     */
    public static String getStorageDir() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    public static String getCompany() {
        return company;
    }

    public static void setCompany(String company) {
        DzpinApp.company = company;
    }

    public static String getHw_push_token() {
        return hw_push_token;
    }

    public static void setHw_push_token(String hw_push_token) {
        DzpinApp.hw_push_token = hw_push_token;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getCategory() {
        return category;
    }

    public static void setCategory(String category) {
        DzpinApp.category = category;
    }

    public static String getPersonal() {
        return personal;
    }

    public static void setPersonal(String personal) {
        DzpinApp.personal = personal;
    }

    public static void setItrusId(String itrusId) {
        DzpinApp.itrusId = itrusId;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long startTime) {
        DzpinApp.startTime = startTime;
    }

    public static List<String> getRecentList() {
        return recentList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Glide's images go through the app's one OkHttp client (and so its server setting).
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpProvider.getClient()));
        HandlerThread ht = new HandlerThread("global_worker_thread");
        ht.start();
        initImageLoader(this);
        // The null check keeps the one preferences instance if onCreate runs again in this
        // process.
        if (sp == null)
            sp = getSharedPreferences("intentUserInfo", Context.MODE_PRIVATE);
        // The saved credentials are what SplashPresenter signs in with on a new start.
        account = sp.getString("ACCOUNT", null);
        password = sp.getString("PASSWORD", null);
        // Brand is lowercased so "Xiaomi", "HUAWEI" and "HONOR" all match the cases below. Other
        // brands register no vendor push here.
        String phoneTpye = Build.BRAND.toLowerCase();
        switch (phoneTpye) {
            case "xiaomi":
                MiPushClient.registerPush(getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                break;
            case "huawei":
            case "honor":
                HMSAgent.init(this);
                break;
        }
    }

    /**
     * Registers with Xiaomi push regardless of device brand.
     */
    public static void reRegisterPush(Context context) {
        MiPushClient.registerPush(context.getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration configuration;
        // The loader is a process-wide singleton; a second init is skipped so the first
        // configuration stays.
        if (!ImageLoader.getInstance().isInited()) {
            // Priority is NORM_PRIORITY - 2 = 3. Disk cache is 500 * 1024 * 1024 = 524,288,000
            // bytes, within int range. LIFO loads the most recently requested image first.
            configuration = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .diskCacheSize(500 * 1024 * 1024)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            ImageLoader.getInstance().init(configuration);
        }
    }

}
