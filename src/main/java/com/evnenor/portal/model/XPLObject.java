/*
 * Serializable record of an XPL item with client name and version, content size, download link,
 * duration, frame rate and scenes. Only content size and download link have setters, and the other
 * five fields are never assigned in this class, so they stay null unless filled from outside.
 */
package com.evnenor.portal.model;

import com.evnenor.portal.enums.ClientName;

import java.io.Serializable;
import java.util.List;

public class XPLObject implements Serializable
{
    private ClientName clientName;
    private String clientVersion;
    private Integer contentSize;
    private String downloadLink;
    private Integer duration;
    private Float fps;
    private List<SceneObject> scenes;

    public ClientName getClientName()
    {
        return clientName;
    }

    public String getClientVersion()
    {
        return clientVersion;
    }

    public Integer getContentSize()
    {
        return contentSize;
    }

    public String getDownloadLink()
    {
        return downloadLink;
    }

    public Integer getDuration()
    {
        return duration;
    }

    public Float getFps()
    {
        return fps;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show in this
     * object.
     */
    public List<SceneObject> getScenes()
    {
        return scenes;
    }

    public void setContentSize(Integer contentSize) {
        this.contentSize = contentSize;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }
}
