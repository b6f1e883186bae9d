/*
 * Reports an update's result: onUpdated, or a code and message on failure.
 */
package com.evnenor.portal.webservice.callbacks;

public interface INapiUpdateListener {
    void onUpdateFailed(int code, String message);

    void onUpdated();
}
