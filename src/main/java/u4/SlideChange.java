package u4;


/**
 * The way the current slide changed.
 */
public enum SlideChange {
    Next, Previous
}
