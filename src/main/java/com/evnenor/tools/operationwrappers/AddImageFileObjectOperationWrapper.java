/*
 * Adds an image loaded from a file and always places it through the canvas-fitting path. The
 * resource type derived from the file name decides the result: vector types get a vector image
 * puppet, raster image types get a bitmap-style puppet, and any other type gives a null puppet.
 * For vector images, getFittedMatrix may instead use a tighter 20% screen fit.
 */
package com.evnenor.tools.operationwrappers;

import android.content.Context;

import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.ResourceType;
import com.weltaren.common.ExplainApplication;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.PuppetsUtility;

import java.io.File;

public class AddImageFileObjectOperationWrapper extends AddImageObjectOperationWrapper
{
    public final File file;

    public AddImageFileObjectOperationWrapper(IActivityServices activityServices, ISlide slide, File file, EE4AMatrix matrix)
    {
        super(activityServices, slide, true, matrix);
        this.file = file;
    }

    @Override
    public final IGraphicPuppet createPuppet()
    {
        IGraphicPuppet puppet;

        String name = file.getName();

        Context context = ExplainApplication.instance;

        // The type is worked out from the file name alone, using the application instance as the
        // context.
        ResourceType type = CloudServiceUtility.getResourceType(context, name);

        // Vector types are checked before the general image types, so a type found in both lists
        // takes the vector branch.
        if (CloudServiceUtility.getVectorImageTypes().contains(type))
        {
            puppet = PuppetFactory.createVectorNewImagePuppet(file);
        }
        else if (CloudServiceUtility.getImageTypes().contains(type))
        {
            puppet = PuppetFactory.createNewImagePuppetFromFile(file);
        }
        else
        {
            puppet = null;
        }
        return puppet;
    }

    @Override
    public final EE4AMatrix getFittedMatrix()
    {
        String name = file.getName();

        Context context = ExplainApplication.instance;

        ResourceType type = CloudServiceUtility.getResourceType(context, name);

        // getFittedMatrix is reached only when the 85% fit in getMatrix would scale the image up.
        // A vector image then takes the 20% fit if that still enlarges it; for example, a scale of
        // 1.5 is returned here, while 0.8 falls through to the centred matrix.
        if (CloudServiceUtility.getVectorImageTypes().contains(type))
        {
            EE4AMatrix fitMatrix = PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, 0.2f);

            float scale = MatrixHelperKt.getScaleX(fitMatrix.getMatrix());
            if (scale > 1.0f)
            {
                return fitMatrix;
            }
        }

        return super.getFittedMatrix();
    }
}
