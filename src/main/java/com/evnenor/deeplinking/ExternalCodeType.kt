/*
 * Three constants name the external code kinds, including None.
 */
package com.evnenor.deeplinking

enum class ExternalCodeType {
    AutoDownload,
    Lms,
    None
}
