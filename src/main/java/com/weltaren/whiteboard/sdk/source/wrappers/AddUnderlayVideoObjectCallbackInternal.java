/*
 * Java side of the video-object callback, which a subclass can override so that native code calls
 * back into Java through director_connect. A static registry of weak references ties each native
 * pointer to at most one live Java object. getFromCPtr reuses that object or wraps the pointer
 * afresh. Objects made with the no-argument constructor are flagged createdInJava, and getCPtr
 * then hands their ownership to native code. delete unregisters the object before deleting through
 * the bindings, and is reached from finalize and simulateDeletion.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class AddUnderlayVideoObjectCallbackInternal {
    /**
     * One registry serves every instance. Its weak references let unreachable Java objects be
     * collected.
     */
    protected static final AddUnderlayVideoObjectCallbackInternalRegistry registry = new AddUnderlayVideoObjectCallbackInternalRegistry();

    public static AddUnderlayVideoObjectCallbackInternal getFromCPtr(long cPtr) {
        // For pointer 0 this returns null. Otherwise it returns a live registered object, or
        // registers a new plain wrapper.
        return registry.getOrPut(cPtr, (p) -> {
            final AddUnderlayVideoObjectCallbackInternal ret = new AddUnderlayVideoObjectCallbackInternal(p);
            return ret;
        });
    }

    public static long getCPtr(final AddUnderlayVideoObjectCallbackInternal obj) {
        if (obj == null) return 0;

        // Each call on a Java-created object repeats setOwnerCpp.
        if (obj.createdInJava) {
            obj.setOwnerCpp();
        }

        return obj.swigCPtr;
    }

    protected transient long swigCPtr;
    protected transient boolean createdInJava = false;

    public AddUnderlayVideoObjectCallbackInternal(final long cPtr) {
        swigCPtr = cPtr;
    }

    public AddUnderlayVideoObjectCallbackInternal() {
        this(Bindings_MultimediaJNI.new_AddUnderlayVideoObjectCallbackInternal());
        // Links the native object to this instance so native calls are routed to invoke in Java,
        // including an override.
        Bindings_MultimediaJNI.AddUnderlayVideoObjectCallbackInternal_director_connect(this, swigCPtr, true, true);
        // Registered under the pointer set by this(...), while createdInJava is still false.
        registry.put(swigCPtr, this);
        createdInJava = true;
    }

    public boolean invoke(final String uri, final VideoPlayerInterfaceAndroid player) {
        var ret = Bindings_MultimediaJNI.AddUnderlayVideoObjectCallbackInternal_invoke(swigCPtr, this, uri, VideoPlayerInterfaceAndroid.getCPtr(player), player);
        return ret;
    }

    public void swigDirectorDisconnect() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // Unregistering before deletion stops lookups from handing out this object for a dying
            // pointer.
            registry.erase(swigCPtr);
            Bindings_MultimediaJNI.delete_AddUnderlayVideoObjectCallbackInternal(swigCPtr);
        }
        // Runs even when the pointer is already 0, so a second delete changes nothing.
        swigCPtr = 0;
    }

    public boolean isDeleted() {
        return (swigCPtr == 0);
    }

    public void simulateDeletion() {
        finalize();
    }

    public void setOwnerCpp() {
        Bindings_MultimediaJNI.AddUnderlayVideoObjectCallbackInternal_change_ownership(this, swigCPtr, false);
    }

    @Override
    public void finalize() {
        delete();
    }

    public AddUnderlayVideoObjectCallbackInternal getStrongRef() {
        // Null when deleted or when the weak reference has been cleared.
        return registry.get(swigCPtr);
    }

    public static class AddUnderlayVideoObjectCallbackInternalRegistry {
        private final java.util.Map<Long, java.lang.ref.WeakReference<AddUnderlayVideoObjectCallbackInternal>> map = new java.util.HashMap<>();

        public synchronized AddUnderlayVideoObjectCallbackInternal get(long id) {
            if (id == 0) return null;
            final var obj = map.get(id);
            // A collected referent reads as null, just like an absent key.
            return (obj == null) ? null : obj.get();
        }

        public synchronized void put(long id, AddUnderlayVideoObjectCallbackInternal obj) {
            var o = map.get(id);
            if (o != null) {
                var p = o.get();
                // Re-registering the same object is accepted. A different live object under the
                // same key is the conflict case.
                if (p != null && p != obj) {
                    if (p.createdInJava) {
                        // The existing Java-created object stays registered, and the newcomer is
                        // dropped.
                        unnamed.CrashTrigger.report("multiple java objects assigned to one c++ pointer of AddUnderlayVideoObjectCallbackInternal");
                        return;
                    } else {
                        // A getFromCPtr-made wrapper loses its pointer, so isDeleted becomes true,
                        // and the new object replaces it.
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
         * Check-then-put is atomic.
         */
        public synchronized AddUnderlayVideoObjectCallbackInternal getOrPut(long id, java.util.function.Function<Long, AddUnderlayVideoObjectCallbackInternal> createFunction) {
            if (id == 0) return null;
            var obj = get(id);
            if (obj != null) return obj;

            // The factory runs with the registry lock held. getFromCPtr's factory only builds a
            // wrapper.
            final var ret = createFunction.apply(id);
            put(id, ret);
            return ret;
        }
    }
}
