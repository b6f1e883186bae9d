package com.evnenor.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.CompoundButton;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.persistentparams.ApplicationPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings as the home screen's menu opens them (AppPreferencesDialog.showAppPreferences), hosted
 * in the app's own Hilt activity, on the General category they open with: a switch flipped there
 * is stored in the app's preferences, and turning on the Drive backup without Play Services is
 * refused with an error. (One test: laying the dialog out is slow under Robolectric's graphics.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesDialogTest {
    @Test
    public void generalSwitchesReachThePreferences() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        AppPreferencesDialog dialog = AppPreferencesDialog.showAppPreferences(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = dialog.getDialog().getWindow().getDecorView();

        CompoundButton askBeforeSaving = root.findViewById(R.id.ask_before_saving_switch);
        assertNotNull("General category shown", askBeforeSaving);
        ApplicationPreferences preferences = ApplicationPreferences.getInstance();
        boolean before = preferences.getShowButt();
        assertEquals(before, askBeforeSaving.isChecked());
        askBeforeSaving.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(!before, preferences.getShowButt());

        CompoundButton driveBackup = root.findViewById(R.id.google_drive_sync_switch);
        assertFalse(driveBackup.isChecked());
        driveBackup.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("turned back off", driveBackup.isChecked());
        assertFalse(preferences.getGDriveSyncEnabled());
        assertEquals("settings and the Play Services error", 2, host.getSupportFragmentManager().getFragments().size());
    }
}
