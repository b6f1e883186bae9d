/*
 * Stand-in for ML Kit digital ink's internal shared event sink (com.google.mlkit:digital-ink-recognition,
 * not served by any registry): one per MlKitContext (made by zzf), handed to the model logger and
 * to each DigitalInkRecognizerJni. Here it writes what they report to the Android log.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import android.util.Log;

/** Writes the digital-ink component's events to the Android log. */
public final class zzc {

    private static final String TAG = "DigitalInkRecognition";

    public zzc() {
    }

    /** Writes one event. */
    void a(String event) {
        Log.i(TAG, event);
    }

    /** Writes a failure and its cause. */
    void b(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
