/*
 * Stand-in for ML Kit digital ink's internal file dependency source (not served by any registry):
 * what zzbur asks which files a model needs. DigitalInkRecognitionFileDependencyManager implements
 * it from the manifest and the pack mapping.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** Knows, by model hash, which packs each model needs. */
public interface zzbuq {

    /** Loads what it knows; false when that failed (it may be asked again). */
    boolean zzc();

    /** The hashes of the models it knows. */
    zzalu zzb();

    /** What to download for the model with this hash, or null for an unknown hash. */
    zzbo zza(String modelHash);
}
