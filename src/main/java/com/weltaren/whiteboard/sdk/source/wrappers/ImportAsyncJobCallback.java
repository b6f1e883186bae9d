/*
 * Wraps a native callback that receives an ExpectedMonostate. When built from a Java Function, it
 * first wraps the function in FunctorImportAsyncJobCallbackInternal. That object's address, handed
 * to C++ ownership by ImportAsyncJobCallbackInternal.getCPtr, seeds a new native callback that
 * this wrapper owns. invoke forwards the argument's native address to the native callback, and
 * delete and finalize free it only while owned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.ConstructorTag;

public final class ImportAsyncJobCallback {
    public @FunctionalInterface
    interface Function {
        public void invoke(ExpectedMonostate arg0);
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ImportAsyncJobCallback(Function func)
    {
        // Passes a null tag, which the tagged functor constructor ignores; it simply delegates to
        // the private one.
        this(new FunctorImportAsyncJobCallbackInternal(func, null));
    }

    public ImportAsyncJobCallback(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public ImportAsyncJobCallback(com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal callback) {
        this(Bindings_ImportJNI.new_ImportAsyncJobCallback(ImportAsyncJobCallbackInternal.getCPtr(callback), callback), true);
    }

    public static long getCPtr(ImportAsyncJobCallback obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Clears swigCMemOwn before delete, so delete only zeroes the pointer and the caller receives
     * the address. An unowned wrapper goes to CrashTrigger.crash, and 0 is returned if that call
     * returns.
     */
    public static long swigRelease(ImportAsyncJobCallback obj) {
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

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_ImportJNI.delete_ImportAsyncJobCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void invoke(ExpectedMonostate arg0) {
        Bindings_ImportJNI.ImportAsyncJobCallback_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(arg0), arg0);
    }

    public static class FunctorImportAsyncJobCallbackInternal extends com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal {
        private final Function mFunctor;

        public FunctorImportAsyncJobCallbackInternal(Function functor, ConstructorTag tag) {
            this(functor);
        }

        private FunctorImportAsyncJobCallbackInternal(Function functor) {
            mFunctor = functor;
        }

        /**
         * Overrides the base invoke, which calls into native code, so a call on this object runs
         * the stored functor instead.
         */
        @Override
        public void invoke(ExpectedMonostate arg0) {
            mFunctor.invoke(arg0);
        }
    }
}
