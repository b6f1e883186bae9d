/*
 * Calls SubscriptionDialogUtility.showSubscriptionDialog with the current server set to the EU
 * Drive region, then checks which dialog the activity's fragment manager holds. The store dialog
 * must be absent. The error dialog must show the region message. The upgrade state must be
 * unchanged after the dialog is dismissed.
 */
package com.evnenor.cloudservices.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.cloudservices.billing.views.PlayStoreSubscriptionDialog;
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.SpicyErrorInfoDialog;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Upgrade" for an account kept in the EU Drive region: the Play Store subscription screen is not
 * opened; the user is shown that purchases are not possible in this region.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDialogUtilityTest {
    @After
    public void tearDown() {
        // The server configuration is static; clearing it keeps the EU region from leaking into
        // later tests.
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    @Test
    public void upgradeInTheEuDriveRegionShowsCannotPurchase() throws Exception {
        DiscoverUserManager.setLoggedOut();
        DiscoverServerManager.InitServerForDataRepository(new DataResidencyInfoObject(
                new DataResidencyUrlObject("http://127.0.0.1:9", "https://drive-eu.portal.example")));
        // Confirms the region check sees EU Drive from the second URL before the dialog is
        // requested.
        assertTrue(DiscoverServerManager.isCurrentServerDriveEu());

        // Only one error dialog may be up at a time (a static flag); clear what another test's dialog left.
        Field showing = SpicyErrorInfoDialog.class.getDeclaredField("isShowing");
        showing.setAccessible(true);
        showing.setBoolean(null, false);

        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        SubscriptionDialogUtility.showSubscriptionDialog(host);
        // Idling the main looper runs the pending fragment transaction, which attaches the dialog.
        ShadowLooper.idleMainLooper();

        DialogFragment shown = null;
        // Every fragment is checked against the store dialog, and the last DialogFragment found is
        // kept for the checks below.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof PlayStoreSubscriptionDialog);
            if (f instanceof DialogFragment) shown = (DialogFragment) f;
        }
        assertNotNull(shown);
        assertTrue(shown instanceof SpicyErrorInfoDialog);
        // Reads the dialog's message view from its inflated layout.
        TextView message = shown.requireView().findViewById(R.id.F6);
        // The text shown is the region message followed by a single space.
        assertEquals(host.getString(R.string.billing_cannot_buy_in_this_region) + " ", message.getText().toString());
        // The dialog is dismissed and the looper idled before the final check.
        shown.dismiss();
        ShadowLooper.idleMainLooper();
        // The account still needs an upgrade, since nothing was bought.
        assertTrue(DiscoverLicenseUtility.needsUpgrade());
    }
}
