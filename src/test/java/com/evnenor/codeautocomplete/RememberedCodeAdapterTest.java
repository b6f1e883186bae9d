/*
 * Checks that RememberedCodeAdapter keeps every remembered code in its list whatever is typed,
 * that picking an entry turns it into the bare code, and that a row shows the entry's code, its
 * type label and its name. The adapter is fed two entries in a fixed order, filtered, and then
 * read back by position.
 */
package com.evnenor.codeautocomplete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.evnenor.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the code field's list shows: every remembered code whatever is typed, and a pick types only the code. */
@RunWith(RobolectricTestRunner.class)
public class RememberedCodeAdapterTest {
    @Test
    public void typingKeepsEveryCodeProposedAndAPickTypesOnlyTheCode() {
        List<RememberedCodeEntry> codes = new ArrayList<>(List.of(
                new RememberedCodeEntry(2, 1, "QX7K2", RememberedCodeType.Project, "Volcanoes", null),
                new RememberedCodeEntry(1, 1, "ZZ9", RememberedCodeType.WebVideoLink, "Rivers", null)));
        RememberedCodeAdapter adapter = new RememberedCodeAdapter(ApplicationProvider.getApplicationContext(), R.layout.D, codes);

        // Filter.filter works off the main thread and hands its results back through the main
        // looper, so the looper must be idled before getCount reflects the filter. "ZZ" matches
        // only the second code, yet the count stays 2.
        adapter.getFilter().filter("ZZ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCount());
        // The first entry's text, as the field would receive it on a pick, is just "QX7K2", not
        // its name "Volcanoes" or its type.
        assertEquals("QX7K2", adapter.getFilter().convertResultToString(adapter.getItem(0)).toString());

        // A null convertView makes the adapter inflate a new row, and the FrameLayout only gives
        // it a parent to inflate against.
        View row = adapter.getView(1, null, new FrameLayout(ApplicationProvider.getApplicationContext()));
        assertEquals("ZZ9", ((TextView) row.findViewById(R.id.k4)).getText().toString());
        // The type is shown as the localized label for WebVideoLink, read from string resources,
        // not as the enum name.
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.common_message_web_video_link),
                ((TextView) row.findViewById(R.id.p4)).getText().toString());
        assertEquals("Rivers", ((TextView) row.findViewById(R.id.zl)).getText().toString());
    }
}
