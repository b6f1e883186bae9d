/*
 * MCMetadata starts at Invalid, then picks Landscape or Portrait.
 */
package com.evnenor.legacytypes;

public enum ProjectOrientationType
{
  ProjectOrientationLandscape, ProjectOrientationPortrait, ProjectOrientationInvalid
}
