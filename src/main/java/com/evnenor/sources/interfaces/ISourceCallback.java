/*
 * Callback with a single notification that a source has been updated.
 */
package com.evnenor.sources.interfaces;

public interface ISourceCallback
{
    void onSourceUpdated();
}
