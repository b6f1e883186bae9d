/*
 * Stand-in for ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
 * which no registry serves. The scanner is a Google Play services screen that this stand-in does
 * not rebuild: the options are kept, and asking for the scan screen fails with an exception that
 * says so; a result intent is read back as the real one writes it (a PDF uri and page count).
 */
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

public class GmsDocumentScanningResult {

    static final String EXTRA_PDF_URI = "extra_scanning_result_pdf_uri";
    static final String EXTRA_PDF_PAGE_COUNT = "extra_scanning_result_pdf_page_count";

    private final Pdf pdf;

    GmsDocumentScanningResult(Pdf pdf) {
        this.pdf = pdf;
    }

    /** The result that a scan screen wrote into its intent, or null when there is none. */
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getParcelableExtra(EXTRA_PDF_URI);
        return new GmsDocumentScanningResult(uri != null ? new Pdf(uri, intent.getIntExtra(EXTRA_PDF_PAGE_COUNT, 0)) : null);
    }

    public Pdf getPdf() {
        return pdf;
    }

    public static class Pdf {
        private final Uri uri;
        private final int pageCount;

        Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
