/*
 * Java handle for a native progress callback that takes a float progress and returns a boolean. A
 * lambda given to the public constructor is held by a functor subclass of
 * MultimediaConverterProgressBlockInternal, whose pointer seeds a native object this handle owns.
 * invoke forwards through JNI and returns the native result, and delete, finalize or swigRelease
 * end the ownership.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.ProgressMarker;

public final class MultimediaConverterProgressBlock {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    @FunctionalInterface
    public interface Function {
        boolean invoke(float progress);
    }

    public MultimediaConverterProgressBlock(Function aInvoke) {
        this(new FunctorMultimediaConverterProgressBlockInternal(aInvoke, null));
    }

    public static class FunctorMultimediaConverterProgressBlockInternal extends MultimediaConverterProgressBlockInternal {
        public FunctorMultimediaConverterProgressBlockInternal(Function aInvoke, ProgressMarker marker) {this(aInvoke);}

        private FunctorMultimediaConverterProgressBlockInternal(Function aInvoke) {mFunctor = aInvoke;}

        private final Function mFunctor;

        @Override
        public boolean invoke(float progress) {
            // The lambda's boolean is returned unchanged.
            return mFunctor.invoke(progress);
        }
    }

    public MultimediaConverterProgressBlock(long cptr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cptr;
    }

    public MultimediaConverterProgressBlock(MultimediaConverterProgressBlockInternal implementationInternal) {
        // The implementation's pointer and the object itself go to the native constructor, and
        // this handle owns the result.
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterProgressBlock(MultimediaConverterProgressBlockInternal.getCPtr(implementationInternal), implementationInternal), true);
    }

    public static long getCPtr(MultimediaConverterProgressBlock ref) {
        return (ref == null) ? 0 : ref.swigCPtr;
    }

    public static long swigRelease(MultimediaConverterProgressBlock ref) {
        if (ref != null) {
            if (ref.swigCMemOwn) {
                // Clearing the flag first makes delete skip the native free while still zeroing
                // the field, so the saved pointer is returned live to the caller.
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
                Bindings_MultimediaConverterJNI.delete_MultimediaConverterProgressBlock(swigCPtr);
            }
            swigCPtr=0;
        }
    }

    public boolean invoke(float progress) {
        return Bindings_MultimediaConverterJNI.MultimediaConverterProgressBlock_invoke(swigCPtr, this, progress);
    }

}
