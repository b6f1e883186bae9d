/*
 * Adds to the load callback an error report carrying an HTTP code and a message.
 */
package com.evnenor.templates.interfaces;

public interface IOnTemplatesProviderListenerWithErrorHandling extends IOnTemplatesProviderListener
{
    void onTemplatesError(int httpErrorCode, String message);
}
