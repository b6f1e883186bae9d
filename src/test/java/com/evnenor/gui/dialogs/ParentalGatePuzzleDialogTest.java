package com.evnenor.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.evnenor.R;
import com.evnenor.gui.activities.HomeScreenActivity;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.valueproposition.ValuePropositionDialog;
import com.weltaren.common.ExplainApplication;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * With the parental gate on, turning on Settings > Accounts > Google Drive (opened from the
 * launcher's welcome screen) first shows the puzzle; pressing the keypad digits that the shown
 * words name solves it, and the switch's own action runs: with no Play Services here, it shows
 * the error asking to install them.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalGatePuzzleDialogTest {
    @Test
    public void solvingThePuzzleRunsTheGuardedAction() throws Exception {
        ExplainApplication app = ExplainApplication.getInstance();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        File files = app.getExternalFilesDir(null);
        ShadowStatFs.registerStats(files, 200_000, 100_000, 100_000);
        assertTrue(new File(files, ".migration_done").createNewFile());
        Field showing = SpicyErrorInfoDialog.class.getDeclaredField("isShowing");
        showing.setAccessible(true);
        showing.setBoolean(null, false);
        ApplicationPreferences.getInstance().setParentalGateOnOff(true);

        HomeScreenActivity launcher = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        FragmentManager fm = launcher.getSupportFragmentManager();
        click(find(fm, ValuePropositionDialog.class).requireView().findViewById(R.id.X5)); // Settings
        Fragment prefs = find(fm, com.evnenor.preferences.fragments.AppPrefsFragment.class);
        click(prefs.requireView().findViewById(R.id.Qj)); // Accounts
        click(prefs.requireView().findViewById(R.id.synchronization_switch_on_off)); // Google Drive

        ParentalGatePuzzleDialog gate = find(fm, ParentalGatePuzzleDialog.class);
        assertNull(find(fm, SpicyErrorInfoDialog.class));
        ViewGroup solution = gate.requireView().findViewById(R.id.Eh);
        ViewGroup keypad = gate.requireView().findViewById(R.id.b3);
        for (int i = 0; i < solution.getChildCount(); i++) {
            String word = ((TextView) solution.getChildAt(i).findViewById(R.id.Dh)).getText().toString();
            int digit = 1;
            while (!gate.getString(ParentalGatePuzzleDialog.digitStringIds[digit]).equals(word)) digit++;
            for (int k = 0; k < keypad.getChildCount(); k++) {
                Button key = (Button) keypad.getChildAt(k);
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the answer is checked after 200 ms

        SpicyErrorInfoDialog error = find(fm, SpicyErrorInfoDialog.class);
        assertNotNull("the Google Drive switch's action did not run", error);
        Field data = SpicyErrorInfoDialog.class.getDeclaredField("errorData");
        data.setAccessible(true);
        assertEquals(KnownError.InstallGooglePlayServices, ((ErrorData) data.get(error)).getKnownError());
    }

    private static void click(View view) {
        assertTrue(view.isShown());
        view.performClick(); // a switch has no click listener: it toggles and tells its check listener
        ShadowLooper.idleMainLooper();
    }

    /** The first fragment of the type in the manager or any child manager below it. */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
