package com.evnenor.collaboration

/**
 * A class that represents the value of the details field of a [ConnectionError].
 */
class Rms406ErrorDetails(
    val code: Int
) : IConnectionErrorDetails
