package k7;


/**
 * A touch gesture on the slide.
 */
public final class GestureEvent {
    private GestureEvent() {
    }

    /**
     * Where in its course a gesture is.
     */
    public enum Phase {
        None, Start, Continue, End
    }
}
