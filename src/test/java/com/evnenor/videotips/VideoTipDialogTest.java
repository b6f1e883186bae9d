/*
 * Runs the video tips in a plain host activity. The test adds empty views carrying the anchors'
 * ids to the content view and starts a VideoTipsController built from the Hilt entry point's
 * project editor. It then steps through the tips with the VideoTipViewModel taken from the same
 * factory on the same host. After each step, shownTip drains the looper and finds the dialog still
 * attached. The second test checks that a step back taken before any tip leaves the next step
 * forward at index 0.
 */
package com.evnenor.videotips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.VideoTipPopupBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.videotips.VideoTipsController;
import dagger.hilt.android.EntryPointAccessors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The animation screen's video tips: the tips controller (as Hilt builds it) shows the first tip's
 * popup at the drawing tool when the tips start, with its title and "1/6"; "next" brings the
 * second tip at the insert tools, and "close" ends the sequence.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTipDialogTest {
    /**
     * Idles the main looper once, then for ten seconds of virtual time so delayed popups appear.
     * It returns the last VideoTipDialog that is added and not being removed, or null when there
     * is none.
     */
    private static VideoTipDialog shownTip(FragmentActivity host) {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        VideoTipDialog shown = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoTipDialog && f.isAdded() && !f.isRemoving()) shown = (VideoTipDialog) f;
        }
        return shown;
    }

    @Test
    public void tipsStepForwardAndClose() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        ViewGroup content = host.findViewById(android.R.id.content);
        // Adds empty views with the drawing tool and tool buttons ids, so the first and second
        // tips find their anchors in this host.
        for (int id : new int[] {R.id.drawing_tool_button, R.id.tool_buttons}) {
            View anchor = new View(host);
            anchor.setId(id);
            content.addView(anchor);
        }
        InjectionEntryPoint entry = EntryPointAccessors.fromApplication(host.getApplication(), InjectionEntryPoint.class);
        new VideoTipsController(entry.getProjectEditor()).start(host);
        VideoTipViewModel viewModel = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(VideoTipViewModel.class);

        viewModel.nextTip();
        VideoTipDialog first = shownTip(host);
        VideoTipPopupBinding binding = first.getViewBinding();
        assertEquals(host.getString(R.string.learn_page_qtip_write), binding.textThird.getText().toString());
        assertEquals(host.getString(R.string.video_tip_draw_description), binding.textFirst.getText().toString());
        assertEquals("1/6", binding.textSecond.getText().toString());
        assertEquals(View.GONE, binding.buttonSecond.getVisibility());

        // buttonFirst moves to the second tip, whose counter reads 2/6 and whose index in the view
        // model is 1.
        binding.buttonFirst.performClick();
        VideoTipDialog second = shownTip(host);
        assertEquals(host.getString(R.string.learn_page_qtip_insert), second.getViewBinding().textThird.getText().toString());
        assertEquals("2/6", second.getViewBinding().textSecond.getText().toString());
        assertEquals(Integer.valueOf(1), viewModel.getIndexData().getValue());

        // buttonThird ends the sequence: no tip dialog stays attached and the view model's finish
        // event is set to true.
        second.getViewBinding().buttonThird.performClick();
        assertNull(shownTip(host));
        assertEquals(Boolean.TRUE, viewModel.getFinishEvent().getValue());
    }

    @Test
    public void stepBackBeforeAnyTipThenForwardGivesTheFirstTip() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        VideoTipViewModel viewModel = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(VideoTipViewModel.class);

        // previousTip before any tip has been shown must not push the index below the start, so
        // the following nextTip lands on 0.
        viewModel.previousTip();
        viewModel.nextTip();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(0), viewModel.getIndexData().getValue());
    }
}
