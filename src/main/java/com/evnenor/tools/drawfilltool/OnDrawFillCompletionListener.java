/*
 * Declares an empty interface; it defines no methods or constants.
 */
package com.evnenor.tools.drawfilltool;

public interface OnDrawFillCompletionListener
{
}
