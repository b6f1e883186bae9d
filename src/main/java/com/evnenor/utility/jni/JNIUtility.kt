/*
 * Loads the jniutils library before reading the native invalid-pointer sentinel, since companion
 * initializers run in order.
 */
package com.evnenor.utility.jni

internal class JNIUtility {

    companion object {
        init {
            System.loadLibrary("jniutils")
        }

        val INVALID_PTR: Long = getInvalidPtr()

        @JvmStatic
        private external fun getInvalidPtr(): Long
    }
}
