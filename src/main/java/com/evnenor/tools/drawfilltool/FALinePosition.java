/*
 * Records a line position: index, distance, and intersection and on-curve flags.
 */
package com.evnenor.tools.drawfilltool;

public class FALinePosition
{
    public boolean isIntersection;
    public float distance;
    public int index;
    public boolean onCurve;

}
