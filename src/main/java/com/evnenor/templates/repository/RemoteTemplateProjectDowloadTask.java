/*
 * Download task for a template project: the constructor attaches a DownloadTask that saves to
 * pathToSave and receives this task as its owner.
 */
package com.evnenor.templates.repository;

import com.evnenor.portal.download.DiscoverDownloadTask;
import com.evnenor.sources.download.DownloadTask;

import java.io.File;

public class RemoteTemplateProjectDowloadTask extends DiscoverDownloadTask
{
    public RemoteTemplateProjectDowloadTask(File pathToSave)
    {
        super();
        setDownloadTask(new DownloadTask(pathToSave, this, null, null));
    }
}
