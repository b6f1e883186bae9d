/*
 * Wraps a native callback that takes a URI and a VideoRecorderInterfaceAndroid and returns a
 * boolean, usable from Java in both directions. A lambda is wrapped in
 * FunctorAddUnderlayVideoRecorderCallbackInternal, and that delegate's pointer goes to the native
 * constructor. invoke forwards each call through the JNI bindings. The wrapper owns its native
 * object until delete, finalize or swigRelease.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public final class AddUnderlayVideoRecorderCallback {

    public AddUnderlayVideoRecorderCallback(Function functor) {
        // Routes the lambda through an internal subclass, so it reaches native code by the
        // delegate path.
        this(new FunctorAddUnderlayVideoRecorderCallbackInternal(functor));
    }

    public AddUnderlayVideoRecorderCallback(AddUnderlayVideoRecorderCallbackInternal delegate) {
        // getCPtr first passes the delegate's ownership to native code. true makes this wrapper
        // own what new_AddUnderlayVideoRecorderCallback returns.
        this(Bindings_MultimediaJNI.new_AddUnderlayVideoRecorderCallback(AddUnderlayVideoRecorderCallbackInternal.getCPtr(delegate), delegate), true);
    }

    public boolean invoke(final String uri, final VideoRecorderInterfaceAndroid controller) {
        return Bindings_MultimediaJNI.AddUnderlayVideoRecorderCallback_invoke(swigCPtr, this, uri, VideoRecorderInterfaceAndroid.getCPtr(controller), controller);
    }

    @FunctionalInterface
    public interface Function {
        boolean invoke(final String uri, final VideoRecorderInterfaceAndroid player);
    }

    public static class FunctorAddUnderlayVideoRecorderCallbackInternal extends AddUnderlayVideoRecorderCallbackInternal {
        private final Function mFunctor;

        private FunctorAddUnderlayVideoRecorderCallbackInternal(final Function functor) {
            mFunctor = functor;
        }

        @Override
        public boolean invoke(final String uri, final VideoRecorderInterfaceAndroid player) {
            return mFunctor.invoke(uri, player);
        }
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public AddUnderlayVideoRecorderCallback(final long cPtr, final boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(final AddUnderlayVideoRecorderCallback obj) {
        // Null maps to 0.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings({"unused", "deprecation"})
    public static long swigRelease(final AddUnderlayVideoRecorderCallback obj) {
        var ptr = 0L;
        if (obj != null) {
            if (obj.swigCMemOwn) {
                // With the flag already false, the delete below only resets swigCPtr and skips
                // delete_AddUnderlayVideoRecorderCallback. The caller receives a live pointer and
                // now owns it.
                obj.swigCMemOwn = false;
                ptr = obj.swigCPtr;
                obj.delete();
            } else {
                // Nothing is released when ownership is absent; 0 is returned after the report.
                unnamed.CrashTrigger.report("Cannot release ownership as memory is not owned");
            }
        }
        return ptr;
    }

    public synchronized void delete() {
        // A repeated delete finds pointer 0 and does nothing. Without ownership the pointer is
        // only forgotten.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_MultimediaJNI.delete_AddUnderlayVideoRecorderCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }
}
