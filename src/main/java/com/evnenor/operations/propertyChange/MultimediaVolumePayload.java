/*
 * Carries a Float for a multimedia puppet and reports the Volume lock and the
 * MultimediaObjectVolume code. apply passes the value to setProgress, while preview and undo act
 * on playback: onPreview names the track manager's animation and mutes, and onUndo stops the
 * puppet.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class MultimediaVolumePayload extends BasePropertyPayload<Float>
{
    public MultimediaVolumePayload()
    {
    }

    public MultimediaVolumePayload(float volume)
    {
        super(volume);
    }

    @Override
    final public List<LockChangePropertyType> getLockTypes()
    {
        List<LockChangePropertyType> lockTypes = new ArrayList<>();
        lockTypes.add(LockChangePropertyType.Volume);

        return lockTypes;
    }

    @Override
    public final void onPreview(IMCObject imcObject)
    {
        // Preview sets the "Volume" animation on the track manager and mutes the object while the
        // change is shown.
        final IMultimediaGraphicPuppet oGP = (IMultimediaGraphicPuppet)imcObject;

        oGP.getTrackManager().setAnimationName("Volume");
        oGP.mute();
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        if(value != null)
        {
            IMultimediaGraphicPuppet oGP = (IMultimediaGraphicPuppet)iMCObject;
            // The float goes to setProgress unchanged; a null value, from a map without "nv",
            // skips the call.
            oGP.setProgress(value);
        }
    }

    @Override
    public final void onUndo(IMCObject imcObject)
    {
        // Undo neither reads value nor restores a previous setting; it only calls stop.
        IMultimediaGraphicPuppet oGP = (IMultimediaGraphicPuppet)imcObject;
        oGP.stop();
    }

    @Override
    public final ChangeType getChangeType()
    {
        return ChangeType.MultimediaObjectVolume;
    }
}
