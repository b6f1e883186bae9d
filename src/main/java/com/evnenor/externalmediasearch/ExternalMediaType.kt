/*
 * Enumerates the external media source kinds, including an Unknown entry.
 */
package com.evnenor.externalmediasearch

enum class ExternalMediaType {
    GoogleCustomSearch,
    Unsplash,
    Youtube,
    Unknown,
    Klipy,
}
