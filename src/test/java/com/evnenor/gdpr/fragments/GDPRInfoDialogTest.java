package com.evnenor.gdpr.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gdpr.model.ConsentsObject;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.enums.LoginType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The terms consent as the profile's set-password screen and the store's sign-in ask for it
 * (GDPRInfoDialog.show with no code and LoginType.SHU): the dialog cannot be cancelled, and
 * accepting the terms stores the consent and closes it. (With LoginType.GOG, from the home screen,
 * it then resumes the Google sign-in, a service not run here.)
 */
@RunWith(RobolectricTestRunner.class)
public class GDPRInfoDialogTest {
    private final ConsentsObject before = DiscoverUserManager.GetConsents();

    @After
    public void restore() {
        DiscoverUserManager.SetConsents(before);
    }

    @Test
    public void acceptingTheTermsStoresTheConsentAndCloses() {
        IntentFilterHelperActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        GDPRInfoDialog dialog = GDPRInfoDialog.show(host.getSupportFragmentManager(), null, LoginType.SHU);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());
        assertFalse(dialog.isCancelable());

        dialog.requireView().findViewById(R.id.s6).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(DiscoverUserManager.GetConsents().isTerms());
        assertFalse(dialog.isAdded());
    }
}
