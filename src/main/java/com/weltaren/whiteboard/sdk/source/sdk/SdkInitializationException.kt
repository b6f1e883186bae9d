/*
 * Runtime exception with a fixed message telling callers to initialize first.
 */
package com.weltaren.whiteboard.sdk.source.sdk

internal class SdkInitializationException :
    RuntimeException("call initialize function first!")
