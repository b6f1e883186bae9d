/*
 * Stand-in for ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
 * which no registry serves. The scanner is a Google Play services screen that this stand-in does
 * not rebuild: the options are kept, and asking for the scan screen fails with an exception that
 * says so; a result intent is read back as the real one writes it (a PDF uri and page count).
 */
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GmsDocumentScanner implements OptionalModuleApi {

    static final Feature FEATURE = new Feature("mlkit_docscan_ui", 1L);

    private final GmsDocumentScannerOptions options;

    GmsDocumentScanner(GmsDocumentScannerOptions options) {
        this.options = options;
    }

    public GmsDocumentScannerOptions getOptions() {
        return options;
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        return Tasks.forException(new UnsupportedOperationException(
                "The document scanner of Google Play services is not available in this build"));
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[] {FEATURE};
    }
}
