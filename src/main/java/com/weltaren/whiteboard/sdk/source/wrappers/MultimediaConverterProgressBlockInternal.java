/*
 * Wraps a native progress-callback object in a Java handle that keeps its native address in
 * swigCPtr, where zero means there is no native object or it has been deleted. A static registry
 * maps each native address to a weak reference to its Java wrapper, so getFromCPtr returns the
 * same wrapper for an address while that wrapper is still reachable and builds a new one
 * otherwise. The no-argument constructor creates the native object, connects it to this instance,
 * registers it and marks it createdInJava. getCPtr then hands ownership to the native side before
 * returning the address. invoke passes a float progress to the native call and returns its
 * boolean.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class MultimediaConverterProgressBlockInternal {
    /**
     * Shared by every instance; weak references let unused wrappers be collected while the map
     * still finds live ones.
     */
    protected static final MultimediaConverterProgressBlockInternalRegistry registry = new MultimediaConverterProgressBlockInternalRegistry();
    
    public static class MultimediaConverterProgressBlockInternalRegistry {
        /**
         * Keys are native addresses. A value whose referent has been collected makes get return
         * null, just as a missing key does.
         */
        private final Map<Long, WeakReference<MultimediaConverterProgressBlockInternal>> map = new HashMap<>();
    
        public synchronized void erase(long cPtr) {
            map.remove(cPtr);
        }
    
        public synchronized MultimediaConverterProgressBlockInternal get(long cPtr) {
            if (cPtr == 0) {
                return null;
            }
            WeakReference<MultimediaConverterProgressBlockInternal> weakRef = map.get(cPtr);
            if (weakRef != null) {
                return weakRef.get();
            } else {
                return null;
            }
        }
    
        /**
         * Synchronized methods are reentrant, so calling get and put from here keeps one lock
         * throughout, and no other thread can insert a wrapper for the same address between the
         * lookup and the insert. Example: address 0 returns null without calling defaultObj.
         */
        public synchronized MultimediaConverterProgressBlockInternal getOrPut(long cPtr, Function<Long, MultimediaConverterProgressBlockInternal> defaultObj) {
            if (cPtr == 0) {
                return null;
            } else {
                MultimediaConverterProgressBlockInternal obj = get(cPtr);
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
         * If a different live wrapper is already stored for the address, one made in Java triggers
         * a crash and leaves the map unchanged. One built from an address is detached by zeroing
         * its swigCPtr, so isDeleted reports true, and the new wrapper then replaces it.
         */
        public synchronized void put(long cPtr, MultimediaConverterProgressBlockInternal instance) {
            WeakReference<MultimediaConverterProgressBlockInternal> weakRef = map.get(cPtr);
            if (weakRef != null) {
                MultimediaConverterProgressBlockInternal oldInstance = weakRef.get();
                if (oldInstance != null && oldInstance != instance) {
                    if (oldInstance.createdInJava) {
                        CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of MultimediaConverterProgressBlockInternal");
                        return;
                    } else {
                        oldInstance.swigCPtr = 0;
                    }
                }
            }
            map.put(cPtr, new WeakReference<MultimediaConverterProgressBlockInternal>(instance));
        }
    }
    
    protected transient long swigCPtr;
    
    /**
     * Set only at the end of the no-argument constructor, after registration; wrappers built from
     * an address keep false, which lets put replace them.
     */
    protected transient boolean createdInJava = false;
    
    public MultimediaConverterProgressBlockInternal(long cPtr) {
        swigCPtr = cPtr;
    }
    
    public MultimediaConverterProgressBlockInternal() {
        // The native object must exist before director_connect receives its address, and
        // registration uses that same address.
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterProgressBlockInternal());
        Bindings_MultimediaConverterJNI.MultimediaConverterProgressBlockInternal_director_connect(this, swigCPtr, true, true);
        registry.put(this.swigCPtr, this);
        createdInJava = true;
    }
    
    /**
     * Returns 0 for null. For a wrapper created in Java, each call also passes ownership to the
     * native side through setOwnerCpp before the address is returned.
     */
    public static long getCPtr(MultimediaConverterProgressBlockInternal obj) {
        if (obj == null) {
            return 0;
        }
        if (obj.createdInJava) {
            obj.setOwnerCpp();
        }
        return obj.swigCPtr;
    }
    
    public static MultimediaConverterProgressBlockInternal getFromCPtr(long cPtr) {
        return registry.getOrPut(cPtr, MultimediaConverterProgressBlockInternal::new);
    }
    
    /**
     * Removes the registry entry before the native delete, so getFromCPtr cannot return this
     * wrapper for a freed address. Zeroing swigCPtr makes repeat calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            registry.erase(swigCPtr);
            Bindings_MultimediaConverterJNI.delete_MultimediaConverterProgressBlockInternal(swigCPtr);
        }
        swigCPtr = 0;
    }
    
    @Override
    public void finalize() {
        delete();
    }
    
    /**
     * Returns this wrapper while it is registered under its address, or null once it is deleted or
     * replaced, since a zero or unknown address yields null.
     */
    public MultimediaConverterProgressBlockInternal getStrongRef() {
        return registry.get(swigCPtr);
    }
    
    public boolean invoke(float progress) {
        return Bindings_MultimediaConverterJNI.MultimediaConverterProgressBlockInternal_invoke(swigCPtr, this, progress);
    }
    
    public boolean isDeleted() {
        return swigCPtr == 0;
    }
    
    public void setOwnerCpp() {
        Bindings_MultimediaConverterJNI.MultimediaConverterProgressBlockInternal_change_ownership(this, swigCPtr, false);
    }
    
    public void simulateDeletion() {
        finalize();
    }
    
    public void swigDirectorDisconnect() {
        delete();
    }
}
