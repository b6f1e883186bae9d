/*
 * Runs YouTube's auth recovery flow for an accepted and a declined consent. Registering the
 * recovery intent starts DefaultGoogleAuthActivity from the application, and that activity
 * launches the consent intent for a result. The test feeds back the result code, idles the main
 * looper, and checks the callback on the shared YoutubeClient. RESULT_OK is heard as signed in and
 * RESULT_CANCELED as an error.
 */
package com.evnenor.cloudservices.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.licenseserver.bytebot.DefaultGoogleAuthActivity;
import com.evnenor.sources.AuthenticationResultObject;
import com.evnenor.sources.interfaces.IAuthenticationCallback;
import com.evnenor.sources.youtube.YoutubeClient;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * YouTube asks the user to authorize the app (a search met a recoverable auth error): the consent
 * screen runs in DefaultGoogleAuthActivity, and its accepted result reaches the YouTube client's
 * caller as a signed-in result; a declined one as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeSignInHelperTest {
    /**
     * Started activities are recorded on the application, since the helper starts the auth
     * activity from it.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Each test has a new instance, so this list holds only the current consent's outcome.
     */
    private final List<String> heard = new ArrayList<>();

    private void runConsent(int resultCode) {
        // Replaces the callback on the shared client so each run hears its own result.
        YoutubeClient.getInstance().authenticationCallback = new IAuthenticationCallback() {
            @Override public void onAuthenticationResult(AuthenticationResultObject result) { heard.add("signed in"); }
            @Override public void onAuthenticationError(String errorMessage) { heard.add("error"); }
        };
        // Stands for the consent intent that the recoverable auth error would carry.
        Intent consent = new Intent("com.google.android.gms.auth.CONSENT");
        YoutubeSignInHelperKt.registerRecoveryReceiver(consent);

        // The helper starts the auth activity right away, so it is the next recorded start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultGoogleAuthActivity.class.getName(), started.getComponent().getClassName());
        // Running setup on the recorded intent lets the activity launch the consent screen.
        DefaultGoogleAuthActivity auth = Robolectric.buildActivity(DefaultGoogleAuthActivity.class, started).setup().get();
        ShadowActivity.IntentForResult launched = shadowOf(auth).getNextStartedActivityForResult();
        // The auth activity launches the very intent it was handed.
        assertEquals(consent.getAction(), launched.intent.getAction());

        // Delivers the result as the consent screen would.
        shadowOf(auth).receiveResult(launched.intent, resultCode, new Intent());
        // The outcome reaches the callback only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The auth activity closes once the result is handled, whether accepted or declined.
        assertTrue(auth.isFinishing());
    }

    @Test
    public void acceptedConsentSignsIn() {
        runConsent(Activity.RESULT_OK);
        assertEquals(List.of("signed in"), heard);
    }

    @Test
    public void declinedConsentIsAnError() {
        runConsent(Activity.RESULT_CANCELED);
        assertEquals(List.of("error"), heard);
    }
}
