/*
 * Value holder that pairs a file's local path with the name it is given remotely when uploaded.
 */
package com.evnenor.sources.upload;

public class UploadFileParams
{
    public String remoteName;
    public String localPath;

    public UploadFileParams(String remoteName, String localPath)
    {
        this.remoteName = remoteName;
        this.localPath = localPath;
    }

    public String getLocalPath()
    {
        return localPath;
    }

    public String getRemoteName()
    {
        return remoteName;
    }
}
