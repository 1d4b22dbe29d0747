package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotifierTest {

    @Test
    public void progressIsPostedForTheDownloadThatHoldsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service name the notifier asks for is hidden; this context answers it with the notification service.
        DownloadNotifier notifier = DownloadNotifier.getInstance();
        notifier.init(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return manager;
            }
        });

        notifier.showProgress(42.7f, null, "task-a");
        notifier.showProgress(90f, null, "task-b");
        Notification shown = shadowOf(manager).getNotification(11);
        assertEquals(42, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        // once cancelled, the notification is gone and another download may take it
        notifier.cancelNotification();
        assertNull(shadowOf(manager).getNotification(11));
        notifier.showProgress(90f, null, "task-b");
        assertEquals(90, shadowOf(manager).getNotification(11).extras.getInt(Notification.EXTRA_PROGRESS));
    }
}
