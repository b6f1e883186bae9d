/*
 * Java side of a native convert callback whose invoke, taking paths, a StringList and completion
 * and progress handles, subclasses can override. The no-argument constructor makes the native
 * object, connects it back to this instance and records it in a static registry of weak references
 * keyed by native pointer. getFromCPtr looks a pointer up there or wraps it anew, and delete,
 * finalize and swigDirectorDisconnect erase the entry and free the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

public class MultimediaConverterConvertCallbackInternal {
    /**
     * Set only by the no-argument constructor; such instances keep their registry entry against
     * other wrappers, and getCPtr hands them to native ownership.
     */
    protected transient boolean createdInJava = false;
    protected transient long swigCPtr;

    public MultimediaConverterConvertCallbackInternal(long toAssign) {
        swigCPtr = toAssign;
    }

    /**
     * May return another instance, or null once the entry is erased or collected.
     */
    public MultimediaConverterConvertCallbackInternal getStrongRef() {
        return MultimediaConverterConvertCallbackInternal.registry.get(swigCPtr);
    }

    public MultimediaConverterConvertCallbackInternal() {
        this(Bindings_MultimediaConverterJNI.new_MultimediaConverterConvertCallbackInternal());
        Bindings_MultimediaConverterJNI.MultimediaConverterConvertCallbackInternal_director_connect(this, swigCPtr, true, true);
        // put runs while createdInJava is still false; if a live Java-built wrapper already holds
        // this pointer, that entry is kept.
        MultimediaConverterConvertCallbackInternal.registry.put(swigCPtr, this);
        createdInJava = true;
    }

    public static long getCPtr(MultimediaConverterConvertCallbackInternal cbObj) {
        if( cbObj == null ) return 0;
        if(cbObj.createdInJava)
        {
            // Runs on every getCPtr call, so each pass of a Java-built callback into native code
            // repeats the ownership change.
            cbObj.setOwnerCpp();
        }
        return cbObj.swigCPtr;
    }

    public static MultimediaConverterConvertCallbackInternal getFromCPtr(long swigCPtr) {
        // Example: pointer 0 gives null, and a pointer with a live entry returns that wrapper;
        // otherwise the long constructor builds a wrapper that is then registered.
        return MultimediaConverterConvertCallbackInternal.registry.getOrPut(swigCPtr, MultimediaConverterConvertCallbackInternal::new);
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
            MultimediaConverterConvertCallbackInternal.registry.erase(swigCPtr);
            Bindings_MultimediaConverterJNI.delete_MultimediaConverterConvertCallbackInternal(swigCPtr);
        }
        swigCPtr = 0;
    }

    public void invoke(String inputPath, String outputDir, StringList alternativePrinting, MultimediaConverterConvertCompletion completionFunction, MultimediaConverterProgressBlock progressBlock) {
        // Wrapper arguments go as pointer, 0 for null, plus the object, in the same order as the
        // outer handle's invoke.
        Bindings_MultimediaConverterJNI.MultimediaConverterConvertCallbackInternal_invoke(swigCPtr, this, inputPath, outputDir, StringList.getCPtr(alternativePrinting), alternativePrinting, MultimediaConverterConvertCompletion.getCPtr(completionFunction), completionFunction, MultimediaConverterProgressBlock.getCPtr(progressBlock), progressBlock);
    }

    public void swigDirectorDisconnect() {
        delete();
    }

    public void setOwnerCpp() {
        Bindings_MultimediaConverterJNI.MultimediaConverterConvertCallbackInternal_change_ownership(this, swigCPtr, false);
    }

    public void simulateDeletion() {
        // Simulate the deletion. This will set the swigCPtr to zero and remove it from the registry.
        finalize();
    }

    final protected static MultimediaConverterConvertCallbackInternal.MultimediaConverterConvertCallbackInternalRegistry registry = new MultimediaConverterConvertCallbackInternal.MultimediaConverterConvertCallbackInternalRegistry();
    public static class MultimediaConverterConvertCallbackInternalRegistry {
        /**
         * Weak values let wrappers be collected; a collected entry reads as null, and getOrPut
         * then replaces it.
         */
        private final Map<Long, WeakReference<MultimediaConverterConvertCallbackInternal>> map = new HashMap<>();
        public synchronized MultimediaConverterConvertCallbackInternal get(long weakRef) {
            if (weakRef == 0L) {
                return null;
            }
            WeakReference<MultimediaConverterConvertCallbackInternal> weakReference = map.get(weakRef);
            if (weakReference != null) {
                return weakReference.get();
            }
            return null;
        }
        public synchronized void erase(long weakRef) {map.remove(weakRef);}

        public synchronized void put(long weakRef, MultimediaConverterConvertCallbackInternal value) {
            WeakReference<MultimediaConverterConvertCallbackInternal> weakReference = map.get(weakRef);
            if (weakReference != null) {
                MultimediaConverterConvertCallbackInternal strongRef = weakReference.get();
                // Another live wrapper holds the pointer. A Java-built one is kept and the clash
                // reported, while a wrapped-from-native one is detached by zeroing its pointer, so
                // its delete frees nothing.
                if (strongRef != null && strongRef != value) {
                    if (strongRef.createdInJava) {
                        CrashTrigger.trigger("multiple java objects assigned to one c++ pointer of MultimediaConverterConvertCallbackInternal");
                        return;
                    } else {
                        strongRef.swigCPtr = 0;
                    }
                }
            }
            map.put(weakRef, new WeakReference<>(value));
        }

        public MultimediaConverterConvertCallbackInternal getOrPut(long weakRef, Function<Long,MultimediaConverterConvertCallbackInternal> getNewValue) {
            if (weakRef == 0L) {
                return null;
            }
            MultimediaConverterConvertCallbackInternal value = this.get(weakRef);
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
