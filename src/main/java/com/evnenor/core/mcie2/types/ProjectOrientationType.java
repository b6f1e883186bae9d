/*
 * Lists landscape, portrait and an invalid marker for a project's orientation.
 */
package com.evnenor.core.mcie2.types;

public enum ProjectOrientationType {
    ProjectOrientationLandscape,
    ProjectOrientationPortrait,
    ProjectOrientationInvalid
}
