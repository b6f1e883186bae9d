/*
 * Uses a host activity's fragment manager and a real EngagementAppLoadErrorDialogController, with
 * a click listener that records each button code it receives. The first test asks for the prompt
 * twice, then presses its buttons through the view binding. After each step it checks which
 * dialogs are added and what the listener got. The second test recreates a plain FragmentActivity
 * with the prompt open and expects no prompt afterwards. The main looper is idled after each
 * action, because fragment transactions commit asynchronously.
 */
package com.weltaren.animationscreen.prometheanengagementapps.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.databinding.EngagementErrorDialogLayoutBinding;
import com.evnenor.prometheanbidirectionalsso.views.CompleteCyvenorAccountDialog;
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppLoadErrorDialogController;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * An engagement app (poll, timer) whose page fails to sign in, as its view reports it
 * (EngagementAppBaseView.onAuthError through EngagementAppLoadErrorDialogController): repeated
 * failures show one prompt; "Sign in" opens the Promethean account page over it; "Try again"
 * closes it and asks the app to retry, after which a new failure prompts again.
 */
@RunWith(RobolectricTestRunner.class)
public class EngagementAppLoadErrorDialogTest {
    /**
     * Collects every fragment of the given type currently in the manager, in the manager's order.
     */
    private static <T> List<T> shown(FragmentManager fm, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) found.add(type.cast(f));
        return found;
    }

    @Test
    public void authFailurePromptsOnceAndOffersSignInAndRetry() {
        IntentFilterHelperActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        EngagementAppLoadErrorDialogController controller = new EngagementAppLoadErrorDialogController();
        List<Integer> answers = new ArrayList<>();
        // Plays the app view's part: it records each button code the prompt passes back.
        DialogInterface.OnClickListener view = (d, which) -> answers.add(which);

        // Two failures before any idling must still add only one prompt.
        controller.showLoadError(fm, view);
        controller.showLoadError(fm, view);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown(fm, EngagementAppLoadErrorDialog.class).size());
        EngagementAppLoadErrorDialog prompt = shown(fm, EngagementAppLoadErrorDialog.class).get(0);
        EngagementErrorDialogLayoutBinding binding = (EngagementErrorDialogLayoutBinding) prompt.getBinding();

        // The positive button opens the account dialog over the prompt. The prompt stays added and
        // the listener receives nothing.
        binding.positiveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown(fm, CompleteCyvenorAccountDialog.class).size());
        assertTrue(prompt.isAdded());
        assertTrue(answers.isEmpty());

        // The layout's negative button closes the prompt, and the listener receives
        // BUTTON_POSITIVE, the code the view gets as its retry request.
        binding.negativeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), answers);
        assertEquals(0, shown(fm, EngagementAppLoadErrorDialog.class).size());

        // Once the prompt has been dismissed, a new failure shows it again.
        controller.showLoadError(fm, view);
        ShadowLooper.idleMainLooper();
        assertNotNull(shown(fm, EngagementAppLoadErrorDialog.class).get(0));
    }

    @Test
    public void aRotationWithThePromptOpenKeepsTheAppRunning() {
        // A plain FragmentActivity host, kept as an ActivityController so it can be recreated.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new EngagementAppLoadErrorDialogController().showLoadError(host.get().getSupportFragmentManager(), (d, which) -> { });
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown(host.get().getSupportFragmentManager(), EngagementAppLoadErrorDialog.class).size());

        // the prompt is rebuilt, then closes itself as every BaseBlurDialog does after a restore
        host.recreate();
        ShadowLooper.idleMainLooper();
        // After recreate, host.get() returns the new activity, so its fragment manager is fetched
        // again.
        assertEquals(0, shown(host.get().getSupportFragmentManager(), EngagementAppLoadErrorDialog.class).size());
    }
}
