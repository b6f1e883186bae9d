/*
 * Java side of the text-object callback: a subclass overrides invoke, and once director_connect
 * has run the native layer can call back into it. A static registry maps native pointers to weakly
 * held Java objects, so getFromCPtr returns the same Java object for a pointer and creates a plain
 * wrapper only when none is live. Objects built with the no-argument constructor are marked
 * createdInJava, and getCPtr then moves their ownership to the native side. delete removes the
 * registry entry before deleting through the bindings; finalize and simulateDeletion both end in
 * delete.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class AddUnderlayTextObjectCallbackInternal {
    /**
     * Shared by every instance and subclass. It holds weak references, so the registry alone does
     * not keep Java objects alive.
     */
    protected static final AddUnderlayTextObjectCallbackInternalRegistry registry = new AddUnderlayTextObjectCallbackInternalRegistry();

    public static AddUnderlayTextObjectCallbackInternal getFromCPtr(long cPtr) {
        // A pointer of 0 yields null, and a live entry is reused rather than wrapped a second
        // time.
        return registry.getOrPut(cPtr, (p) -> {
            final AddUnderlayTextObjectCallbackInternal ret = new AddUnderlayTextObjectCallbackInternal(p);
            return ret;
        });
    }

    public static long getCPtr(final AddUnderlayTextObjectCallbackInternal obj) {
        if (obj == null) return 0;

        // For Java-created objects, setOwnerCpp runs on every call, not only the first.
        if (obj.createdInJava) {
            obj.setOwnerCpp();
        }

        return obj.swigCPtr;
    }

    protected transient long swigCPtr;
    protected transient boolean createdInJava = false;

    public AddUnderlayTextObjectCallbackInternal(final long cPtr) {
        swigCPtr = cPtr;
    }

    public AddUnderlayTextObjectCallbackInternal() {
        this(Bindings_MultimediaJNI.new_AddUnderlayTextObjectCallbackInternal());
        // This connects the new native object to this Java instance, so calls from native code
        // reach an overriding invoke.
        Bindings_MultimediaJNI.AddUnderlayTextObjectCallbackInternal_director_connect(this, swigCPtr, true, true);
        // this(...) has already set swigCPtr, so the entry is keyed by the new pointer.
        // createdInJava is still false while put runs.
        registry.put(swigCPtr, this);
        createdInJava = true;
    }

    public boolean invoke(final String uri, final TextEditControllerInterfaceAndroid controller) {
        var ret = Bindings_MultimediaJNI.AddUnderlayTextObjectCallbackInternal_invoke(swigCPtr, this, uri, TextEditControllerInterfaceAndroid.getCPtr(controller), controller);
        return ret;
    }

    public void swigDirectorDisconnect() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // The entry is erased first, so getFromCPtr cannot return this object for a pointer
            // that is being deleted.
            registry.erase(swigCPtr);
            Bindings_MultimediaJNI.delete_AddUnderlayTextObjectCallbackInternal(swigCPtr);
        }
        // Zeroing an already zero pointer is harmless, which makes repeated calls safe to make.
        swigCPtr = 0;
    }

    public boolean isDeleted() {
        return (swigCPtr == 0);
    }

    public void simulateDeletion() {
        finalize();
    }

    public void setOwnerCpp() {
        Bindings_MultimediaJNI.AddUnderlayTextObjectCallbackInternal_change_ownership(this, swigCPtr, false);
    }

    @Override
    public void finalize() {
        delete();
    }

    public AddUnderlayTextObjectCallbackInternal getStrongRef() {
        // Returns null once the object is deleted (pointer 0) or after the registry's weak
        // reference has been cleared.
        return registry.get(swigCPtr);
    }

    public static class AddUnderlayTextObjectCallbackInternalRegistry {
        private final java.util.Map<Long, java.lang.ref.WeakReference<AddUnderlayTextObjectCallbackInternal>> map = new java.util.HashMap<>();

        public synchronized AddUnderlayTextObjectCallbackInternal get(long id) {
            if (id == 0) return null;
            final var obj = map.get(id);
            // A cleared weak reference reads as null, the same as a missing entry.
            return (obj == null) ? null : obj.get();
        }

        public synchronized void put(long id, AddUnderlayTextObjectCallbackInternal obj) {
            var o = map.get(id);
            if (o != null) {
                var p = o.get();
                // Putting the same object again is allowed. Only a different live object under the
                // same pointer is a conflict.
                if (p != null && p != obj) {
                    if (p.createdInJava) {
                        // A Java-created occupant keeps its slot, and the new object is not
                        // registered.
                        unnamed.CrashTrigger.report("multiple java objects assigned to one c++ pointer of AddUnderlayTextObjectCallbackInternal");
                        return;
                    } else {
                        // A wrapper made by getFromCPtr is displaced. Its pointer is zeroed so
                        // that isDeleted reports true, and the new object takes the slot.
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
         * Synchronized; the get and put happen as one step for concurrent callers.
         */
        public synchronized AddUnderlayTextObjectCallbackInternal getOrPut(long id, java.util.function.Function<Long, AddUnderlayTextObjectCallbackInternal> createFunction) {
            if (id == 0) return null;
            var obj = get(id);
            if (obj != null) return obj;

            // createFunction runs while the registry lock is held. For getFromCPtr it only builds
            // a wrapper around the given pointer.
            final var ret = createFunction.apply(id);
            put(id, ret);
            return ret;
        }
    }
}
