/*
 * Callback that ignores successful results; failures get BaseCallback's default handling without a
 * progress view, context or login dialog.
 */
package com.evnenor.portal.api;

public class EmptyCallback<T> extends BaseCallback<T>
{
    public EmptyCallback ()
    {
        super (null, null, null);
    }

    @Override
    public void onSuccess (T data)
    {

    }
}
