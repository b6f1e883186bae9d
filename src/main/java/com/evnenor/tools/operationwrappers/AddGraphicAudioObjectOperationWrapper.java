/*
 * Adds an audio puppet loaded from sessionPath, fitted to 60% of the screen. Once it is added, the
 * puppet starts editing and shows its controls. Unlike the camera and equation wrappers, canAdd
 * tolerates null services and always allows the add.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.PuppetsUtility;

public class AddGraphicAudioObjectOperationWrapper extends AddGraphicObjectWrapper
{
    public final String sessionPath;

    public AddGraphicAudioObjectOperationWrapper(IActivityServices activityServices, ISlide slide, String sessionPath)
    {
        super(activityServices, slide, null);
        this.sessionPath = sessionPath;
    }

    @Override
    public final EE4AMatrix getMatrix()
    {
        return PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, 0.6f);
    }

    @Override
    public final IGraphicPuppet createPuppet()
    {
        return PuppetFactory.createGraphicAudioPuppetFromPath(sessionPath, true);
    }

    @Override
    public final void onAdded()
    {
        // puppet is cast to IMultimediaGraphicPuppet, which depends on the factory returning that
        // type for audio.
        puppet.beginEditing();
        ((IMultimediaGraphicPuppet)puppet).showControls();
    }

    @Override
    public final boolean canAdd()
    {
        if (services != null)
        {
            services.cancelRecording();
        }

        return true;
    }
}
