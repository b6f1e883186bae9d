/*
 * Called when access for a Google client has been revoked.
 */
package com.evnenor.cloudservices.googlesignin;

public interface IRevokedAccessListener {

    void onAccessRevoked();
}
