/*
 * Declares an empty interface with no methods for implementers.
 */
package com.evnenor.tools.timelinetool.interfaces;

public interface ILockButtonsBuilder
{
}
