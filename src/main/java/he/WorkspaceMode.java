package he;


/**
 * The workspace layout of the older editor; in the Full workspace the toolbars and the timeline stay shown.
 */
public enum WorkspaceMode {
    Full
}
