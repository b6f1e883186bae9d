/*
 * Adds a placeholder puppet of a given type, with no activity services involved. canAdd must run
 * before createPuppet and getMatrix, because it sets size. Size comes from
 * PlaceholderSizeCalculator, and NewVideo is the only type with a fallback when the calculator
 * returns null. The constructor sets an identity matrix, which getMatrix uses to centre non-video
 * placeholders.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPlaceholderType;
import com.evnenor.core.types.MCSize;
import com.evnenor.projectdeserialisation.PlaceholderSizeCalculator;
import com.evnenor.utility.PuppetsUtility;

public class AddPlaceholderOperationWrapper extends AddGraphicObjectWrapper
{
    public final MCPlaceholderType placeholderType;
    public final MCSize canvasSize;

    public AddPlaceholderOperationWrapper(ISlide slide, MCPlaceholderType placeholderType, MCSize canvasSize)
    {
        super(slide);
        this.placeholderType = placeholderType;
        this.canvasSize = canvasSize;
        matrix = new EE4AMatrix();
    }

    @Override
    public final boolean canAdd()
    {
        boolean add = true;

        PlaceholderSizeCalculator calculator = PlaceholderSizeCalculator.INSTANCE;

        MCSize calculatedSize = calculator.sizeForType(placeholderType);
        MCSize startSize4Video;
        // With no calculated size, NewVideo falls back to half the canvas in each dimension, so a
        // 1920 by 1080 canvas gives 960 by 540. Any other type refuses the add.
        if (calculatedSize == null)
        {
            if (placeholderType == MCPlaceholderType.NewVideo)
            {
                // The halving below writes to this new MCSize, not to the canvasSize field.
                startSize4Video = new MCSize(canvasSize);
                calculatedSize = startSize4Video;
                float w = calculatedSize.mWidth;
                float h = calculatedSize.mHeight;
                calculatedSize.mWidth = w / 2.0f;
                calculatedSize.mHeight = h / 2.0f;
            }
            else
            {
                add = false;
            }
        }
        // Also stores null when the add is refused.
        size = calculatedSize;

        return add;
    }

    @Override
    public final void onAdded()
    {
    }

    @Override
    public final IGraphicPuppet createPuppet()
    {
        return PuppetFactory.createPlaceholderPuppet(placeholderType, size);
    }

    @Override
    public final EE4AMatrix getMatrix()
    {
        EE4AMatrix m;
        if (placeholderType == MCPlaceholderType.NewVideo)
        {
            // Video placeholders are fitted to 80% of the screen; all other types are centred
            // using the identity matrix.
            m = PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, 0.8f);
        }
        else
        {
            m = PuppetsUtility.computeCenteredMatrix(size.mWidth, size.mHeight, matrix);
        }

        return m;
    }
}
