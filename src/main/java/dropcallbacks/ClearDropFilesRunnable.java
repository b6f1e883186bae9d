package dropcallbacks;

import com.evnenor.core.ImageDownloadAsyncTask;

/**
 * Index 7: run once the drop listener has taken the files of an ImageDownloadAsyncTask; the drag
 * controller's pending files and path types are cleared for the next drop.
 */
public final class ClearDropFilesRunnable implements Runnable
{
    private final Object target;
    private final int index;

    public ClearDropFilesRunnable(Object target, int index)
    {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run()
    {
        switch (index)
        {
            case 7:
                ((ImageDownloadAsyncTask) target).dragController.clearPendingFiles();
                break;
            default:
                throw new IllegalStateException("no callback of index " + index);
        }
    }
}
