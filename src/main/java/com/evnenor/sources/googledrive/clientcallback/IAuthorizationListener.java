/*
 * Single-method callback that signals authorization has completed and carries no data.
 */
package com.evnenor.sources.googledrive.clientcallback;

public interface IAuthorizationListener {

    void onAuthorized();

}
