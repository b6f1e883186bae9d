/*
 * Stand-in for the identifier of an ML Kit digital ink recognition model
 * (com.google.mlkit:digital-ink-recognition), which no registry serves: what
 * DigitalInkRecognitionModel.g() returns; its b() is the model hash that the pack mapping
 * (packmapping.pb) is keyed by.
 */
package com.google.mlkit.vision.digitalink.recognition;

/** Identifies a model by its hash. */
public final class DigitalInkRecognitionModelIdentifier {

    private final String hash;

    public DigitalInkRecognitionModelIdentifier(String hash) {
        if (hash == null || hash.isEmpty()) {
            throw new IllegalArgumentException("A model identifier needs a hash");
        }
        this.hash = hash;
    }

    /** The model hash. */
    public String b() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DigitalInkRecognitionModelIdentifier && hash.equals(((DigitalInkRecognitionModelIdentifier) o).hash);
    }

    @Override
    public int hashCode() {
        return hash.hashCode();
    }

    @Override
    public String toString() {
        return hash;
    }
}
