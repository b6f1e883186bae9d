package com.evnenor.valueproposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The welcome (value proposition) screen as the home screen shows it on a fresh start
 * (ValuePropositionDialog.show): three pages; a page's animation ending (the try-it-now view
 * model's storage-permission request) moves on to the next page, wrapping round; "Sign in" opens
 * the sign-in dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ValuePropositionDialogTest {
    @Test
    public void pagesTurnAndSignInOpensTheSignInDialog() {
        IntentFilterHelperActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        ValuePropositionDialog dialog = ValuePropositionDialog.show(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isCancelable());

        ViewPager2 pager = dialog.requireView().findViewById(R.id.Ai);
        assertEquals(3, pager.getAdapter().getItemCount());
        int start = pager.getCurrentItem();
        new ViewModelProvider(host, ViewModelFactory.getInstance()).get(TryItNowViewModel.class).requestStoragePermission();
        ShadowLooper.idleMainLooper();
        assertEquals((start + 1) % 3, pager.getCurrentItem());

        dialog.requireView().findViewById(R.id.Yp).performClick();
        ShadowLooper.idleMainLooper();
        boolean signIn = false;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) signIn |= f instanceof SignInAndUpDialog;
        assertTrue(signIn);
    }
}
