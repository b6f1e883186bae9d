/*
 * Wraps a native observable callback that Java code can subclass as a director, and keeps one
 * registered Java wrapper per native pointer in a shared static registry. A Java-created wrapper
 * connects the director, registers itself and owns the native object until getCPtr hands it to
 * C++. getFromCPtr reuses or builds an unowned wrapper for a pointer that came from native code.
 * delete unregisters the wrapper, frees native memory only while Java owns it, and zeroes the
 * pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

/** Java wrapper for a native observable callback, with director support. */
public class ObservableCallbackInternal {
    protected transient long swigCPtr;
    /**
     * Set only by the no-argument constructor; it makes getCPtr transfer ownership to C++ and
     * makes the registry keep this wrapper instead of replacing it.
     */
    protected transient boolean createdInJava = false;
    /** True while Java owns the native object and must free it in delete. */
    protected transient boolean swigCMemOwn = false;

    public ObservableCallbackInternal(long cptr) {
        this.swigCPtr = cptr;
    }

    public ObservableCallbackInternal() {
        this(Bindings_SettingsJNI.new_ObservableCallbackInternal());
        // The director is connected only after native creation, so swigCPtr is already valid.
        // Registration comes next, so that getFromCPtr on the same pointer returns this object
        // rather than building a second wrapper.
        Bindings_SettingsJNI.ObservableCallbackInternal_director_connect(this, this.swigCPtr, true, true);
        registry.put(swigCPtr, this);
        createdInJava = true;
        swigCMemOwn = true;
    }

    /**
     * Returns 0 for null. For a Java-created wrapper, every call also gives ownership to C++, so a
     * later delete from Java no longer frees the native object.
     */
    public static long getCPtr(ObservableCallbackInternal self) {
        if (self == null) {
            return 0;
        }
        else if (self.createdInJava) {
            self.setOwnerCpp();
        }
        return self.swigCPtr;
    }

    // Ensures that there's only one java object corresponding to each C++ object.
    public static ObservableCallbackInternal getFromCPtr(long self) {
        return registry.getOrPut(self, ObservableCallbackInternal::new);
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            registry.erase(swigCPtr);
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_SettingsJNI.delete_ObservableCallbackInternal(swigCPtr);
            }
        }
        swigCPtr = 0;
    }

    @Override
    public void finalize() {
        delete();
    }

    public void invoke() {
        Bindings_SettingsJNI.ObservableCallbackInternal_invoke(swigCPtr, this);
    }

    // Returns the instance registered for this C++ pointer, if it is still reachable.
    public ObservableCallbackInternal getStrongRef() {
        return registry.get(swigCPtr);
    }

    public boolean isDeleted() {
        return swigCPtr == 0;
    }

    // Transfers ownership of the underlying object from Java to C++
    public void setOwnerCpp() {
        // Clearing the flag first means a later delete only unregisters the wrapper and zeroes its
        // pointer, without freeing memory that C++ now owns.
        swigCMemOwn = false;
        Bindings_SettingsJNI.ObservableCallbackInternal_change_ownership(this, this.swigCPtr, false);
    }

    public void simulateDeletion() {
        this.finalize();
    }

    public void swigDirectorDisconnect() {
        this.delete();
    }

    protected final static ObservableCallbackInternalRegistry registry = new ObservableCallbackInternalRegistry();

    // Maps C++ pointers to their Java wrappers through weak references.
    public static class ObservableCallbackInternalRegistry {
        /**
         * Weak values let unreferenced wrappers be garbage-collected. An entry whose wrapper was
         * collected stays in the map until erase removes it or put overwrites it.
         */
        private final Map<Long, WeakReference<ObservableCallbackInternal>> map = new HashMap<>();

        public synchronized void erase(long ptr) {
            map.remove(ptr);
        }

        // Returns the registered reference as ObservableCallbackInternal.
        public synchronized ObservableCallbackInternal get(long ptr) {
            if (ptr == 0) {
                return null;
            }
            WeakReference<ObservableCallbackInternal> ref = map.get(ptr);
            ObservableCallbackInternal result;
            if (ref != null) {
                result = ref.get();
            }
            else {
                result = null;
            }
            return result;
        }

        public synchronized ObservableCallbackInternal getOrPut(long ptr, Function<Long, ObservableCallbackInternal> ctor) {
            if (ptr == 0) {
                return null;
            }
            ObservableCallbackInternal result = this.get(ptr);
            if (result != null) {
                return result;
            }
            else {
                result = ctor.apply(ptr);
                this.put(ptr, result);
                return result;
            }
        }

        public synchronized void put(long ptr, ObservableCallbackInternal v) {
            WeakReference<ObservableCallbackInternal> ref = map.get(ptr);
            if (ref != null) {
                ObservableCallbackInternal existing = ref.get();
                // Another live wrapper already holds this pointer. If Java created that wrapper,
                // it is kept and the crash trigger fires. If it was built from a native pointer,
                // its pointer is zeroed, which marks it deleted, and the new wrapper replaces it.
                if (existing != null && existing != v) {
                    if (existing.createdInJava) {
                        CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of ObservableCallbackInternal");
                        return;
                    }
                    else {
                        existing.swigCPtr = 0;
                    }
                }
            }
            this.map.put(ptr, new WeakReference<>(v));
        }
    }
}
