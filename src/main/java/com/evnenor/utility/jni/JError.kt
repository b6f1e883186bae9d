/*
 * Holds an optional error message; invoking it reports whether one is set.
 */
package com.evnenor.utility.jni

internal class JError {
    internal var messageValue: String? = null

    operator fun invoke(): Boolean =
        messageValue != null

    fun getMessage(): String =
        messageValue!!
}
