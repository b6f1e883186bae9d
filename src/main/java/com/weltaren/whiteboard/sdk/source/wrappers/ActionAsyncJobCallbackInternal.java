package com.weltaren.whiteboard.sdk.source.wrappers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import unnamed.CrashTrigger;

/**
 * Director base class: native code calls back into Java through it, and a registry maps native
 * pointers back to their Java objects.
 */
@SuppressWarnings("all")
public class ActionAsyncJobCallbackInternal {
    protected static final ActionAsyncJobCallbackInternal.ActionAsyncJobCallbackInternalRegistry registry = new ActionAsyncJobCallbackInternal.ActionAsyncJobCallbackInternalRegistry();
    protected transient boolean createdInJava = false;
    protected transient long swigCPtr;

    public ActionAsyncJobCallbackInternal(long cPtr) {
        swigCPtr = cPtr;
    }

    /**
     * The object is connected as a director and registered under its new pointer before being
     * marked as created in Java.
     */
    public ActionAsyncJobCallbackInternal() {
        this(Bindings_ActionsJNI.new_ActionAsyncJobCallbackInternal());
        Bindings_ActionsJNI.ActionAsyncJobCallbackInternal_director_connect(this, swigCPtr, true, true);
        registry.put(swigCPtr, this);
        createdInJava = true;
    }

    public static long getCPtr(ActionAsyncJobCallbackInternal obj) {
        if (obj == null) {
            return 0;
        }
        // Reading the pointer of a Java-created object gives ownership to C++ as a side effect, so
        // call this only when handing the object over.
        if (obj.createdInJava) {
            obj.setOwnerCpp(); // yield ownership to C++
        }
        return obj.swigCPtr;
    }

    public static ActionAsyncJobCallbackInternal getFromCPtr(long cPtr) {
        // A pointer with no live Java object gets a new non-owning wrapper, which is then
        // registered; pointer 0 yields null.
        return registry.getOrPut(cPtr, ActionAsyncJobCallbackInternal::new);
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // The registry entry is removed before the native delete, so the freed pointer cannot
            // be looked up again.
            registry.erase(swigCPtr);
            if (createdInJava) {
                Bindings_ActionsJNI.delete_ActionAsyncJobCallbackInternal(swigCPtr);
            }
        }
        swigCPtr = 0;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Returns null once deleted, or if the registered object is not this one or has been
     * collected.
     */
    public ActionAsyncJobCallbackInternal getStrongRef() {
        return registry.get(swigCPtr);
    }

    public void invoke(ExpectedMonostate result) {
        Bindings_ActionsJNI.ActionAsyncJobCallbackInternal_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(result), result);
    }

    public boolean isDeleted() {
        return swigCPtr == 0;
    }

    public void setOwnerCpp() {
        Bindings_ActionsJNI.ActionAsyncJobCallbackInternal_change_ownership(this, swigCPtr, false);
    }

    public void simulateDeletion() {
        finalize();
    }

    public void swigDirectorDisconnect() {
        delete();
    }

    public static class ActionAsyncJobCallbackInternalRegistry {
        /**
         * Weak references let unreferenced wrappers be collected; a stale entry then reads as
         * null.
         */
        private final Map<Long, WeakReference<ActionAsyncJobCallbackInternal>> map = new HashMap<>();

        public synchronized void erase(long cptr) {
            map.remove(cptr);
        }

        public synchronized ActionAsyncJobCallbackInternal get(long cptr) {
            if (cptr == 0) {
                return null;
            }
            WeakReference<ActionAsyncJobCallbackInternal> ref = map.get(cptr);
            if (ref != null) {
                return ref.get();
            }
            return null;
        }

        public synchronized ActionAsyncJobCallbackInternal getOrPut(long cptr, Function<Long, ActionAsyncJobCallbackInternal> getOrPut) {
            if (cptr == 0) {
                return null;
            }
            ActionAsyncJobCallbackInternal instance = get(cptr);
            if (instance != null) {
                return instance;
            }
            instance = getOrPut.apply(cptr);
            put(cptr, instance);
            return instance;
        }

        public synchronized void put(long cptr, ActionAsyncJobCallbackInternal item) {
            WeakReference<ActionAsyncJobCallbackInternal> ref = map.get(cptr);
            if (ref != null) {
                ActionAsyncJobCallbackInternal instance = ref.get();
                // Two Java-created objects sharing one native pointer is fatal; an older wrapper
                // that was not created in Java is detached by zeroing its pointer instead.
                if (instance != null && instance != item) {
                    if (instance.createdInJava) {
                        CrashTrigger.crash(
                                "multiple java objects assigned to one c++ pointer of ActionAsyncJobCallbackInternal");
                        return;
                    }
                    instance.swigCPtr = 0;
                }
            }
            map.put(cptr, new WeakReference<>(item));
        }
    }
}
