/*
 * Stand-in for ML Kit digital ink's recognition model (com.google.mlkit:digital-ink-recognition),
 * which no registry serves. The tree's recognizer options (DigitalInkRecognizerOptions, zza,
 * AutoValue_DigitalInkRecognizerOptions) only hold and compare a model; the native engine that
 * would load one isn't on these machines.
 */
package com.google.mlkit.vision.digitalink.recognition;

/** A digital-ink recognition model, compared by identity. */
public class DigitalInkRecognitionModel {
}
