package com.evnenor.tools.selecttool.manipulationtool.resizers

import android.graphics.PointF

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.MCSize
import com.evnenor.operations.DrawShapeOperation
import com.evnenor.operations.Operation
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.resizers.data.IResizeOperationData
import kotlin.math.abs
import kotlin.math.max

/**
 * Base class for the ResizeOperationHelpers that facilitate resize of certain Puppets.
 */
abstract class ResizeOperationHelper(
    protected val slide: ISlide?,
    protected val puppet: IGraphicPuppet<*>,
    protected val resizeView: ManipulationViewType,
    protected val minSize: MCSize
): IResizeOperationHelper {
    /**
     * Stays null until restartOperation runs, and commit2 sets it back to null. Both update and
     * commit2 skip the operation call while it is null.
     */
    protected var operation: Operation<*>? = null

    /**
     * Handles operation objects that are required for the Scene Objects resizing
     */
    fun restartOperation(data: IResizeOperationData) {
        // Finishes any operation still in progress before replacing it, so an older one is never
        // dropped unfinished.
        if (operation != null) {
            commit2(data)
        }
        operation = createOperation()
    }

    /**
     * Factory method that creates compatible Operation that is required by the resize helper for the Scene Object
     */
    abstract fun createOperation(): DrawShapeOperation

    /**
     * Implementations of this class drive their resize logic by implementing this method that computes
     * size of the object that is to be resized, based on the offset of the grabbed resize view.
     *
     * Description of non overridden method.
     * As an resizing operation, any newly computed value for the width or height cannot be less than
     * the minimal size of puppet in order to stay visible to user.
     * When computed size is for puppet with small width and height e.g. line that is less than the minimal
     * requirement, width and height are only modified to represent minimal size and set as new ones.
     */
    open fun computeSize(offset: PointF, localPoint: PointF): MCSize {
        // Handles that are not matched fall through with 0x0, which the minimum clamp below then
        // raises to the minimum size.
        var modifiedSize = MCSize(0f, 0f)

        when (resizeView) {
            ManipulationViewType.LeftTop -> {
                // The drag offset is divided by puppet.stretch for width and puppet.alphaValue for
                // height, so that a scaled puppet reacts to the on-screen offset. For example,
                // stretch 2 and offset.x -40 give width + 20. Both divisors must be nonzero.
                var newValueW = puppet.size.mWidth - offset.x / puppet.stretch
                var newValueH = puppet.size.mHeight - offset.y / puppet.alphaValue
                // A collapsed or inverted dimension becomes 1, and the abs calls below keep the
                // result non-negative. Past that, flipping is left to the matrix rather than to a
                // negative size.
                if (newValueW <= 0) {
                    newValueW = 1f
                }
                if (newValueH <= 0) {
                    newValueH = 1f
                }
                newValueW = abs(newValueW)
                newValueH = abs(newValueH)
                modifiedSize = MCSize(newValueW, newValueH)
            }

            ManipulationViewType.TopCenter -> {
                var newValueW = puppet.size.mWidth
                var newValueH = puppet.size.mHeight - offset.y / puppet.alphaValue
                if (newValueW <= 0) {
                    newValueW = 1f
                }
                if (newValueH <= 0) {
                    newValueH = 1f
                }
                newValueW = abs(newValueW)
                newValueH = abs(newValueH)
                modifiedSize = MCSize(newValueW, newValueH)
            }

            ManipulationViewType.RightTop -> {
                var newValueW = puppet.size.mWidth + offset.x / puppet.stretch
                var newValueH = puppet.size.mHeight - offset.y / puppet.alphaValue
                if (newValueW <= 0) {
                    newValueW = 1f
                }
                if (newValueH <= 0) {
                    newValueH = 1f
                }
                newValueW = abs(newValueW)
                newValueH = abs(newValueH)
                modifiedSize = MCSize(newValueW, newValueH)
            }

            ManipulationViewType.LeftCenter -> {
                var newValueW = puppet.size.mWidth - offset.x / puppet.stretch
                var newValueH = puppet.size.mHeight
                if (newValueW <= 0) {
                    newValueW = 1f
                }
                if (newValueH <= 0) {
                    newValueH = 1f
                }
                newValueW = abs(newValueW)
                newValueH = abs(newValueH)
                modifiedSize = MCSize(newValueW, newValueH)
            }

            ManipulationViewType.LeftBottom -> {
                var newValueW = puppet.size.mWidth - offset.x / puppet.stretch
                var newValueH = puppet.size.mHeight + offset.y / puppet.alphaValue
                if (newValueW <= 0) {
                    newValueW = 1f
                }
                if (newValueH <= 0) {
                    newValueH = 1f
                }
                newValueW = abs(newValueW)
                newValueH = abs(newValueH)
                modifiedSize = MCSize(newValueW, newValueH)
            }

            ManipulationViewType.RightCenter -> {
                var newValueW = puppet.size.mWidth + offset.x / puppet.stretch
                var newValueH = puppet.size.mHeight
                if (newValueW <= 0) {
                    newValueW = 1f
                }
                if (newValueH <= 0) {
                    newValueH = 1f
                }
                newValueW = abs(newValueW)
                newValueH = abs(newValueH)
                modifiedSize = MCSize(newValueW, newValueH)
            }

            ManipulationViewType.BottomCenter -> {
                var newValueW = puppet.size.mWidth
                var newValueH = puppet.size.mHeight + offset.y / puppet.alphaValue
                if (newValueW <= 0) {
                    newValueW = 1f
                }
                if (newValueH <= 0) {
                    newValueH = 1f
                }
                newValueW = abs(newValueW)
                newValueH = abs(newValueH)
                modifiedSize = MCSize(newValueW, newValueH)
            }

            // Returns an empty size immediately and skips the minimum clamp that the other handles
            // go through.
            ManipulationViewType.None -> {
                return MCSize()
            }


            ManipulationViewType.RightBottom -> {
                var newValueW = puppet.size.mWidth + offset.x / puppet.stretch
                var newValueH = puppet.size.mHeight + offset.y / puppet.alphaValue
                if (newValueW <= 0) {
                    newValueW = 1f
                }
                if (newValueH <= 0) {
                    newValueH = 1f
                }
                newValueW = abs(newValueW)
                newValueH = abs(newValueH)
                modifiedSize = MCSize(newValueW, newValueH)
            }
            else -> {
                //Resize operation doesn't recognize such shape point as this and it is okay
            }
        }

        // Each side is clamped to the minimum size expressed in local units. For example, a
        // minimum width of 20 with stretch 2 gives at least 10.
        val m = MCSize(
            max(modifiedSize.mWidth, minSize.mWidth / puppet.stretch),
            max(modifiedSize.mHeight, minSize.mHeight / puppet.alphaValue)
        )

        // The max above already guarantees this bound, so these checks only reassign an equal
        // value at the boundary.
        if (m.mWidth <= minSize.mWidth / puppet.stretch) {
            m.mWidth = minSize.mWidth / puppet.stretch
        }

        if (m.mHeight <= minSize.mHeight / puppet.alphaValue) {
            m.mHeight = minSize.mHeight / puppet.alphaValue
        }
        return m
    }

    /**
     * Triggers the finalization/completion of Operation processing.
     */
    fun finishOperation(data: IResizeOperationData) {
        // The operation is prepared and started before the final update so that the payload
        // applies to a running operation. When no operation exists, only the update is attempted,
        // and it does nothing.
        operation?.prepare()
        operation?.start()
        update(data)
    }

}
