/*
 * Wraps the ML Kit document scanner for a fragment: it checks that the scanner module is present,
 * installs it if needed, fetches the scanner's start intent, launches it through an activity
 * result launcher, and turns the result into a PDF location. Callers start the chain with
 * checkModuleAvailability. Every failure path calls onError and then onDismiss, and a finished
 * scan always ends with onDismiss, so onDismiss marks the end of each attempt.
 */
package com.evnenor.utility

import android.app.Activity
import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.KnownError
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult

/**
 * The three callbacks report a scanned PDF location, an error with its kind and message, and the
 * end of the flow.
 */
class DocumentScannerHelper(
    fragment: Fragment,
    private val onPdfScanned: (String) -> Unit,
    private val onError: (KnownError, String) -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * AndroidX requires registerForActivityResult before the fragment is created, so this helper
     * must be constructed during the fragment's initialization.
     */
    private val launcher: ActivityResultLauncher<IntentSenderRequest> =
        fragment.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleResult(result)
        }

    /**
     * Full scanner mode, PDF output only, and pages may also be imported from the gallery.
     */
    fun buildScannerOptions(): GmsDocumentScannerOptions {
        return GmsDocumentScannerOptions.Builder()
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
            .setGalleryImportAllowed(true)
            .build()
    }

    fun checkModuleAvailability(activity: FragmentActivity) {
        val options = buildScannerOptions()
        val scannerClient = GmsDocumentScanning.getClient(options)
        val moduleInstallClient = ModuleInstall.getClient(activity)
        // The install request is built up front but only used when the module is missing.
        val request = ModuleInstallRequest.newBuilder()
            .addApi(scannerClient)
            .build()

        moduleInstallClient.areModulesAvailable(scannerClient)
            .addOnSuccessListener { response ->
                handleModuleAvailability(activity, scannerClient, moduleInstallClient, request, response)
            }
            .addOnFailureListener { e ->
                handleAvailabilityFailure(e)
            }
    }

    private fun handleModuleAvailability(
        activity: FragmentActivity,
        scannerClient: GmsDocumentScanner,
        moduleInstallClient: ModuleInstallClient,
        request: ModuleInstallRequest,
        response: ModuleAvailabilityResponse
    ) {
        if (response.areModulesAvailable()) {
            startScanner(activity, scannerClient)
        } else {
            // After a successful install the scanner is started with the same client.
            moduleInstallClient.installModules(request)
                .addOnSuccessListener {
                    startScanner(activity, scannerClient)
                }
                .addOnFailureListener { e ->
                    handleInstallFailure(e)
                }
        }
    }

    private fun handleAvailabilityFailure(e: Exception) {
        onError(KnownError.DocumentScannerFailedToStart, "Module availability check failed: ${e.message}")
        onDismiss()
    }

    private fun handleInstallFailure(e: Exception) {
        onError(KnownError.DocumentScannerFailedToStart, "Module install failed: ${e.message}")
        onDismiss()
    }

    fun startScanner(activity: FragmentActivity, scannerClient: GmsDocumentScanner) {
        scannerClient.getStartScanIntent(activity)
            .addOnSuccessListener { intentSender ->
                launchScanner(intentSender)
            }
            .addOnFailureListener { e ->
                handleStartFailure(e)
            }
    }

    private fun handleStartFailure(e: Exception) {
        // A missing exception message becomes an empty string.
        onError(KnownError.DocumentScannerFailedToStart, e.message ?: "")
        onDismiss()
    }

    private fun launchScanner(intentSender: IntentSender) {
        // Launch failures are caught so the caller still receives onError and onDismiss.
        try {
            launcher.launch(IntentSenderRequest.Builder(intentSender).build())
        } catch (e: Exception) {
            onError(KnownError.DocumentScannerFailedToStart, "Scanner activity not found: ${e.message}")
            onDismiss()
        }
    }

    private fun handleResult(result: ActivityResult) {
        // The scan result may be null, e.g. when the user backs out, so every step below is
        // null-safe.
        val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
        // Content uris are passed as they are, other uris as their path
        val pdfUri = scanResult?.pdf?.uri
        // A content uri is passed as its full string; any other uri (such as a file uri) is passed
        // as its path only.
        val resultUri = when {
            pdfUri?.scheme == "content" -> pdfUri.toString()
            pdfUri != null -> pdfUri.path
            else -> null
        }
        if (resultUri != null) {
            onPdfScanned(resultUri)
        } else if (result.resultCode != Activity.RESULT_CANCELED) {
            onError(KnownError.DocumentScannerNoPdfProduced, "")
        }
        // Runs after the success or error callback in every case.
        onDismiss()
    }
}
