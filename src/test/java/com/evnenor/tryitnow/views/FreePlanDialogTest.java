package com.evnenor.tryitnow.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.tryitnow.FreePlanDialogMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The free plan page the home screen shows a free account at every start
 * (FreePlanDialog.show(..., EveryAppStart)): it shows its page, and "continue" starts the try-it-now
 * onboarding, which closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FreePlanDialogTest {
    @Test
    public void continueStartsOnboardingAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        FreePlanDialog.show(fm, FreePlanDialogMode.EveryAppStart);
        ShadowLooper.idleMainLooper();

        FreePlanDialog dialog = (FreePlanDialog) fm.getFragments().get(0);
        FreePlanEveryAppStartFragment page = (FreePlanEveryAppStartFragment) dialog.getChildFragmentManager().getFragments().get(0);
        assertTrue(page.getBinding().getRoot().isShown());

        page.getBinding().thirdButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(fm.getFragments().contains(dialog));
    }
}
