/*
 * Wraps a native asynchronous import job, holding its native address and an ownership flag. invoke
 * adapts a Kotlin Function1 into an ImportAsyncJobCallback and hands it to Bindings_ImportJNI
 * along with the job's address. delete frees the native job only while this wrapper owns it, and
 * finalize calls delete.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CrashTrigger;

public class ImportAsyncJob implements IAsyncJobSWIGWrapper<ExpectedMonostate> {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    private void invokeNative(com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallback callback) {
        Bindings_ImportJNI.ImportAsyncJob_invokeNative(swigCPtr, this, ImportAsyncJobCallback.getCPtr(callback), callback);
    }

    public ImportAsyncJob(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ImportAsyncJob obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Hands the native address to the caller. Ownership is cleared first, so the delete that
     * follows only zeroes swigCPtr and frees nothing. A null object yields 0.
     */
    public static long swigRelease(ImportAsyncJob obj) {
        long ptr = 0;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.crash("Cannot release ownership as memory is not owned");
            } else {
                ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
            }
        }
        return ptr;
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_ImportJNI.delete_ImportAsyncJob(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    @Override
    public void invoke(Function1<? super ExpectedMonostate, Unit> callback)
    {
        // callback::invoke fits Function1, whose invoke returns Unit, to the void
        // ImportAsyncJobCallback.Function, so the Unit result is discarded.
        invokeNative(new com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallback(callback::invoke));
    }

}
