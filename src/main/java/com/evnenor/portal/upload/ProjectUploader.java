/*
 * Uploads a project file to the portal as a new presentation and lets a caller reattach to that
 * upload by its key. uploadProject records a ListenerObject and starts a multipart request. The
 * request callback reports back to this same object through PresentationUploadListener, and
 * ProgressRequestBody reports progress through IProgressCallback. The listener is held weakly;
 * when it has been collected, the outcome is stored in the ListenerObject and handed to the next
 * uploadProject call with the same key. Only one upload is tracked at a time.
 */
package com.evnenor.portal.upload;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.analytics.AnalyticsExportTypes;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.portal.webservice.api.SharePresentationClient;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.sources.interfaces.IProgressCallback;
import com.evnenor.sources.rest.ProgressRequestBody;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ProjectUploader implements PresentationUploadListener, IProgressCallback
{
    public interface Listener
    {
        void onUploadError(String message);
        void onUploadSuccess();
        void onUploadProgress(int progress);
    }

    /**
     * Per-upload state: the key identifies the upload, progress keeps the last reported value for
     * a reattaching listener, and finished and failed hold an outcome that arrived while no
     * listener was reachable.
     */
    public class ListenerObject
    {
        public ListenerObject(Listener listener, String uploadKey)
        {
            listenerRef = new WeakReference<>(listener);
            this.uploadKey = uploadKey;
        }

        /**
         * Raw WeakReference, so every read casts the referent to Listener.
         */
        public WeakReference listenerRef;
        public String uploadKey;
        public int progress;
        public boolean finished = false;
        public boolean failed = false;
    }

    /**
     * Handle for the request in flight; the request callbacks set it to null when they complete.
     */
    private SharePresentationClient.ICancellableRequest mCancellableRequest;
    private ListenerObject mListenerObject;

    /**
     * An upload counts as in progress from uploadProject until its outcome is delivered or it is
     * cancelled, even if the request itself has already ended.
     */
    private boolean isUploadInProgress()
    {
        return (mListenerObject != null);
    }

    public void cancelOngoingUpload()
    {
        if (mListenerObject == null)
        {
            // Cancelling with nothing tracked is reported as an IllegalStateException through the
            // debug utility and otherwise ignored.
            DebugExceptionsUtility.reportExceptionIf(true, new IllegalStateException("Called to cancel not existing upload!"), "");
            return;
        }

        cancelRequestIfExists();
        // Dropping the ListenerObject makes later progress callbacks return early and creation
        // callbacks do nothing.
        mListenerObject = null;
    }

    public void cancelRequestIfExists()
    {
        if (mCancellableRequest != null)
        {
            mCancellableRequest.cancel();
            mCancellableRequest = null;
        }
    }

    @Override
    public void onPresentationCreated(PresentationObject presentationData)
    {
        // With a live listener the outcome is delivered at once and tracking ends; otherwise it is
        // kept as finished for the next uploadProject call with the same key.
        if (mListenerObject != null)
        {
            Listener existingListener = (Listener)mListenerObject.listenerRef.get();

            if (existingListener != null)
            {
                existingListener.onUploadSuccess();
                mListenerObject = null;
            }
            else
            {
                mListenerObject.finished = true;
            }
        }
    }

    @Override
    public void onPresentationCreationError(String error)
    {
        if (mListenerObject != null)
        {
            Listener existingListener = (Listener)mListenerObject.listenerRef.get();

            if (existingListener != null)
            {
                existingListener.onUploadError(error);
                mListenerObject = null;
            }
            else
            {
                // A failure with no live listener is remembered as finished and failed; the error
                // text itself is not stored.
                mListenerObject.finished = true;
                mListenerObject.failed = true;
            }
        }
    }

    public SharePresentationClient.ICancellableRequest uploadDataIntoEmptyPresentation(String uploadKey, File file, IProgressCallback progressListener, final PresentationUploadListener listener)
    {
        // The file is sent as application/octet-stream under the part name stream, and
        // progressListener receives progress from the request body.
        ProgressRequestBody requestBody = new ProgressRequestBody(file, progressListener);
        requestBody.setContentType(MediaType.parse("application/octet-stream"));

        SharePresentationClient client = new SharePresentationClient();
        // The returned handle is what uploadProject stores in mCancellableRequest; each callback
        // then clears that field on this uploader, so a later cancelRequestIfExists finds nothing
        // to cancel.
        return client.uploadNewPresentation(uploadKey, Collections.singletonMap("stream", requestBody), new ErrorFriendlyRestCallback<ResponseBody>()
        {
            @Override
            public void onSuccess(Call<ResponseBody> call, final Response<ResponseBody> response)
            {
                if (listener != null)
                {
                    // The creation callback receives null because the upload response body is not
                    // read.
                    listener.onPresentationCreated(null);
                }

                // notify about export started
                AnalyticsUtility.getInstance().notifyExportStarted("Discover", AnalyticsExportTypes.EXPORT_PROJECT);

                mCancellableRequest = null;
            }

            @Override
            public void onFail(int responseCode, String message)
            {
                if (listener != null)
                {
                    listener.onPresentationCreationError(message);
                }

                mCancellableRequest = null;
            }

            @Override
            public void onNetworkError(String message)
            {
                if (listener != null)
                {
                    listener.onPresentationCreationError(message);
                }

                mCancellableRequest = null;
            }
        });
    }

    public void uploadProject(File file, String uploadKey, final Listener listener)
    {
        if (isUploadInProgress()) // upload already in progress
        {
            // With the same key, a new call reattaches instead of starting a second upload; with a
            // different key, the old upload is cancelled first.
            if (mListenerObject.uploadKey.equals(uploadKey))
            {
                // if it has finished, we should return with finished status
                if (mListenerObject.finished)
                {
                    if (mListenerObject.failed)
                    {
                        // A stored failure is reported with a fixed message, since the original
                        // error was not kept.
                        listener.onUploadError("Upload already in progress.");
                    }
                    else
                    {
                        listener.onUploadSuccess();
                    }

                    // Delivering a stored outcome ends tracking, so the next call with this key
                    // starts a new upload.
                    mListenerObject = null;
                    return;
                }

                // if it is still in progress (has not finished), than we should just remember this listener instead of current listener

                // set new listener
                mListenerObject.listenerRef = new WeakReference<>(listener);
                // send  current progress to it!
                listener.onUploadProgress(mListenerObject.progress);

                // return from function
                return;
            }
            else
            {
                // cancel current upload!
                cancelOngoingUpload();
            }
        }

        // A fresh upload starts with progress at zero and both flags false; this object serves as
        // both the progress callback and the creation listener.
        mListenerObject = new ListenerObject(listener, uploadKey);
        mCancellableRequest = uploadDataIntoEmptyPresentation(uploadKey, file, ProjectUploader.this, ProjectUploader.this);
    }

    @Override
    public void onProgress(int progress)
    {
        if (mListenerObject == null)
        {
            // no longer running!
            return;
        }

        Listener listener = (Listener)mListenerObject.listenerRef.get();

        if (listener != null)
        {
            listener.onUploadProgress(progress);
        }

        // Progress is cached even when the listener has been collected, so a listener that
        // reattaches by key gets the latest value immediately.
        mListenerObject.progress = progress;
    }
}
