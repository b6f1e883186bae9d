/*
 * Wraps a native two-dimensional point and forwards every read, write and comparison to the common
 * native bindings. Make creates a native point that the wrapper owns. delete frees it only while
 * owned, and swigRelease passes ownership to the caller.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Point {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    public Point(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * The returned wrapper owns the new native point, so delete or finalization frees it.
     */
    public static Point Make(double x, double y) {
        long fptr = Bindings_CommonJNI.Point_Make(x, y);
        return new Point(fptr, true);
    }

    public static long getCPtr(Point obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Fires the crash trigger and returns 0 for an unowned point. Otherwise it clears ownership
     * before delete, so the native point survives for the caller while this wrapper's pointer is
     * zeroed.
     */
    public static long swigRelease(Point obj) {
        long ptr = 0;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.trigger("Cannot release ownership as memory is not owned");
                return 0;
            }
            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }
        return ptr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                Bindings_CommonJNI.delete_Point(this.swigCPtr);
            }

            this.swigCPtr = 0;
        }

    }

    public double dot(Point p) {
        // Passes both the pointer and the wrapper for p. A null p sends pointer 0 through getCPtr.
        return Bindings_CommonJNI.Point_dot(this.swigCPtr, this, getCPtr(p), p);
    }

    @Override
    public void finalize() {
        this.delete();
    }

    public double getX() {
        return Bindings_CommonJNI.Point_x_get(this.swigCPtr, this);
    }

    public double getY() {
        return Bindings_CommonJNI.Point_y_get(this.swigCPtr, this);
    }

    public boolean hasAnyNaNValue() {
        return Bindings_CommonJNI.Point_hasAnyNaNValue(this.swigCPtr, this);
    }

    public boolean isAlmostEqual(Point p) {
        return Bindings_CommonJNI.Point_isAlmostEqual(this.swigCPtr, this, getCPtr(p), p);
    }

    public boolean isEqual(Point p) {
        return Bindings_CommonJNI.Point_isEqual(this.swigCPtr, this, getCPtr(p), p);
    }

    public boolean isZero() {
        return Bindings_CommonJNI.Point_isZero(this.swigCPtr, this);
    }

    public void setX(double value) {
        // Writes straight into the native object; the coordinate is not stored on the Java side.
        Bindings_CommonJNI.Point_x_set(this.swigCPtr, this, value);
    }

    public void setY(double value) {
        Bindings_CommonJNI.Point_y_set(this.swigCPtr, this, value);
    }
}
