/*
 * Member-less interface, implemented by BezierShapesCreator, that lets callers hold it by type.
 */
package com.evnenor.tools.mathtools.interfaces

public interface IBezierShapesCreator {
}
