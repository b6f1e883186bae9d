package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.IMCObject;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;

import java.util.List;
import java.util.UUID;

/**
 * Base of all puppets: identity, parent, assets, children, load state and track manager.
 */
public interface IPuppet<N extends ITrackManager> extends IMapObject, IMCObject
{
    UUID getPuppetId();
    /**
     * Compares the given stream id with this puppet's id.
     */
    boolean isSameId(UUID streamId);
    UUID getParentId();

    MCAsset getThumbnailAsset();
    void setThumbnailAsset(MCAsset thumbnailAsset);

    boolean isLoaded();

    List getChildren();

    MCAsset getMainAsset();
    void setMainAsset(MCAsset asset);

    String getName2();

    void release4();

    ITrackManager getTrackManager();
}
