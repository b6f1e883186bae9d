package com.evnenor.loginflow.utility;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password-reset link that the sign-in screen opens for the typed address. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordHelperTest {
    @Test
    public void resetLinkCarriesTheWholeAddress() {
        String url = ForgotPasswordHelperKt.buildResetPasswordUrl("ann+tom@example.org");
        assertTrue(url, url.endsWith("?email=ann%2Btom%40example.org&app=android"));
    }
}
