/*
 * Decides whether a failed YouTube HTTP request is retried. When NetworkConnectionStatus reports a
 * connection, it returns false and the request is not retried. Only while offline does it defer to
 * the BackOff-driven retry of HttpBackOffIOExceptionHandler.
 */
package com.evnenor.sources.youtube;

import com.evnenor.utility.NetworkConnectionStatus;
import com.google.api.client.http.HttpBackOffIOExceptionHandler;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.util.BackOff;

import java.io.IOException;

public class YoutubeHttpBackOffIOExceptionHandler extends HttpBackOffIOExceptionHandler {

    public YoutubeHttpBackOffIOExceptionHandler(BackOff backoff) {
        super(backoff);
    }

    @Override
    public boolean handleIOException(HttpRequest request, boolean supportsRetry) throws IOException {
        if(NetworkConnectionStatus.INSTANCE.isConnectedToNetwork()){
            return false;
        }
        else{
            return super.handleIOException(request,supportsRetry);
        }
    }
}
