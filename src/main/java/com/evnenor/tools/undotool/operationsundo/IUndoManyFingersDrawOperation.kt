package com.evnenor.tools.undotool.operationsundo

import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine

/**
 * Collects lines from several fingers so one undo can revert them together.
 */
interface IUndoManyFingersDrawOperation
{
    /**
     * Add line drawn by touching one of the puppets screen
     *
     * @param puppet Puppet line is being drawn on
     * @param lineData Drawn line
     */
    fun addDrawnLine(puppet: IDrawingPuppetBase<*>?, lineData: EEDrawingLine)
}
