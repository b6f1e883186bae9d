/*
 * Stand-in for the Radaee PDF SDK (com.radaee.pdf, com.radaee.util), a commercial library that no
 * registry serves: the members this program and the tree's PDFHelper and PDFViewer call. Pages
 * are opened and rendered by Android's android.graphics.pdf.PdfRenderer.
 */
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;

public class Page {

    private final Document document;
    private final int index;

    Page(Document document, int index) {
        this.document = document;
        this.index = index;
    }

    /** Clears the bitmap to white paper before a render. */
    public void RenderPrepare(Bitmap bitmap) {
        bitmap.eraseColor(Color.WHITE);
    }

    /**
     * Renders the page through the matrix, which maps PDF space (y up, in points) onto the
     * bitmap; PdfRenderer's space has y down, so the page height is folded into it here.
     */
    public boolean RenderToBmp(Bitmap bitmap, Matrix matrix) {
        if (document.renderer == null) {
            return false;
        }
        try (PdfRenderer.Page page = document.renderer.openPage(index)) {
            page.render(bitmap, null, matrix.toAndroid(page.getHeight()), PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return true;
        }
    }

    public void Close() {
        // each render opens and closes its own PdfRenderer page: nothing stays open
    }
}
