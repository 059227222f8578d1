package com.beldalia.dzp.dzpin.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.NotificationBean;
import com.beldalia.dzp.dzpin.utils.ApiClient;
import com.beldalia.dzp.dzpin.utils.Logger;
import com.beldalia.dzp.dzpin.utils.NetworkUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NotificationService extends Service {
    private Thread pollThread;

    @Override
    public void onDestroy() {
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The loop runs until the service is destroyed. A start command while the thread is
        // still running begins no second one.
        if (pollThread != null && pollThread.isAlive()) {
            return Service.START_STICKY;
        }
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("p", 1);
                    ApiClient.postJson("https://app.example", "notification", map, new ApiClient.JsonCallback() {
                        @Override
                        public void onResult(JSONObject obj) {

                            // Only exp "successful" is read as carrying a list_notify JSON array.
                            // Every response is logged either way.
                            if ("successful".equals(obj.getString("exp"))) {
                                String array = obj.getString("list_notify");
                                List<NotificationBean> notificationBeans = JSON.parseArray(array, NotificationBean.class);
                                for (NotificationBean notificationBean : notificationBeans) {
                                    // Tapping the notification opens the guarantee_detail link
                                    // with the item's gid as "id".
                                    Uri url = Uri.parse("beldalia://com.beldalia.dzp.dzpin/guarantee_detail");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                                    intent.putExtra("id", notificationBean.getGid());
                                    // The numeric item id serves as both request code and
                                    // notification id. A repeated id replaces its earlier
                                    // notification, and FLAG_UPDATE_CURRENT refreshes the extras.
                                    // A non-numeric id throws NumberFormatException.
                                    PendingIntent pi = PendingIntent.getActivity(getApplicationContext(),
                                            Integer.parseInt(notificationBean.getId()), intent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                                    NotificationManager mNotificationManager =
                                            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                    NotificationCompat.Builder mBuilder;
                                    // A channel is required from Android O on. Creating channel
                                    // "1" again on every item leaves the existing channel in
                                    // place.
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // Create a NotificationChannel
                                        NotificationChannel notificationChannel = new NotificationChannel("1", "Primary Channel",
                                                NotificationManager.IMPORTANCE_HIGH);
                                        if(mNotificationManager != null) {
                                            mNotificationManager.createNotificationChannel(notificationChannel);
                                        }
                                        mBuilder = new NotificationCompat.Builder(getApplicationContext(), "1");
                                    } else {
                                        mBuilder = new NotificationCompat.Builder(getApplicationContext());
                                    }
                                    mBuilder.setContentTitle("示例应用")
                                            .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationBean.getContent()))
                                            .setWhen(System.currentTimeMillis())
                                            .setSmallIcon(R.mipmap.logo)
                                            .setPriority(Notification.PRIORITY_MAX)
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setContentIntent(pi)
                                            .setAutoCancel(true);
                                    if(mNotificationManager != null) {
                                        mNotificationManager.notify(Integer.parseInt(notificationBean.getId()), mBuilder.build());
                                    }
                                }
                            }
                            Logger.log("notification", "result: " + obj.toString());
                        }
                    });
                    // The pause starts as soon as postJson returns. It is 10 s when connected and
                    // 5 s when offline.
                    try {
                        if (NetworkUtil2.isConnected(getApplicationContext())) {
                            Thread.sleep(10000L);

                        } else {
                            Thread.sleep(5000L);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        pollThread.start();
        // START_STICKY lets the system recreate the service after a kill, possibly with a null
        // intent, which is never read here.
        return Service.START_STICKY;

    }
}
