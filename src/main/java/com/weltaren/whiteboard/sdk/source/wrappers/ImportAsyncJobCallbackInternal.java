/*
 * Java callback object connected to a native counterpart through director_connect. Objects made by
 * the no-argument constructor create and connect a native object, register themselves in a shared
 * address-to-object registry, and are marked createdInJava. getFromCPtr builds or finds wrappers
 * for addresses that come from native code. getCPtr hands a Java-created object to C++ ownership,
 * and delete drops the registry entry before deleting the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class ImportAsyncJobCallbackInternal {
    protected transient long swigCPtr;
    /**
     * True only for objects from the no-argument constructor. Such objects are handed to C++ in
     * getCPtr and are never displaced from the registry by put.
     */
    protected transient boolean createdInJava = false;

    public ImportAsyncJobCallbackInternal(long cPtr) {
        swigCPtr = cPtr;
    }

    public ImportAsyncJobCallbackInternal() {
        this(Bindings_ImportJNI.new_ImportAsyncJobCallbackInternal());
        // Connects this object to the native one just created, then registers it so getFromCPtr
        // returns this same instance for its address.
        Bindings_ImportJNI.ImportAsyncJobCallbackInternal_director_connect(this, swigCPtr, true, true);
        registry.put(swigCPtr, this);
        createdInJava = true;
    }

    public static long getCPtr(ImportAsyncJobCallbackInternal obj) {
        if (obj == null) return 0;
        // Runs on every request for a Java-created object's pointer, passing false to
        // change_ownership each time.
        if (obj.createdInJava) obj.setOwnerCpp();
        return obj.swigCPtr;
    }

    /**
     * Shared by all instances and holds weak references, so being registered does not keep a
     * wrapper reachable.
     */
    protected static final ImportAsyncJobCallbackInternalRegistry registry = new ImportAsyncJobCallbackInternalRegistry();

    /**
     * Example: for an unregistered address p, get misses, so a new wrapper is built with swigCPtr
     * p and createdInJava false, then stored. Later calls return it while it stays reachable.
     * Address 0 gives null.
     */
    public static ImportAsyncJobCallbackInternal getFromCPtr(long cPtr) {
        return registry.getOrPut(cPtr, val -> new ImportAsyncJobCallbackInternal(val));
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // The entry is erased first so lookups by this address stop finding the object.
            // swigCPtr ends at 0 even if it already was.
            registry.erase(swigCPtr);
            Bindings_ImportJNI.delete_ImportAsyncJobCallbackInternal(swigCPtr);
        }
        swigCPtr = 0;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Re-reads this object from the registry by its own address. After delete this is null,
     * because key 0 always yields null.
     */
    public ImportAsyncJobCallbackInternal getStrongRef() {
        return registry.get(swigCPtr);
    }

    public void swigDirectorDisconnect() {
        delete();
    }

    public void invoke(ExpectedMonostate arg0) {
        Bindings_ImportJNI.ImportAsyncJobCallbackInternal_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(arg0), arg0);
    }

    public boolean isDeleted() {
        return swigCPtr == 0;
    }

    public void setOwnerCpp() {
        Bindings_ImportJNI.ImportAsyncJobCallbackInternal_change_ownership(this, swigCPtr, false);
    }

    public void simulateDeletion() {
        finalize();
    }

    public static class ImportAsyncJobCallbackInternalRegistry {
        private final Map<Long, WeakReference<com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal>> map = new HashMap<>();

        public void erase(long key) {
            map.remove(key);
        }

        public com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal get(long key) {
            if (key == 0)
                return null;
            WeakReference<com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal> ref = map.get(key);
            return ref != null ? ref.get() : null;
        }

        public com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal getOrPut(long key, Function<Long, com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal> generator) {
            if (key == 0)
                return null;
            com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal found = get(key);
            if (found != null)
                return found;
            com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal created = generator.apply(key);
            put(key, created);
            return created;
        }

        public void put(long key, com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal value) {
            WeakReference<com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal> ref = map.get(key);
            if (ref != null)
            {
                com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJobCallbackInternal existing = ref.get();
                // Another live wrapper already holds this address. If that wrapper was
                // Java-created, it stays and the call stops after CrashTrigger.crash. Otherwise it
                // is detached by zeroing its swigCPtr, so its own delete does no native work, and
                // the new entry replaces it.
                if (existing != null && existing != value)
                {
                    if (existing.createdInJava)
                    {
                        CrashTrigger.crash("multiple java objects assigned to one c++ pointer of ImportAsyncJobCallbackInternal");
                        return;
                    }
                    existing.swigCPtr = 0;
                }
            }
            map.put(key, new WeakReference<>(value));
        }

    }

}
