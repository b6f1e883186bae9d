/*
 * Serializable user record holding only a name, with a default.
 */
package com.evnenor.externalmediasearch.unsplash

import kotlinx.serialization.Serializable

@Serializable
data class UnsplashUser(val name: String = "")
