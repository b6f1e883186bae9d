/*
 * Holds the state of a web-page puppet: its address, title, page state, and a list of image assets
 * that serves as its history, with a 1-based current index into that list. Setters that change
 * what is shown tell the attached IWebPuppetObserver, kept in the inherited view2 field, and skip
 * the call when none is attached. setScrollPosition and setPreviewAsset keep the index and the
 * thumbnail asset in step. getMap adds the web fields and the image asset IDs to the inherited
 * export map, and isSameId also matches the ID of any image.
 */
package com.evnenor.core.puppets;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCImageAsset;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.puppets.observers.IWebPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.MCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;
import com.evnenor.core.types.MCRect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class WebPuppet extends NewGraphicPuppet<IWebPuppetObserver, IMCWebPuppetTrackManager> implements IWebPuppet {
    public String title = "";
    public final ArrayList<MCImageAsset> images = new ArrayList<>();
    /**
     * 1-based position in images; 0 selects no image, as setScrollPosition and setPreviewAsset
     * both read it.
     */
    public int currentImageIndex = 0;
    public String snapshotPath = null;
    public String url;
    public String pageState = null;

    public WebPuppet(String url) {
        setType("MCWebPuppet");
        this.mLoaded = true;
        // The constructor stores url as given, while setUrl turns null into "".
        this.url = url;
    }

    //region IWebPuppet
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setUrl(String url) {
        this.url = url != null ? url : "";
        // view2 comes from the superclass; when it is null the new value is stored but nobody is
        // told.
        IWebPuppetObserver view = (IWebPuppetObserver) view2;
        if (view != null) {
            view.onUrlChanged(this.url);
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setTitle(String value) {
        title = value;
    }

    @Override
    public void setHtml(String s) {
        // The value is written to title and sent through onTitleChanged; setTitle stores a title
        // without notifying.
        this.title = s;
        IWebPuppetObserver view = (IWebPuppetObserver) view2;
        if (view != null) {
            view.onTitleChanged(s);
        }
    }

    @Override
    public void setScrollPosition(int value) {
        currentImageIndex = value;
        // The index is 1-based, so with 5 images a value of 3 picks images.get(2), while 0 or any
        // value above 5 clears the thumbnail with null.
        MCAsset thumbnail = (currentImageIndex - 1) >= 0 && (currentImageIndex - 1) < images.size() ? images.get(currentImageIndex - 1) : null;
        setThumbnailAsset(thumbnail);
    }

    @Override
    public int getScrollPosition() {
        return currentImageIndex;
    }

    @Override
    public void setSnapshotAsset(MCImageAsset snapshot) {
        // Appends without checking for duplicates or null, and leaves currentImageIndex unchanged.
        images.add(snapshot);
    }

    @Override
    public void setPreviewAsset(MCImageAsset previewAsset) {
        // indexOf gives -1 for an asset not in images, so the index becomes 0, but the asset still
        // becomes the thumbnail.
        currentImageIndex = images.indexOf(previewAsset) + 1;
        setThumbnailAsset(previewAsset);
    }

    @Override
    public MCAsset getPreviewAsset() {
        if (!images.isEmpty()) {
            // Returns the newest image, not the one at currentImageIndex.
            return images.get(images.size() - 1);
        }
        return null;
    }

    @Override
    public void setHistory(List historyPreview) {
        // images is final, so its contents are replaced in place; currentImageIndex is not reset
        // and may point past the new list.
        images.clear();
        images.addAll(historyPreview);
    }

    @Override
    public void setZoomEnabled(boolean zoomEnabled) {
        IWebPuppetObserver view = (IWebPuppetObserver) view2;
        if (view != null) {
            view.onInteractiveChanged(zoomEnabled);
        }
    }
    //endregion

    //region IGraphicPuppet implementation
    @Override
    public String getPageState() {
        return pageState;
    }

    @Override
    public void setPageState(String pageState) {
        this.pageState = pageState;
    }

    @Override
    public String getSnapshotPath() {
        return snapshotPath;
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        IWebPuppetObserver view = (IWebPuppetObserver) view2;
        if (view != null) {
            view.onReadyChanged(isLocked3());
        }
    }

    @Override
    public Class<IWebPuppet> getPuppetInterface() {
        return IWebPuppet.class;
    }

    @Override
    public Map<String, Object> getMap(boolean doSelectiveExport) {
        Map<String, Object> resultMap = super.getMap(doSelectiveExport);

        // An empty map from the superclass means nothing is exported, so no web fields are added.
        if (resultMap.isEmpty()) {
            return resultMap;
        }

        resultMap.put("Title", this.title);
        resultMap.put("Address", this.url);
        resultMap.put("SearchText", "");
        resultMap.put("ScrollPositionInfo", new MCRect().getMap(doSelectiveExport));
        // Exported 1-based, as stored.
        resultMap.put("CurrentImageAssetIndex", currentImageIndex);

        final List<String> imageKeys = new ArrayList<>();
        // Loops over a copy so that changes to images during the export do not affect this loop;
        // null entries are skipped, so ImageAssets can be shorter than images.
        final List<MCImageAsset> temp = new ArrayList<>(images);
        for (MCAsset asset : temp) {
            if (asset != null) {
                imageKeys.add(asset.getCanonicalUniqueID());
            }
        }

        resultMap.put("ImageAssets", imageKeys);
        return resultMap;
    }

    @Override
    public boolean isSameId(UUID thisCanvasObjectID) {
        if (super.isSameId(thisCanvasObjectID)) {
            return true;
        }

        // Besides the puppet's own ID, a match with any non-null image asset's unique ID counts as
        // the same object.
        final List<MCImageAsset> temp = new ArrayList<>(images);
        for (MCAsset asset : temp) {
            if (asset != null && asset.getUniqueID().equals(thisCanvasObjectID)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initTrackManager() {
        this.trackManager = new MCWebPuppetTrackManager(this);
    }

    @Override
    public void release4() {
        super.release4();
        // After the superclass release, the image history is emptied through setHistory.
        setHistory(Collections.<MCImageAsset>emptyList());
    }


    @Override
    public ArrayList<MCImageAsset> getHistory() {
        // Returns the live list, so changes made by the caller show up in this puppet.
        return images;
    }
    //endregion
}
