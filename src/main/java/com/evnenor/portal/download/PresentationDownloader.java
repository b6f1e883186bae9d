/*
 * Base for presentation downloaders: callers use the three-argument download, which stores the
 * Listener and then calls the subclass's own download, so subclasses reach the listener through
 * getListener.
 */
package com.evnenor.portal.download;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;

import java.io.File;

public abstract class PresentationDownloader<Presentation extends ProjectObject>
{
    public interface Listener
    {
        public void onFail(String message);
        public void onSuccess(File file);
        public void onProgressUpdate(int progress);
    }

    /**
     * Replaced on each listener-taking download call; it may be null.
     */
    private Listener mListener = null;

    public abstract void download(Presentation presentation, File file);
    public abstract void abort();

    public final void download(Presentation presentation, File file, Listener listener)
    {
        mListener = listener;
        download(presentation, file);
    }

    public Listener getListener()
    {
        return mListener;
    }
}
