/*
 * Wraps a native background image record. Make builds it from a content mode, an AffineTransform
 * handle and a URL, and the getters read those fields back through Bindings_SlidesJNI via
 * swigCPtr. delete or finalize frees it only while swigCMemOwn is set.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class BackgroundImage {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public BackgroundImage(long cPtr, boolean pOwn) {
        swigCMemOwn = pOwn;
        swigCPtr = cPtr;
    }

    public static BackgroundImage Make(BackgroundImageContentMode mode, AffineTransform xform, String url) {
        // A null xform passes handle 0 through getCPtr; a null mode throws NullPointerException at
        // mode.swigValue().
        return new BackgroundImage(Bindings_SlidesJNI.BackgroundImage_Make(mode.swigValue(), AffineTransform.getCPtr(xform), xform, url), true);
    }

    public static long getCPtr(BackgroundImage obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership is cleared before delete, so the native object survives and its handle passes to
     * the caller.
     */
    public static long swigRelease(BackgroundImage obj) {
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

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_SlidesJNI.delete_BackgroundImage(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public BackgroundImageContentMode getContentMode() {
        return BackgroundImageContentMode.swigToEnum(Bindings_SlidesJNI.BackgroundImage_contentMode_get(swigCPtr, this));
    }

    /**
     * There is no 0 check here: the returned handle is wrapped as is, with ownership flag true.
     */
    public AffineTransform getTransform() {
        return new AffineTransform(Bindings_SlidesJNI.BackgroundImage_transform_get(swigCPtr, this), true);
    }

    public String getURL() {
        return Bindings_SlidesJNI.BackgroundImage_URL_get(swigCPtr, this);
    }
}
