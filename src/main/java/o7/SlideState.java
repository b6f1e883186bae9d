package o7;


/**
 * The display state of the slide: shown full screen, and whether it must be laid out again.
 */
public class SlideState {
    public boolean fullScreen;
    public boolean needsRelayout;
}
