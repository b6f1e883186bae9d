/*
 * Exposes the source-layer image format wrapper under the api package.
 */
package com.weltaren.whiteboard.sdk.api.convert

typealias ConvertedToImageFormat = com.weltaren.whiteboard.sdk.source.wrappers.ConvertedToImageFormat
