package toolbars;

/**
 * Features of the navigation bar's dialogs that a toolbar configuration may turn on.
 */
public enum DialogFeature {
    /** The project dialog offers saving and discarding the project. */
    ProjectSavesAndDiscard
}
