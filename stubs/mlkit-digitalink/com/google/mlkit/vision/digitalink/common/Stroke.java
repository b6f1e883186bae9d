/*
 * Stand-in for the common classes of ML Kit digital ink recognition
 * (com.google.mlkit:digital-ink-recognition, com.google.mlkit.vision.digitalink.common), which no
 * registry serves: the members that this program and the tree's copy of the recognition classes
 * use. Recognition itself runs in Google's native engine, which this build does not have.
 */
package com.google.mlkit.vision.digitalink.common;

import java.util.List;

/** A stroke: its points in drawing order, and its properties (null when none were given). */
public interface Stroke {

    List getPoints();

    Properties getProperties();

    /** What a stroke carries beside its points. */
    interface Properties {
    }
}
