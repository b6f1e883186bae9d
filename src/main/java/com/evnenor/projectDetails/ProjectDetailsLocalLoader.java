/*
 * Reads a project's metadata JSON from a local file on a background thread and reports the result
 * to a listener. startLoad clears the cancel flag and fails at once on the calling thread if the
 * file is missing; otherwise it starts a thread that runs loadMetadata. cancel sets the flag and
 * interrupts that thread. Metadata that arrives after a cancel is dropped, but failures are still
 * reported. Apart from the missing-file case, listener callbacks run on the loader thread.
 */
package com.evnenor.projectDetails;

import com.evnenor.legacytypes.MCMetadata;
import com.evnenor.projectdeserialisation.json.MCObjectJson;
import com.evnenor.projectstorage.ProjectJSONReader;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

class ProjectDetailsLocalLoader
{
    /**
     * Written by cancel on the caller's thread and read by the loader thread, hence atomic.
     * getAndSet(false) in loadMetadata consumes a pending cancel.
     */
    public final AtomicBoolean cancelRequested = new AtomicBoolean(false);

    public Thread loaderThread;

    public void cancel()
    {
        cancelRequested.set(true);
        // Copied to a local because the loader thread may set the field to null between the check
        // and the interrupt.
        final Thread thread = loaderThread;
        if (thread != null)
        {
            thread.interrupt();
        }
    }

    public void runLoad(final File file, final ILoadListener loadListener)
    {
        loadMetadata(file, loadListener);
    }

    public void startLoad(final File file, final ILoadListener loadListener )
    {
        // Cleared so a cancel left over from an earlier load cannot suppress this one.
        cancelRequested.set(false);

        if(!file.exists())
        {
            if(loadListener != null)
            {
                loadListener.onFailure();
            }

            return;
        }

        loaderThread = new Thread(() -> runLoad(file, loadListener));
        loaderThread.start();
    }

    public void loadMetadata(final File file, final ILoadListener loadListener)
    {
        final ProjectJSONReader reader = new ProjectJSONReader(file, null);
        MCObjectJson json;
        MCMetadata metadata = null;

        try
        {
            json = reader.readMetadataJson();
            if (json != null)
            {
                metadata = new MCMetadata(json.getMap());
            }
        }
        catch (Throwable e)
        {
            // The catch takes Throwable, so errors as well as exceptions end as a failure. The
            // finally block reports that failure even if logging itself throws.
            try
            {
                SentryLogcatAdapter.e("ProjectDetailsLocalLoad", "", e);
            }
            finally
            {
                loaderThread = null;
                if (loadListener != null)
                {
                    loadListener.onFailure();
                }
            }
            return;
        }

        loaderThread = null;

        if (metadata != null)
        {
            // getAndSet both checks and resets the flag, so a cancelled load delivers nothing and
            // the next load starts unflagged.
            if(!cancelRequested.getAndSet(false))
            {
                if (loadListener!= null)
                {
                    loadListener.onLoaded(metadata);
                }
            }
        }
        else if (loadListener != null)
        {
            loadListener.onFailure();
        }
    }

    public interface ILoadListener
    {
        void onLoaded(MCMetadata metadata);
        void onFailure();
    }
}
