/*
 * Java side of the video-recorder callback: subclasses override invoke, and director_connect lets
 * native code call into them. A static registry of weak references maps each native pointer to one
 * live Java object, which getFromCPtr reuses or creates as a plain wrapper. Java-constructed
 * objects carry createdInJava, which makes getCPtr hand ownership to native code. delete erases
 * the registry entry and then deletes through the bindings, and it is reached from finalize and
 * simulateDeletion.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class AddUnderlayVideoRecorderCallbackInternal {
    /**
     * Static and shared across all instances. Weak values mean the registry does not by itself
     * keep objects reachable.
     */
    protected static final AddUnderlayVideoRecorderCallbackInternalRegistry registry =
                                                                                       new AddUnderlayVideoRecorderCallbackInternalRegistry();

    public static AddUnderlayVideoRecorderCallbackInternal getFromCPtr(long cPtr) {
        // Pointer 0 gives null. Otherwise the registered live object is returned, or a new wrapper
        // is registered.
        return registry.getOrPut(cPtr, (p) -> {
            final AddUnderlayVideoRecorderCallbackInternal ret = new AddUnderlayVideoRecorderCallbackInternal(p);
            return ret;
        });
    }

    public static long getCPtr(final AddUnderlayVideoRecorderCallbackInternal obj) {
        if (obj == null) return 0;

        // setOwnerCpp is repeated on every call for Java-created objects.
        if (obj.createdInJava) {
            obj.setOwnerCpp();
        }

        return obj.swigCPtr;
    }

    protected transient long swigCPtr;
    protected transient boolean createdInJava = false;

    public AddUnderlayVideoRecorderCallbackInternal(final long cPtr) {
        swigCPtr = cPtr;
    }

    public AddUnderlayVideoRecorderCallbackInternal() {
        this(Bindings_MultimediaJNI.new_AddUnderlayVideoRecorderCallbackInternal());
        // Binds the native object to this instance so native calls land in invoke, including an
        // overriding one.
        Bindings_MultimediaJNI.AddUnderlayVideoRecorderCallbackInternal_director_connect(this, swigCPtr, true, true);
        // Keyed by the pointer that this(...) stored. createdInJava is still false during put.
        registry.put(swigCPtr, this);
        createdInJava = true;
    }

    public boolean invoke(final String uri, final VideoRecorderInterfaceAndroid recorder) {
        var ret = Bindings_MultimediaJNI.AddUnderlayVideoRecorderCallbackInternal_invoke(swigCPtr, this, uri, VideoRecorderInterfaceAndroid.getCPtr(recorder), recorder);
        return ret;
    }

    public void swigDirectorDisconnect() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // The entry is erased first so no lookup returns this object for the pointer being
            // deleted.
            registry.erase(swigCPtr);
            Bindings_MultimediaJNI.delete_AddUnderlayVideoRecorderCallbackInternal(swigCPtr);
        }
        // Unconditional, so calling delete twice is harmless.
        swigCPtr = 0;
    }

    public boolean isDeleted() {
        return (swigCPtr == 0);
    }

    public void simulateDeletion() {
        finalize();
    }

    public void setOwnerCpp() {
        Bindings_MultimediaJNI.AddUnderlayVideoRecorderCallbackInternal_change_ownership(this, swigCPtr, false);
    }

    @Override
    public void finalize() {
        delete();
    }

    public AddUnderlayVideoRecorderCallbackInternal getStrongRef() {
        // Null after deletion or once the weak reference has been cleared.
        return registry.get(swigCPtr);
    }

    public static class AddUnderlayVideoRecorderCallbackInternalRegistry {
        private final java.util.Map<Long, java.lang.ref.WeakReference<AddUnderlayVideoRecorderCallbackInternal>> map = new java.util.HashMap<>();

        public synchronized AddUnderlayVideoRecorderCallbackInternal get(long id) {
            if (id == 0) return null;
            final var obj = map.get(id);
            // A cleared reference counts as absent.
            return (obj == null) ? null : obj.get();
        }

        public synchronized void put(long id, AddUnderlayVideoRecorderCallbackInternal obj) {
            var o = map.get(id);
            if (o != null) {
                var p = o.get();
                // The same object may be put again. A different live object under the key is the
                // conflict.
                if (p != null && p != obj) {
                    if (p.createdInJava) {
                        // A Java-created occupant stays, and the new object is not stored.
                        unnamed.CrashTrigger.report("multiple java objects assigned to one c++ pointer of AddUnderlayVideoRecorderCallbackInternal");
                        return;
                    } else {
                        // A wrapper from getFromCPtr is marked deleted by zeroing its pointer, and
                        // the new object takes its place.
                        p.swigCPtr = 0;
                    }
                }
            }
            map.put(id, new java.lang.ref.WeakReference<>(obj));
        }

        public synchronized void erase(long id) {
            map.remove(id);
        }

        /**
         * get and put each take the registry lock on their own. This method holds no lock between
         * the lookup and the insert.
         */
        public AddUnderlayVideoRecorderCallbackInternal getOrPut(long id, java.util.function.Function<Long, AddUnderlayVideoRecorderCallbackInternal> createFunction) {
            if (id == 0) return null;
            var obj = get(id);
            if (obj != null) return obj;

            final var ret = createFunction.apply(id);
            put(id, ret);
            return ret;
        }
    }
}
