/*
 * Read-only holder that Gson fills from a JSON object's code, id, uploadId and url keys; it has no
 * setters, and a missing id stays 0.
 */
package com.evnenor.portal.api.interfaces;

import com.google.gson.annotations.SerializedName;

public class EmptyMyDrivePresentation {

    @SerializedName("code")
    private String mCode;

    @SerializedName("id")
    private long mId;

    @SerializedName("uploadId")
    private String mUploadId;

    @SerializedName("url")
    private String mUrl;

    public String getCode() {
        return mCode;
    }

    public long getId() {
        return mId;
    }

    public String getUploadId() {
        return mUploadId;
    }

    public String getUrl() {
        return mUrl;
    }

}
