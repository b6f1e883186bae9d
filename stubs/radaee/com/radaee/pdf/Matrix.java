/*
 * Stand-in for the Radaee PDF SDK (com.radaee.pdf, com.radaee.util), a commercial library that no
 * registry serves: the members this program and the tree's PDFHelper and PDFViewer call. Pages
 * are opened and rendered by Android's android.graphics.pdf.PdfRenderer.
 */
package com.radaee.pdf;

/** x' = scaleX * x + x0, y' = scaleY * y + y0, in PDF space (y up). */
public class Matrix {

    private float scaleX, scaleY, x0, y0;
    private boolean destroyed;

    public Matrix(float scaleX, float scaleY, float x0, float y0) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.x0 = x0;
        this.y0 = y0;
    }

    public void Destroy() {
        destroyed = true;
    }

    /** The same mapping from PdfRenderer's page space (y down from the top of a page this high). */
    android.graphics.Matrix toAndroid(float pageHeight) {
        if (destroyed) {
            throw new IllegalStateException("Matrix used after Destroy()");
        }
        android.graphics.Matrix m = new android.graphics.Matrix();
        // y_pdf = pageHeight - y, so y' = -scaleY * y + scaleY * pageHeight + y0
        m.setValues(new float[] {scaleX, 0f, x0, 0f, -scaleY, scaleY * pageHeight + y0, 0f, 0f, 1f});
        return m;
    }
}
