/*
 * Adds a laser pointer puppet to the third layer (index 2) of the canvas. laserToolView must be
 * set before createPuppet runs, because the puppet is built from that view and its context.
 * onAdded clears the view once the add completes. The pointer style comes from the
 * LaserPointerToolType preference, and a missing or unknown value falls back as described in
 * LaserPointerType. toSlideMatrix converts from zoomed view space by appending the inverse of the
 * slide's combined zoom matrix.
 */
package com.evnenor.tools.operationwrappers;

import android.content.SharedPreferences;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.lasertool.LaserPointerType;
import com.evnenor.tools.lasertool.LaserToolView;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.SlideUtility;

public class AddLaserObjectOperationWrapper extends AddGraphicObjectWrapper
{
    /**
     * Set by the caller before the add runs; createPuppet dereferences it without a null check.
     */
    public LaserToolView laserToolView;

    public AddLaserObjectOperationWrapper(IActivityServices activityServices, ISlide slide, EE4AMatrix matrix)
    {
        super(activityServices, slide, matrix);
    }

    @Override
    public final IGraphicPuppet createPuppet()
    {
        ApplicationPreferences.getInstance();
        SharedPreferences sp = ApplicationPreferences.preferences.getSharedPreferences();
        String d = ApplicationPreferences.defaultLaserPointerType ;
        String laserPointerTypeValue = sp.getString("LaserPointerToolType", d);
        return PuppetFactory.createLaserPointerPuppet(laserToolView.getContext(), laserToolView,
                LaserPointerType.toLaserPointerType(laserPointerTypeValue));
    }

    @Override
    public final void onAdded()
    {
        // Drops the view reference once the puppet exists, so the next add needs a fresh view.
        laserToolView = null;
    }

    @Override
    public final MCPuppetFamily getPuppetLayer(MCCanvas canvas)
    {
        return canvas.getLayer(2);
    }

    @Override
    public final boolean canAdd()
    {
        return true;
    }

    @Override
    public final EE4AMatrix toSlideMatrix(EE4AMatrix matrix)
    {
        // Changes and returns the same matrix that was passed in; callers that still need the
        // original must pass a copy.
        matrix.postConcat(SlideUtility.getCombinedZoomMatrix(slide).invert());
        return matrix;
    }
}
