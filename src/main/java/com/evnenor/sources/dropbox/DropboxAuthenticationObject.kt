package com.evnenor.sources.dropbox

import com.dropbox.core.oauth.DbxCredential
import com.evnenor.sources.AuthenticationObject

/**
 * It is used internally to transport data about Oauth2 authentication.
 */
class DropboxAuthenticationObject(
    val appKey: String
) : AuthenticationObject() {
    /**
     * Null until a credential is known; DropboxClient.isAuthenticated treats a non-null access
     * token here as authenticated.
     */
    var credential: DbxCredential? = null
}
