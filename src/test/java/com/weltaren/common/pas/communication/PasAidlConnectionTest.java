/*
 * Checks that, with the mock PAS debug setting on, the app's PAS connection binds the in-app
 * MockTokenService over AIDL and reads auth codes from it. Robolectric is told which binder
 * answers a bind to that component, the connection is bound with a callback that records events,
 * and the main looper is idled so the bind is delivered. The test then asks for codes before and
 * after the service approves. The service's approved flag is shared state between the test and the
 * connection's calls, so each request's answer depends on when it is set.
 */
package com.weltaren.common.pas.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.valteTra.DebugPreferences;
import com.weltaren.common.pas.mocks.passerver.MockTokenService;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With the debug setting for the mock PAS on, the app's PAS connection binds the in-app
 * MockTokenService (an AIDL stand-in for the PAS app, not an HTTP server) and reads its auth codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PasAidlConnectionTest {
    @Test
    public void mockPasServiceHandsOutAuthCodes() {
        Application app = ApplicationProvider.getApplicationContext();
        // Set before the connection is built and bound, so whichever of them reads the flag sees
        // it on.
        DebugPreferences.setMockPasEnabled(true);
        MockTokenService service = Robolectric.buildService(MockTokenService.class).create().get();
        // Only a bind aimed at the mock service reaches it.
        ComponentName mock = new ComponentName(app.getPackageName(), MockTokenService.class.getName());
        // Robolectric hands this binder to a bindService call whose intent equals the one given
        // here, and reports the mock component as the connected name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(mock), mock, service.onBind(new Intent()));

        PasAidlConnection connection = new PasAidlConnection(app);
        List<String> events = new ArrayList<>();
        connection.bind(new PasConnectionCallback() {
            @Override public void onBound() { events.add("bound"); }
            @Override public void onBindFailed() { events.add("failed"); }
            @Override public void onDisconnected() { events.add("disconnected"); }
        });
        // Robolectric delivers the service connection through the main looper, so until it is
        // idled the callback has not run and events is still empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("bound"), events);
        assertTrue(connection.isConnected());

        // Before approval the connection returns the shared Pending singleton, checked by
        // identity, rather than a code.
        assertSame(PasAuthCodeResult.Pending.INSTANCE, connection.getAuthCode2());
        service.setApproved(true);
        // After approval two requests give codes for the same device id but differing code
        // strings, so each request gets a fresh code.
        PasAuthCodeResult.Success first = (PasAuthCodeResult.Success) connection.getAuthCode2();
        PasAuthCodeResult.Success second = (PasAuthCodeResult.Success) connection.getAuthCode2();
        assertTrue(first.isEntitled());
        assertEquals(first.getDeviceId(), second.getDeviceId());
        assertTrue(!first.getCode().equals(second.getCode()));
        // The mock's count ends at 1 across the three requests, one pending and two answered; the
        // assertion pins exactly that number.
        assertEquals(1, service.getCount());
    }
}
