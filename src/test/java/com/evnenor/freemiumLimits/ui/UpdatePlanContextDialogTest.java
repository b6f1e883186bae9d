/*
 * Drives the update-plan dialog, and the store dialog it opens, inside a Robolectric activity,
 * checking text, fragment changes and the billing view model's state after each click. Every show
 * or click is followed by idling the main looper, since fragment transactions and view creation
 * run only when queued main-thread work is drained; reading views or fragment lists before that
 * would see the old state. The guest state is set and asserted first, because every later
 * assertion expects an unpaid user.
 */
package com.evnenor.freemiumLimits.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel;
import com.evnenor.cloudservices.billing.SubscriptionUtilityKt;
import com.evnenor.cloudservices.billing.views.PlayStoreSubscriptionFragment;
import com.evnenor.evnenor.databinding.PlayStoreSubscriptionDialogLayoutBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.cloudservices.billing.views.PlayStoreSubscriptionDialog;
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.portal.DiscoverUserManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * An unpaid user (nobody signed in, no licence, Play Billing out of reach) who opens the "update
 * plan" hint of the collaboration bar is shown the free plan's limit, and "upgrade" opens the
 * store's subscription dialog, where "subscribe" asks for an account rather than granting
 * anything.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePlanContextDialogTest {
    @Test
    public void unpaidUserSeesTheFreePlanLimitAndIsOfferedTheStore() {
        DiscoverUserManager.setLoggedOut();
        assertFalse(DiscoverUserManager.isLogged());
        assertTrue(DiscoverLicenseUtility.needsUpgrade());

        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the dialog.
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        UpdatePlanContextDialog dialog = UpdatePlanContextDialog.Companion.show(fm, host.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();

        // No cached subscription is present, so the expected text is the basic plan's plural
        // chosen for a count of 15, with 15 also filled in as the format argument.
        assertNull(SubscriptionUtilityKt.loadCachedSubscription());
        TextView message = dialog.requireView().findViewById(R.id.Ot);
        assertEquals(host.getResources().getQuantityString(R.plurals.update_plan_basic_limit, 15, 15),
                message.getText().toString());

        dialog.requireView().findViewById(R.id.Ou).performClick();
        ShadowLooper.idleMainLooper();
        // Upgrade removes the update-plan dialog and adds the store dialog to the same fragment
        // manager; the loop keeps the last matching fragment.
        assertFalse(fm.getFragments().contains(dialog));
        PlayStoreSubscriptionDialog store = null;
        for (Fragment f : fm.getFragments()) if (f instanceof PlayStoreSubscriptionDialog) store = (PlayStoreSubscriptionDialog) f;
        assertNotNull(store);

        // A guest's "subscribe" asks for an account first: no billing flow starts, nothing is bought.
        PlayStoreSubscriptionFragment plans = null;
        // The plans fragment sits in the store dialog's child fragment manager, not in the
        // activity's.
        for (Fragment f : store.getChildFragmentManager().getFragments()) {
            if (f instanceof PlayStoreSubscriptionFragment) plans = (PlayStoreSubscriptionFragment) f;
        }
        PlayStoreSubscriptionDialogLayoutBinding.bind(plans.requireView()).positiveButton.performClick();
        ShadowLooper.idleMainLooper();
        // Asked at the host activity's scope with the app's factory; the alert reading TRUE shows
        // this is the instance the subscribe button acted on.
        PlayStoreSubscriptionViewModel billing =
                new ViewModelProvider(host, ViewModelFactory.getInstance()).get(PlayStoreSubscriptionViewModel.class);
        assertEquals(Boolean.TRUE, billing.getShownAlert().getValue());
        assertNull(billing.getBillingFlowParams().getValue());
        assertNull(billing.getSubscriptionActivated().getValue());
        assertTrue(DiscoverLicenseUtility.needsUpgrade());
    }
}
