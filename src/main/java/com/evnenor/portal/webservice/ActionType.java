package com.evnenor.portal.webservice;

public enum ActionType
{
    /**
     * Each value is sent inside an access log body to record the kind of access.
     */
    PLAY, // access log for playback
    COLLABORATION,
    DOWNLOAD_EXPLAIN // access log for a project download
}
