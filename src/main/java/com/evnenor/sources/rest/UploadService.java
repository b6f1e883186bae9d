/*
 * Holds a map of callbacks from which finished RestCallback keys remove themselves.
 */
package com.evnenor.sources.rest;

import java.util.Map;

public class UploadService
{
    public Map callbacks;

    public final void removeCallback( final RestCallback key )
    {
        callbacks.remove( key );
    }
}
