/*
 * Callback contract for reacting when a Retrofit request cannot reach the server.
 */
package com.evnenor.portal;

import retrofit.RetrofitError;

public interface OnNoServerConnectionListener {
    void onNoServerConnection(RetrofitError error);
}
