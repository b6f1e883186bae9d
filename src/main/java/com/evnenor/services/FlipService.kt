/*
 * Builds matrices that mirror a puppet horizontally or vertically within its minimum size, acting
 * in the puppet's own rotated and optionally skewed frame around origin2. Both flip functions
 * build a plain mirror matrix and pass it to flipMatrixAroundCenter, which undoes the puppet's
 * placement, applies the mirror, then restores the placement.
 */
package com.evnenor.services

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.EE4AMatrix

class FlipService(private val slide: ISlide) : IFlipService {

    companion object {

        fun flipHorizontal(puppet: IGraphicPuppet<*>, withSkew: Boolean): EE4AMatrix {
            val size = puppet.minSize
            val flipMatrix = EE4AMatrix()
            val buffer = FloatArray(9)
            flipMatrix.getValues(buffer)
            // Starting from a fresh matrix's values, entry 0 becomes -1 and entry 2 becomes the
            // width. In a row-major 3x3 layout this maps x to width - x; for example, width 100
            // sends x = 30 to 70.
            buffer[0] = -1.0f
            buffer[2] = size.mWidth
            flipMatrix.setValues(buffer)
            return flipMatrixAroundCenter(puppet, flipMatrix, withSkew)
        }

        fun flipVertical(puppet: IGraphicPuppet<*>, withSkew: Boolean): EE4AMatrix {
            val size = puppet.minSize
            val flipMatrix = EE4AMatrix()
            val buffer = FloatArray(9)
            flipMatrix.getValues(buffer)
            // Same pattern on the y entries, mapping y to height - y in that layout.
            buffer[4] = -1.0f
            buffer[5] = size.mHeight
            flipMatrix.setValues(buffer)
            return flipMatrixAroundCenter(puppet, flipMatrix, withSkew)
        }

        private fun flipMatrixAroundCenter(
            puppet: IGraphicPuppet<*>,
            modifierMatrix: EE4AMatrix,
            withSkew: Boolean
        ): EE4AMatrix {
            val originX = puppet.origin2.mX
            val originY = puppet.origin2.mY
            val flipMatrix = EE4AMatrix()
            // The steps are undone and redone in mirror order: translate to the origin, rotate by
            // -scale, skew by -rotation2, apply the flip, then the inverse steps in reverse. This
            // makes the flip act in the puppet's local frame.
            flipMatrix.postTranslate(-originX, -originY)
            flipMatrix.postRotate(-puppet.scale)
            if (withSkew) {
                flipMatrix.postSkew(-puppet.rotation2, 0.0f)
            }
            flipMatrix.postConcat(modifierMatrix)
            if (withSkew) {
                flipMatrix.postSkew(puppet.rotation2, 0.0f)
            }
            flipMatrix.postRotate(puppet.scale)
            flipMatrix.postTranslate(originX, originY)
            return flipMatrix
        }
    }
}
