/*
 * Placeholder graphic puppet of a fixed MCPlaceholderType. It is always reported as locked, starts
 * not loaded and is typed as a plain graphic puppet. A hidden flag, set by invalidate and cleared
 * by clearCache, makes the view see Invisible whatever mVisibility holds. getOrigin2 and
 * mapPointToMatrix combine a transform with the translation from multiplyMatrix before mapping a
 * point.
 */
package com.evnenor.core.puppets;

import android.graphics.PointF;

import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.puppets.observers.IGraphicPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.MCPlaceholderTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCPlaceholderTrackManager;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCPlaceholderType;
import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCTransform;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.MatrixUtility;

import java.util.Map;

class PlaceholderPuppet extends NewGraphicPuppet<IGraphicPuppetObserver, IMCPlaceholderTrackManager> implements IPlaceholderPuppet
{
    public boolean hidden;
    public final MCPlaceholderType placeholderType;

    public PlaceholderPuppet(MCPlaceholderType type, MCSize size)
    {
        placeholderType = type;

        setSize(size);

        setType("MCGraphicPuppet");

        // Starts not loaded, unlike the image and text puppets.
        mLoaded = false;
    }

    @Override
    public final void initTrackManager()
    {
        trackManager = new MCPlaceholderTrackManager(this);
    }

    @Override
    public final MCPoint getOrigin2()
    {
        EE4AMatrix result = getMatrix2();

        // multiplyMatrix reads getMatrix2's transform, and its translation is post-concatenated
        // onto that same matrix before the origin is mapped.
        result.postConcat(multiplyMatrix(result));

        MCPoint origin = new MCPoint(0.0f, 0.0f);

        MatrixUtility.mapPoint(result, origin);

        return origin;
    }

    @Override
    public final void invalidate()
    {
        hidden = true;
        notifyVisibility(Visibility.Invisible);
    }

    @Override
    public final MCPoint mapPointToMatrix(EE4AMatrix transform, MCPoint point)
    {
        // Both the passed transform and the passed point are changed in place; the returned point
        // is the same object.
        transform.postConcat(multiplyMatrix(transform));

        MatrixUtility.mapPoint(transform, point);

        return point;
    }

    @Override
    public final Class getPuppetInterface()
    {
        return IPlaceholderPuppet.class;
    }

    @Override
    public final void notifyVisibility(Visibility newState)
    {
        // Only view notifications pass through here. While hidden, setVisibilityState still stores
        // and records the real state.
        super.notifyVisibility(hidden ? Visibility.Invisible : newState);
    }

    @Override
    public final void clearCache()
    {
        hidden = false;
        // Sends the stored state again so the view leaves the forced Invisible.
        notifyVisibility(mVisibility);
    }

    @Override
    public final boolean isLocked3()
    {
        // Always true, so tryEdit always runs onRemoved and onActivate on a placeholder.
        return true;
    }

    @Override
    public final Map getMap(boolean forExport)
    {
        Map result = super.getMap(forExport);

        // Unlike the image puppet, the type is added even when super returned an empty map.
        result.put("PlaceholderType", placeholderType.getValue());

        return result;
    }

    @Override
    public final MCPlaceholderType getPlaceholderType()
    {
        return placeholderType;

    }
    @Override
    public final EE4AMatrix multiplyMatrix(EE4AMatrix matrix)
    {
        EE4AMatrix myMatrix = new EE4AMatrix();

        PointF translate = new PointF();

        MCTransform transform = MatrixUtility.toTransform(matrix);

        EE4AMatrix rotMatrix = MatrixUtility.createMatrix(0.0f, 0.0f, transform.mScaleX, transform.mScaleY, transform.mRotation);

        // The point starts at (0, 0) and is mapped through a matrix built from the input's scale
        // and rotation. The result becomes the only translation in the returned matrix.
        MatrixHelperKt.mapPoint(rotMatrix.getMatrix(), translate);

        myMatrix.postTranslate(translate.x, translate.y);

        return myMatrix;
    }
}
