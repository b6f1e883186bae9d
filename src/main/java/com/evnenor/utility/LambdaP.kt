package com.evnenor.utility

/**
 * A callback that takes one value.
 */
fun interface LambdaP<P> {
    fun invoke(p: P)
}
