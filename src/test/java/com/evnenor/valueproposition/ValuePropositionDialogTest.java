package com.evnenor.valueproposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.activities.HomeScreenActivity;
import com.evnenor.gui.dialogs.HomePageJoinDialog;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.preferences.AppPreferencesDialog;
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.common.ExplainApplication;
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams;
import java.io.File;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The welcome (value proposition) screen as the home screen shows it on a fresh start
 * (ValuePropositionDialog.show): three pages; a page's animation ending (the try-it-now view
 * model's storage-permission request) moves on to the next page, wrapping round; its shown,
 * worded buttons run their handlers: "Sign in" opens the sign-in dialog, "Join" the join dialog,
 * "Settings" the preferences; "Try it now", on the launcher a guest starts on, opens the shown
 * page's try-it-now project in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ValuePropositionDialogTest {
    @Test
    public void pagesTurnAndEachShownButtonRunsItsHandler() {
        IntentFilterHelperActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // the join dialog watches the keyboard on the host's content view, which this host lacks
        host.setContentView(new FrameLayout(host));
        ValuePropositionDialog dialog = ValuePropositionDialog.show(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isCancelable());

        ViewPager2 pager = dialog.requireView().findViewById(R.id.Ai);
        assertEquals(3, pager.getAdapter().getItemCount());
        int start = pager.getCurrentItem();
        new ViewModelProvider(host, ViewModelFactory.getInstance()).get(TryItNowViewModel.class).requestStoragePermission();
        ShadowLooper.idleMainLooper();
        assertEquals((start + 1) % 3, pager.getCurrentItem());

        View page = dialog.requireView();
        press(page.findViewById(R.id.Yp));
        assertTrue(shown(host, SignInAndUpDialog.class));
        press(page.findViewById(R.id.Cd));
        assertTrue(shown(host, HomePageJoinDialog.class));
        press(page.findViewById(R.id.X5));
        assertTrue(shown(host, AppPreferencesDialog.class));
    }

    @Test
    public void tryItNowOpensTheShownPagesProjectInTheEditor() throws Exception {
        // the launcher behind its signature check, as HomeScreenActivityTest starts it
        ExplainApplication app = ExplainApplication.getInstance();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        File files = app.getExternalFilesDir(null);
        ShadowStatFs.registerStats(files, 200_000, 100_000, 100_000);
        assertTrue(new File(files, ".migration_done").createNewFile());
        HomeScreenActivity launcher = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ValuePropositionDialog dialog = null;
        for (Fragment f : launcher.getSupportFragmentManager().getFragments()) if (f instanceof ValuePropositionDialog) dialog = (ValuePropositionDialog) f;
        View page = dialog.requireView();
        String sample = new String[] {"Ideas", "Lesson", "Teamwork"}[((ViewPager2) page.findViewById(R.id.Ai)).getCurrentItem()];
        press(page.findViewById(R.id.Du));

        Intent editor = null;
        for (int i = 0; i < 500 && editor == null; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            editor = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(WhiteboardActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Set.of("OpenProjectParams", "ProjectSyncObject", "TryItNowProjectKey"), editor.getExtras().keySet());
        assertTrue(editor.getBooleanExtra("TryItNowProjectKey", false));
        OpenLocalProjectBundleParams params = editor.getParcelableExtra("OpenProjectParams", OpenLocalProjectBundleParams.class);
        assertEquals(sample, params.getDestinationSaveFile().getName()); // the page's sample, copied out of the assets
        assertTrue(new File(params.getOpenFile().asString(), "metadata.json").isFile());
    }

    /** Asserts the button is shown with a word and a size, then presses it. */
    private static void press(View button) {
        assertTrue(button.isShown());
        assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
        assertFalse(((TextView) button).getText().toString().isEmpty());
        assertTrue(button.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static boolean shown(IntentFilterHelperActivity host, Class<?> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return true;
        return false;
    }
}
