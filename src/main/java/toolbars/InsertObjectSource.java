package toolbars;

/**
 * Where the insert object dialog was opened from.
 */
public enum InsertObjectSource {
    /** The static toolbar's insert object button. */
    Toolbar
}
