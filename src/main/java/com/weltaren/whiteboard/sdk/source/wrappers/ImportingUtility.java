/*
 * Exposes a native importing utility through Bindings_ImportJNI. importFiles, importProject, add
 * and the two placeholder variants each return an ImportAsyncJob that owns its native address, and
 * the caller passes a callback to that job's invoke. The replaceDrawingWith methods return a
 * boolean, the insert methods return a native String, and the query methods return owning Rect and
 * ImportPointList wrappers. Each call passes the utility's address; swigCMemOwn decides whether
 * delete frees it, and swigSetCMemOwn can change that flag.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class ImportingUtility implements IDeletable {
    private transient long swigCPtr;
    /**
     * Private here; after construction, only swigSetCMemOwn and delete change it.
     */
    private transient boolean swigCMemOwn;

    /**
     * Overload without a Size, mapped to a separate native entry from the five-argument version.
     * The shape type crosses as its integer swigValue, and filter and matrix cross as native
     * addresses paired with their Java objects.
     */
    public boolean replaceDrawingWithShape(String drawingPath, StringList filter, com.weltaren.whiteboard.sdk.source.wrappers.ShapeType shapeType, com.weltaren.whiteboard.sdk.source.wrappers.AffineTransform matrix) {
        return Bindings_ImportJNI.ImportingUtility_replaceDrawingWithShape__SWIG_1(swigCPtr, this, drawingPath, StringList.getCPtr(filter), filter, shapeType.swigValue(), com.weltaren.whiteboard.sdk.source.wrappers.AffineTransform.getCPtr(matrix), matrix);
    }

    public ImportingUtility(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ImportingUtility obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob add(com.weltaren.whiteboard.sdk.source.wrappers.GraphicObjectToImportList assets) {
        // The job is created owning its native address, so once it is unreachable, its finalize
        // frees the native job.
        return new com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob(Bindings_ImportJNI.ImportingUtility_add(swigCPtr, this, GraphicObjectToImportList.getCPtr(assets), assets), true);
    }

    public com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob addAndReplacePlaceholder(com.weltaren.whiteboard.sdk.source.wrappers.GraphicObjectToImportList assets, String pathToPlaceholder) {
        return new com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob(Bindings_ImportJNI.ImportingUtility_addAndReplacePlaceholder(swigCPtr, this, GraphicObjectToImportList.getCPtr(assets), assets, pathToPlaceholder), true);
    }

    public void cancelConverting() {
        Bindings_ImportJNI.ImportingUtility_cancelConverting(swigCPtr, this);
    }

    /**
     * Ownership is cleared before the native delete and the pointer is zeroed after, so repeat
     * calls from IDeletable users or finalize do nothing.
     */
    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_ImportJNI.delete_ImportingUtility(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public String fileExtensionForCustomClipboardType() {
        return Bindings_ImportJNI.ImportingUtility_fileExtensionForCustomClipboardType(swigCPtr, this);
    }

    public Rect getActiveDrawingLinesBounds(String drawingUri, StringList allowedLineStyles, boolean strictBrushSize) {
        return new Rect(Bindings_ImportJNI.ImportingUtility_getActiveDrawingLinesBounds(swigCPtr, this, drawingUri, StringList.getCPtr(allowedLineStyles), allowedLineStyles, strictBrushSize), true);
    }

    /**
     * Takes an input and an output drawing URI. The points return in an ImportPointList created
     * with ownership set, so that list's delete or finalize frees them.
     */
    public ImportPointList getDrawingLinePoints(String drawingUriIn, String drawingUriOut) {
        return new ImportPointList(Bindings_ImportJNI.ImportingUtility_getDrawingLinePoints(swigCPtr, this, drawingUriIn, drawingUriOut), true);
    }

    public com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob importAndReplacePlaceholder(com.weltaren.whiteboard.sdk.source.wrappers.FileToImportList assets, String pathToPlaceholder) {
        return new com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob(Bindings_ImportJNI.ImportingUtility_importAndReplacePlaceholder(swigCPtr, this, FileToImportList.getCPtr(assets), assets, pathToPlaceholder), true);
    }

    public com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob importFiles(com.weltaren.whiteboard.sdk.source.wrappers.FileToImportList assets) {
        return new com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob(Bindings_ImportJNI.ImportingUtility_importFiles(swigCPtr, this, com.weltaren.whiteboard.sdk.source.wrappers.FileToImportList.getCPtr(assets), assets), true);
    }

    public com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob importProject(com.weltaren.whiteboard.sdk.source.wrappers.FileToImport document) {
        return new com.weltaren.whiteboard.sdk.source.wrappers.ImportAsyncJob(Bindings_ImportJNI.ImportingUtility_importProject(swigCPtr, this, FileToImport.getCPtr(document), document), true);
    }

    /**
     * width and height are boxed Double values handed to the native call as they are. bodyColor
     * crosses only as its native address, without its Java object, unlike the other object
     * arguments in this class.
     */
    public String insertCompass(com.weltaren.whiteboard.sdk.source.wrappers.Point point, Double width, Double height, com.weltaren.whiteboard.sdk.source.wrappers.Color bodyColor) {
        return Bindings_ImportJNI.ImportingUtility_insertCompass(swigCPtr, this, Point.getCPtr(point), width, height, Color.getCPtr(bodyColor));
    }

    public String insertFullProtractor(com.weltaren.whiteboard.sdk.source.wrappers.Point point, Double width) {
        return Bindings_ImportJNI.ImportingUtility_insertFullProtractor(swigCPtr, this, Point.getCPtr(point), width);
    }

    public String insertHalfProtractor(com.weltaren.whiteboard.sdk.source.wrappers.Point point, Double width) {
        return Bindings_ImportJNI.ImportingUtility_insertHalfProtractor(swigCPtr, this, Point.getCPtr(point), width);
    }

    /**
     * Unlike the other insert methods, the extent comes as a Size object's native address rather
     * than a Double width.
     */
    public String insertRuler(com.weltaren.whiteboard.sdk.source.wrappers.Point point, com.weltaren.whiteboard.sdk.source.wrappers.Size size) {
        return Bindings_ImportJNI.ImportingUtility_insertRuler(swigCPtr, this, Point.getCPtr(point), Size.getCPtr(size));
    }

    public String insertSetSquare(com.weltaren.whiteboard.sdk.source.wrappers.Point point, Double width) {
        return Bindings_ImportJNI.ImportingUtility_insertSetSquare(swigCPtr, this, Point.getCPtr(point), width);
    }

    /**
     * points crosses as its native address, with the list's Java object passed alongside.
     */
    public boolean replaceDrawingWithPolygon(String drawingPath, StringList filter, ImportPointList points) {
        return Bindings_ImportJNI.ImportingUtility_replaceDrawingWithPolygon(swigCPtr, this, drawingPath, StringList.getCPtr(filter), filter, ImportPointList.getCPtr(points), points);
    }

    public boolean replaceDrawingWithShape(String drawingPath, StringList filter, com.weltaren.whiteboard.sdk.source.wrappers.ShapeType shapeType, com.weltaren.whiteboard.sdk.source.wrappers.AffineTransform matrix, com.weltaren.whiteboard.sdk.source.wrappers.Size size) {
        return Bindings_ImportJNI.ImportingUtility_replaceDrawingWithShape__SWIG_0(swigCPtr, this, drawingPath, StringList.getCPtr(filter), filter, shapeType.swigValue(), AffineTransform.getCPtr(matrix), matrix, Size.getCPtr(size), size);
    }

    public boolean replaceDrawingWithText(String drawingPath, StringList filter, String text) {
        return Bindings_ImportJNI.ImportingUtility_replaceDrawingWithText(swigCPtr, this, drawingPath, StringList.getCPtr(filter), filter, text);
    }

    /**
     * Decides whether delete frees the native utility. Setting false before dropping the wrapper
     * means delete and finalize only zero the pointer.
     */
    public void swigSetCMemOwn(boolean own) {
        swigCMemOwn = own;
    }

    @Override
    public void finalize() {
        delete();
    }

}
