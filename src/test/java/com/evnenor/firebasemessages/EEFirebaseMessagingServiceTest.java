package com.evnenor.firebasemessages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;
import androidx.test.core.app.ApplicationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push notification received while the app is in the background: the app's messaging service
 * posts it with the message's title and text.
 */
@RunWith(RobolectricTestRunner.class)
public class EEFirebaseMessagingServiceTest {
    @Test
    public void receivedNotificationMessageIsPosted() {
        Context app = ApplicationProvider.getApplicationContext();
        // Firebase hands messages to the service that the manifest registers for its event
        ResolveInfo registered = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(EEFirebaseMessagingService.class.getName(), registered.serviceInfo.name);
        EEFirebaseMessagingService service = Robolectric.buildService(EEFirebaseMessagingService.class).create().get();

        // the app is in the background: the message is shown, not handed to the open app
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));

        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-1")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "New template")
                .putExtra("gcm.n.body", "A lesson template is waiting for you"));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New template", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("A lesson template is waiting for you", shadowOf(posted.get(0)).getContentText().toString());
    }
}
