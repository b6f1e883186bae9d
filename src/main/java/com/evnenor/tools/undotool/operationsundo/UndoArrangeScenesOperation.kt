/*
 * Undo step that puts a slide entry back at the index it had before scenes were rearranged, then
 * restarts recording and marks the project modified.
 */
package com.evnenor.tools.undotool.operationsundo

import com.evnenor.core.InfoSlide
import com.evnenor.core.interfaces.IActivityServices
import com.evnenor.core.interfaces.IProject
import com.evnenor.tools.undotool.IUndoAction

class UndoArrangeScenesOperation internal constructor(
    private val project: IProject,
    private val activityServices: IActivityServices,
    private val currentInfoSlide: InfoSlide,
    private val originalIndex: Int
) : IUndoAction {

    override fun undo(): Boolean {
        project.slides.remove(currentInfoSlide)
        // The entry is removed first so it is not listed twice; originalIndex therefore counts
        // positions in the list without this entry.
        project.slides.add(originalIndex, currentInfoSlide)
        activityServices.startRecording()
        project.isModified = true

        //set undo was successful
        return true
    }

}
