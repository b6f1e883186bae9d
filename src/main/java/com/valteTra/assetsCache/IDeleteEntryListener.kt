package com.valteTra.assetsCache

/**
 * Marker interface; it declares no members.
 */
interface IDeleteEntryListener
