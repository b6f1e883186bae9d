/*
 * Extends the graphic track manager with page controls and track accessors. The page controls are
 * going back, reloading, stopping a load and checking whether the page at an index is loaded. It
 * also has get and set pairs for the URL, navigation, scroll and web tracks.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

public interface IMCWebPuppetTrackManager extends IMCGraphicTrackManager
{
    void goBack();

    boolean isPageLoaded(int index);

    void reload();

    MCITrack getUrlTrack();

    void setUrlTrack(MCITrack track);

    MCITrack getNavigationTrack();

    void setNavigationTrack(MCITrack track);

    MCITrack getScrollTrack();

    void setScrollTrack(MCITrack track);

    void stopLoading();

    MCITrack getWebTrack();

    void setWebTrack(MCITrack track);
}
