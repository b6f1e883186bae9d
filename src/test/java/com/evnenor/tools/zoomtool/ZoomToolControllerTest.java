/*
 * Sends two mouse-wheel events to a ZoomToolController, checks that a zoom operation is open on
 * its scroll-finished listener, then advances the main looper and checks that the operation was
 * cleared.
 */
package com.evnenor.tools.zoomtool;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.InputDevice;
import android.view.MotionEvent;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.types.MCMetadata;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.zoomtool.wrappers.CameraZoomOperationWrapper;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Mouse-wheel zoom finishes its zoom operation once the wheel stops. */
@RunWith(RobolectricTestRunner.class)
public class ZoomToolControllerTest {
    /**
     * The test writes into the global ToolsManager instance, so it is reset after each test to
     * keep that state from reaching other tests.
     */
    @After
    public void dropToolsManager() {
        ToolsManager.instance = null;
    }

    /**
     * Builds an ACTION_SCROLL event from a mouse pointer at (50, 50) with a vertical scroll of 1.
     * The long obtain overload is used because it is the one that takes a source, and the source
     * is set to SOURCE_MOUSE.
     */
    private static MotionEvent wheel() {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = 0;
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = 50;
        coords.y = 50;
        coords.setAxisValue(MotionEvent.AXIS_VSCROLL, 1f);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1,
                new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
    }

    @Test
    public void theZoomOperationIsFinishedWhenTheWheelStops() {
        ((ToolsManager) ToolsManager.getInstance()).currentTool = ToolType.ZoomTool;
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        project.currentSlide = new Slide();
        // The controller is given a project with a current slide and empty metadata; its first
        // argument is null.
        ZoomToolController controller = new ZoomToolController(null, project, new MCMetadata(), false);

        controller.onScrollEvent(wheel());
        controller.onScrollEvent(wheel());
        // The scroll-finished listener is expected to be a CameraZoomOperationWrapper, and its
        // currentOperation field shows whether a zoom is in progress.
        CameraZoomOperationWrapper wrapper = (CameraZoomOperationWrapper) controller.getScrollFinishedListener();
        assertNotNull(wrapper.currentOperation);

        // Advancing the main looper by 100 ms runs any finish the controller scheduled after the
        // last wheel event.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertNull(wrapper.currentOperation);
    }
}
