/*
 * Drives the template page's search through its real views. Text is set in the search field and
 * the keyboard's search action is fired, then the main looper is idled so filtering, history
 * updates and popup changes take effect. Search history lives in the ApplicationPreferences
 * singleton: the page saves it when it is destroyed, and seeded history appears when the field
 * gains focus. Helpers open the local category, find the history popup among the root's children
 * and build its rows through the adapter directly.
 */
package com.evnenor.templates.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evnenor.evnenor.R;
import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.adapters.TemplatesCategoryAdapter;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.templates.repository.LocalAndRemoteTemplatesLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Searching the template catalogue: a query typed in the search field and submitted from the
 * keyboard filters the grid by name (case-insensitive), shows the "no results" text when nothing
 * matches, and is kept in the search history that is saved to the preferences when the page closes;
 * the history pops up under the focused field, where an entry can be deleted or picked to search again.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateSearchTest {
    /**
     * ApplicationPreferences is shared by all tests. Without this reset, history saved by the
     * first test or seeded by the second would leak into the next.
     */
    @After
    public void clearHistory() {
        ApplicationPreferences.getInstance().setTemplateSearchHistory(null);
    }

    @Test
    public void submittedQueriesFilterTheGridAndAreKeptInHistory() {
        // The controller is kept so the activity's lifecycle can be stepped down to destroy at the
        // end.
        ActivityController<IntentFilterHelperActivity> controller =
                Robolectric.buildActivity(IntentFilterHelperActivity.class).setup();
        ChooseTemplateFragment page = openLocalCategory(controller.get());

        // A query matching no template empties the grid and shows the no-results view.
        submit(page, "no-such-template");
        assertEquals(0, page.getTemplatesAdapter().getTemplates().size());
        assertEquals(View.VISIBLE, page.binding.noResultsView.getVisibility());

        // the bundled asset template: the search covers the list delivered last, the bundled templates
        submit(page, "WHITE");
        // Lowercase "whiteboard" contains "white", so the uppercase query still keeps Whiteboard.
        assertEquals(Arrays.asList("Whiteboard"), names(page));
        assertEquals(View.GONE, page.binding.noResultsView.getVisibility());
        // Newest first: WHITE was submitted after no-such-template, so it heads the list.
        assertEquals(Arrays.asList("WHITE", "no-such-template"), page.getSearchViewModel().getHistory());

        // Pausing, stopping and destroying the activity is what makes the page save its history;
        // the looper is idled so the save runs.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // Compared as a set because the preferences hand back a HashSet, which keeps no order.
        assertEquals(new HashSet<>(Arrays.asList("WHITE", "no-such-template")),
                ApplicationPreferences.getInstance().getTemplateSearchHistory());
    }

    @Test
    public void historyEntriesCanBeDeletedOrPickedToSearchAgain() {
        // Seeded before the page opens, so the page loads these two entries.
        ApplicationPreferences.getInstance().setTemplateSearchHistory(new HashSet<>(Arrays.asList("WHITE", "Black")));
        ChooseTemplateFragment page = openLocalCategory(
                Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get());

        // Focus on the field is what brings up the popup; idling lets it show.
        page.binding.searchEditText.requestFocus();
        ShadowLooper.idleMainLooper();
        RecyclerView popup = historyPopup(page);
        assertEquals(View.VISIBLE, popup.getVisibility());
        // Clicking the fo view inside Black's row removes Black, and WHITE remains.
        row(popup, "Black").findViewById(R.id.fo).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("WHITE"), page.getSearchViewModel().getHistory());

        // Clicking the row itself fills the field, runs the search and hides the popup.
        row(popup, "WHITE").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("WHITE", page.binding.searchEditText.getText().toString());
        assertEquals(Arrays.asList("Whiteboard"), names(page));
        assertEquals(View.GONE, popup.getVisibility());
    }

    /**
     * Opens the dialog with the network reported down, then selects the local category. Each step
     * idles the main looper so the returned page already lists the local templates.
     */
    private static ChooseTemplateFragment openLocalCategory(FragmentActivity host) {
        // offline: the catalogue comes from the local cache, no request leaves the machine
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class))
                .setDefaultNetworkActive(false);
        ChooseProjectTemplateDialog dialog = ChooseProjectTemplateDialog.showWithTemplates(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        ChooseTemplateFragment page = (ChooseTemplateFragment) dialog.getChildFragmentManager().getFragments().get(0);
        page.selectCategoryItem(new TemplatesCategoryAdapter.Item(LocalAndRemoteTemplatesLoader.localCategoryId, "Local"));
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** SearchHistoryView lays its list over the page, as the root's last child. */
    private static RecyclerView historyPopup(ChooseTemplateFragment page) {
        ViewGroup root = page.binding.getRoot();
        // Scans from the last child backwards, because the popup is added after the grid. The grid
        // is skipped by identity, so the first other RecyclerView found is the popup. If none
        // exists, the helper throws so the test fails right away.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof RecyclerView && root.getChildAt(i) != page.binding.templatesGrid) {
                return (RecyclerView) root.getChildAt(i);
            }
        }
        throw new AssertionError("no history popup");
    }

    /** The popup's row for a query, as its adapter builds and binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView popup, String query) {
        // Asks the adapter for a fresh holder per position and binds it, instead of reading
        // laid-out children. The popup therefore never needs to be measured or laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = popup.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(popup, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.ho);
            // Rows without an ho view are skipped; contentEquals compares the query with whatever
            // CharSequence the title holds.
            if (title != null && query.contentEquals(title.getText())) return holder.itemView;
        }
        throw new AssertionError("no history row " + query);
    }

    private static void submit(ChooseTemplateFragment page, String query) {
        page.binding.searchEditText.setText(query);
        // Fires the keyboard's search action, the same path as pressing search on the soft
        // keyboard.
        page.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Names in the adapter's current order, so callers can compare ordered lists.
     */
    private static List<String> names(ChooseTemplateFragment page) {
        List<String> names = new ArrayList<>();
        for (ProjectTemplate template : page.getTemplatesAdapter().getTemplates()) {
            names.add(template.getName());
        }
        return names;
    }
}
