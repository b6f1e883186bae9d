package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CrashTrigger;

/**
 * Java wrapper around a native async job; swigCMemOwn records whether this object must free the
 * native job.
 */
public class ActionAsyncJob implements IAsyncJobSWIGWrapper<ExpectedMonostate> {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ActionAsyncJob(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(ActionAsyncJob obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    private void invokeNative(ActionAsyncJobCallback callback) {
        Bindings_ActionsJNI.ActionAsyncJob_invokeNative(swigCPtr, this, ActionAsyncJobCallback.getCPtr(callback), callback);
    }

    /**
     * Hands ownership of the native object to the caller and clears this wrapper; it crashes if
     * the wrapper does not own the memory.
     */
    public static long swigRelease(ActionAsyncJob obj) {
        long ptr = 0;
        if (obj != null) {
            if (obj.swigCMemOwn) {
                obj.swigCMemOwn = false;
                ptr = obj.swigCPtr;
                obj.delete();
            } else
                CrashTrigger.crash("Cannot release ownership as memory is not owned");
        }
        return ptr;
    }

    @Override
    public synchronized void delete() {
        // Clearing the flag before the native delete keeps a second call, such as one from
        // finalize, from freeing the pointer twice.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_ActionsJNI.delete_ActionAsyncJob(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Starts the native job and passes its result to the supplied callback.
     *
     * @param finishedCallback The callback to be called when the asynchronous action is done.
     */
    @Override
    public void invoke(Function1<? super ExpectedMonostate, Unit> finishedCallback) {
        // A fresh native callback is created for each call; its functor only forwards the result
        // to finishedCallback.
        invokeNative(new ActionAsyncJobCallback((ExpectedMonostate expectedResult) -> {
            finishedCallback.invoke(expectedResult);
        }));
    }
}
