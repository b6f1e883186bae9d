/*
 * Stand-in for ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
 * which no registry serves. The scanner is a Google Play services screen that this stand-in does
 * not rebuild: the options are kept, and asking for the scan screen fails with an exception that
 * says so; a result intent is read back as the real one writes it (a PDF uri and page count).
 */
package com.google.mlkit.vision.documentscanner;

public class GmsDocumentScannerOptions {

    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    private final int scannerMode;
    private final int[] resultFormats;
    private final boolean galleryImportAllowed;

    GmsDocumentScannerOptions(int scannerMode, int[] resultFormats, boolean galleryImportAllowed) {
        this.scannerMode = scannerMode;
        this.resultFormats = resultFormats;
        this.galleryImportAllowed = galleryImportAllowed;
    }

    public int getScannerMode() {
        return scannerMode;
    }

    public int[] getResultFormats() {
        return resultFormats.clone();
    }

    public boolean isGalleryImportAllowed() {
        return galleryImportAllowed;
    }

    public static class Builder {
        private int scannerMode = SCANNER_MODE_FULL;
        private int[] resultFormats = {RESULT_FORMAT_JPEG};
        private boolean galleryImportAllowed;

        public Builder setScannerMode(int scannerMode) {
            this.scannerMode = scannerMode;
            return this;
        }

        public Builder setResultFormats(int resultFormat, int... moreFormats) {
            int[] all = new int[moreFormats.length + 1];
            all[0] = resultFormat;
            System.arraycopy(moreFormats, 0, all, 1, moreFormats.length);
            this.resultFormats = all;
            return this;
        }

        public Builder setGalleryImportAllowed(boolean allowed) {
            this.galleryImportAllowed = allowed;
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(scannerMode, resultFormats, galleryImportAllowed);
        }
    }
}
