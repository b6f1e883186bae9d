/*
 * Contract for a cancelable load task that reports cancellation to an optional listener.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

public interface ILoadTask<P extends ILoadParams> {
    void setCanceledListener(ICanceledListener canceledListener);
    void load(ILoadParams params);
    void cancel();

    interface ICanceledListener {
        void onCanceled();
    }
}
