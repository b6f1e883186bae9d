/*
 * Provides shared cancel handling for load tasks. Once cancel sets the volatile flag, load skips
 * doLoad, and subclasses use runIfNotCanceled to drop late callbacks. The canceled listener is
 * cleared after it is called, so it does not fire again unless a new one is set.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

abstract class BaseLoadTask<P extends ILoadParams> implements ILoadTask<P> {

    public volatile boolean canceled = false;
    public ICanceledListener canceledListener;

    public BaseLoadTask() {

    }

    @Override
    public void setCanceledListener(ICanceledListener canceledListener) {
        this.canceledListener = canceledListener;
    }

    @Override
    public final void load(ILoadParams baseParams) {
        if (canceled) {
            notifyCanceled();
            return;
        }

        // Unchecked cast: the params must match the task's P type, or the subclass's doLoad throws
        // ClassCastException.
        doLoad((P)baseParams);
    }

    public abstract void doLoad(P baseParams);

    public void runIfNotCanceled(Runnable runnable) {
        if (!canceled) {
            runnable.run();
        }
    }

    @Override
    public void cancel() {
        canceled = true;
        notifyCanceled();
    }

    public final void notifyCanceled() {
        if (canceledListener != null) {
            canceledListener.onCanceled();
        }
        canceledListener = null;
    }

}
