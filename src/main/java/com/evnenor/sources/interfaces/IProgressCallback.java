/*
 * Callback that receives progress as an integer; the callers shown here pass a percentage.
 */
package com.evnenor.sources.interfaces;

public interface IProgressCallback
{
    void onProgress(int progress);
}
