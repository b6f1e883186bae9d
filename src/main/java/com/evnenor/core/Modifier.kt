package com.evnenor.core

import com.evnenor.utility.LambdaP

/**
 * Represents instructions for changing state of object.
 */
open class Modifier<V>(val valueProvider: () -> V, val setter: LambdaP<V>)
