/*
 * Stand-in for the common classes of ML Kit digital ink recognition
 * (com.google.mlkit:digital-ink-recognition, com.google.mlkit.vision.digitalink.common), which no
 * registry serves: the members that this program and the tree's copy of the recognition classes
 * use. Recognition itself runs in Google's native engine, which this build does not have.
 */
package com.google.mlkit.vision.digitalink.common;

import java.util.Collections;
import java.util.List;

/** The candidates of a recognition, best first. */
public class RecognitionResult {

    private final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = Collections.unmodifiableList(candidates);
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
