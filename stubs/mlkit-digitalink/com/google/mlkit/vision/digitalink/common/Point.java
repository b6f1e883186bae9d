/*
 * Stand-in for the common classes of ML Kit digital ink recognition
 * (com.google.mlkit:digital-ink-recognition, com.google.mlkit.vision.digitalink.common), which no
 * registry serves: the members that this program and the tree's copy of the recognition classes
 * use. Recognition itself runs in Google's native engine, which this build does not have.
 */
package com.google.mlkit.vision.digitalink.common;

/** A point of a stroke; the timestamp is null when none was given. */
public interface Point {

    float getX();

    float getY();

    Long getTimestamp();
}
