/*
 * Starts an activity marked as a try-it-now project, sets up the controller the app's module
 * provides, and then raises the subscription view model's activation event. The assertions check
 * the controller's response in four places: the callback for the try-it-now UI, the intent extra,
 * the intro flag and the home-screen action event.
 */
package com.weltaren.animationscreen.valtaren.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.tryitnow.ActionOnComingBackToHomeScreen;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Buying a subscription from inside the editor while trying the app: once the portal has registered
 * the purchase (the subscription view model's activation event), the editor leaves try-it-now mode,
 * forgets the try-it-now project and asks the home screen to show the user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ValtaRenControllerTest {

    @Test
    public void activatedSubscriptionEndsTryItNow() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IntentFilterHelperActivity.class)
                .putExtra("TryItNowProjectKey", "sample");
        IntentFilterHelperActivity activity = Robolectric.buildActivity(IntentFilterHelperActivity.class, intent).setup().get();
        TryItNowViewModel tryItNow = new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(TryItNowViewModel.class);
        // Set to true first so that the controller resetting it to false can be seen.
        tryItNow.setIntroShown(true);
        List<ActionOnComingBackToHomeScreen> homeActions = new ArrayList<>();
        // The activity is already resumed after setup, so the observer is active and gets each
        // event.
        tryItNow.getHomeScreenActionEvent().observe(activity, homeActions::add);

        List<Boolean> tryItNowUi = new ArrayList<>();
        // The callback is a Kotlin function, hence the Unit return; each value it gets is
        // recorded.
        new ActivityControllersModule().provideValtaRenController().initialize(activity, enabled -> {
            tryItNowUi.add(enabled);
            return Unit.INSTANCE;
        });

        new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(PlayStoreSubscriptionViewModel.class)
                .getSubscriptionActivated().setValue(true);
        // Runs the work that the value change posted on the main looper, before the assertions.
        ShadowLooper.idleMainLooper();

        // Exactly one call, which turns the try-it-now UI off.
        assertEquals(List.of(false), tryItNowUi);
        assertFalse(activity.getIntent().hasExtra("TryItNowProjectKey"));
        assertFalse(tryItNow.isIntroShown());
        assertEquals(List.of(ActionOnComingBackToHomeScreen.ShowUserProfile), homeActions);
    }
}
