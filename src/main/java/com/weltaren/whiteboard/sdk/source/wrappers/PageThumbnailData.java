/*
 * Holds a page thumbnail's data and size in a native object. delete frees the native object only
 * while this wrapper owns it. swigRelease passes ownership out and leaves this wrapper with
 * pointer 0.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class PageThumbnailData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public PageThumbnailData(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(PageThumbnailData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public static long swigRelease(PageThumbnailData obj) {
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

    /**
     * A second call finds the pointer already 0 and does nothing. An unowned wrapper is only
     * zeroed, never freed.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_PDFPreviewJNI.delete_PageThumbnailData(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public java.lang.Object getData() {
        // Returns whatever object the native binding produces for the data field, typed only as
        // Object.
        return Bindings_PDFPreviewJNI.PageThumbnailData_data_get(swigCPtr, this);
    }

    public Size getSize() {
        return new Size(Bindings_PDFPreviewJNI.PageThumbnailData_size_get(swigCPtr, this), true);
    }
}
