/*
 * Lists the project orientations, with an explicit invalid value.
 */
package com.evnenor.core.types;

public enum ProjectOrientationType {
    ProjectOrientationLandscape, ProjectOrientationPortrait, ProjectOrientationInvalid
}
