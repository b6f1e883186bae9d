/*
 * Shows EditTimelineCustomDialog in selection mode inside IntentFilterHelperActivity, with a
 * listener that records only the argument of each export request. A click on the dialog's MP4
 * option must then yield a single request with asGif false. No collaboration session is set up
 * anywhere in the test.
 */
package com.evnenor.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.weltaren.animationscreen.timeline.interfaces.OnTimelineChangedListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The newer editor's timeline opens its edit dialog for a selection (TimelineView.showEditTimelineDialog) with no
 * collaboration session: the dialog opens and its MP4 option asks the timeline for an MP4 export.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTimelineCustomDialogTest {
    @Test
    public void theEditorsSelectionDialogOpensAndItsMp4OptionAsksForAnMp4Export() {
        // The activity supplies both the fragment manager and the android.R.id.content view that
        // show receives.
        IntentFilterHelperActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        List<Boolean> exportsAsGif = new ArrayList<>();
        // Every other callback does nothing, so the list holds only export requests, in order.
        OnTimelineChangedListener listener = new OnTimelineChangedListener() {
            @Override public void onSelectionModeChanged(boolean isInSelectionMode) { }
            @Override public void onExportRequested(boolean asGif) { exportsAsGif.add(asGif); }
            @Override public void onAddClicked() { }
            @Override public void onSettingsClicked() { }
            @Override public void onTimelineReset() { }
            @Override public void onTimelineHiddenChanged(boolean hideTimeline) { }
            @Override public void onCompactModeChanged(boolean compact) { }
            @Override public void onSaveRequested(boolean showDialog) { }
            @Override public void onMenuRequested(View anchor) { }
            @Override public void onUndo() { }
            @Override public void onRedo() { }
        };

        EditTimelineCustomDialog dialog = EditTimelineCustomDialog.show(host.getSupportFragmentManager(),
                host.findViewById(android.R.id.content), EditTimelineCustomDialog.ShowMode.ShowModeSelection, listener);
        // Idling runs the pending fragment work so the dialog's view, and with it the binding,
        // exists before the click.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.binding.timelineExportMp4.performClick();

        // Compared as a whole list, so a second request or a GIF request would also fail it.
        assertEquals(List.of(false), exportsAsGif);
    }
}
