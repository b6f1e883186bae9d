/*
 * Stand-in for the Radaee PDF SDK (com.radaee.pdf, com.radaee.util), a commercial library that no
 * registry serves: the members this program and the tree's PDFHelper and PDFViewer call. Pages
 * are opened and rendered by Android's android.graphics.pdf.PdfRenderer.
 */
package com.radaee.pdf;

import android.content.Context;

public final class Global {

    private static volatile Context appContext;

    private Global() {
    }

    /** Must run before a document is opened. */
    public static boolean Init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    static boolean isInitialised() {
        return appContext != null;
    }
}
