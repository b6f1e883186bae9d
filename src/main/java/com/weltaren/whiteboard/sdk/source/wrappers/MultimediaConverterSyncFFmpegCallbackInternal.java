/*
 * Binds a native synchronous callback taking a StringList and returning a boolean to a Java object
 * that subclasses can override through invoke. Its native address lives in swigCPtr, and a static
 * registry of weak references maps each address back to its live wrapper, so getFromCPtr yields
 * one wrapper per address while it is reachable. Building with no arguments creates the native
 * object, connects it to this instance and registers it. getCPtr then gives ownership to the
 * native side, and delete unregisters the wrapper and frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class MultimediaConverterSyncFFmpegCallbackInternal {
    /**
     * One registry for the whole class, so wrappers built anywhere share the same address lookup.
     */
    protected static final MultimediaConverterSyncFFmpegCallbackInternalRegistry registry = new MultimediaConverterSyncFFmpegCallbackInternalRegistry();
    
    public static class MultimediaConverterSyncFFmpegCallbackInternalRegistry {
        private final Map<Long, WeakReference<MultimediaConverterSyncFFmpegCallbackInternal>> map = new HashMap<>();
    
        public synchronized void erase(long cPtr) {
            map.remove(cPtr);
        }
    
        public synchronized MultimediaConverterSyncFFmpegCallbackInternal get(long cPtr) {
            if (cPtr == 0) {
                return null;
            }
            WeakReference<MultimediaConverterSyncFFmpegCallbackInternal> weakRef = map.get(cPtr);
            if (weakRef != null) {
                return weakRef.get();
            } else {
                return null;
            }
        }
    
        /**
         * All methods lock the same registry, and the lock is reentrant, so the nested get and put
         * run under one lock and the check-then-insert cannot race. A zero address returns null
         * and creates nothing.
         */
        public synchronized MultimediaConverterSyncFFmpegCallbackInternal getOrPut(long cPtr, Function<Long, MultimediaConverterSyncFFmpegCallbackInternal> defaultObj) {
            if (cPtr == 0) {
                return null;
            } else {
                MultimediaConverterSyncFFmpegCallbackInternal obj = get(cPtr);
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
         * A live wrapper already stored under this address that is a different object blocks the
         * insert with a crash if it was created in Java. Otherwise that wrapper's swigCPtr is
         * zeroed so it reads as deleted before the new wrapper takes its place; re-putting the
         * same instance just refreshes the entry.
         */
        public synchronized void put(long cPtr, MultimediaConverterSyncFFmpegCallbackInternal instance) {
            WeakReference<MultimediaConverterSyncFFmpegCallbackInternal> weakRef = map.get(cPtr);
            if (weakRef != null) {
                MultimediaConverterSyncFFmpegCallbackInternal oldInstance = weakRef.get();
                if (oldInstance != null && oldInstance != instance) {
                    if (oldInstance.createdInJava) {
                        CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of MultimediaConverterSyncFFmpegCallbackInternal");
                        return;
                    } else {
                        oldInstance.swigCPtr = 0;
                    }
                }
            }
            map.put(cPtr, new WeakReference<MultimediaConverterSyncFFmpegCallbackInternal>(instance));
        }
    }
    
    protected transient long swigCPtr;
    
    /**
     * Becomes true only after the no-argument constructor has registered the wrapper;
     * address-built wrappers stay false and may be displaced by put.
     */
    protected transient boolean createdInJava = false;
    
    public MultimediaConverterSyncFFmpegCallbackInternal(long cPtr) {
        swigCPtr = cPtr;
    }
    
    public MultimediaConverterSyncFFmpegCallbackInternal() {
        // The native object is created first because both director_connect and registry.put need
        // its address.
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterSyncFFmpegCallbackInternal());
        Bindings_MultimediaConverterJNI.MultimediaConverterSyncFFmpegCallbackInternal_director_connect(this, swigCPtr, true, true);
        registry.put(this.swigCPtr, this);
        createdInJava = true;
    }
    
    /**
     * A null wrapper maps to 0. A wrapper made in Java hands ownership to native code through
     * setOwnerCpp on every call, then its address is returned.
     */
    public static long getCPtr(MultimediaConverterSyncFFmpegCallbackInternal obj) {
        if (obj == null) {
            return 0;
        }
        if (obj.createdInJava) {
            obj.setOwnerCpp();
        }
        return obj.swigCPtr;
    }
    
    public static MultimediaConverterSyncFFmpegCallbackInternal getFromCPtr(long cPtr) {
        return registry.getOrPut(cPtr, MultimediaConverterSyncFFmpegCallbackInternal::new);
    }
    
    /**
     * Unregisters first so lookups stop returning this wrapper, then frees the native object.
     * swigCPtr is set to 0 even when it already was, so a second call is a no-op.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            registry.erase(swigCPtr);
            Bindings_MultimediaConverterJNI.delete_MultimediaConverterSyncFFmpegCallbackInternal(swigCPtr);
        }
        swigCPtr = 0;
    }
    
    @Override
    public void finalize() {
        delete();
    }
    
    /**
     * Null when swigCPtr is 0 or no live wrapper is stored for it.
     */
    public MultimediaConverterSyncFFmpegCallbackInternal getStrongRef() {
        return registry.get(swigCPtr);
    }
    
    public boolean invoke(StringList args) {
        return Bindings_MultimediaConverterJNI.MultimediaConverterSyncFFmpegCallbackInternal_invoke(swigCPtr, this, StringList.getCPtr(args), args);
    }
    
    public boolean isDeleted() {
        return swigCPtr == 0;
    }
    
    public void setOwnerCpp() {
        Bindings_MultimediaConverterJNI.MultimediaConverterSyncFFmpegCallbackInternal_change_ownership(this, swigCPtr, false);
    }
    
    public void simulateDeletion() {
        finalize();
    }
    
    public void swigDirectorDisconnect() {
        delete();
    }
}
