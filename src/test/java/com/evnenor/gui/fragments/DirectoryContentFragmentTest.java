/*
 * Drives the library page's folder view from the shared HomeScreenViewModel. The projects base
 * directory is seeded with a root project Math and a folder Lessons that holds Physics.
 * LibraryPageFragment is hosted in IntentFilterHelperActivity. Each Success state from the view
 * model's loading live data increments loads, and awaitLoaded waits for loads to pass seen, so
 * every step that reloads a folder has to be followed by awaitLoaded before adapters are read.
 * shown picks whichever of the page's two panes is visible. The tests then check adapter names,
 * files on disk and the view model's live data.
 */
package com.evnenor.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.SortingType;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.MoveToFolderDialog;
import com.evnenor.gui.dialogs.NewProjectOrFolderDialog;
import com.evnenor.gui.dialogs.SortingTypeChoiceDialog;
import com.evnenor.freemiumLimits.FreemiumLimitsViewModel;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.adapters.localprojects.ProjectsThumbnailsAdapter;
import com.evnenor.gui.adapters.localprojects.viewHolder.ThumbnailDisplayMode;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import dagger.hilt.android.EntryPointAccessors;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The library page's folder view as HomeScreenActivity adds it (LibraryPageFragment with its two
 * DirectoryContentFragment panes), once the storage permission is answered, on the projects
 * directory: open a folder and go back up, create a folder, move a project into a folder, sort
 * the list, search the projects.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryContentFragmentTest {
    File base;
    FragmentActivity host;
    LibraryPageFragment page;
    HomeScreenViewModel vm;
    /**
     * loads counts Success states seen so far; seen is how many of them awaitLoaded has already
     * consumed.
     */
    int loads, seen;

    /**
     * Writes a minimal project.json and metadata.json under dir/name; the name serves as title and
     * as the suffix of the unique id. mkdirs also creates dir, so passing base/Lessons creates the
     * Lessons folder as well.
     */
    static void writeProject(File dir, String name) throws Exception {
        File project = new File(dir, name);
        project.mkdirs();
        Files.write(new File(project, "project.json").toPath(), ("{\"Type\":\"Project\",\"UniqueID\":\"u-" + name
                + "\",\"Title\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(project, "metadata.json").toPath(), ("{\"Name\":\"" + name
                + "\",\"ModificationDate\":1700000000,\"FPS\":30}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sleeps 30 ms and idles the main looper up to 100 times, about 3 seconds, so results posted
     * from background threads get delivered; the final assertion fails the test rather than
     * letting it hang.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> names(ProjectsThumbnailsAdapter adapter) {
        return names(adapter.getItemCollection());
    }

    static List<String> names(Collection<? extends FileObject> items) {
        List<String> names = new ArrayList<>();
        for (FileObject item : items) names.add(item.getName());
        return names;
    }

    /**
     * The page keeps two panes, one of them hidden, and this returns the visible one; the tests
     * call it afresh after each load instead of holding on to a pane.
     */
    DirectoryContentFragment shown() {
        return page.primaryContentFragment.isHidden() ? page.secondaryContentFragment : page.primaryContentFragment;
    }

    /** Waits for the next folder load to finish and its lists to reach the views. */
    void awaitLoaded() throws Exception {
        // Comparing counts rather than reading a flag means an earlier Success can't satisfy a
        // later wait: with loads 1 and seen 0 it returns and sets seen to 1, so the next call
        // needs loads 2.
        await(() -> loads > seen);
        seen = loads;
        // A further idle lets adapter updates posted after the Success reach the views.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Uses the store manager from the app's Hilt entry point, so the projects are written into
        // the directory the loader reads.
        base = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint.class)
                .getProjectsStoreManager().getBaseDirectory();
        writeProject(base, "Math");
        writeProject(new File(base, "Lessons"), "Physics");
        ViewModelFactory.resetDirectoryLoader();
        host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        new ViewModelProvider(host).get(FreemiumLimitsViewModel.class);
        page = new LibraryPageFragment();
        Bundle args = new Bundle();
        args.putString("PageFolderKey", HomeScreenPageFolder.None.toString());
        page.setArguments(args);
        // commitNow gives the page its view before the view model is driven.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        vm = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
        vm.switchPage(HomeScreenPage.Library);
        // The observer is registered before the permissions flag is set, so the first load's
        // Success is counted.
        vm.loadingStateLiveData.observeForever(state -> loads += state == LoadingState.Success ? 1 : 0);
        // HomeScreenActivity.updateSelectionState, once the storage permission is answered
        vm.setPermissionsChecked(true);
        awaitLoaded();
    }

    /** The dialog of that type shown by the activity or by the library page. */
    <T> T dialog(Class<T> type) {
        // Idles first so pending dialog transactions commit; it looks in both the activity's
        // manager and the page's child manager because a dialog may be shown by either, and it
        // throws instead of returning null.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = new ArrayList<>(host.getSupportFragmentManager().getFragments());
        fragments.addAll(page.getChildFragmentManager().getFragments());
        for (Fragment fragment : fragments)
            if (type.isInstance(fragment)) return type.cast(fragment);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void opensAFolderAndGoesBackUp() throws Exception {
        // The root lists exactly one folder and one project.
        assertEquals(List.of("Lessons"), names(shown().folderAdapter));
        assertEquals(List.of("Math"), names(shown().projectAdapter));

        // The first row of binding.e, the folder list, is Lessons.
        shown().binding.e.getChildAt(0).performClick();
        awaitLoaded();
        assertEquals("Lessons", vm.getCurrentFolder().getName());
        assertEquals(List.of(), names(shown().folderAdapter));
        assertEquals(List.of("Physics"), names(shown().projectAdapter));

        // the toolbar's title, which names the folder to go back to
        page.requireView().findViewById(R.id.H1).performClick();
        awaitLoaded();
        assertEquals(List.of("Lessons"), names(shown().folderAdapter));
        assertEquals(List.of("Math"), names(shown().projectAdapter));
    }

    @Test
    public void gridListButtonShowsTheEntriesAsRows() throws Exception {
        // binding.g switches the panes to DETAILED_LIST, where each row shows its name in a text
        // view.
        shown().binding.g.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThumbnailDisplayMode.DETAILED_LIST, shown().projectAdapter.getDisplayMode());
        TextView folder = shown().binding.e.getChildAt(0).findViewById(R.id.wi);
        TextView project = shown().binding.j.getChildAt(0).findViewById(R.id.wi);
        // Joined into one string so that a failure shows both names.
        assertEquals("Lessons Math", folder.getText() + " " + project.getText());
    }

    @Test
    public void newFolderButtonCreatesAListedFolder() throws Exception {
        // The new-folder button opens NewProjectOrFolderDialog, whose option opens
        // MoveToFolderDialog for the name; the Enter key submits it.
        page.requireView().findViewById(R.id.hh).performClick();
        dialog(NewProjectOrFolderDialog.class).requireView().findViewById(R.id.ah).performClick();
        MoveToFolderDialog create = dialog(MoveToFolderDialog.class);
        create.folderNameEdit.setText("Art");
        create.folderNameEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        awaitLoaded();
        assertTrue(new File(base, "Art").isDirectory());
        // Sorted because the adapter's order depends on the current sorting type.
        assertEquals(List.of("Art", "Lessons"), names(shown().folderAdapter).stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void movesASelectedProjectIntoAFolder() throws Exception {
        // A long click selects Math, the only root project, and the page's action button then
        // opens the move dialog.
        shown().binding.j.getChildAt(0).performLongClick();
        page.requireView().findViewById(R.id.du).performClick();
        MoveToFolderDialog move = dialog(MoveToFolderDialog.class);
        // The position is found by name so the test doesn't depend on the order of the dialog's
        // list.
        move.selectPosition(names(move.adapter).indexOf("Lessons"));
        move.requireView().findViewById(R.id.dialog_negative_button).performClick();
        awaitLoaded();
        assertTrue(new File(base, "Lessons/Math/project.json").isFile());
        // The move leaves no Math folder at the root.
        assertFalse(new File(base, "Math").exists());
        assertEquals(List.of(), names(shown().projectAdapter));
    }

    @Test
    public void theListFollowsAReloadThatLostItsFirstProject() throws Exception {
        // Adding Art gives two root projects; their order isn't fixed here, so it is recorded and
        // used below.
        writeProject(base, "Art");
        vm.refreshCurrentFolder();
        awaitLoaded();
        List<String> projects = names(shown().projectAdapter);
        assertEquals(2, projects.size());

        // the project's Delete action, once confirmed
        vm.deleteSingleProject(shown().projectAdapter.getItem(0));
        awaitLoaded();
        assertEquals(projects.subList(1, 2), names(shown().projectAdapter));
        assertEquals(List.of("Lessons"), names(shown().folderAdapter));
        // projectsLiveData holds folders before projects: Lessons, then the remaining project.
        assertEquals(List.of("Lessons", projects.get(1)), names(vm.projectsLiveData.getValue()));
    }

    @Test
    public void sortsTheListAndSearchesTheProjects() throws Exception {
        writeProject(base, "Art");
        vm.refreshCurrentFolder();
        awaitLoaded();

        for (SortingType type : List.of(SortingType.NAME_A_TO_Z, SortingType.NAME_Z_TO_A)) {
            // binding.r opens the sorting dialog; each type's row is taken by the enum ordinal, so
            // the rows must follow SortingType's order.
            shown().binding.r.performClick();
            ViewGroup rows = dialog(SortingTypeChoiceDialog.class).requireView().findViewById(R.id.Iq);
            rows.getChildAt(type.ordinal()).performClick();
            awaitLoaded();
            // NAME_A_TO_Z gives Art then Math, and NAME_Z_TO_A reverses it.
            assertEquals(type == SortingType.NAME_A_TO_Z ? List.of("Art", "Math") : List.of("Math", "Art"),
                    names(shown().projectAdapter));
        }

        // the search page's query runs over the index built at the root's load (setSearchQuery
        // then asks the server whether the text is a join code: not here)
        await(() -> vm.searchingLoader != null);
        vm.runSearch("ar");
        // "ar" finds Art but not Math or Physics, which also shows that matching ignores case,
        // since Art has a capital A.
        await(() -> vm.searchResultsLiveData.getValue() != null);
        assertEquals(List.of("Art"), names(vm.searchResultsLiveData.getValue()));
    }
}
