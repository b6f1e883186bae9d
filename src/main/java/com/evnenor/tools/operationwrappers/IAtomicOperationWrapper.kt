/*
 * Declares the single check canApply that implementing wrappers provide.
 */
package com.evnenor.tools.operationwrappers

interface IAtomicOperationWrapper {
    fun canApply(): Boolean
}
