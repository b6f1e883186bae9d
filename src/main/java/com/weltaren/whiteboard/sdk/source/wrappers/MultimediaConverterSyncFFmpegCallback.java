/*
 * Holds a native synchronous callback that takes a StringList and returns a boolean, and lets Java
 * code supply that behaviour as a lambda. The Function constructor wraps the lambda in a subclass
 * of MultimediaConverterSyncFFmpegCallbackInternal whose invoke forwards to it, then passes that
 * object and its native address to the native constructor. swigCMemOwn records whether this
 * wrapper must free the native object; delete clears it before freeing, so the native delete runs
 * at most once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class MultimediaConverterSyncFFmpegCallback {
    /**
     * True when this wrapper must free the native object; it comes from the constructor argument.
     */
    protected transient boolean swigCMemOwn;
    
    private transient long swigCPtr;
    
    public static class FunctorMultimediaConverterSyncFFmpegCallbackInternal extends MultimediaConverterSyncFFmpegCallbackInternal {
        private final Function mFunctor;
    
        private FunctorMultimediaConverterSyncFFmpegCallbackInternal(Function functor) {
            mFunctor = functor;
        }
    
        @Override
        public boolean invoke(StringList args) {
            return mFunctor.invoke(args);
        }
    }
    
    @FunctionalInterface
    public interface Function {
        public boolean invoke(StringList args);
    }
    
    public MultimediaConverterSyncFFmpegCallback(Function functor) {
        this(new FunctorMultimediaConverterSyncFFmpegCallbackInternal(functor));
    }
    
    public MultimediaConverterSyncFFmpegCallback(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }
    
    /**
     * getCPtr on a functor created in Java also hands the functor's native object to native
     * ownership. The new wrapper is marked as owning its own native object.
     */
    public MultimediaConverterSyncFFmpegCallback(MultimediaConverterSyncFFmpegCallbackInternal functor) {
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterSyncFFmpegCallback(MultimediaConverterSyncFFmpegCallbackInternal.getCPtr(functor), functor), true);
    }
    
    public static long getCPtr(MultimediaConverterSyncFFmpegCallback obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
    
    /**
     * Transfers ownership to the caller. It clears the flag first, so delete only zeroes the
     * pointer without freeing, then returns the former address. A wrapper that does not own its
     * memory triggers a crash and yields 0.
     */
    public static long swigRelease(MultimediaConverterSyncFFmpegCallback obj) {
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.trigger("Cannot release ownership as memory is not owned");
                return 0;
            }
            long ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
            return ptr;
        } else {
            return 0;
        }
    }
    
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_MultimediaConverterJNI.delete_MultimediaConverterSyncFFmpegCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
    
    @Override
    public void finalize() {
        delete();
    }
    
    public boolean invoke(StringList args) {
        return Bindings_MultimediaConverterJNI.MultimediaConverterSyncFFmpegCallback_invoke(swigCPtr, this, StringList.getCPtr(args), args);
    }
}
