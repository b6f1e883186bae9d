/*
 * Also receives the provider through onContentArrived when a refresh fetch fails or hits a network
 * error.
 */
package com.evnenor.sources.acp;

@SuppressWarnings("unused")
public interface OnAcpContentArrivalListener extends OnAcpContentProvidedListener {
    void onContentArrived(IAcpContentProvider contentProvider);
}
