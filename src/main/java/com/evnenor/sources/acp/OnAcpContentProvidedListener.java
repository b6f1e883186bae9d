/*
 * Called when a configuration response is available, either held or loaded from the cache during
 * refresh, or after a successful fetch.
 */
package com.evnenor.sources.acp;

@SuppressWarnings("unused")
public interface OnAcpContentProvidedListener {
    void onContentProvided();
}
