/*
 * Empty interface with no methods, so implementers supply nothing.
 */
package com.evnenor.collab.interfaces;

public interface ITimeSynchroniser
{
}
