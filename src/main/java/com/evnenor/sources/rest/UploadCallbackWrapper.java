/*
 * RestCallback that forwards each outcome to an optional delegate and then unregisters itself from
 * its owning UploadService, so the owner's callback map drops it after any result.
 */
package com.evnenor.sources.rest;

import retrofit2.Call;
import retrofit2.Response;

class UploadCallbackWrapper extends RestCallback
{
    /**
     * May be null; outcomes are then swallowed, but the wrapper still unregisters.
     */
    public RestCallback delegate;
    /**
     * Must be set before any outcome arrives, since every handler calls it without a null check.
     */
    public UploadService owner;

    @Override
    public void onSuccess( Call call, Response response )
    {
        if ( delegate != null )
        {
            delegate.onSuccess( call, response );
        }
        owner.removeCallback( this );
    }

    @Override
    public void onFail( Call call, Response response )
    {
        if ( delegate != null )
        {
            delegate.onFail( call, response );
        }
        owner.removeCallback( this );
    }

    @Override
    public void onFail( Call call, Throwable t )
    {
        if ( delegate != null )
        {
            delegate.onFail( call, t );
        }
        owner.removeCallback( this );
    }

    @Override
    public void onNetworkError( Call call, Throwable t )
    {
        if ( delegate != null )
        {
            delegate.onNetworkError( call, t );
        }
        owner.removeCallback( this );
    }

    @Override
    public void onCanceled( Response response )
    {
        // Only this handler also runs the base-class behaviour before it forwards.
        super.onCanceled( response );

        if ( delegate != null )
        {
            delegate.onCanceled( response );
        }
        owner.removeCallback( this );
    }
}
