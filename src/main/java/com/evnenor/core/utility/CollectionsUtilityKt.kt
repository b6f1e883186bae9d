package com.evnenor.core.utility

/**
 * The items of this list followed by the items of other; a missing list counts as empty.
 */
infix fun <T> List<T>?.mergeWith(other: List<T>?): List<T> = (this ?: emptyList()) + (other ?: emptyList())
