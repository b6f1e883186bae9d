/*
 * Opens the template dialog on a real activity with the network reported as down, then picks the
 * local category on its first page. The test collects the template names the grid adapter then
 * holds. Each step that triggers fragment transactions or posted loading is followed by idling the
 * main looper.
 */
package com.evnenor.templates.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.templates.adapters.TemplatesCategoryAdapter;
import com.evnenor.templates.model.ProjectTemplate;
import com.evnenor.templates.repository.LocalAndRemoteTemplatesLoader;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Templates as the start screen opens them (ChooseProjectTemplateDialog.showWithTemplates): picking
 * the local category fills the grid with the templates bundled in the app's assets (offline).
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTemplateFragmentTest {
    @Test
    public void localCategoryListsTheBundledTemplates() {
        // offline: the catalogue comes from the local cache, no request leaves the machine
        shadowOf(ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class))
                .setDefaultNetworkActive(false);
        // setup() drives the activity to resumed, so the dialog can be shown at once.
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        ChooseProjectTemplateDialog dialog = ChooseProjectTemplateDialog.showWithTemplates(host.getSupportFragmentManager());
        // Runs the show transaction and the page creation before the child fragments are read.
        ShadowLooper.idleMainLooper();
        // The first child fragment of the dialog is taken to be the template page.
        ChooseTemplateFragment page = (ChooseTemplateFragment) dialog.getChildFragmentManager().getFragments().get(0);

        // An item carrying the loader's local category id selects the local templates; the label
        // "Local" is only display text.
        page.selectCategoryItem(new TemplatesCategoryAdapter.Item(LocalAndRemoteTemplatesLoader.localCategoryId, "Local"));
        // Lets the category load and the adapter update before its list is read.
        ShadowLooper.idleMainLooper();

        List<String> names = new ArrayList<>();
        List<String> bundled = new ArrayList<>();
        for (ProjectTemplate template : page.getTemplatesAdapter().getTemplates()) {
            names.add(template.getName());
            if (template.isFromAssets()) bundled.add(template.getName());
        }
        // The message prints the whole name list, so a failure shows what the grid held.
        assertTrue(names.toString(), names.contains("Whiteboard"));
        // Exactly one template may come from the assets, and it must be Whiteboard.
        assertEquals(List.of("Whiteboard"), bundled); // one per folder of assets/templates
    }
}
