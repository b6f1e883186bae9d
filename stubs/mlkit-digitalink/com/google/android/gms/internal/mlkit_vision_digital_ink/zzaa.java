/*
 * Stand-in for ML Kit digital ink's internal model download status (not served by any registry):
 * what zzbur finds for a model, and what DigitalInkRecognitionModelLogger maps to event statuses.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** Where a model stands on this device. */
public enum zzaa {
    /** Neither downloaded nor being downloaded. */
    UNSPECIFIED,
    /** A download of the model is running. */
    PENDING,
    /** All files of the model are on the device. */
    DOWNLOADED
}
