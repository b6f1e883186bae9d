package com.evnenor.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.gui.activities.RecentProjectsLoader;
import com.evnenor.gui.adapters.localprojects.ProjectsThumbnailsAdapter;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen's projects page as HomeScreenActivity.openPageFragment adds it (new instance,
 * "PageFolderKey" argument): a project that becomes recent is listed on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    @Test
    public void recentProjectIsListed() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // HomeScreenActivity's onCreate makes the limits view model through Hilt before any page
        new ViewModelProvider(host).get(FreemiumLimitsViewModel.class);
        HomePageFragment page = new HomePageFragment();
        Bundle args = new Bundle();
        args.putString("PageFolderKey", "");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = page.requireView().findViewById(R.id.Dm);
        ProjectsThumbnailsAdapter adapter = (ProjectsThumbnailsAdapter) list.getAdapter();
        // the recent list is the app's singleton: other tests' projects may be in it already
        int before = adapter.getItemCount();
        Context context = ApplicationProvider.getApplicationContext();
        File folder = new File(context.getFilesDir(), "projects/Lesson");
        folder.mkdirs();
        ProjectObject<?> project = new ProjectObject<>(folder);
        RecentProjectsLoader.getInstance().addRecentProject(project);
        ShadowLooper.idleMainLooper();

        assertEquals(before + 1, adapter.getItemCount());
        assertSame(project, adapter.getItem(0));
    }
}
