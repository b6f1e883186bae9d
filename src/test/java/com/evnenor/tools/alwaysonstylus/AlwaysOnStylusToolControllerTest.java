/*
 * Wires the always-on stylus parts by hand around the ToolsManager singleton. A restore manager
 * saves the hand tool, the manager switches to the drawing tool, and the stylus pointer is
 * tracked, with no UP event. A finger DOWN is then fed to the controller, and the test records
 * which tools are turned on as a result.
 */
package com.evnenor.tools.alwaysonstylus;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.tools.IOnToolTurnOnAndOffListener;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import toolsmanagercallbacks.MotionEventFilter;

/** The always-on stylus puts the user's tool back when a new gesture starts. */
@RunWith(RobolectricTestRunner.class)
public class AlwaysOnStylusToolControllerTest {
    /**
     * ToolsManager keeps a static instance; clearing it makes the next test's getInstance start
     * fresh.
     */
    @After
    public void dropToolsManager() {
        ToolsManager.instance = null;
    }

    /**
     * One finger pointer with id 0 at (50, 50), the same id the restore manager tracks below.
     * After the two arrays come meta state, button state, x and y precision of 1, then device id,
     * edge flags, source and flags, all 0.
     */
    private static MotionEvent fingerDown() {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = 0;
        properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = 50;
        coords.y = 50;
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1,
                new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aGestureAfterALostStylusUpRestoresTheUsersTool() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToolsManager tools = (ToolsManager) ToolsManager.getInstance();
        // HandTool is the tool the restore manager saves and must bring back.
        tools.currentTool = ToolType.HandTool;
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        project.currentSlide = new Slide();
        AlwaysOnStylusAndAdjustingToolRestoreManager restore =
                new AlwaysOnStylusAndAdjustingToolRestoreManager(tools, project);
        tools.restoreManager = restore;
        MotionEventFilter near = new MotionEventFilter(tools, 2);
        MotionEventFilter away = new MotionEventFilter(tools, 3);
        AlwaysOnStylusEventsManager events = new AlwaysOnStylusEventsManager(tools, restore,
                new AlwaysOnStylusHandTool(null, near::matches, away::matches), near::matches, away::matches);
        AlwaysOnStylusToolController controller = new AlwaysOnStylusToolController(activity, events);

        // a stylus stroke saved the hand tool, switched to the pen and tracked its pointer;
        // the stylus' UP event never arrived
        restore.saveCurrentTool();
        tools.showTool(ToolType.DrawingTool, true);
        restore.addPointerId(0);
        List<ToolType> turnedOn = new ArrayList<>();
        // The listener is added after the switch to the drawing tool, so only tools turned on by
        // the touch below are recorded.
        tools.addToolListener(new IOnToolTurnOnAndOffListener() {
            @Override public void onToolTurnedOn(ToolType toolType) { turnedOn.add(toolType); }
            @Override public void onToolTurnedOff(ToolType toolType) { }
        });

        controller.onTouchEvent(fingerDown());

        // Exactly one turn-on, and it is the saved HandTool.
        assertEquals(List.of(ToolType.HandTool), turnedOn);
    }
}
