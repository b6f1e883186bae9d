/*
 * Downloads a presentation file and reports progress, success and failure to the
 * PresentationDownloader listener. If the presentation has no download link, it first asks the
 * presentations client for the presentation with XPL_SCENES embedded and takes the link from the
 * reply. Only one link request and one download task are tracked at a time. abort forgets both and
 * cancels the task, so a late link reply is ignored.
 */
package com.evnenor.portal.api;

import com.evnenor.portal.api.clients.PresentationsClient;
import com.evnenor.portal.api.enums.Embed;
import com.evnenor.portal.model.PresentationObject;

import java.io.File;

import m4.PresentationInfo;

import sb.DownloadTask;

import yb.DownloadListener;

public class MyDrivePresDownloader extends PresentationDownloader<PresentationInfo>
        implements DownloadListener
{
    /**
     * The running task; cleared on success, failure or abort so that the next download starts
     * fresh.
     */
    private DownloadTask mDownloadTask = null;
    /**
     * Identity marker for the outstanding link request; the callback compares itself with it so
     * that replies arriving after abort or a newer request are dropped.
     */
    private BaseCallback<PresentationObject> mPendingLinkRequest = null;

    @Override
    public void download(PresentationInfo pres, File fileToPutData)
    {
        String downloadLink = pres.getDownloadLink();
        if (downloadLink != null && !downloadLink.isEmpty())
        {
            fireDownloadTask(pres.getDownloadLink(), fileToPutData);
        }
        else
        {
            askPortalForPresDownloadLinkThenContinue(pres, fileToPutData);
        }
    }

    @Override
    public void abort()
    {
        mPendingLinkRequest = null;
        if (mDownloadTask != null)
        {
            mDownloadTask.cancel(true);
            mDownloadTask = null;
        }
    }

    @Override
    public void onDownloadSuccess(File data)
    {
        Listener listener = getListener();
        if (listener != null)
        {
            listener.onSuccess(data);
        }
        mDownloadTask = null;
    }

    @Override
    public void onDownloadFail(String message)
    {
        Listener listener = getListener();
        if (listener != null)
        {
            listener.onFail(message);
        }
        mDownloadTask = null;
    }

    @Override
    public void onProgress(int progress)
    {
        Listener listener = getListener();
        if (listener != null)
        {
            listener.onProgressUpdate(progress);
        }
    }

    private void askPortalForPresDownloadLinkThenContinue (final PresentationInfo pres, final File fileToPutData)
    {
        Embed[] embeds = {Embed.XPL_SCENES};
        // Created with no context, FragmentManager or progress view, so a failure of this request
        // gets only BaseCallback's default handling and reaches no downloader listener.
        BaseCallback<PresentationObject> callback = new BaseCallback<PresentationObject>(null, null, null)
        {
            @Override
            public void onSuccess(PresentationObject presObj)
            {
                if (mPendingLinkRequest != this)
                {
                    return;
                }
                // Cleared before downloading so that the abort inside fireDownloadTask has no
                // pending request left to drop.
                mPendingLinkRequest = null;
                PresentationInfo pi = new PresentationInfo(presObj);
                String downloadLink = pi.getDownloadLink();
                if (downloadLink != null && !downloadLink.isEmpty())
                {
                    fireDownloadTask(pi.getDownloadLink(), fileToPutData);
                }
                else
                {
                    // The portal returned no download link for this presentation
                    Listener listener = getListener();
                    if (listener != null)
                    {
                        listener.onFail(null);
                    }
                }
            }
        };

        mPendingLinkRequest = callback;
        PresentationsClient client = PresentationsClient.getClient();
        client.getPresentation(callback, pres.getId(), true, embeds, pres.getUserId());
    }

    /**
     * Aborting first cancels any earlier task and drops any pending link request, so only the
     * newest download continues. This object is passed to the new task as its listener.
     */
    private void fireDownloadTask(String link, File fileToPutData)
    {
        if (mDownloadTask != null)
        {
            abort();
        }
        mDownloadTask = new UnzippingDownloadTask(fileToPutData, this, null);
        mDownloadTask.execute(link);
    }
}
