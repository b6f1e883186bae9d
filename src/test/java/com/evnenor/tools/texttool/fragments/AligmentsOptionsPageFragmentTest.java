/*
 * Adds the alignment page to a bare activity, runs its pending main-looper work, then forces a
 * fixed layout so the list creates its rows, and checks the row count and what a click sends to
 * the page's view model.
 */
package com.evnenor.tools.texttool.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.evnenor.tools.texttool.model.enums.AlignmentType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The text tool's alignment page, added to an activity as the tool's alignment popup adds it: the
 * list shows the four alignments, and clicking one chooses it.
 */
@RunWith(RobolectricTestRunner.class)
public class AligmentsOptionsPageFragmentTest {
    @Test
    public void thePageListsTheFourAlignmentsAndAClickChoosesOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AligmentsOptionsPageFragment page = new AligmentsOptionsPageFragment();
        // commitNow attaches the page synchronously, so its binding and view model exist on the
        // next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.binding.getRoot();
        // The list only creates row views once it is measured and laid out, so without these calls
        // getChildCount would be 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1200);
        RecyclerView list = page.binding.fontSizeList;
        assertEquals(4, list.getChildCount());

        // Index 2 is the third row; the assertion expects it to map to AlignmentType.Right.
        list.getChildAt(2).performClick();
        assertEquals(AlignmentType.Right, page.viewModel.getAlignmentEvent().getValue());
    }
}
