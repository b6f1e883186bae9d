package com.evnenor.tools.globalerasertool.snapshotsprocessor

/**
 * Run once the erasers of a slide queued through processSlide have been processed.
 */
typealias ProcessErasersCallback = () -> Unit
