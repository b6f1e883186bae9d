package com.evnenor.portal.enums;

/**
 * Single letter names match the portal's codes.
 */
public enum PresentationType {
        A,  // Fall Apart
        V;   // Video
}
