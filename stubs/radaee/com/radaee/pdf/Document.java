/*
 * Stand-in for the Radaee PDF SDK (com.radaee.pdf, com.radaee.util), a commercial library that no
 * registry serves: the members this program and the tree's PDFHelper and PDFViewer call. Pages
 * are opened and rendered by Android's android.graphics.pdf.PdfRenderer.
 */
package com.radaee.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.radaee.util.PDFFileStream;

import java.io.File;
import java.io.IOException;

public class Document {

    /** Open results, as the SDK gives them: 0 is success. */
    public static final int OK = 0;
    public static final int ERR_PASSWORD = -1;
    public static final int ERR_DAMAGED = -3;
    public static final int ERR_NOT_INITIALISED = -5;
    public static final int ERR_ACCESS = -10;

    private ParcelFileDescriptor descriptor;
    PdfRenderer renderer;

    public int Open(String path, String password) {
        Close();
        if (!Global.isInitialised()) {
            return ERR_NOT_INITIALISED;
        }
        try {
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException | RuntimeException e) {
            return ERR_ACCESS;
        }
        try {
            renderer = new PdfRenderer(descriptor);
            return OK;
        } catch (SecurityException e) {
            Close();
            return ERR_PASSWORD;
        } catch (IOException | RuntimeException e) {
            Close();
            return ERR_DAMAGED;
        }
    }

    /** Opens the file that the stream reads. */
    public int OpenStream(PDFFileStream stream, String password) {
        String path = stream.getPath();
        return path == null ? ERR_ACCESS : Open(path, password);
    }

    public int GetPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /** Page width in points. */
    public float GetPageWidth(int index) {
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            return page.getWidth();
        }
    }

    /** Page height in points. */
    public float GetPageHeight(int index) {
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            return page.getHeight();
        }
    }

    /** The page, or null when the document is not open or the index is out of range. */
    public Page GetPage(int index) {
        if (renderer == null || index < 0 || index >= renderer.getPageCount()) {
            return null;
        }
        return new Page(this, index);
    }

    public void Close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // already gone
            }
            descriptor = null;
        }
    }
}
