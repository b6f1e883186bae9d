/*
 * Seeds the What's New cache with one changelog entry holding a single item. It then shows
 * WhatsNewDialog in a host activity and polls until the dialog's list has an adapter, expecting a
 * WhatsNewAdapter with exactly one row.
 */
package com.evnenor.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * What's new as the home page opens it (WhatsNewDialog.show): with a changelog for this version
 * in the app's Room cache, the dialog lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewDialogTest {
    @Test
    public void cachedChangelogIsListed() throws Exception {
        WhatsNewData entry = new WhatsNewData("1.0", "2024-03-01", Collections.singletonList(
                new WhatsNewItemData("Pens", "thumb.png", "New pens", null)), new Date());
        // The save runs on a separate thread that is joined before the dialog opens, so the entry
        // is stored before the dialog reads the cache; Room rejects database work on the main
        // thread by default.
        Thread seed = new Thread(() -> WhatsNewCache.INSTANCE.saveEntries(Collections.singletonList(entry)));
        seed.start();
        seed.join();

        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        WhatsNewDialog.show(host.getSupportFragmentManager());
        RecyclerView list = null;
        // Polls up to 100 times, 20 ms apart, because the list is filled asynchronously. Each pass
        // idles the main looper and looks the dialog and its list up again.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null); i++) {
            ShadowLooper.idleMainLooper();
            WhatsNewDialog dialog = (WhatsNewDialog) host.getSupportFragmentManager().getFragments().get(0);
            list = dialog.getDialog().findViewById(R.id.J3);
            Thread.sleep(20);
        }
        assertNotNull(list);
        assertTrue(list.getAdapter() instanceof WhatsNewAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
