package com.evnenor.utility

import android.graphics.PointF
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.MCTransform

object ScreenTransformUtility {

    /**
     * Creates simple affine transform matrix from simple transformation params.
     */
    @JvmStatic
    fun fitTransform(srcWidth: Float, srcHeight: Float, dstWidth: Float, dstHeight: Float, adaptNegativeTransform : Boolean): MCAffineTransform {
        val translation = PointF(0f, 0f)
        val scale: Float

        // A zero height gives an infinite or NaN ratio, so callers must pass positive sizes.
        val srcRatio = srcWidth / srcHeight
        val dstRatio = dstWidth / dstHeight

        // Equal ratios need no centering; exact float equality is required, otherwise one of the
        // branches below runs.
        if (dstRatio == srcRatio) {
            scale = dstWidth / srcWidth
        } else if (dstRatio > srcRatio) {
            // A wider destination fits by height and centers horizontally, e.g. src 100x100 into
            // 200x100 gives scale 1 and x offset 50.
            scale = dstHeight / srcHeight
            translation.x = 0.5f * (dstWidth - scale * srcWidth)
        } else {
            scale = dstWidth / srcWidth
            // A taller destination fits by width and centers vertically with the leftover height
            // split evenly.
            translation.y = 0.5f * (dstHeight - scale * srcHeight)
        }


        val fitTransform = getFitTransform(translation, scale)
        // With adaptNegativeTransform the inverse is returned, mapping destination back to source.
        return if (adaptNegativeTransform) convertFitTransformToScreenTransform(fitTransform) else fitTransform
    }

    private fun getFitTransform(translation: PointF, scale: Float) : MCAffineTransform {
        return  MCAffineTransform(
            MCTransform(
                translation.x, translation.y,
                scale, scale,
                0f, 0f
            )
        )
    }

    private fun convertFitTransformToScreenTransform(fitTransform: MCAffineTransform) : MCAffineTransform {
        return MatrixUtility.toAffineTransform(MatrixUtility.toMatrix(fitTransform).invert())
    }

    /**
     * Returns screen matrix. Its basic function is model to "screen" transform, but you can handle it as kind of "default screen zoom".
     */
    @JvmStatic
    fun getScreenMatrix() : EE4AMatrix {
        val project = ActivityInterfaceProvider.getInstance().getProject()
        // Without a project or model screen, an identity matrix is returned, so callers still get
        // a usable matrix.
        return (project as Project?)?.modelScreen?.getInverseScreenMatrix() ?: EE4AMatrix()
    }

    @JvmStatic
    fun getInvertedScreenMatrix() : EE4AMatrix {
        return MatrixUtility.invert(getScreenMatrix())
    }

    /**
     * Converts zoom matrix from model space to screen space.
     */
    @JvmStatic
    fun toScreenMatrix(zoomMatrix : EE4AMatrix) : EE4AMatrix {
        return buildScreenMatrix(zoomMatrix)
    }

    @JvmStatic
    fun concatMatrices(
        zoomMatrix : EE4AMatrix,
        st : EE4AMatrix,
        sit : EE4AMatrix
    ) : EE4AMatrix {
        // Built as st, then zoom, then sit, each post-concatenated; changing the order changes the
        // result.
        val screenMatrix = EE4AMatrix(st)
        screenMatrix.postConcat(zoomMatrix)
        screenMatrix.postConcat(sit)
        return screenMatrix
    }

    /**
     * Builds new screen matrix, using provided zoom matrix, default screen matrix and its inverse screen matrix.
     */
    @JvmStatic
    fun buildScreenMatrix(modeZoomMatrix: EE4AMatrix) : EE4AMatrix {
        // The zoom is wrapped between the inverted screen matrix and the screen matrix.
        return concatMatrices(modeZoomMatrix, getInvertedScreenMatrix(), getScreenMatrix())
    }

    /**
     * Maps the rect with the inverse of the screen matrix built from sst, or from ss when preventSpeedUp is set.
     */
    @JvmStatic
    fun transformRect(
        ptTouch: MCRect,
        sst: EE4AMatrix,
        ss: EE4AMatrix,
        preventSpeedUp: Boolean
    ) {
        // An empty rect is left untouched.
        if (!ptTouch.isEmpty()) {
            val matrixScreen = buildScreenMatrix(sst)
            matrixScreen.postConcat(getInvertedScreenMatrix())

            // Both inverses are computed, but only the one picked by preventSpeedUp maps the rect,
            // in place.
            val st = MatrixUtility.invert(matrixScreen)
            val matrixSn = buildScreenMatrix(ss)
            matrixSn.postConcat(getInvertedScreenMatrix())
            val sn = MatrixUtility.invert(matrixSn)

            if (preventSpeedUp)
                sn.mapRect(ptTouch)
            else
                st.mapRect(ptTouch)
        }
    }

    /**
     * Converts zoom matrix from screen space to model space.
     */
    @JvmStatic
    fun toModelMatrix(modelZoomMatrix : EE4AMatrix) : EE4AMatrix {
        return buildModelMatrix(modelZoomMatrix)
    }

    @JvmStatic
    fun combineModelMatrix(modelZoomMatrix : EE4AMatrix, modelScreen : EE4AMatrix) : EE4AMatrix {
        // The inverse of modelScreen comes first and modelScreen last, so the zoom is applied in
        // between.
        val modelMatrix = MatrixUtility.invert(modelScreen)
        modelMatrix.postConcat(modelZoomMatrix)
        modelMatrix.postConcat(modelScreen)
        return modelMatrix
    }

    /**
     * Builds new model matrix, using provided zoom matrix and the inverted screen matrix.
     */
    @JvmStatic
    fun buildModelMatrix(modeZoomMatrix: EE4AMatrix) : EE4AMatrix {
        return combineModelMatrix(modeZoomMatrix, getInvertedScreenMatrix())
    }

    @JvmStatic
    fun updateScreenTransform(originalSize: MCSize, prjMetadata: MCMetadata) {
        val fitTransform = fitTransform(originalSize.mWidth, originalSize.mHeight, prjMetadata.mScreenSize.mWidth, prjMetadata.mScreenSize.mHeight, false)

        val originalTransform = MatrixUtility.toMatrix(prjMetadata.mScreenTransform)
        val fitMatrix = MatrixUtility.toMatrix(fitTransform)

        // The fit is applied after the stored transform, so the metadata transform is replaced by
        // stored then fit.
        originalTransform.postConcat(fitMatrix)

        prjMetadata.mScreenTransform = MCAffineTransform(originalTransform)
    }
}
