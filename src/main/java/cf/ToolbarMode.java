package cf;


/**
 * The toolbar set of the older editor, as stored in the preferences: full, simple or whiteboard.
 * MainActivity.applyToolbarMode picks the layout by ordinal (1 simple, 2 whiteboard, else full).
 */
public enum ToolbarMode {
    Full, Simple, Whiteboard
}
