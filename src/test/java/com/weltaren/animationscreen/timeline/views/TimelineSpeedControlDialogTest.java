package com.weltaren.animationscreen.timeline.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.google.android.material.slider.Slider;
import com.weltaren.animationscreen.timeline.TimelineViewModel;
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing the playback speed: the timeline's speed menu offers one button per rate (a tap picks
 * it and closes the menu), the control bar's variant offers a slider whose rate is applied when
 * the finger lifts. The chosen rate goes to the editor's timeline view model.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineSpeedControlDialogTest {

    private FragmentActivity host;
    private TimelineViewModel viewModel;

    private TimelineSpeedControlDialog show(boolean sliderOnly) {
        host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // the editor creates it through Hilt before any menu opens
        viewModel = new ViewModelProvider(host).get(TimelineViewModel.class);
        TimelineSpeedControlDialog.Companion.showDialog(host.getSupportFragmentManager(),
                host.findViewById(android.R.id.content), sliderOnly);
        shadowOf(Looper.getMainLooper()).idle();
        return (TimelineSpeedControlDialog) host.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void speedButtonPicksItsRateAndClosesTheMenu() {
        TimelineSpeedControlDialog dialog = show(false);
        View buttons = dialog.requireView().findViewById(R.id.Qq);
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.Rq).getVisibility());

        buttons.findViewById(R.id.Dt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TimeRate.Rate4, viewModel.getEditorTracksLiveData().getValue());
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void sliderAppliesTheRateWhenReleased() {
        TimelineSpeedControlDialog dialog = show(true);
        View sliderRow = dialog.requireView().findViewById(R.id.Rq);
        assertEquals(View.VISIBLE, sliderRow.getVisibility());
        Slider slider = sliderRow.findViewById(R.id.Gt);
        // the slider starts at the recording's rate (1x with no project)
        assertEquals(0f, slider.getValue(), 0f);

        slider.setValue(3f);
        assertNull(viewModel.getExportState().getValue());
        dialog.onStopTrackingTouch(slider);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TimeRate.Rate8, viewModel.getExportState().getValue());
    }
}
