/*
 * Keeps a list of running download tasks. startDownload creates a task with this service as its
 * finish observer, adds it to the list and executes it. A task removes itself when it finishes
 * normally, and cancelAll cancels and clears whatever is left.
 */
package com.evnenor.sources.download;

import com.evnenor.sources.interfaces.IDownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadService implements DownloadTask.FinishObserver
{
    public final List tasks;

    public DownloadService()
    {
        tasks = new ArrayList<>();
    }

    @Override
    public void onTaskFinished(DownloadTask task)
    {
        tasks.remove(task);
    }

    public void cancelAll()
    {
        for (Object task: tasks)
        {
            ((DownloadTask) task).cancel(true);
        }
        tasks.clear();
    }

    public DownloadTask createTask(File file, IDownloadCallback callback)
    {
        // Tasks made here get a null token, so no Authorization header is sent.
        return new DownloadTask(file, callback, this, null);
    }

    public void startDownload(String link, File file, IDownloadCallback callback)
    {
        DownloadTask task = createTask(file, callback);
        // Added before execute, so onTaskFinished later finds the task in the list to remove.
        tasks.add(task);
        task.execute(link);
    }
}
