/*
 * Wraps a native callback that takes a URI and a VideoPlayerInterfaceAndroid and returns a
 * boolean. A Java lambda is placed in FunctorAddUnderlayVideoObjectCallbackInternal, whose pointer
 * is given to the native constructor, and invoke sends each call through the JNI bindings. The
 * wrapper owns its native object until delete, finalize or swigRelease ends that ownership.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public final class AddUnderlayVideoObjectCallback {

    public AddUnderlayVideoObjectCallback(Function functor) {
        // The lambda is adapted into an internal subclass, so it takes the same route into native
        // code as any other delegate.
        this(new FunctorAddUnderlayVideoObjectCallbackInternal(functor));
    }

    public AddUnderlayVideoObjectCallback(AddUnderlayVideoObjectCallbackInternal delegate) {
        // getCPtr moves the delegate's ownership to the native side, and true marks this wrapper
        // as owner of the object that new_AddUnderlayVideoObjectCallback returns.
        this(Bindings_MultimediaJNI.new_AddUnderlayVideoObjectCallback(AddUnderlayVideoObjectCallbackInternal.getCPtr(delegate), delegate), true);
    }

    public boolean invoke(final String uri, final VideoPlayerInterfaceAndroid player) {
        return Bindings_MultimediaJNI.AddUnderlayVideoObjectCallback_invoke(swigCPtr, this, uri, VideoPlayerInterfaceAndroid.getCPtr(player), player);
    }

    @FunctionalInterface
    public interface Function {
        boolean invoke(final String uri, final VideoPlayerInterfaceAndroid player);
    }

    public static class FunctorAddUnderlayVideoObjectCallbackInternal extends AddUnderlayVideoObjectCallbackInternal {
        private final Function mFunctor;

        private FunctorAddUnderlayVideoObjectCallbackInternal(final Function functor) {
            mFunctor = functor;
        }

        @Override
        public boolean invoke(final String uri, final VideoPlayerInterfaceAndroid player) {
            return mFunctor.invoke(uri, player);
        }
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public AddUnderlayVideoObjectCallback(final long cPtr, final boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(final AddUnderlayVideoObjectCallback obj) {
        // A null wrapper yields pointer 0.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings({"unused", "deprecation"})
    public static long swigRelease(final AddUnderlayVideoObjectCallback obj) {
        var ptr = 0L;
        if (obj != null) {
            if (obj.swigCMemOwn) {
                // Ownership is dropped before delete, so delete skips
                // delete_AddUnderlayVideoObjectCallback and only clears swigCPtr. The returned
                // pointer passes to the caller intact.
                obj.swigCMemOwn = false;
                ptr = obj.swigCPtr;
                obj.delete();
            } else {
                // A non-owning wrapper is reported and left as is; the method returns 0.
                unnamed.CrashTrigger.report("Cannot release ownership as memory is not owned");
            }
        }
        return ptr;
    }

    public synchronized void delete() {
        // delete is idempotent because swigCPtr is zeroed in both branches.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_MultimediaJNI.delete_AddUnderlayVideoObjectCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }
}
