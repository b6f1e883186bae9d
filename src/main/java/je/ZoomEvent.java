package je;

import com.evnenor.core.types.EE4AMatrix;

import k7.GestureEvent;

/**
 * A change of zoom on the slide: the gesture phase, and the view and slide matrices after the change.
 */
public class ZoomEvent {
    public final GestureEvent.Phase phase;
    public final EE4AMatrix viewMatrix;
    public final EE4AMatrix slideMatrix;

    public ZoomEvent(GestureEvent.Phase phase, EE4AMatrix viewMatrix, EE4AMatrix slideMatrix) {
        this.phase = phase;
        this.viewMatrix = viewMatrix;
        this.slideMatrix = slideMatrix;
    }
}
