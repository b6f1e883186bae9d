/*
 * Stand-in for the Radaee PDF SDK (com.radaee.pdf, com.radaee.util), a commercial library that no
 * registry serves: the members this program and the tree's PDFHelper and PDFViewer call. Pages
 * are opened and rendered by Android's android.graphics.pdf.PdfRenderer.
 */
package com.radaee.pdf;

import android.graphics.Bitmap;

/** A rendered bitmap taken in hand for pixel work, then given back with Free. */
public class BMP {

    private Bitmap bitmap;

    public void Create(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Multiplies the colour channels by alpha, unless the bitmap already holds them so. */
    public void MulAlpha() {
        if (bitmap == null || bitmap.isPremultiplied() || !bitmap.hasAlpha()) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int a = px[i] >>> 24;
            int r = ((px[i] >> 16) & 0xff) * a / 255, g = ((px[i] >> 8) & 0xff) * a / 255, b = (px[i] & 0xff) * a / 255;
            px[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    public void Free(Bitmap bitmap) {
        if (this.bitmap == bitmap) {
            this.bitmap = null;
        }
    }
}
