/*
 * Declares an empty interface, implemented by FillAlgorithm, that adds no methods.
 */
package com.evnenor.tools.drawfilltool;

public interface IFillAlgorithm
{
}
