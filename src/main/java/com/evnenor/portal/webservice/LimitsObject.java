/*
 * Gson model of usage limits: project count, slide count and recording duration.
 */
package com.evnenor.portal.webservice;

import com.google.gson.annotations.SerializedName;

public class LimitsObject {

    /**
     * Boxed types, so a key missing from the response leaves the getter returning null.
     */
    @SerializedName("projectsTotalCount") private Integer mProjectsCount;
    @SerializedName("slidesCount") private Integer mSlidesCount;
    @SerializedName("recordingDuration") private Long mRecordingDurationSecMillis;

    public Integer getProjectsCount() {
        return mProjectsCount;
    }

    public Long getRecordingDurationSecMillis() {
        return mRecordingDurationSecMillis;
    }

    public Integer getSlidesCount() {
        return mSlidesCount;
    }
}
