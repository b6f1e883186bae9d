/*
 * Builds an editor activity without running its lifecycle and registers a
 * DeepLinkBroadcastReceiver bound to it for the local "deep.link" action. It then sends one
 * broadcast carrying a list of file paths. After the main looper delivers the broadcast, the
 * editor's deepLinkIntent must target HomeScreenActivity with the same paths, and the ignored flag
 * that was set beforehand must read false.
 */
package com.evnenor.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.gui.activities.HomeScreenActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A deep link that arrives while the older editor is open ("deep.link" broadcast): the editor keeps
 * it as a pending home screen intent carrying the link's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkBroadcastReceiverTest {
    @Test
    public void linkBecomesTheEditorsPendingHomeScreenIntent() {
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).get();
        // The flag is set to true first, so the final assertFalse shows that handling the link
        // cleared it.
        DeepLinkWarningDialog.Companion.setDeepLinkIgnored(true);
        // as the editor registers it
        DeepLinkBroadcastReceiver receiver = new DeepLinkBroadcastReceiver();
        receiver.setMainActivity(editor);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("deep.link"));

        ArrayList<String> paths = new ArrayList<>(List.of("/sdcard/lesson.pdf"));
        // LocalBroadcastManager queues the delivery on the main looper, so the receiver runs only
        // when the looper is idled below.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("deep.link").putStringArrayListExtra("ExternalFilesPaths", paths));
        shadowOf(Looper.getMainLooper()).idle();

        Intent pending = editor.deepLinkIntent;
        // The pending intent's component must name HomeScreenActivity, and the path list must come
        // through unchanged.
        assertEquals(HomeScreenActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals(paths, pending.getStringArrayListExtra("ExternalFilesPaths"));
        assertFalse(DeepLinkWarningDialog.Companion.getDeepLinkIgnored());
    }
}
