/*
 * Stand-in for ML Kit digital ink's package-private marker class zzb
 * (com.google.mlkit:digital-ink-recognition), which no registry serves. The tree's
 * AutoValue_DigitalInkRecognizerOptions takes it as its last constructor parameter; callers pass null.
 */
package com.google.mlkit.vision.digitalink.recognition;

final class zzb {
    private zzb() {
    }
}
