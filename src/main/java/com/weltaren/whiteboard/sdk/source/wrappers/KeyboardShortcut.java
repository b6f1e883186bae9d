/*
 * Wraps one native keyboard shortcut record behind a long pointer and reads its type, title, key
 * text and modifier flags through Bindings_KeyboardJNI calls. The swigCMemOwn flag decides whether
 * the native object is freed. delete, finalize and swigRelease all go through delete, which zeroes
 * the pointer so that a second delete does nothing.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class KeyboardShortcut {
    private transient long swigCPtr;
    /**
     * True only when this wrapper must free the native object. Wrappers built with false, such as
     * those from KeyboardShortcutList.get, never call delete_KeyboardShortcut.
     */
    protected transient boolean swigCMemOwn;

    public KeyboardShortcut(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(KeyboardShortcut obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Hands the native pointer to the caller. Ownership is cleared before delete, so delete only
     * zeroes swigCPtr without freeing it, and the old pointer is returned. A null argument yields
     * 0, and an unowned one goes to CrashTrigger with ptr still 0.
     */
    public static long swigRelease(KeyboardShortcut obj) {
        long ptr = 0;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.trigger("Cannot release ownership as memory is not owned");
            } else {
                ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
            }
        }    
        return ptr;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_KeyboardJNI.delete_KeyboardShortcut(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public KeyboardShortcutType getType() {
        // The native int is mapped back to a constant by KeyboardShortcutType.swigToEnum. Passing
        // this along with the pointer keeps the wrapper reachable during the native call, so its
        // finalizer cannot free the object mid-call.
        return KeyboardShortcutType.swigToEnum(Bindings_KeyboardJNI.KeyboardShortcut_type_get(swigCPtr, this));
    }

    public String getTitle() {
        return Bindings_KeyboardJNI.KeyboardShortcut_title_get(swigCPtr, this);
    }

    public String getKeys() {
        return Bindings_KeyboardJNI.KeyboardShortcut_keys_get(swigCPtr, this);
    }

    public boolean getHasControl() {
        return Bindings_KeyboardJNI.KeyboardShortcut_hasControl_get(swigCPtr, this);
    }

    public boolean getHasMeta() {
        return Bindings_KeyboardJNI.KeyboardShortcut_hasMeta_get(swigCPtr, this);
    }

    public boolean getHasAlternate() {
        return Bindings_KeyboardJNI.KeyboardShortcut_hasAlternate_get(swigCPtr, this);
    }

    public boolean getHasShift() {
        return Bindings_KeyboardJNI.KeyboardShortcut_hasShift_get(swigCPtr, this);
    }

}
