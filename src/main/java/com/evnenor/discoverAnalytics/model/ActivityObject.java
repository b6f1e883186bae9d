/*
 * Holds one user-activity record, which Gson serializes as one element of the array posted by
 * AnalyticsApi. The constructor fills the operation, timestamp and device fields. The remaining
 * fields stay null until their setters run, and because the shared Gson is not built with
 * serializeNulls, unset fields are left out of the JSON.
 */
package com.evnenor.discoverAnalytics.model;

import java.util.Date;

public class ActivityObject
{
    private Integer appId;
    private Integer operationId;
    private Date timestamp;
    private String deviceId;
    private Long userId;
    private String systemVersion;
    private String hardwareType;

    /**
     * The int operationId is boxed here, so it can only become null later through setOperationId.
     */
    public ActivityObject(int operationId, Date timestamp, String deviceId)
    {
        this.operationId = operationId;
        this.timestamp = timestamp;
        this.deviceId = deviceId;
    }

    public void setAppId(Integer appId)
    {
        this.appId = appId;
    }

    public void setOperationId(Integer operationId)
    {
        this.operationId = operationId;
    }

    public void setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setUserId(Long userId) { this.userId = userId;}

    public void setSystemVersion(String systemVersion)
    {
        this.systemVersion = systemVersion;
    }

    public void setHardwareType(String hardwareType)
    {
        this.hardwareType = hardwareType;
    }

    public Date getTimestamp()
    {
        return timestamp;
    }

    public Integer getOperationId()
    {
        return operationId;
    }
}
