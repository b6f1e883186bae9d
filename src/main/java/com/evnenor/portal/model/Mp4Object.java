package com.evnenor.portal.model;

/**
 * The mp4 rendition of a presentation: the link its video streams from.
 */
public class Mp4Object extends AbstractObject {

    public void setStreamLink(String _streamLink) {
        this.streamLink = _streamLink;
    }

    private String streamLink;
}
