package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * Java handle to a native callback; the Function constructors build a director-backed
 * implementation, and the wrapper owns the native callback it creates.
 */
public final class ActionAsyncJobCallback {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ActionAsyncJobCallback(ActionAsyncJobCallback.Function function) {
        this(new ActionAsyncJobCallback.FunctorActionAsyncJobCallbackInternal(function));
    }

    public ActionAsyncJobCallback(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public ActionAsyncJobCallback(ActionAsyncJobCallbackInternal impl) {
        // getCPtr on impl also passes ownership of the implementation to C++, so its lifetime from
        // then on follows the native side.
        this(Bindings_ActionsJNI.new_ActionAsyncJobCallback(ActionAsyncJobCallbackInternal.getCPtr(impl), impl), true);
    }

    public static long getCPtr(ActionAsyncJobCallback obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Hands the native pointer to the caller and zeroes the wrapper; it crashes when the memory is
     * not owned.
     */
    public static long swigRelease(ActionAsyncJobCallback obj) {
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

    public synchronized void delete() {
        // Freeing happens once; afterwards the pointer is 0 and further calls do nothing.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_ActionsJNI.delete_ActionAsyncJobCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void invoke(ExpectedMonostate result) {
        Bindings_ActionsJNI.ActionAsyncJobCallback_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(result), result);
    }

    @FunctionalInterface
    public static interface Function {
        void invoke(ExpectedMonostate param1);
    }

    /**
     * Adapts a Java lambda to the director class, so native invocations reach the functor.
     */
    public static class FunctorActionAsyncJobCallbackInternal
            extends ActionAsyncJobCallbackInternal {
        private final ActionAsyncJobCallback.Function mFunctor;

        private FunctorActionAsyncJobCallbackInternal(ActionAsyncJobCallback.Function functor) {
            mFunctor = functor;
        }

        @Override
        public void invoke(ExpectedMonostate result) {
            mFunctor.invoke(result);
        }
    }
}
