/*
 * Empty interface with no methods for an implementer to provide.
 */
package com.evnenor.core;

public interface ISlideObserver
{
}
