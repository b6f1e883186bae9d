/*
 * Adds a callback for when no network is available to the error-handling load listener.
 */
package com.evnenor.templates.interfaces;

public interface IOnTemplatesProviderWithNetworkCheckListener extends IOnTemplatesProviderListenerWithErrorHandling
{
    void onNetworkUnavailable();
}
