package com.weltaren.whiteboard.sdk.api.project.saveproject

/**
 * Tracks whether the open project differs from its last saved or opened form and ends the session
 * by saving or dismissing. Passing null to markProjectAsChanged marks the change without
 * scheduling an autosave. Closing and saving are suspend functions and must be called from a
 * coroutine.
 */
public interface ISaveManager {

    /**
     * Marks the current project as changed since opening.
     *
     * This marker is used to mark a project as changed. It means the project was edited and is currently
     * different to what it looked like the last time the project was saved, or the first time the project
     * was opened.
     * @param autosaveTimeoutInSeconds - the count of seconds during which the project is
     * available to make multiple changes before the autosave kicks in. Null means the autosave will not be
     * scheduled at all.
     * */
    public fun markProjectAsChanged(autosaveTimeoutInSeconds: Int? = null)

    /**
     * Marks the current project as unchanged since opening.
     *
     * This method should be called after the open project completes or after the project
     * changes are saved.
     *
     * */
    public fun markProjectAsUnchanged()

    /**
     * Allows to check if any changes were made to the current projects comparing to the previous
     * opening or saving.
     *
     * @return - true if there are changes, false - otherwise.
     * */
    public fun hasChangesSinceOpening(): Boolean

    /**
     * Saves the current project to the same location as it was initially open from.
     *
     * */
    public suspend fun saveAndClose()

    /**
     * Dismisses changes in the opened project. It will not impact the project on the disk
     * and simply dismisses all changes made in the opened project.
     * */
    public suspend fun dismissAndClose()

    /**
     * Saves the current project to the custom location.
     *
     * @param path - new path for the current project to be saved at.
     * */
    public suspend fun saveToPath(path: String)
}
