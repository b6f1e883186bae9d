/*
 * Java handle for a native convert callback whose calls carry an input path, an output directory,
 * a StringList, and completion and progress handles. A lambda given to the public constructor is
 * held by a functor subclass of MultimediaConverterConvertCallbackInternal, whose pointer seeds a
 * new native callback that this handle owns. invoke forwards through JNI, and delete, finalize or
 * swigRelease end the ownership.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.ConvertMarker;
import unnamed.CrashTrigger;

public final class MultimediaConverterConvertCallback {
    /**
     * True while this handle must free the native object; it is cleared before the native delete
     * so a later delete or swigRelease does not free it again.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    @FunctionalInterface
    public interface Function {
        void invoke(String inputPath, String outputDir, StringList alternativePrinting, MultimediaConverterConvertCompletion completionFunction, MultimediaConverterProgressBlock progressBlock);
    }

    public MultimediaConverterConvertCallback(Function aInvoke) {
        this(new FunctorMultimediaConverterConvertCallbackInternal(aInvoke, null));
    }

    public static class FunctorMultimediaConverterConvertCallbackInternal extends MultimediaConverterConvertCallbackInternal {
        public FunctorMultimediaConverterConvertCallbackInternal(Function aInvoke, ConvertMarker marker) {this(aInvoke);}

        private FunctorMultimediaConverterConvertCallbackInternal(Function aInvoke) {mFunctor = aInvoke;}

        private final Function mFunctor;

        @Override
        public void invoke(String inputPath, String outputDir, StringList alternativePrinting, MultimediaConverterConvertCompletion completionFunction, MultimediaConverterProgressBlock progressBlock) {
            mFunctor.invoke(inputPath, outputDir, alternativePrinting, completionFunction, progressBlock);
        }
    }

    public MultimediaConverterConvertCallback(long cptr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cptr;
    }

    public MultimediaConverterConvertCallback(MultimediaConverterConvertCallbackInternal implementationInternal) {
        // getCPtr hands a Java-built implementation to native ownership before its pointer is
        // passed on.
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterConvertCallback(MultimediaConverterConvertCallbackInternal.getCPtr(implementationInternal), implementationInternal), true);
    }

    public static long getCPtr(MultimediaConverterConvertCallback ref) {
        return (ref == null) ? 0 : ref.swigCPtr;
    }

    public static long swigRelease(MultimediaConverterConvertCallback ref) {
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
        if (swigCPtr!= 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_MultimediaConverterJNI.delete_MultimediaConverterConvertCallback(swigCPtr);
            }
            swigCPtr=0;
        }
    }

    public void invoke(String inputPath, String outputDir, StringList alternativePrinting, MultimediaConverterConvertCompletion completionFunction, MultimediaConverterProgressBlock progressBlock) {
        // Each wrapper argument goes as its pointer, 0 for null, together with the object itself.
        Bindings_MultimediaConverterJNI.MultimediaConverterConvertCallback_invoke(swigCPtr, this, inputPath, outputDir, StringList.getCPtr(alternativePrinting), alternativePrinting, MultimediaConverterConvertCompletion.getCPtr(completionFunction), completionFunction, MultimediaConverterProgressBlock.getCPtr(progressBlock), progressBlock);
    }

}
