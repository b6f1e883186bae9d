package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

/** Class used to get a preview of a PDF file. */
public class PDFPreviewInterface implements IDeletable {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public PDFPreviewInterface(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /** Creates an instance of PDFPreviewInterface from a file path, null if none could be created. */
    public static PDFPreviewInterface Make(String filePath) {
        // Pointer 0 from the native side means no preview was created, and yields null. A nonzero
        // pointer is owned by the new wrapper.
        long fptr = Bindings_PDFPreviewJNI.PDFPreviewInterface_Make(filePath);
        return (fptr == 0) ? null : new PDFPreviewInterface(fptr, true);
    }

    public static long getCPtr(PDFPreviewInterface obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public synchronized void delete() {
        // Ownership is cleared before the native free, so a second call cannot free twice. A
        // pointer that is not owned is only dropped.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_PDFPreviewJNI.delete_PDFPreviewInterface(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    /** Returns the number of pages in a PDF document. */
    public int getNumberOfPages() {
        return Bindings_PDFPreviewJNI.PDFPreviewInterface_getNumberOfPages(this.swigCPtr, this);
    }

    /** Returns page metadata at a specified index. */
    public PDFPreviewInterfacePageMetadata getPageMetadata(int index) {
        // Each call returns a new wrapper that owns its native result.
        return new PDFPreviewInterfacePageMetadata(Bindings_PDFPreviewJNI.PDFPreviewInterface_getPageMetadata(this.swigCPtr, this, index), true);
    }

    /** Returns a job that produces the page thumbnail.
     *
     * @param index     Page index.
     * @param thumbnail Requested page thumbnail size.
     * @return Job tracking thumbnail generation. */
    public GetPageThumbnailJob getPageThumbnail(int index, Size thumbnail) {
        // A null thumbnail size is passed as pointer 0.
        return new GetPageThumbnailJob(Bindings_PDFPreviewJNI.PDFPreviewInterface_getPageThumbnail(this.swigCPtr, this, index, Size.getCPtr(thumbnail), thumbnail), true);
    }

    public void swigSetCMemOwn(boolean own) {
        swigCMemOwn = own;
    }
}
