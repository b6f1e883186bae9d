/*
 * Declares a marker interface with no methods for puppets to implement.
 */
package com.evnenor.core.puppets.interfaces;

public interface IAsyncRenderablePuppet
{
}
