/*
 * Contract for asking whether the drag-a-copy feature is currently allowed.
 */
package com.evnenor.promactivinspire

interface IDragACopyHelper {
    fun isDragACopyAllowed(): Boolean
}
