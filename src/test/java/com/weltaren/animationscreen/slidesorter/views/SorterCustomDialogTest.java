/*
 * Opens WhiteboardActivity with create-project extras from ProjectLoadingService and clicks the
 * slide counter twice. The looper is idled after each click, so each fragment transaction commits
 * before the next click. The test then expects exactly one SorterCustomDialog and a selected
 * counter. It also expects the sorter's RecyclerView to use the dialog's own adapter, with no
 * items.
 */
package com.weltaren.animationscreen.slidesorter.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.evnenor.R;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The control bar's slide counter opens the slide sorter: one sorter at a time, showing the
 * project's slides in a list. The slides themselves come from the engine, a stand-in here with no
 * project attached, so the list is empty and slide moves, copies and deletions are not reached.
 */
@RunWith(RobolectricTestRunner.class)
public class SorterCustomDialogTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        // Clears the load params the editor stored when it opened.
        ApplicationPreferences.getInstance().getPreferences().edit().remove("LoadProjectParams").commit();
    }

    /**
     * Lists the sorter dialogs currently added, so a duplicate would show up in the count.
     */
    private static List<SorterCustomDialog> sorters(WhiteboardActivity activity) {
        List<SorterCustomDialog> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof SorterCustomDialog) found.add((SorterCustomDialog) f);
        return found;
    }

    @Test
    public void slideCounterOpensOneSlideSorter() {
        File folder = new File(context.getFilesDir(), "projects");
        folder.mkdirs();
        Bundle[] extras = new Bundle[1];
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        // setup() runs the activity through create, start and resume, so its views exist before
        // the lookup and click.
        WhiteboardActivity activity = Robolectric.buildActivity(WhiteboardActivity.class,
                new Intent(context, WhiteboardActivity.class).putExtras(extras[0])).setup().get();
        View slideCounter = activity.findViewById(R.id.e5).findViewById(R.id.Tp);

        // The second click comes after the first sorter is added and must not add another one.
        slideCounter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        slideCounter.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<SorterCustomDialog> open = sorters(activity);
        assertEquals(1, open.size());
        // The counter stays selected while the sorter is open.
        assertTrue(slideCounter.isSelected());
        RecyclerView list = open.get(0).requireView().findViewById(R.id.slide_sorter_recycler_view);
        assertNotNull(list);
        // The list must use the very adapter instance the dialog exposes.
        assertEquals(open.get(0).getSlideSorterAdapter(), list.getAdapter());
        // No slides reach the adapter in this setup, so it reports zero items.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
