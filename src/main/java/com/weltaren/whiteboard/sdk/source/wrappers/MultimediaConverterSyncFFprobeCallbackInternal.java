/*
 * Binds a native synchronous callback that takes a StringList and returns a String to a Java
 * object whose invoke subclasses can override. swigCPtr holds the native address, and a static
 * registry of weak references maps each address to its live wrapper so getFromCPtr reuses it while
 * reachable. The no-argument constructor creates the native object, connects it to this instance
 * and registers it; getCPtr then hands ownership to native code. delete unregisters the wrapper
 * and frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class MultimediaConverterSyncFFprobeCallbackInternal {
    /**
     * A single registry shared by all instances of the class.
     */
    protected static final MultimediaConverterSyncFFprobeCallbackInternalRegistry registry = new MultimediaConverterSyncFFprobeCallbackInternalRegistry();
    
    public static class MultimediaConverterSyncFFprobeCallbackInternalRegistry {
        /**
         * Native address to weak wrapper reference; a collected referent reads as absent.
         */
        private final Map<Long, WeakReference<MultimediaConverterSyncFFprobeCallbackInternal>> map = new HashMap<>();
    
        public void erase(long cPtr) {
            map.remove(cPtr);
        }
    
        public MultimediaConverterSyncFFprobeCallbackInternal get(long cPtr) {
            if (cPtr == 0) {
                return null;
            }
            WeakReference<MultimediaConverterSyncFFprobeCallbackInternal> weakRef = map.get(cPtr);
            if (weakRef != null) {
                return weakRef.get();
            } else {
                return null;
            }
        }
    
        /**
         * Returns the stored live wrapper, or builds one with defaultObj and stores it. Example:
         * address 0 returns null and defaultObj is not called.
         */
        public MultimediaConverterSyncFFprobeCallbackInternal getOrPut(long cPtr, Function<Long, MultimediaConverterSyncFFprobeCallbackInternal> defaultObj) {
            if (cPtr == 0) {
                return null;
            } else {
                MultimediaConverterSyncFFprobeCallbackInternal obj = get(cPtr);
                if (obj != null) {
                    return obj;
                } else {
                    obj = defaultObj.apply(cPtr);
                    put(cPtr, obj);
                    return obj;
                }
            }
        }
    
        /**
         * When a different live wrapper already holds this address, one made in Java causes a
         * crash and no insert. One made from an address has its swigCPtr zeroed, marking it
         * deleted, before the new entry is stored.
         */
        public void put(long cPtr, MultimediaConverterSyncFFprobeCallbackInternal instance) {
            WeakReference<MultimediaConverterSyncFFprobeCallbackInternal> weakRef = map.get(cPtr);
            if (weakRef != null) {
                MultimediaConverterSyncFFprobeCallbackInternal oldInstance = weakRef.get();
                if (oldInstance != null && oldInstance != instance) {
                    if (oldInstance.createdInJava) {
                        CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of MultimediaConverterSyncFFprobeCallbackInternal");
                        return;
                    } else {
                        oldInstance.swigCPtr = 0;
                    }
                }
            }
            map.put(cPtr, new WeakReference<MultimediaConverterSyncFFprobeCallbackInternal>(instance));
        }
    }
    
    protected transient long swigCPtr;
    
    /**
     * Set after registration in the no-argument constructor only, so put refuses to displace such
     * wrappers.
     */
    protected transient boolean createdInJava = false;
    
    public MultimediaConverterSyncFFprobeCallbackInternal(long cPtr) {
        swigCPtr = cPtr;
    }
    
    public MultimediaConverterSyncFFprobeCallbackInternal() {
        // Creation comes first because both director_connect and registry.put take the new native
        // address.
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterSyncFFprobeCallbackInternal());
        Bindings_MultimediaConverterJNI.MultimediaConverterSyncFFprobeCallbackInternal_director_connect(this, swigCPtr, true, true);
        registry.put(this.swigCPtr, this);
        createdInJava = true;
    }
    
    /**
     * Returns 0 for null. For a Java-created wrapper, setOwnerCpp runs on every call before the
     * address is returned.
     */
    public static long getCPtr(MultimediaConverterSyncFFprobeCallbackInternal obj) {
        if (obj == null) {
            return 0;
        }
        if (obj.createdInJava) {
            obj.setOwnerCpp();
        }
        return obj.swigCPtr;
    }
    
    public static MultimediaConverterSyncFFprobeCallbackInternal getFromCPtr(long cPtr) {
        return registry.getOrPut(cPtr, MultimediaConverterSyncFFprobeCallbackInternal::new);
    }
    
    /**
     * Unregistering precedes the native delete so no lookup can return a wrapper whose native
     * object is freed. Zeroing swigCPtr makes later calls no-ops.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            registry.erase(swigCPtr);
            Bindings_MultimediaConverterJNI.delete_MultimediaConverterSyncFFprobeCallbackInternal(swigCPtr);
        }
        swigCPtr = 0;
    }
    
    @Override
    public void finalize() {
        delete();
    }
    
    /**
     * Null once the wrapper is deleted or displaced, since a zero or unmatched address finds
     * nothing.
     */
    public MultimediaConverterSyncFFprobeCallbackInternal getStrongRef() {
        return registry.get(swigCPtr);
    }
    
    public String invoke(StringList args) {
        return Bindings_MultimediaConverterJNI.MultimediaConverterSyncFFprobeCallbackInternal_invoke(swigCPtr, this, StringList.getCPtr(args), args);
    }
    
    public boolean isDeleted() {
        return swigCPtr == 0;
    }
    
    public void setOwnerCpp() {
        Bindings_MultimediaConverterJNI.MultimediaConverterSyncFFprobeCallbackInternal_change_ownership(this, swigCPtr, false);
    }
    
    public void simulateDeletion() {
        finalize();
    }
    
    public void swigDirectorDisconnect() {
        delete();
    }
}
