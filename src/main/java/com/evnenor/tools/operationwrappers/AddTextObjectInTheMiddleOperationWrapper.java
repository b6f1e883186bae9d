/*
 * Text wrapper that centres its text. The no-argument constructor leaves creationParams null.
 * createPuppet creates nothing: it reconfigures the puppet field, which must already hold an
 * ITextPuppet, setting its font and turning off auto-size.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.PuppetsUtility;

public class AddTextObjectInTheMiddleOperationWrapper extends AddTextObjectOperationWrapper
{
    @Override
    public final EE4AMatrix getMatrix()
    {
        // Centres using only size, with no base matrix.
        return PuppetsUtility.computeCenteredMatrix(size.mWidth, size.mHeight, null);
    }

    @Override
    public final IGraphicPuppet createPuppet()
    {
        ((ITextPuppet) puppet).setFont(font);
        ((ITextPuppet) puppet).setAutoSize(false);

        return puppet;
    }

    protected AddTextObjectInTheMiddleOperationWrapper()
    {
        super(null, null, null);
    }
}
