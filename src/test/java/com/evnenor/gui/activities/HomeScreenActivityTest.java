package com.evnenor.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.HomeScreenNavigationBarBinding;
import com.evnenor.gui.fragments.HomePageFragment;
import com.evnenor.gui.fragments.LearnPageFragment;
import com.evnenor.gui.fragments.LibraryPageFragment;
import com.evnenor.gui.fragments.SearchPageFragment;
import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.templates.views.ChooseProjectTemplateDialog;
import com.evnenor.templates.views.ChooseTemplateFragment;
import com.evnenor.valueproposition.ValuePropositionDialog;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.common.ExplainApplication;
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams;
import java.io.File;
import java.util.Set;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The launcher as a new user meets it, behind its signature check (the test marks the build as a
 * debug one): the home page, the navigation bar's pages, and a template from the home page's
 * template button opening the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    private HomeScreenActivity activity;

    @Test
    public void navigationBarSwitchesPagesAndATemplateOpensTheEditor() throws Exception {
        ExplainApplication app = ExplainApplication.getInstance();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Robolectric's StatFs has no space until a test gives some, and its public folder
        // lookup creates the old "EvneNor" folder, which asks for a migration: none is needed here
        File files = app.getExternalFilesDir(null);
        ShadowStatFs.registerStats(files, 200_000, 100_000, 100_000);
        assertTrue(new File(files, ".migration_done").createNewFile());
        activity = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        idle();
        assertShown(HomePageFragment.class);
        assertNotNull(find(ValuePropositionDialog.class)); // a guest's welcome screen over it

        HomeScreenNavigationBarBinding bar = activity.binding.navigationBar;
        click(bar.libraryTouchArea);
        assertShown(LibraryPageFragment.class);
        click(bar.learnTouchArea);
        assertShown(LearnPageFragment.class);
        click(bar.homeTouchArea);
        assertShown(HomePageFragment.class);

        // search asks a guest to sign in first (which never sticks here), Ctrl+3 opens its page
        click(bar.profileTouchArea);
        assertNotNull(find(SignInAndUpDialog.class));
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3, 0, KeyEvent.META_CTRL_ON));
        idle();
        assertShown(SearchPageFragment.class);
        click(bar.homeTouchArea);
        assertShown(HomePageFragment.class);

        click(find(HomePageFragment.class).requireView().findViewById(R.id.lb));
        ChooseProjectTemplateDialog chooser = await(() -> find(ChooseProjectTemplateDialog.class));
        click(chooser.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.es)); // from a template
        ChooseTemplateFragment templates = (ChooseTemplateFragment) chooser.getChildFragmentManager().getFragments().get(0);
        click(item(templates.binding.categoryList, 1)); // the templates in the app
        click(item(templates.binding.templatesGrid, 0)); // Whiteboard

        Intent editor = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WhiteboardActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, editor.getFlags());
        // the project's extras only, as ProjectLoadingService builds them
        assertEquals(Set.of("CreateProjectParams", "ProjectSyncObject"), editor.getExtras().keySet());
        CreateProjectBundleParams params = editor.getParcelableExtra("CreateProjectParams", CreateProjectBundleParams.class);
        assertEquals("Whiteboard", params.getProjectParams().getName());
    }

    private void assertShown(Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.y) assertEquals(f.getClass().getSimpleName(), f.getClass() == page, !f.isHidden());
        }
        assertNotNull(page.getSimpleName(), find(page));
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static View item(RecyclerView list, int position) {
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Waits for work that finishes on other threads and posts back to the main thread. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            T found = value.get();
            if (found != null) return found;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
