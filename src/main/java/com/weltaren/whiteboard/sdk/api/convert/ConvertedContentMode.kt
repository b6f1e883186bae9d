/*
 * Exposes the source-layer content mode wrapper under the api package, adding no behaviour.
 */
package com.weltaren.whiteboard.sdk.api.convert

typealias ConvertedContentMode = com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
