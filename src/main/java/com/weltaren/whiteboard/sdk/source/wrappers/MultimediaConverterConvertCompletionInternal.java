/*
 * Java side of a native completion callback whose invoke(boolean) subclasses can override. The
 * no-argument constructor makes the native object, connects it back to this instance and records
 * it in a static registry of weak references keyed by native pointer. getFromCPtr looks a pointer
 * up there or wraps it anew, and delete, finalize and swigDirectorDisconnect erase the entry and
 * free the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class MultimediaConverterConvertCompletionInternal {
    /**
     * Set only by the no-argument constructor; such instances keep their registry entry against
     * other wrappers, and getCPtr hands them to native ownership.
     */
    protected transient boolean createdInJava = false;
    protected transient long swigCPtr;

    public MultimediaConverterConvertCompletionInternal(long toAssign) {
        swigCPtr = toAssign;
    }

    /**
     * May return another instance, or null once the entry is erased or collected.
     */
    public MultimediaConverterConvertCompletionInternal getStrongRef() {
        return MultimediaConverterConvertCompletionInternal.registry.get(swigCPtr);
    }

    public MultimediaConverterConvertCompletionInternal() {
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterConvertCompletionInternal());
        Bindings_MultimediaConverterJNI.MultimediaConverterConvertCompletionInternal_director_connect(this, swigCPtr, true, true);
        // put runs while createdInJava is still false; if a live Java-built wrapper already holds
        // this pointer, that entry is kept.
        MultimediaConverterConvertCompletionInternal.registry.put(swigCPtr, this);
        createdInJava = true;
    }

    public static long getCPtr(MultimediaConverterConvertCompletionInternal cbObj) {
        if( cbObj == null ) return 0;
        if(cbObj.createdInJava)
        {
            // Runs on every getCPtr call, so each pass of a Java-built callback into native code
            // repeats the ownership change.
            cbObj.setOwnerCpp();
        }
        return cbObj.swigCPtr;
    }

    public static MultimediaConverterConvertCompletionInternal getFromCPtr(long swigCPtr) {
        // Example: pointer 0 gives null, and a pointer with a live entry returns that wrapper;
        // otherwise the long constructor builds a wrapper that is then registered.
        return MultimediaConverterConvertCompletionInternal.registry.getOrPut(swigCPtr, MultimediaConverterConvertCompletionInternal::new);
    }

    @SuppressWarnings("all")
    public boolean isDeleted() {
        return swigCPtr == 0;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // Erasing before the native delete keeps getFromCPtr from returning this wrapper for a
            // freed pointer; zeroing afterward makes repeat calls do nothing.
            MultimediaConverterConvertCompletionInternal.registry.erase(swigCPtr);
            Bindings_MultimediaConverterJNI.delete_MultimediaConverterConvertCompletionInternal(swigCPtr);
        }
        swigCPtr = 0;
    }

    public void invoke(boolean success) {
        Bindings_MultimediaConverterJNI.MultimediaConverterConvertCompletionInternal_invoke(swigCPtr, this, success);
    }

    public void swigDirectorDisconnect() {
        delete();
    }

    public void setOwnerCpp() {
        Bindings_MultimediaConverterJNI.MultimediaConverterConvertCompletionInternal_change_ownership(this, swigCPtr, false);
    }

    public void simulateDeletion() {
        // Simulate the deletion. This will set the swigCPtr to zero and remove it from the registry.
        finalize();
    }

    final protected static MultimediaConverterConvertCompletionInternal.MultimediaConverterConvertCompletionInternalRegistry registry = new MultimediaConverterConvertCompletionInternal.MultimediaConverterConvertCompletionInternalRegistry();
    public static class MultimediaConverterConvertCompletionInternalRegistry {
        /**
         * Weak values let wrappers be collected; a collected entry reads as null, and getOrPut
         * then replaces it.
         */
        private final Map<Long, WeakReference<MultimediaConverterConvertCompletionInternal>> map = new HashMap<>();
        public synchronized MultimediaConverterConvertCompletionInternal get(long weakRef) {
            if (weakRef == 0L) {
                return null;
            }
            WeakReference<MultimediaConverterConvertCompletionInternal> weakReference = map.get(weakRef);
            if (weakReference != null) {
                return weakReference.get();
            }
            return null;
        }
        public synchronized void erase(long weakRef) {map.remove(weakRef);}

        public synchronized void put(long weakRef, MultimediaConverterConvertCompletionInternal value) {
            WeakReference<MultimediaConverterConvertCompletionInternal> weakReference = map.get(weakRef);
            if (weakReference != null) {
                MultimediaConverterConvertCompletionInternal strongRef = weakReference.get();
                // Another live wrapper holds the pointer. A Java-built one is kept and the clash
                // reported, while a wrapped-from-native one is detached by zeroing its pointer, so
                // its delete frees nothing.
                if (strongRef != null && strongRef != value) {
                    if (strongRef.createdInJava) {
                        CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of MultimediaConverterConvertCompletionInternal");
                        return;
                    } else {
                        strongRef.swigCPtr = 0;
                    }
                }
            }
            map.put(weakRef, new WeakReference<>(value));
        }

        /**
         * The get-then-put is synchronized, so concurrent calls for one pointer share one wrapper.
         */
        public synchronized MultimediaConverterConvertCompletionInternal getOrPut(long weakRef, Function<Long,MultimediaConverterConvertCompletionInternal> getNewValue) {
            if (weakRef == 0L) {
                return null;
            }
            // get and put take the lock this method already holds; Java monitors are reentrant, so
            // the nested calls do not block.
            MultimediaConverterConvertCompletionInternal value = this.get(weakRef);
            if (value != null) {
                return value;
            } else {
                value = getNewValue.apply(weakRef);
                this.put(weakRef, value);
                return value;
            }
        }
    }
}
