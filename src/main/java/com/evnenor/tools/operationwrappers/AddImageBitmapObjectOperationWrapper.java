/*
 * Adds an image built from an in-memory bitmap. All placement and the add check come from
 * AddImageObjectOperationWrapper, and addToCanvas decides whether the supplied matrix is used as
 * given or fitted to the screen.
 */
package com.evnenor.tools.operationwrappers;

import android.graphics.Bitmap;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.types.EE4AMatrix;

public class AddImageBitmapObjectOperationWrapper extends AddImageObjectOperationWrapper
{
    public final Bitmap bitmap;

    public AddImageBitmapObjectOperationWrapper(IActivityServices activityServices, ISlide slide, Bitmap bitmap, boolean addToCanvas, EE4AMatrix matrix)
    {
        super(activityServices, slide, addToCanvas, matrix);
        this.bitmap = bitmap;
    }

    @Override
    public final IGraphicPuppet createPuppet()
    {
        return PuppetFactory.createNewImagePuppetFromBitmap(bitmap);
    }
}
