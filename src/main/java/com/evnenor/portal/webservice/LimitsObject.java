package com.evnenor.portal.webservice;

import dm.b;

public class LimitsObject {

    /**
     * Boxed fields stay null when the server leaves a limit out.
     */
    @b("projectsTotalCount") private Integer mProjectsCount;
    @b("slidesCount") private Integer mSlidesCount;
    @b("recordingDuration") private Long mRecordingDurationSecMillis;

    public Integer getProjectsCount() {
        return mProjectsCount;
    }

    /**
     * Returns the recording duration limit as it is stored under its name.
     */
    public Long getRecordingDurationSecMillis() {
        return mRecordingDurationSecMillis;
    }

    public Integer getSlidesCount() {
        return mSlidesCount;
    }
}
