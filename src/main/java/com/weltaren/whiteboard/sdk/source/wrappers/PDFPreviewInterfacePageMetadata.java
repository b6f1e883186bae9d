/*
 * Holds a page's rotation and size in a native object, reading each field through the PDF preview
 * bindings. The native object is freed on delete only while this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/** Class used to store additional page attributes */
public class PDFPreviewInterfacePageMetadata {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public PDFPreviewInterfacePageMetadata(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(PDFPreviewInterfacePageMetadata obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Hands the native pointer to the caller. Null gives 0, and an unowned wrapper fires the crash
     * trigger and gives 0. Otherwise ownership is dropped before delete, so delete only zeroes the
     * pointer and does not free the native object.
     */
    public static long swigRelease(PDFPreviewInterfacePageMetadata obj) {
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
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_PDFPreviewJNI.delete_PDFPreviewInterfacePageMetadata(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public double getRotation() {
        return Bindings_PDFPreviewJNI.PDFPreviewInterfacePageMetadata_rotation_get(swigCPtr, this);
    }

    public Size getSize() {
        // Each call builds a new Size wrapper that owns the native object returned for this call.
        return new Size(Bindings_PDFPreviewJNI.PDFPreviewInterfacePageMetadata_size_get(swigCPtr, this), true);
    }
}
