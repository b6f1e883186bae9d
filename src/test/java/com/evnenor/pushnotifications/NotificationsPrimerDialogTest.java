package com.evnenor.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.persistentparams.ApplicationPreferences;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The push-notification primer as the home screen runs it: the notifications view model comes from
 * Hilt, its primerShown event opens NotificationsPrimerDialog, and closing a project hands the
 * project's save path to setSavePath. The primer comes after the first saved project, not again at
 * once after "not now", and a second "not now" (after a second project and the reminder wait)
 * marks the user as having rejected notifications. ("Allow" goes on to Firebase Messaging for a
 * token, which is not set up here.)
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsPrimerDialogTest {
    private final ApplicationPreferences preferences = ApplicationPreferences.getInstance();

    @After
    public void reset() {
        preferences.setNotificationsPrimerStatusData(null);
        preferences.setNotificationsRegistrationStatus(NotificationsRegistrationStatus.None);
    }

    private static NotificationsPrimerDialog shownPrimer(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NotificationsPrimerDialog) return (NotificationsPrimerDialog) f;
        }
        return null;
    }

    private static void notNow(FragmentManager fm) {
        shownPrimer(fm).getPrimerBinding().firstButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shownPrimer(fm));
    }

    @Test
    public void primerFollowsSavedProjectsAndSecondSkipRejects() {
        preferences.setNotificationsPrimerStatusData(null);
        preferences.setNotificationsRegistrationStatus(NotificationsRegistrationStatus.None);
        IntentFilterHelperActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        NotificationsViewModel viewModel = new ViewModelProvider(host).get(NotificationsViewModel.class);
        viewModel.getPrimerShown().observe(host, show -> { if (show) NotificationsPrimerDialog.show(fm); });

        // nothing saved yet: no primer
        viewModel.checkPrimerShow();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shownPrimer(fm));

        viewModel.setSavePath("/projects/Lesson.xplain");
        viewModel.checkPrimerShow();
        ShadowLooper.idleMainLooper();
        assertFalse(shownPrimer(fm).isCancelable());
        notNow(fm);
        // the first "not now" is no rejection, and the primer does not come straight back
        assertEquals(NotificationsRegistrationStatus.None, preferences.getNotificationsRegistrationStatus());
        viewModel.checkPrimerShow();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shownPrimer(fm));

        // a second project, and the primer shown longer ago than the reminder wait
        viewModel.setSavePath("/projects/Second.xplain");
        NotificationsPrimerStatusData data = preferences.getNotificationsPrimerStatusData();
        assertEquals("/projects/Second.xplain", data.getSecondProject());
        preferences.setNotificationsPrimerStatusData(new NotificationsPrimerStatusData(data.getFirstProject(),
                System.currentTimeMillis() - preferences.getNotificationsPrimerSecondAttemptWaitTime() - 1000,
                data.getSecondProject()));
        viewModel.checkPrimerShow();
        ShadowLooper.idleMainLooper();
        notNow(fm);
        assertEquals(NotificationsRegistrationStatus.Rejected, preferences.getNotificationsRegistrationStatus());
    }
}
