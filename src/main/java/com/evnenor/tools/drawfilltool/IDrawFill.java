/*
 * Declares an empty interface in the drawfill tool package, with no methods.
 */
package com.evnenor.tools.drawfilltool;

public interface IDrawFill
{
}
