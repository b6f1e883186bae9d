/*
 * Base puppet state: two asset slots, a ready flag and a track manager, with the puppet's identity
 * taken from the assets. The imageAsset field is what getThumbnailAsset and setThumbnailAsset read
 * and write, and it supplies getPuppetId. The thumbnail field backs getMainAsset and setMainAsset,
 * and it supplies getParentId. isSameId accepts an id from either slot.
 */
package com.evnenor.core.puppets;

import com.evnenor.core.MCObject;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;

import java.util.UUID;

public abstract class MCPuppet<N extends ITrackManager> extends MCObject implements IPuppet<N>
{
    public MCAsset imageAsset;

    public boolean ready;

    public MCAsset thumbnail;

    public MCTrackManager trackManager;

    public MCPuppet()
    {
        ready = false;
        imageAsset = null;
        trackManager = null;
    }

    @Override
    public final boolean isLoaded()
    {
        return ready;
    }

    @Override
    public MCAsset getMainAsset()
    {
        return thumbnail;
    }

    @Override
    public UUID getPuppetId()
    {
        // Null until an image asset is set. Because the id comes from that asset, replacing the
        // asset changes the puppet id.
        return null != imageAsset ? imageAsset.getUniqueID() : null;
    }

    @Override
    public void setMainAsset(MCAsset asset)
    {
        thumbnail = asset;
    }

    @Override
    public void release4()
    {
        // Both slots are cleared through the setters rather than the fields, so subclass overrides
        // that notify an attached view also run.
        setThumbnailAsset(null);
        setMainAsset(null);
    }

    @Override
    public ITrackManager getTrackManager()
    {
        return trackManager;
    }

    @Override
    public MCAsset getThumbnailAsset()
    {
        return imageAsset;
    }

    @Override
    public String getName2()
    {
        return null;
    }

    @Override
    public boolean isSameId(UUID identifier)
    {
        // True when the identifier matches either asset. A slot that is null is skipped, so a
        // puppet with no assets matches nothing.
        return ((imageAsset != null) && imageAsset.getUniqueID().equals(identifier)) ||
                ((thumbnail != null) && thumbnail.getUniqueID().equals(identifier));
    }



    public final void setReady(boolean ready)
    {
        this.ready = ready;
    }

    public void setImageAssetAndFlag(MCAsset asset, boolean readOnly)
    {
        // Goes through setThumbnailAsset so that subclass overrides of it apply. The boolean is
        // not read here.
        setThumbnailAsset(asset);
    }

    @Override
    public UUID getParentId()
    {
        return thumbnail != null ? thumbnail.getUniqueID() : null;
    }

    @Override
    public void setThumbnailAsset(MCAsset asset)
    {
        imageAsset = asset;
    }
}
