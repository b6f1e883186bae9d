/*
 * Wraps a native callback that takes a URI and a TextEditControllerInterfaceAndroid and returns a
 * boolean, so Java code can both supply one and call one. A Java lambda is wrapped in
 * FunctorAddUnderlayTextObjectCallbackInternal, and that delegate's pointer is handed to the
 * native constructor. invoke forwards each call through the JNI bindings. The wrapper keeps its
 * native pointer until delete, finalize or swigRelease gives it up.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public final class AddUnderlayTextObjectCallback {

    public AddUnderlayTextObjectCallback(final Function functor) {
        // The functor subclass becomes the delegate, so a lambda reaches native code by the same
        // path as a hand-written subclass of the internal class.
        this(new FunctorAddUnderlayTextObjectCallbackInternal(functor));
    }

    public AddUnderlayTextObjectCallback(final AddUnderlayTextObjectCallbackInternal delegate) {
        // getCPtr hands the delegate's ownership to the native side before its pointer is passed
        // on. The true flag makes this wrapper responsible for deleting its own native object.
        this(Bindings_MultimediaJNI.new_AddUnderlayTextObjectCallback(AddUnderlayTextObjectCallbackInternal.getCPtr(delegate), delegate), true);
    }

    public boolean invoke(final String uri, final TextEditControllerInterfaceAndroid controller) {
        return Bindings_MultimediaJNI.AddUnderlayTextObjectCallback_invoke(swigCPtr, this, uri, TextEditControllerInterfaceAndroid.getCPtr(controller), controller);
    }

    @FunctionalInterface
    public interface Function {
        boolean invoke(final String uri, final TextEditControllerInterfaceAndroid controller);
    }

    public static class FunctorAddUnderlayTextObjectCallbackInternal extends AddUnderlayTextObjectCallbackInternal {
        private final Function mFunctor;

        private FunctorAddUnderlayTextObjectCallbackInternal(final Function functor) {
            mFunctor = functor;
        }

        @Override
        public boolean invoke(final String uri, final TextEditControllerInterfaceAndroid controller) {
            return mFunctor.invoke(uri, controller);
        }
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public AddUnderlayTextObjectCallback(final long cPtr, final boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(final AddUnderlayTextObjectCallback obj) {
        // A null wrapper maps to pointer 0.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings({"unused", "deprecation"})
    public static long swigRelease(final AddUnderlayTextObjectCallback obj) {
        var ptr = 0L;
        if (obj != null) {
            if (obj.swigCMemOwn) {
                // The flag is cleared first so that the following delete only zeroes the pointer
                // and does not pass it to delete_AddUnderlayTextObjectCallback. The returned
                // pointer then belongs to the caller.
                obj.swigCMemOwn = false;
                ptr = obj.swigCPtr;
                obj.delete();
            } else {
                // Without ownership nothing is released and 0 is returned.
                unnamed.CrashTrigger.report("Cannot release ownership as memory is not owned");
            }
        }
        return ptr;
    }

    public synchronized void delete() {
        // Once the pointer is 0, later calls do nothing. A non-owning wrapper only forgets its
        // pointer.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_MultimediaJNI.delete_AddUnderlayTextObjectCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }
}
