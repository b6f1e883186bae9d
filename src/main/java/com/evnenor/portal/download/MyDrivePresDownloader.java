/*
 * Downloads a MyDrive presentation to a file, first asking the portal for a download URL when the
 * project object lacks one. download either starts a DownloadTask directly or sends a
 * getPresentation request whose callback starts the task with the returned URL. The task reports
 * back through the IDownloadCallback methods, which forward to the Listener stored by the base
 * class. mPendingLinkRequest and mDownloadTask track the single step in flight, so abort can drop
 * or cancel it.
 */
package com.evnenor.portal.download;

import android.widget.Toast;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.evnenor.R;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.api.PresentationsClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.sources.download.DownloadTask;
import com.evnenor.sources.interfaces.IDownloadCallback;
import com.weltaren.common.ExplainApplication;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class MyDrivePresDownloader extends PresentationDownloader<MyDriveProjectObject> implements IDownloadCallback
{
    /**
     * The running task, or null when none runs; it is cleared on success, failure and abort, so a
     * later fireDownloadTask starts fresh.
     */
    private DownloadTask mDownloadTask = null;
    /**
     * The callback of the latest link request; the callback compares itself with this field, so
     * responses arriving after abort or after a newer request are ignored.
     */
    private ErrorFriendlyRestCallback<PresentationObject> mPendingLinkRequest = null;

    @Override
    public void download(final MyDriveProjectObject presentation, final File file)
    {
        // if presentation already has XPL url, we can download it
        if (presentation.hasXplUrl())
        {
            fireDownloadTask(presentation.getXplUrl(), file);
        }
        else // we must get the URL
        {
            askPortalForPresDownloadLinkThenContinue(presentation, file);
        }
    }

    @Override
    public void onDownloadSuccess(File file)
    {
        Listener listener = getListener();

        if (listener != null)
        {
            listener.onSuccess(file);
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
    public void onProgress(int i)
    {
        Listener listener = getListener();

        if (listener != null)
        {
            listener.onProgressUpdate(i);
        }
    }

    @Override
    public void abort()
    {
        // Nulling the pending request does not cancel the HTTP call; it only makes that callback's
        // onSuccess return early.
        mPendingLinkRequest = null;
        if (mDownloadTask != null)
        {
            mDownloadTask.cancel(true);
            mDownloadTask = null;
        }
    }

    private void fireDownloadTask(String downloadUrl, File file)
    {
        // Only one task runs at a time: an existing task is cancelled before a new one replaces
        // it, and abort also clears any pending link request.
        if (mDownloadTask != null)
        {
            abort();
        }

        // The download is authorised with the portal access token as read at the moment the task
        // is created.
        mDownloadTask = new DownloadTask(file,  this, null, DiscoverUserManager.getWebTokens().getAccessToken());
        mDownloadTask.execute(downloadUrl);
    }

    private void askPortalForPresDownloadLinkThenContinue(final MyDriveProjectObject presentation, final File file)
    {
        PresentationsClient presentationsClient = new PresentationsClient();
        mPendingLinkRequest = new ErrorFriendlyRestCallback<PresentationObject>()
        {
            @Override
            public void onSuccess(Call<PresentationObject> call, final Response<PresentationObject> response)
            {
                // Stale responses are dropped: after abort or a second download call, the field no
                // longer refers to this callback.
                if (mPendingLinkRequest != this)
                {
                    return;
                }
                mPendingLinkRequest = null;
                PresentationObject presentationObject = response.body();
                // The response body is wrapped in a new MyDriveProjectObject to check again for an
                // XPL URL; the original presentation is used here only in the log message.
                MyDriveProjectObject projectObject =  new MyDriveProjectObject(presentationObject);
                if (projectObject.hasXplUrl())
                {
                    fireDownloadTaskFor(MyDrivePresDownloader.this, projectObject.getXplUrl(), file);
                }
                else
                {
                    SentryLogcatAdapter.e(MyDrivePresDownloader.class.getName(),"Can't download MyDrive presentation: " + presentation + ", because no downloadLink was returned by the Portal!");
                    // call onFail
                    Listener listener = MyDrivePresDownloader.this.getListener();
                    if (listener != null)
                    {
                        // A missing link is reported to the listener with a null message.
                        listener.onFail(null);
                    }
                }
            }

            @Override
            public void onFail(int responseCode, String message)
            {
                // The error service gets the server message prefixed with the class name; this
                // path neither compares nor clears mPendingLinkRequest.
                ErrorData errorData = new ErrorData(KnownError.PresentationDetailsFailed, null, null, "", "MyDrivePresDownloader: " + message);
                UserErrorService errorService = new UserErrorService();
                errorService.reportError(errorData);

                // On a failed lookup the user sees a toast and the listener is notified.
                Toast.makeText(ExplainApplication.getInstance(), ExplainApplication.getInstance().getText(R.string.Rd), Toast.LENGTH_LONG).show();

                Listener listener = MyDrivePresDownloader.this.getListener();
                if (listener != null)
                {
                    listener.onFail(message);
                }
            }
        };
        // The request is keyed by the presentation code, and the field is set before the call so
        // the callback's identity check can match.
        presentationsClient.getPresentation(presentation.getCode(), mPendingLinkRequest);
    }

    // because needs to be called from anonymous class
    public static void fireDownloadTaskFor(MyDrivePresDownloader downloader, String downloadUrl, File file)
    {
        downloader.fireDownloadTask(downloadUrl, file);
    }
}
