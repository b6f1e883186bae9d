/*
 * Receives the authorization-failure signal from the folder listing tasks.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

public interface IAuthorizationFailCallback {
    void onAuthorizationFailed();
}
