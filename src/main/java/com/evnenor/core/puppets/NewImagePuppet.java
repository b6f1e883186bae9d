/*
 * Image puppet that adds a third asset slot, vectorAsset, to the two inherited ones. The slot is
 * exposed through getAsset and setAsset and through an AssetModifier child. Each slot counts for
 * id matching. Each slot is written to getMap under its own key when set. release4 clears all
 * three slots.
 */
package com.evnenor.core.puppets;

import com.evnenor.core.assets.AssetModifier;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.interfaces.IAsyncRenderablePuppet;
import com.evnenor.core.puppets.interfaces.IImagePuppet;
import com.evnenor.core.puppets.interfaces.INewImagePuppet;
import com.evnenor.core.puppets.observers.IVectorGraphicPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.MCImagePuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.types.MCSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class NewImagePuppet extends NewGraphicPuppet<IVectorGraphicPuppetObserver, IMCGraphicTrackManager> implements INewImagePuppet, IAsyncRenderablePuppet
{
    public MCAsset vectorAsset;

    public NewImagePuppet() {
    }

    public NewImagePuppet( MCAsset mainAsset, MCAsset thumbnailAsset,
                          MCSize contentSize)
    {
        // The mainAsset argument goes to the imageAsset slot through setThumbnailAsset. The
        // thumbnailAsset argument goes to the thumbnail slot through setMainAsset.
        setThumbnailAsset(mainAsset);
        setMainAsset(thumbnailAsset);
        setSize(contentSize);

        setType("MCImagePuppet");

        // Marked as loaded as soon as it is built.
        mLoaded = true;
    }


        @Override
        public final List getChildren()
        {
            List cList = super.getChildren();

            // The modifier reads and writes vectorAsset through this puppet's own accessors. The
            // add below assumes super returned an ArrayList.
            AssetModifier modifier = new AssetModifier(this::getAsset, this::setAsset);

            ((ArrayList) cList).add(modifier);

            return cList;
        }

        @Override
        public final void initTrackManager()
        {
            trackManager = new MCImagePuppetTrackManager(this);
        }

        @Override
        public final UUID getAssetUuid()
        {
            return vectorAsset == null ? null : vectorAsset.getUniqueID();
        }

        @Override
        public final Class getPuppetInterface()
        {
            return IImagePuppet.class;
        }

        @Override
        public final void release4()
        {
            // super clears the two inherited slots through their view-notifying setters.
            // vectorAsset is then cleared directly, so onVectorGraphicChanged is not called.
            super.release4();

            vectorAsset = null;
        }

        @Override
        public final MCAsset getAsset()
        {
            return vectorAsset;
        }

        @Override
        public final Map getMap( boolean forExport)
        {
            Map map = super.getMap(forExport);

            // An empty map from super is returned as is, without any asset keys.
            if (map.isEmpty())
            {
                return map;
            }

            if (imageAsset != null)
            {
                map.put("ImageAsset", imageAsset.getCanonicalUniqueID());
            }

            if (thumbnail != null)
            {
                map.put("Thumbnail", thumbnail.getCanonicalUniqueID());
            }

            if (vectorAsset != null)
            {
                map.put("VectorImageAsset", vectorAsset.getCanonicalUniqueID());
            }

            return map;
        }

        @Override
        public final boolean isSameId( UUID assetId)
        {
            // Also matches the vector asset's id, so any of the three slots can identify this
            // puppet.
            return super.isSameId(assetId) ||
                   vectorAsset != null && vectorAsset.getUniqueID().equals(assetId);
        }

        @Override
        public final void setAsset( MCAsset asset)
        {
            vectorAsset = asset;

            // Assumes the attached view implements IVectorGraphicPuppetObserver.
            if (view2 != null)
            {
                ((IVectorGraphicPuppetObserver) view2).onVectorGraphicChanged();
            }
        }
    }
