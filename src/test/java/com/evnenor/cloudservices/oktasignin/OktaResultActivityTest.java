package com.evnenor.cloudservices.oktasignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Okta sign-in result comes back to OktaResultActivity, which relays it as a local broadcast to
 * OktaBroadcastReceiver; its listeners hear the result once.
 */
@RunWith(RobolectricTestRunner.class)
public class OktaResultActivityTest {
    @Test
    public void signInResultReachesTheReceiversListenersOnce() {
        OktaBroadcastReceiver receiver = new OktaBroadcastReceiver();
        List<Boolean> results = new ArrayList<>();
        receiver.listeners.add(results::add);
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext())
                .registerReceiver(receiver, new IntentFilter("okta_result_action"));

        Intent signedIn = new Intent(ApplicationProvider.getApplicationContext(), OktaResultActivity.class)
                .putExtra("okta_result", true);
        ActivityController<OktaResultActivity> controller =
                Robolectric.buildActivity(OktaResultActivity.class, signedIn).create();
        assertTrue(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // the local broadcast is delivered on the main looper
        assertEquals(List.of(true), results);

        // the listener was dropped after it heard the result; a result without the extra is a failure
        receiver.listeners.add(results::add);
        Robolectric.buildActivity(OktaResultActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false), results);
        Robolectric.buildActivity(OktaResultActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
    }
}
