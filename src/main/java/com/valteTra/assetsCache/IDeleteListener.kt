package com.valteTra.assetsCache

/**
 * Marker interface, visible only within this module.
 */
internal interface IDeleteListener
