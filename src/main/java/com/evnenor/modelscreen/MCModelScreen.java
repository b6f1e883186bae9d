/*
 * Holds the transform that fits the model screen size to the current screen and hands it out as
 * matrices. updateFromMetadata chooses the model size from the metadata and passes it to
 * updateScreenTransform, which builds the fit transform and may combine a local transform with it.
 * If there is no usable size, it falls back to 1024 by 768 and drops the local transform. Until an
 * update has run, both getters return a new EE4AMatrix instead of null.
 */
package com.evnenor.modelscreen;

import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCMetadata;
import com.evnenor.core.types.MCSize;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;

/**
 * Keeps the screen transform of the Model Screen.
 */
public class MCModelScreen implements MCIModelScreen
{
    // screen transform fitting the model screen size to the current screen
    public MCAffineTransform screenTransform = null;

    public final void updateScreenTransform(float modelWidth, float modelHeight,
        float currentScreenWidth, float currentScreenHeight,
        MCAffineTransform localTransform)
    {
        screenTransform = ScreenTransformUtility.fitTransform(modelWidth,
            modelHeight, currentScreenWidth, currentScreenHeight, false);

        // The localTransform can be provided if some local transformation need to be added to the screenTransform.
        if (localTransform != null)
        {
            if (screenTransform == null)
            {
                // This is reached only when fitTransform returns null while a local transform was
                // given; with no local transform, a null result is simply stored.
                throw new NullPointerException("Screen transform and transform cannot be null");
            }
            EE4AMatrix sMx = MatrixUtility.toMatrix(screenTransform);
            EE4AMatrix transform = MatrixUtility.toMatrix(localTransform);
            transform.postConcat(sMx);
            screenTransform = new MCAffineTransform(transform);
        }
    }

    public final void updateFromMetadata(MCMetadata metadata, int currentScreenWidth, int currentScreenHeight)
    {
        MCSize screenSize = metadata.mScreenSize;
        MCAffineTransform localTransform = metadata.mScreenTransform;

        float modelWidth = screenSize != null ? screenSize.mWidth : 0;
        float modelHeight = screenSize != null ? screenSize.mHeight : 0;

        // No screen size, or a zero in either dimension, selects the 1024 x 768 fallback and
        // ignores the metadata's local transform; for example, a 0 x 600 size still falls back.
        if (modelWidth != 0 && modelHeight != 0)
        {
            updateScreenTransform(modelWidth, modelHeight,
                currentScreenWidth, currentScreenHeight,
                localTransform);
        }
        else
        {
            updateScreenTransform(1024, 768,
                currentScreenWidth, currentScreenHeight,
                null);
        }
    }

    public final EE4AMatrix getInverseScreenMatrix()
    {
        if (screenTransform == null)
        {
            return new EE4AMatrix();
        }

        EE4AMatrix inverse = new EE4AMatrix(MatrixUtility.toMatrix(screenTransform));

        // The matrix built from screenTransform is inverted in place and returned, and
        // screenTransform itself is not reassigned; what happens for a non-invertible matrix
        // depends on EE4AMatrix.invert.
        inverse.invert(inverse);
        return inverse;
    }

    public final EE4AMatrix getScreenMatrix()
    {
        if (screenTransform == null)
        {
            return new EE4AMatrix();
        }
        else
        {
            return MatrixUtility.toMatrix(screenTransform);
        }
    }
}
