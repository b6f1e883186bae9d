/*
 * Empty marker interface that declares no methods.
 */
package com.evnenor.sources.interfaces;

public interface ISource
{
}
