/*
 * Exposes the source-layer PDF quality wrapper under the api package.
 */
package com.weltaren.whiteboard.sdk.api.convert

typealias ConvertedPDFQuality = com.weltaren.whiteboard.sdk.source.wrappers.ConvertedPDFQuality
