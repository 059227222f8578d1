package com.beldalia.dzp.dzpin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.guaranteedetail.GuaranteeActivity;
import com.beldalia.dzp.dzpin.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Guarantee notifications: MainActivity starts the poller; a tapped notification opens its guarantee. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    @SuppressWarnings({"deprecation", "removal"})
    public void mainStartsThePollerAndATappedNotificationOpensItsGuarantee() throws Exception {
        Screen.backend();
        Screen.signIn("7001", "dzp7001");
        MainActivity main = Screen.launch(MainActivity.class, new Intent());
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());

        // the host starts the service; its thread polls at once, then every 10 s
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 20 && shadowOf(manager).size() < 2; i++) {
            Screen.settle();
        }
        // the host stops the service, which ends its thread; any thread still left is ended here
        service.destroy();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && List.of(t.getStackTrace()).toString().contains(NotificationService.class.getName())) {
                t.stop();
            }
        }

        assertEquals(2, shadowOf(manager).size());
        Notification n = shadowOf(manager).getNotification(122);
        assertEquals("担保申请DD20240520003审核拒绝：担保额度不足", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        ResolveInfo handler = app.getPackageManager().resolveActivity(tap, 0);
        assertEquals(GuaranteeActivity.class.getName(), handler.activityInfo.name);
        Activity detail = Screen.launch(GuaranteeActivity.class, tap);
        assertTrue(Screen.texts(detail.getWindow().getDecorView()).containsAll(List.of("DD20240520003", "西南电缆有限公司")));
    }
}
