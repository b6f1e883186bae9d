/*
 * Undo step that sets the slide's duration to the duration of the stored time range, converted to
 * Long, and marks the slide modified so the change is kept.
 */
package com.evnenor.tools.undotool.operationsundo

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.recording.mcie2.tracktypes.MCTime
import com.evnenor.tools.undotool.IUndoAction
import com.evnenor.utility.SlideUtility

class UndoAddMemberOperation
    (private val slide: ISlide, private val time: MCTime) : IUndoAction
{
    override fun undo(): Boolean {
        //restore slide duration to previous state
        SlideUtility.setSlideDuration(slide, time.timeRange.duration.toLong())
        slide.isModified = true

        //set undo was successful
        return true
    }
}
