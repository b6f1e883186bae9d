/*
 * Wraps a native gradient object behind a long handle. Make asks the native layer to build one
 * from a mode and two colors, and the getters read its fields through Bindings_SlidesJNI using
 * swigCPtr. delete or finalize frees the object only while swigCMemOwn is set, and swigRelease
 * passes the handle to another owner, leaving this wrapper at 0.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class BackgroundGradient {
    /**
     * True while this wrapper must free the native object; it is cleared before any free, so the
     * free call runs at most once.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public BackgroundGradient(long cPtr, boolean pOwn) {
        swigCMemOwn = pOwn;
        swigCPtr = cPtr;
    }

    public static BackgroundGradient Make(BackgroundGradientMode aMode, Color aStartColor, Color aEndColor) {
        // A null color passes handle 0 through getCPtr, while a null aMode throws
        // NullPointerException at aMode.swigValue().
        return new BackgroundGradient(Bindings_SlidesJNI.BackgroundGradient_Make(aMode.swigValue(), Color.getCPtr(aStartColor), aStartColor, Color.getCPtr(aEndColor), aEndColor), true);
    }

    public static long getCPtr(BackgroundGradient obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership is cleared before delete runs, so delete only zeroes swigCPtr and does not free;
     * the caller gets the live handle. An unowned object goes to CrashTrigger.trigger, and 0 comes
     * back for null or if that call returns.
     */
    public static long swigRelease(BackgroundGradient obj) {
        if (null != obj) {
            if (obj.swigCMemOwn) {
                long ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
                return ptr;
            }
            CrashTrigger.trigger("Cannot release ownership as memory is not owned");
        }
        return 0;
    }

    /**
     * Synchronized so an explicit delete and finalize see one state; zeroing swigCPtr even when
     * unowned makes later calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_SlidesJNI.delete_BackgroundGradient(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public Color getEndColor() {
        long cPtr = Bindings_SlidesJNI.BackgroundGradient_endColor_get(swigCPtr, this);
        // A 0 handle maps to null; otherwise the Color is built with ownership flag true.
        return (cPtr == 0) ? null : new Color(cPtr, true);
    }

    public BackgroundGradientMode getMode() {
        return BackgroundGradientMode.swigToEnum(Bindings_SlidesJNI.BackgroundGradient_mode_get(swigCPtr, this));
    }

    public Color getPreferredBackgroundColor() {
        return new Color(Bindings_SlidesJNI.BackgroundGradient_getPreferredBackgroundColor(swigCPtr, this), true);
    }

    public Color getStartColor() {
        long cPtr = Bindings_SlidesJNI.BackgroundGradient_startColor_get(swigCPtr, this);
        return (cPtr == 0) ? null : new Color(cPtr, true);
    }

    public boolean hasSameColors() {
        return Bindings_SlidesJNI.BackgroundGradient_hasSameColors(swigCPtr, this);
    }
}
