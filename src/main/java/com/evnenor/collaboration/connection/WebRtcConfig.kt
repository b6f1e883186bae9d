/*
 * Gson maps JSON holding a socket address and a server list into this value holder.
 */
package com.evnenor.collaboration.connection

import com.google.gson.annotations.SerializedName

data class WebRtcConfig(
    @SerializedName("socketUrl")
    val socketUrl: String,
    @SerializedName("servers")
    val servers: List<Server>
) {
    /**
     * Each server carries its own url, user and credential.
     */
    data class Server(
        @SerializedName("url")
        val url: String,
        @SerializedName("user")
        val user: String,
        @SerializedName("credential")
        val credential: String
    )
}
