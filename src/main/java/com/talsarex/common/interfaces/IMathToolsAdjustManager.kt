package com.talsarex.common.interfaces

/**
 * Keeps the adjustable regions of the open measuring devices and the region each pointer snaps
 * to.
 */
interface IMathToolsAdjustManager
