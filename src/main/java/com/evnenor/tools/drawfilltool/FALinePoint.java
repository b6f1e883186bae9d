package com.evnenor.tools.drawfilltool;

/**
 * Mutable pair of X and Y coordinates for a line point.
 */
class FALinePoint
{
    // Point X position.
    public float positionX;
    // Point Y position.
    public float positionY;

    public FALinePoint() {}
}
