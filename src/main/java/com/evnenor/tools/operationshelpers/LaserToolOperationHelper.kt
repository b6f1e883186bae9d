/*
 * Makes every operation a laser pointer operation on the first touched puppet. Each one is
 * configured from the payload's active flag and a stored offset preference.
 */
package com.evnenor.tools.operationshelpers

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.operationwrappers.IToolOperation
import com.evnenor.tools.operationwrappers.LaserToolPointOperationWrapper
import com.evnenor.tools.operationwrappers.tooloperationhelperpayload.HandToolOperationHelperPayload
import com.evnenor.tools.operationwrappers.tooloperationhelperpayload.ILaserToolOperationHelperPayload

class LaserToolOperationHelper(
    slide: ISlide?,
    listener: IHandToolGestureListener?,
    dragCopy: Boolean,
) : ToolOperationHelper(slide, listener, dragCopy) {

    /**
     * This must be assigned before the first down event because createOperation dereferences it
     * with !!. Through handleEvent, a null here ends in cancelAll.
     */
    var preferences: ApplicationPreferences? = null

    override fun createOperation(payload: HandToolOperationHelperPayload): IToolOperation {
        val puppet = payload.puppets[0] as IGraphicPuppet<*>
        // The payload must also implement ILaserToolOperationHelperPayload. LaserPointerOffset is
        // read as true when it was never stored.
        return LaserToolPointOperationWrapper(puppet, slide,
            (payload as ILaserToolOperationHelperPayload).isActive,
            preferences!!.getPreferences().getBoolean("LaserPointerOffset", true))
    }
}
