/*
 * Wraps a native cancel callback in a Java handle. A lambda given to the public constructor is
 * held by a functor subclass of MultimediaConverterCancelCallbackInternal, whose pointer is passed
 * to the native constructor, and this handle owns the object that comes back. invoke forwards to
 * that object through JNI, while delete, finalize or swigRelease end the ownership.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CancelMarker;
import unnamed.CrashTrigger;

public final class MultimediaConverterCancelCallback {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    @FunctionalInterface
    public interface Function {
        void invoke();
    }

    public MultimediaConverterCancelCallback(Function aInvoke) {
        this(new FunctorMultimediaConverterCancelCallbackInternal(aInvoke, null));
    }

    public static class FunctorMultimediaConverterCancelCallbackInternal extends MultimediaConverterCancelCallbackInternal {
        public FunctorMultimediaConverterCancelCallbackInternal(Function aInvoke, CancelMarker marker) {this(aInvoke);}

        private FunctorMultimediaConverterCancelCallbackInternal(Function aInvoke) {mFunctor = aInvoke;}

        private final Function mFunctor;

        @Override
        public void invoke() {
            mFunctor.invoke();
        }
    }

    public MultimediaConverterCancelCallback(long cptr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cptr;
    }

    public MultimediaConverterCancelCallback(MultimediaConverterCancelCallbackInternal implementationInternal) {
        // getCPtr also hands a Java-built implementation to native ownership before its pointer
        // reaches the native constructor.
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterCancelCallback(MultimediaConverterCancelCallbackInternal.getCPtr(implementationInternal), implementationInternal), true);
    }

    public static long getCPtr(MultimediaConverterCancelCallback ref) {
        return (ref == null) ? 0 : ref.swigCPtr;
    }

    public static long swigRelease(MultimediaConverterCancelCallback ref) {
        if (ref != null) {
            if (ref.swigCMemOwn) {
                // The pointer is read before delete zeroes it, and the flag is cleared first so
                // delete skips the native free; the caller gets a live pointer.
                long bRet = ref.swigCPtr;
                ref.swigCMemOwn = false;
                ref.delete();
                return bRet;
            } else {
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
                Bindings_MultimediaConverterJNI.delete_MultimediaConverterCancelCallback(swigCPtr);
            }
            swigCPtr=0;
        }
    }

    public void invoke() {
        Bindings_MultimediaConverterJNI.MultimediaConverterCancelCallback_invoke(swigCPtr, this);
    }

}
