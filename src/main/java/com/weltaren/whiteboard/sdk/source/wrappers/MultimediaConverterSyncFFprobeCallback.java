/*
 * Holds a native synchronous callback that takes a StringList and returns a String, and lets Java
 * code supply it as a lambda through Function. The lambda is wrapped in a
 * MultimediaConverterSyncFFprobeCallbackInternal subclass, whose native address and Java object
 * both go to the native constructor. swigCMemOwn decides whether delete frees the native object,
 * and it is cleared before that free so the free runs at most once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class MultimediaConverterSyncFFprobeCallback {
    /**
     * Decides whether delete frees the native object; it comes from the constructor argument.
     */
    protected transient boolean swigCMemOwn;
    
    private transient long swigCPtr;
    
    public static class FunctorMultimediaConverterSyncFFprobeCallbackInternal extends MultimediaConverterSyncFFprobeCallbackInternal {
        private final Function mFunctor;
    
        private FunctorMultimediaConverterSyncFFprobeCallbackInternal(Function functor) {
            mFunctor = functor;
        }
    
        @Override
        public String invoke(StringList args) {
            return mFunctor.invoke(args);
        }
    }
    
    @FunctionalInterface
    public interface Function {
        public String invoke(StringList args);
    }
    
    public MultimediaConverterSyncFFprobeCallback(Function functor) {
        this(new FunctorMultimediaConverterSyncFFprobeCallbackInternal(functor));
    }
    
    public MultimediaConverterSyncFFprobeCallback(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }
    
    /**
     * Asking the functor for its address also moves its native object into native ownership when
     * it was created in Java. The new wrapper is marked as owning its own native object.
     */
    public MultimediaConverterSyncFFprobeCallback(MultimediaConverterSyncFFprobeCallbackInternal functor) {
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterSyncFFprobeCallback(MultimediaConverterSyncFFprobeCallbackInternal.getCPtr(functor), functor), true);
    }
    
    public static long getCPtr(MultimediaConverterSyncFFprobeCallback obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
    
    /**
     * Clears the ownership flag before calling delete, so the native object is left alive and its
     * address is returned to the caller. A wrapper that does not own its memory triggers a crash
     * and returns 0.
     */
    public static long swigRelease(MultimediaConverterSyncFFprobeCallback obj) {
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
                Bindings_MultimediaConverterJNI.delete_MultimediaConverterSyncFFprobeCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
    
    @Override
    public void finalize() {
        delete();
    }
    
    public String invoke(StringList args) {
        return Bindings_MultimediaConverterJNI.MultimediaConverterSyncFFprobeCallback_invoke(swigCPtr, this, StringList.getCPtr(args), args);
    }
}
