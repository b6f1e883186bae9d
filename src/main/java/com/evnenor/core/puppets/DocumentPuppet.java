/*
 * Graphic puppet for one document page, holding a vector image asset alongside the image and
 * thumbnail assets it inherits. Setting the vector asset notifies any attached view so it can
 * redraw. getChildren exposes that asset to asset resolution through an AssetModifier, and getMap
 * serializes the asset ids and page number for saving.
 */
package com.evnenor.core.puppets;

import com.evnenor.core.assets.AssetModifier;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.interfaces.IAsyncRenderablePuppet;
import com.evnenor.core.puppets.interfaces.IDocumentPuppet;
import com.evnenor.core.puppets.observers.IVectorGraphicPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.types.MCSize;
import com.evnenor.gui.puppets.GraphicPuppetBaseView;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Puppet that shows a page of a document asset in a Slide.
 */
class DocumentPuppet extends NewGraphicPuppet<IVectorGraphicPuppetObserver, IMCGraphicTrackManager>
        implements IDocumentPuppet, IAsyncRenderablePuppet {
    /**
     * Vector image asset shown by the puppet.
     */
    public MCAsset vectorImageAsset;

    /**
     * Page number of the document, serialized as "PageNumber".
     */
    public final int pageNumber;

    /**
     * The pagesCount argument is stored as pageNumber, which is what getPageCount returns and
     * getMap writes. The asset passed in becomes the thumbnail, not the vector asset, and the
     * puppet is marked loaded immediately.
     */
    public DocumentPuppet(MCAsset asset, MCSize size, int pagesCount) {
        this.pageNumber = pagesCount;

        setThumbnailAsset(asset);
        setSize(size);

        this.setType("MCDocumentPuppet");
        this.mLoaded = true;
    }

    @Override
    public final List getChildren() {
        // The list from the superclass is appended to in place, so the modifier comes after the
        // inherited children.
        List children = super.getChildren();
        // Lets asset resolution read the vector asset and set the relinked one.
        AssetModifier documentPuppetImageModifier = new AssetModifier(
                () -> this.getAsset(),
                asset -> this.setAsset(asset)
        );

        children.add(documentPuppetImageModifier);
        return children;
    }

    @Override
    public final UUID getAssetUuid() {
        // Null when no vector asset is set, even if the inherited image or thumbnail assets exist.
        return vectorImageAsset != null ? vectorImageAsset.getUniqueID() : null;
    }

    @Override
    public final Class getPuppetInterface() {
        return IDocumentPuppet.class;
    }

    @Override
    public final void release4() {
        // Clears the vector asset after the superclass releases its state. Because this goes
        // through setAsset, an attached view is told the graphic changed.
        super.release4();

        setAsset(null);
    }

    @Override
    public final MCAsset getAsset() {
        return vectorImageAsset;
    }

    @Override
    public final int getPageCount() {
        return pageNumber;
    }

    @Override
    public final Map getMap(boolean isDirty) {
        Map map = super.getMap(isDirty);
        // An empty map from the superclass is returned unchanged, with no document keys added.
        // Each asset key is written only when its asset is set, but PageNumber is always written.
        if (map.isEmpty()) {
            return map;
        }

        if (imageAsset != null) {
            map.put("DocumentAsset", imageAsset.getCanonicalUniqueID());
        }
        if (thumbnail != null) {
            map.put("Thumbnail", thumbnail.getCanonicalUniqueID());
        }
        if (vectorImageAsset != null) {
            map.put("VectorImageAsset", vectorImageAsset.getCanonicalUniqueID());
        }

        map.put("PageNumber", pageNumber);

        return map;
    }

    @Override
    public final boolean isSameId(UUID assetId) {
        // Matches either the ids the superclass checks or the vector asset's id.
        return super.isSameId(assetId) ||
                (vectorImageAsset != null && vectorImageAsset.getUniqueID().equals(assetId));
    }

    @Override
    public final void setAsset(MCAsset newAsset) {
        vectorImageAsset = newAsset;

        // Reads the view into a local once before the null check and cast. The view must implement
        // IVectorGraphicPuppetObserver.
        GraphicPuppetBaseView view = view2;
        if (view != null) {
            ((IVectorGraphicPuppetObserver) view).onVectorGraphicChanged();
        }
    }
}
