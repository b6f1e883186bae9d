/*
 * Stand-in for ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
 * which no registry serves. The scanner is a Google Play services screen that this stand-in does
 * not rebuild: the options are kept, and asking for the scan screen fails with an exception that
 * says so; a result intent is read back as the real one writes it (a PDF uri and page count).
 */
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScanning {

    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner(options);
    }
}
