/*
 * Adds an equation puppet that opens straight into editing. canAdd must run first because it sets
 * size, which createPuppet and getMatrix both read. The width is a third of the slide view's width
 * on screens with density above 1.6 and half of it otherwise, and the height is a quarter of the
 * width. For example, a 1200-pixel view at density 2 gives 400 by 100.
 */
package com.evnenor.tools.operationwrappers;

import android.app.Activity;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.PuppetsUtility;

public class AddEquationObjectOperationWrapper extends AddGraphicObjectWrapper
{
    public final MCColor color;

    public AddEquationObjectOperationWrapper(IActivityServices activityServices, ISlide slide, MCColor color)
    {
        super(activityServices, slide, null);
        this.color = color;
    }

    @Override
    public final EE4AMatrix getMatrix()
    {
        // Fits to 70% of the screen, then shifts the result vertically only.
        EE4AMatrix matrix = PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, 0.7f);

        EE4AMatrix move = new EE4AMatrix();

        float h = MatrixHelperKt.getTranslateY(matrix.getMatrix());

        // Moving by 180 - h puts the final Y translation at exactly 180 whatever the fit chose;
        // with h = 250 the move is -70.
        move.postTranslate(0.0f, 180.0f - h);

        matrix.postConcat(move);

        return matrix;
    }

    @Override
    public final IGraphicPuppet createPuppet()
    {
        IEquationPuppet puppet = PuppetFactory.createEquationPuppet();
        puppet.setSize(size);
        puppet.setTextColor(color);

        return puppet;
    }

    @Override
    public final void onAdded()
    {
        // Editing starts only once the puppet has been added.
        puppet.beginEditing();
    }

    @Override
    public final boolean canAdd()
    {
        services.cancelRecording();

        float density = ((Activity)services).getResources().getDisplayMetrics().density;

        int width;

        if (density > 1.6f)
        {
            width = slide.getViewGroup().getWidth() / 3;
        }
        else
        {
            width = slide.getViewGroup().getWidth() / 2 ;
        }
        size = new MCSize(width, width * 0.25f);

        return true;
    }
}
