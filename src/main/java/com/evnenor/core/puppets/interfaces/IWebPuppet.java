package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCImageAsset;
import com.evnenor.core.puppets.observers.IWebPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Web page puppet keeping its URL, scroll position, title, history and preview and snapshot
 * images.
 */
public interface IWebPuppet extends INewGraphicPuppet<IWebPuppetObserver, IMCWebPuppetTrackManager> {
    String getUrl();

    void setUrl(String url);

    int getScrollPosition();

    void setScrollPosition(int scrollPosition);

    String getSnapshotPath();

    MCAsset getPreviewAsset();

    /**
     * The preview and snapshot are set as image assets; getPreviewAsset returns the wider asset
     * type.
     */
    void setPreviewAsset(MCImageAsset preview);

    void setSnapshotAsset(MCImageAsset snapshot);

    String getTitle();

    void setTitle(String title);

    ArrayList getHistory();

    void setHistory(List history);

    void setZoomEnabled(boolean zoomEnabled);

    /**
     * The web view's saved state (Base64 of a marshalled Bundle) kept while the web tool is not
     * editing the puppet; null when none was saved.
     */
    String getPageState();

    void setPageState(String pageState);

    /**
     * Loads the given HTML in place of a URL.
     */
    void setHtml(String html);
}
