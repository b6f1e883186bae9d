/*
 * Java handle for a native completion callback that reports a boolean result. A lambda given to
 * the public constructor is held by a functor subclass of
 * MultimediaConverterConvertCompletionInternal, whose pointer goes to the native constructor, and
 * this handle owns the returned object. invoke passes the flag to it through JNI, and delete,
 * finalize or swigRelease end the ownership.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CompletionMarker;
import unnamed.CrashTrigger;

public final class MultimediaConverterConvertCompletion {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    @FunctionalInterface
    public interface Function {
        void invoke(boolean success);
    }

    public MultimediaConverterConvertCompletion(Function aInvoke) {
        this(new FunctorMultimediaConverterConvertCompletionInternal(aInvoke, null));
    }

    public static class FunctorMultimediaConverterConvertCompletionInternal extends MultimediaConverterConvertCompletionInternal {
        public FunctorMultimediaConverterConvertCompletionInternal(Function aInvoke, CompletionMarker marker) {this(aInvoke);}

        private FunctorMultimediaConverterConvertCompletionInternal(Function aInvoke) {mFunctor = aInvoke;}

        private final Function mFunctor;

        @Override
        public void invoke(boolean success) {
            mFunctor.invoke(success);
        }
    }

    public MultimediaConverterConvertCompletion(long cptr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cptr;
    }

    public MultimediaConverterConvertCompletion(MultimediaConverterConvertCompletionInternal implementationInternal) {
        // getCPtr hands a Java-built implementation to native ownership before its pointer is
        // passed on.
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterConvertCompletion(MultimediaConverterConvertCompletionInternal.getCPtr(implementationInternal), implementationInternal), true);
    }

    public static long getCPtr(MultimediaConverterConvertCompletion ref) {
        return (ref == null) ? 0 : ref.swigCPtr;
    }

    public static long swigRelease(MultimediaConverterConvertCompletion ref) {
        if (ref != null) {
            if (ref.swigCMemOwn) {
                // Clearing the flag first makes delete skip the native free while still zeroing
                // the field, so the saved pointer is returned live to the caller.
                long bRet = ref.swigCPtr;
                ref.swigCMemOwn = false;
                ref.delete();
                return bRet;
            } else {
                // If this report returns, 0 is returned.
                CrashTrigger.trigger("Cannot release ownership as memory is not owned");
            }
        }
        return 0;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        // Zero marks a deleted or released handle; a non-owning handle just forgets its pointer.
        if (swigCPtr!= 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_MultimediaConverterJNI.delete_MultimediaConverterConvertCompletion(swigCPtr);
            }
            swigCPtr=0;
        }
    }

    public void invoke(boolean success) {
        Bindings_MultimediaConverterJNI.MultimediaConverterConvertCompletion_invoke(swigCPtr, this, success);
    }

}
