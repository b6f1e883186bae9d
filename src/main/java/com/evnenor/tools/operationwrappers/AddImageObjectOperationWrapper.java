/*
 * Shared placement and add check for image wrappers; subclasses supply only the puppet. When
 * addToCanvas is false, the matrix given to the constructor is used as is. When it is true, the
 * image is fitted to 85% of the screen. If that fit would enlarge it, getFittedMatrix centres it
 * instead. Otherwise the fit is applied after any supplied matrix and the result is centred.
 * shouldCancelRecording is always true here, so canAdd cancels recording whenever services is set.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.PuppetsUtility;

abstract public class AddImageObjectOperationWrapper extends AddGraphicObjectWrapper
{
    public final boolean addToCanvas;
    public final boolean shouldCancelRecording;

    public AddImageObjectOperationWrapper(IActivityServices activityServices, ISlide slide, boolean addToCanvas, EE4AMatrix matrix)
    {
        super(activityServices, slide, matrix);
        this.addToCanvas = addToCanvas;
        shouldCancelRecording = true;
    }

    @Override
    public final EE4AMatrix getMatrix()
    {
        if (!addToCanvas)
        {
            // Returns the field, which may be null if none was supplied.
            return matrix;
        }

        EE4AMatrix matrix = PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, 0.85f);

        float scale = MatrixHelperKt.getScaleX(matrix.getMatrix());

        // A scale above 1 means the image is smaller than 85% of the screen, so it is not
        // stretched up by the fit.
        if (scale > 1.0f)
        {
            matrix = getFittedMatrix();
        }
        else if (this.matrix != null)
        {
            // The supplied matrix is copied before the fit is concatenated, so the field is not
            // changed.
            EE4AMatrix m = new EE4AMatrix(this.matrix);
            m.postConcat(matrix);

            matrix = PuppetsUtility.computeCenteredMatrix(size.mWidth, size.mHeight, m);
        }

        return matrix;
    }

    public EE4AMatrix getFittedMatrix()
    {
        EE4AMatrix matrix = PuppetsUtility.computeCenteredMatrix(size.mWidth, size.mHeight, this.matrix);
        return matrix;
    }

    @Override
    public final void onAdded()
    {
    }

    @Override
    public final boolean canAdd()
    {
        if (shouldCancelRecording && services != null)
        {
            services.cancelRecording();
        }

        return true;
    }
}
