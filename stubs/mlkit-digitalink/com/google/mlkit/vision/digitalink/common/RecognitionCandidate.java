/*
 * Stand-in for the common classes of ML Kit digital ink recognition
 * (com.google.mlkit:digital-ink-recognition, com.google.mlkit.vision.digitalink.common), which no
 * registry serves: the members that this program and the tree's copy of the recognition classes
 * use. Recognition itself runs in Google's native engine, which this build does not have.
 */
package com.google.mlkit.vision.digitalink.common;

/** One reading of an ink: its text and, when the recognizer gives one, its score. */
public class RecognitionCandidate {

    private final String text;
    private final Float score;

    public RecognitionCandidate(String text, Float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public Float getScore() {
        return score;
    }
}
