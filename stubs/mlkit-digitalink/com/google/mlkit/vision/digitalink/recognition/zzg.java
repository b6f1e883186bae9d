/*
 * Stand-in for ML Kit digital ink's package-private marker class zzg
 * (com.google.mlkit:digital-ink-recognition), which no registry serves. The tree's zzh (the
 * RecognitionContext value) takes it as its last constructor parameter; zzf passes null.
 */
package com.google.mlkit.vision.digitalink.recognition;

final class zzg {
    private zzg() {
    }
}
