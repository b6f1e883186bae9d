/*
 * Declares the base contract of every puppet: a UUID and a parent id, a main and a thumbnail
 * asset, child objects, a name, release and a track manager. It also carries map serialisation
 * through IMapObject. Two default methods scan the children for asset modifiers: one collects
 * them, and the other checks whether a given asset id is in use by the puppet.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.IMCObject;
import com.evnenor.core.assets.AssetModifier;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public interface IPuppet<N extends ITrackManager> extends IMapObject, IMCObject
{
    UUID getPuppetId();
    boolean isSameId(UUID streamId);
    UUID getParentId();

    MCAsset getThumbnailAsset();
    void setThumbnailAsset(MCAsset thumbnailAsset);

    boolean isLoaded();

    List getChildren();

    /**
     * The asset modifiers among getChildren: each reads and replaces one asset of the puppet.
     */
    default List<AssetModifier> getMutableAssets()
    {
        List<AssetModifier> result = new ArrayList<>();
        List children = getChildren();
        // A null children list is treated as empty, so the method then returns an empty list
        // rather than null.
        if (children != null)
        {
            for (Object child : children)
            {
                if (child instanceof AssetModifier)
                {
                    result.add((AssetModifier) child);
                }
            }
        }
        return result;
    }

    MCAsset getMainAsset();
    void setMainAsset(MCAsset asset);

    String getName2();

    void release4();

    /**
     * Whether the asset with this id is the main or thumbnail asset, or one that an asset modifier
     * of getChildren gives.
     */
    default boolean usesAsset(UUID assetId)
    {
        MCAsset mainAsset = getMainAsset();
        // Checks run in order: the main asset, then the thumbnail, then each child modifier, and
        // the first match returns true.
        if (mainAsset != null && assetId.equals(mainAsset.getUniqueID()))
        {
            return true;
        }
        MCAsset thumbnailAsset = getThumbnailAsset();
        if (thumbnailAsset != null && assetId.equals(thumbnailAsset.getUniqueID()))
        {
            return true;
        }
        List children = getChildren();
        if (children != null)
        {
            for (Object child : children)
            {
                if (child instanceof AssetModifier)
                {
                    // Each modifier's value provider is invoked here for its current asset, so the
                    // answer reflects the asset at call time; a null result is skipped.
                    MCAsset asset = ((AssetModifier) child).getValueProvider().invoke();
                    if (asset != null && assetId.equals(asset.getUniqueID()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    ITrackManager getTrackManager();
}
