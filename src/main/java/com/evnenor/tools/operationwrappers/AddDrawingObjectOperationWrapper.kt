/*
 * Adds a square drawing puppet whose side is the larger screen dimension. It places the puppet
 * with a matrix that fits it into the screen rectangle grown by padding, and starts editing once
 * the add has run. It plugs into AddGraphicObjectWrapper's add flow by overriding the creation,
 * matrix, post-add and permission hooks.
 */
package com.evnenor.tools.operationwrappers

import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.core.interfaces.IActivityServices
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.PuppetFactory
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import kotlin.math.max
import kotlin.math.roundToInt

class AddDrawingObjectOperationWrapper(
    services: IActivityServices?,
    slide: ISlide,
    matrix: EE4AMatrix?,
    val drawingType: DrawingType?,
) : AddGraphicObjectWrapper(services, slide, matrix) {
    /**
     * Any matrix given to the constructor is ignored, and a fit matrix is always computed.
     */
    override fun getMatrix(): EE4AMatrix {
        //rectangle of the screen size
        val size = DeviceUtility.getScreenSize()
        val screenSize = RectF(0f, 0f, size.mWidth, size.mHeight)

        //add padding for extra space around the screen area
        val padding = PointF(18f, 18f)
        val padInSlideCoordinates = PointF(padding.x, padding.y)
        // 18 times 4 gives 72 units per side. The negative inset then grows a 1080x1920 screen
        // into a 1224x2064 rectangle starting at (-72, -72).
        padInSlideCoordinates.x = padInSlideCoordinates.x * SCREEN_SCALE_RATE
        padInSlideCoordinates.y = padInSlideCoordinates.y * SCREEN_SCALE_RATE

        //adding padding
        screenSize.inset(-padInSlideCoordinates.x, -padInSlideCoordinates.y)
        // The puppet must already exist and have a size, since both are dereferenced with !!.
        return MatrixUtility.getFitMatrix(PointF(puppet.getSize()!!.mWidth,
            puppet.getSize()!!.mHeight),
            screenSize,
            1f,
            true)
    }

    override fun createPuppet(): IGraphicPuppet<*> {
        val screenSize = DeviceUtility.getScreenSize()
        // The larger screen side is rounded; a 1080x1920 screen gives a 1920x1920 drawing.
        val size = max(screenSize.mWidth, screenSize.mHeight).roundToInt()
        // A null drawingType or a null factory result throws here, which canApply catches and
        // reports as an add error.
        return PuppetFactory.createDrawingPuppet(size, size, drawingType!!)!!
    }

    override fun onAdded() {
        // This runs after addPuppet whether or not the operation executed.
        puppet.beginEditing()
    }

    /*
     * always can add
     * */
    override fun canAdd(): Boolean {
        return true
    }

    companion object {
        private const val SCREEN_SCALE_RATE = 4f
    }
}
